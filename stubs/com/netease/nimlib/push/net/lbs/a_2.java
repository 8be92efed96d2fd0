// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.push.net.lbs;

public class a_2 {
    public interface a_3 {
    }
    
    public static void c(String address, a_3 callback, Boolean[] cancelFlags) {}
}
