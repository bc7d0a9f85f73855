package com.selvotec.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server (Unix seconds) as display text.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * A time of the server as text in pattern; a value that is no number is returned as it is.
     */
    public static String strToDate(String seconds, String pattern) {
        long time;
        try {
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        return getFormatterDate(time * 1000L, pattern);
    }

    /**
     * @param pattern null for yyyy-MM-dd
     */
    public static String getFormatterDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getHourAndMinuteDate(long millis) {
        return getFormatterDate(millis, "HH:mm");
    }

    /**
     * How long before the server's time the post was, both in seconds: 刚刚, n分钟前, n小时前, or
     * the date after a day.
     */
    public static String getFormatedTime(String time, String standardTime) {
        long then = Long.parseLong(time);
        long now = Long.parseLong(standardTime);
        long diff = now - then;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        return getFormatterDate(then * 1000L, DEFAULT_PATTERN);
    }
}
