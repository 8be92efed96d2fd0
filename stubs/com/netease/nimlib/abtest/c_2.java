// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.abtest;

public class c_2 {
    public static Object g(com.netease.nimlib.abtest.a.a_2 a, com.netease.nimlib.abtest.a.c_2 c) {
        return null;
    }
}
