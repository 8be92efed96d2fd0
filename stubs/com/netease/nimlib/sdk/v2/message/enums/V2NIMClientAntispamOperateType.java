// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMClientAntispamOperateType {
    V2NIM_CLIENT_ANTISPAM_OPERATE_NONE, V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE, V2NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD, V2NIM_CLIENT_ANTISPAM_OPERATE_SERVER_SHIELD;

    public static V2NIMClientAntispamOperateType typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
