// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nim.highavailable.enums;

public enum HAvailableFCSUploadPluginTag {
    kDefault
}
