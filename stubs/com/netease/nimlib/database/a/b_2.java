// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.database.a;

public class b_2 {
    public static Object j(String s) {
        return null;
    }
    
    public static Object l(String s) {
        return null;
    }
}
