// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.g;

public class l_2 {
    public l_2 b(Object value) {
        return this;
    }
    
    public void o() {}
}
