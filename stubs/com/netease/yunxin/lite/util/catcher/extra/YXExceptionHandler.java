// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.util.catcher.extra;

import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;

public class YXExceptionHandler {
    public static void a(String a, String b) {}
    public static void b(YXExceptionHandler h, Throwable t) {}
    public static void c(YXExceptionHandler h, YXCatcherComponent c) {}
}
