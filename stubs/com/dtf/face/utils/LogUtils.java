// Stand-in for the face SDK's response-log helper: keeps responses in memory when enabled.
package com.dtf.face.utils;

import com.dtf.face.log.RecordService;

public final class LogUtils {
    private LogUtils() {
    }

    public static boolean needLog() {
        return RecordService.NEED_FILE_LOG;
    }

    public static void save(String bizId, String tag, String content) {
        RecordService.getInstance().recordEvent(1, "saveLog", "bizId", bizId, "tag", tag, "content", content);
    }
}
