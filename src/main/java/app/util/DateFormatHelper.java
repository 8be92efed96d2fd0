/*
 * Factory methods that build a new DateTimeFormatter on every call for fixed date and date-time
 * layouts. It also has two unrelated pass-throughs: one clips a rectangle out of a canvas and one
 * reads a work item's binder.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import java.time.format.DateTimeFormatter;

public final class DateFormatHelper {
    public static DateTimeFormatter isoDateTime() {
        // Has no zone or offset field, so the output carries no time-zone information.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    }

    public static DateTimeFormatter isoDateTimeMillis() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static DateTimeFormatter chineseDateTime() {
        // Single-letter fields are not zero-padded, so hour 9, minute 5 and second 3 print as
        // 9时5分3秒.
        return DateTimeFormatter.ofPattern("yyyy年M月d日 H时m分s秒");
    }

    public static DateTimeFormatter usDateTime() {
        return DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
    }

    public static DateTimeFormatter germanDateTime() {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    }

    public static DateTimeFormatter koreanDate() {
        return DateTimeFormatter.ofPattern("yyyy년M월d일");
    }

    public static DateTimeFormatter slashDayFirstDate() {
        return DateTimeFormatter.ofPattern("dd/MM/yyyy");
    }

    public static DateTimeFormatter dashDayFirstDate() {
        return DateTimeFormatter.ofPattern("dd-MM-yyyy");
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Canvas.clipOutRect exists only from API 26.
        canvas.clipOutRect(rectF);
    }

    public static IBinder binderOf(JobIntentService.e_2 workItem) {
        return workItem.getBinder();
    }
}
