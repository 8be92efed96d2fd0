// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.task;

public class l_2 {
    public static void a(l_2 l, com.netease.nimlib.l.c.i_2 i) {}
}
