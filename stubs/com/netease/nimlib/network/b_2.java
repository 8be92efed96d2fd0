// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.network;

public interface b_2 {
    void onNetworkCheckResult(boolean ok);
}
