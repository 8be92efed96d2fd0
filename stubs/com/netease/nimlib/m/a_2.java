// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.m;

public class a_2 {
    public interface a_3 {
        Object transform(Object value);
    }
}
