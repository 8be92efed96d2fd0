/*
 * Trims a throwable's stack trace in place and returns the same throwable.
 */
package app.runtime;

import java.util.Arrays;

/**
 * Null-check failures: their stack traces start at the caller of the checking class.
 */
public final class NullChecks {
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) last = i;
        }
        // Frames up to and including the last one of className are dropped: with A, A, B, C and
        // class A, B and C remain, and with no match nothing is cut.
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
