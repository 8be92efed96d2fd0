// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.task.mapper;

import com.netease.nim.highavailable.enums.HAvailableFCSUploadPluginTag;

public class PluginTagMapper {
    private final int code;

    private PluginTagMapper(int code) {
        this.code = code;
    }

    public static PluginTagMapper map(HAvailableFCSUploadPluginTag tag) {
        return new PluginTagMapper(tag == null ? -1 : tag.ordinal());
    }

    public int getCode() {
        return code;
    }
}
