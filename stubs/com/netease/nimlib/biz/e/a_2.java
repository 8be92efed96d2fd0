// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.e;

public class a_2 {
    public String r() {
        return "";
    }
}
