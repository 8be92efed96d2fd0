// Stand-in for the face SDK's wish (spoken consent) config.
package com.dtf.face.config;

import android.text.TextUtils;

public class WishConfig {
    public String wishContent;
    public String controlConfig;

    /** Null when the session has no wish content. */
    public static WishConfig parse(String wishContent, String controlConfig) {
        if (TextUtils.isEmpty(wishContent)) {
            return null;
        }
        WishConfig c = new WishConfig();
        c.wishContent = wishContent;
        c.controlConfig = controlConfig;
        return c;
    }
}
