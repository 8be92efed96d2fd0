// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.task.mapper;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;

public class ErrorMapper {
    private final int code;

    private ErrorMapper(int code) {
        this.code = code;
    }

    public static ErrorMapper map(HAvailableFCSErrorCode value) {
        return new ErrorMapper(value == null ? -1 : value.getValue());
    }

    public int getCode() {
        return code;
    }
}
