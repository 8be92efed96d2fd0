// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.nertc.impl;

public class NERtcCore {
    public static void a(NERtcCore core) {}
}
