// Stand-in for the face SDK's event log: keeps events in memory and echoes them to logcat.
package com.dtf.face.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RecordService {
    public static boolean NEED_FILE_LOG;
    private static final RecordService INSTANCE = new RecordService();
    /** Recorded events, oldest first: "level name k=v ...". */
    public final List<String> events = new ArrayList<>();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }

    public synchronized void recordEvent(int level, String name, String... kv) {
        String line = level + " " + name + " " + Arrays.toString(kv);
        events.add(line);
        Log.d("RecordService", line);
    }

    public void recordException(Throwable t) {
        recordEvent(4, "exception", "msg", getStackTraceString(t));
    }

    public synchronized void flush(boolean force) {
        if (force || events.size() > 500) {
            events.clear();
        }
    }

    public void initLogEnv() {
        recordEvent(1, "initLogEnv", "fileLog", String.valueOf(NEED_FILE_LOG));
    }
}
