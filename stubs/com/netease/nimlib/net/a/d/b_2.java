// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.net.a.d;

public class b_2 {
    public interface a_2 {
        void onResponse(String response, int code, Throwable error);
    }
}
