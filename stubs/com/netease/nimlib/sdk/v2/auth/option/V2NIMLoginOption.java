// Stand-in for the IM SDK's login options.
package com.netease.nimlib.sdk.v2.auth.option;

public class V2NIMLoginOption {
    private boolean forceMode;

    public boolean getForceMode() {
        return forceMode;
    }

    public void setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
    }
}
