/*
 * More DateTimeFormatter factories, each building a new formatter per call; every date-time layout
 * here ends in a zero-padded 24-hour HH:mm:ss time.
 */
package app.util;

import java.time.format.DateTimeFormatter;

public final class DateFormatters {
    public static DateTimeFormatter chineseDateTimeFormat() {
        // Unlike the H时m分s秒 layout in DateFormatHelper, the time is zero-padded and
        // colon-separated, so 9:05:03 prints as 09:05:03.
        return DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm:ss");
    }

    public static DateTimeFormatter koreanDateTimeFormat() {
        return DateTimeFormatter.ofPattern("yyyy년M월d일 HH:mm:ss");
    }

    public static DateTimeFormatter slashDateTimeDayFirst() {
        return DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    }

    public static DateTimeFormatter dashDateTimeDayFirst() {
        return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    }

    public static DateTimeFormatter slashDateTimeYearFirst() {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    }

    public static DateTimeFormatter usDate() {
        return DateTimeFormatter.ofPattern("MM/dd/yyyy");
    }

    public static DateTimeFormatter germanDate() {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy");
    }
}
