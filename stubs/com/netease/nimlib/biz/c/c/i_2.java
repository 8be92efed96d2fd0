// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.c.c;

public class i_2 {
    public static void d(com.netease.nimlib.biz.e.d.m_2 m, com.netease.nimlib.biz.e.a_2 a) {}
}
