/*
 * Collects small static helpers that build strings with StringBuilder and either return them or
 * hand them, with a tag, to a log call or a callback, plus one instance behavior: transform, whose
 * route is picked by the kind given at construction. Most of the builder helpers append to a
 * builder the caller passes in. Any prefix the caller already wrote therefore stays at the front,
 * and the builder still holds the full text after the call.
 */
package app.naming;

import N.e_2;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.fastjson.parser.JSONScanner;
import com.igexin.c.a.c.a.c_2;
import com.netease.lava.webrtc.Logging;
import com.netease.nimlib.biz.c.i.n_2;
import com.netease.nimlib.biz.d.j.p_2;
import com.netease.nimlib.m.f_2;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.w_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LogMessageHelper implements e_2.b_2, f_2.b_2, com.netease.nimlib.m.a_2.a_3 {
    /**
     * Fixed at construction. transform switches on it, handling 24 to 27 explicitly and sending
     * every other value to the default branch.
     */
    public final int kind;

    public LogMessageHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Reads the scanner character at the sum of the three ints: base 10, offset 2 and index 3 read
     * position 15. No bounds check is done here.
     */
    public static char charAtIndex(int base, int offset, int index, JSONScanner scanner) {
        return scanner.charAt(base + offset + index);
    }

    /**
     * Shifts value by origin, scales it, then adds: value 10, origin 4, scale 3 and add 1 give (10
     * - 4) * 3 + 1 = 19. This is plain int arithmetic, so large inputs wrap silently.
     */
    public static int computeOffset(int value, int origin, int scale, int add) {
        return (value - origin) * scale + add;
    }

    /**
     * Offset counts back from the end, so offset 1 is the last element; with size 5, offset 2
     * reads index 3. An offset of 0, or one above the size, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    public static String concatWithNumber(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String appendErrorMessage(IOException e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concatObject(Object obj, String prefix) {
        return new StringBuilder(prefix).append(obj).toString();
    }

    /**
     * Keeps the text from start up to trimEnd characters before the end: "abcdef" with start 1 and
     * trimEnd 2 gives "bcd". Throws StringIndexOutOfBoundsException when start exceeds the length
     * minus trimEnd.
     */
    public static String substringTrimEnd(String str, int trimEnd, int start) {
        return str.substring(start, str.length() - trimEnd);
    }

    /**
     * The first two arguments only go to a_2.a; the returned text is built from left and right
     * alone.
     */
    public static String checkAndConcat(String first, String second, String left, String right) {
        com.igexin.c.a.c.a_2.a(first, second);
        return left + right;
    }

    public static String appendTwo(String part1, String part2, StringBuilder sb) {
        sb.append(part1);
        sb.append(part2);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongChar(StringBuilder sb, long value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendThrowableMessage(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        return sb.toString();
    }

    /**
     * Zero throws a NullPointerException; any other value, negatives included, returns normally.
     */
    public static void requireNonZero(int value) {
        if (value == 0) {
            NullPointerException e = new NullPointerException();
            throw e;
        }
    }

    public static void logException(Exception exc, StringBuilder sb, String tag) {
        sb.append(exc.getMessage());
        com.huawei.secure.android.common.encrypt.utils.b_2.b(tag, sb.toString());
    }

    public static void logMessage(String message, String tag, StringBuilder sb) {
        sb.append(message);
        com.netease.nimlib.log.c.b.a_2.d(tag, sb.toString());
    }

    /**
     * Only fills the caller's builder with cost, middle, record.r() and suffix, in that order.
     * Nothing is emitted or returned, so the caller must read sb afterwards.
     */
    public static void logInfoWithRecord(StringBuilder sb, int cost, String middle, com.netease.nimlib.biz.e.a_2 record, String suffix) {
        sb.append(cost);
        sb.append(middle);
        sb.append(record.r());
        sb.append(suffix);
    }

    public static void logIntInfo(StringBuilder sb, String tag, int code) {
        sb.append(code);
        Logging.i(tag, sb.toString());
    }

    /**
     * Uses toString() rather than getMessage(), so the text carries the throwable's class name as
     * well as any message.
     */
    public static void logThrowableCallback(Throwable th, StringBuilder sb, c_2 callback) {
        sb.append(th.toString());
        callback.a(sb.toString());
    }

    /**
     * Appends the element count, so an empty list logs 0.
     */
    public static void logListSize(ArrayList list, StringBuilder sb, String tag) {
        sb.append(list.size());
        com.netease.nimlib.log.c.b.a_2.d(tag, sb.toString());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    @Override
    public Object transform(Object obj) {
        // Each case casts obj to the type its route needs, and passing another type throws
        // ClassCastException. The default branch expects a String for any kind outside 24 to 27.
        switch (this.kind) {
            case 24:
                return w_2.a((com.netease.nimlib.push.packet.b.c_2) obj);
            case 25:
                return n_2.e((com.netease.nimlib.push.packet.b.c_2) obj);
            case 26:
                return com.netease.nimlib.biz.c.j.e_2.e((IMMessageImpl) obj);
            case 27:
                return p_2.d((MsgTypeEnum) obj);
            default:
                return com.netease.nimlib.database.a.b_2.l((String) obj);
        }
    }
}
