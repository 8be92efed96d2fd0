// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.net.base.core;

public class NetProcessor {
    public static void handleItem(NetProcessor p, NetItem item, long time) {}
    public static void processItem(NetProcessor p, NetItem item, long time) {}
}
