// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.k;

public class d_2 {
    public void e() {}
}
