// Stand-in for the face SDK's gateway address holder.
package com.dtf.face.network.model;

import android.text.TextUtils;

public class NetworkEnv {
    /** Base URL of the verification gateway. */
    public String safUrl;
    /** Used instead of safUrl when the backup is allowed and set. */
    public String backupUrl;

    public NetworkEnv() {
    }

    public NetworkEnv(String safUrl) {
        this.safUrl = safUrl;
    }

    /** url, or the backup URL when useBackup is set and forceBackup asks for it. */
    public String getValidUrl(String url, boolean useBackup, boolean forceBackup) {
        if (useBackup && forceBackup && !TextUtils.isEmpty(backupUrl)) {
            return backupUrl;
        }
        return TextUtils.isEmpty(url) ? safUrl : url;
    }
}
