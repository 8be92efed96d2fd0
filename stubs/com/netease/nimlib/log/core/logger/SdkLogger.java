// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.log.core.logger;

public class SdkLogger {
    public static void debug(String tag, String msg) {}
    public static void info(String tag, String msg) {}
}
