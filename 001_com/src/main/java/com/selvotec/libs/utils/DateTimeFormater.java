/*
 * Formats epoch milliseconds as text with SimpleDateFormat under Locale.CHINA. The overloads
 * default the time to now and the pattern to PATTERN_STYLE_1.
 */
package com.selvotec.libs.utils;

import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormater {

    public static final String PATTERN_STYLE_1 = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_STYLE_2 = "yyyy年MM月dd日";

    private static final String PATTERN_STYLE_DEFAULT = PATTERN_STYLE_1;

    /**
     * 获取当前时间(默认获取当前时间,并按照yyyy-MM-dd HH:mm:ss的方式进行转化)
     */
    public static String format() {
        return format(System.currentTimeMillis());
    }

    /**
     * 获取指定时间(按照yyyy-MM-dd HH:mm:ss的方式)
     */
    public static String format(long millis) {
        return format(millis, PATTERN_STYLE_DEFAULT);
    }

    /**
     * 获取指定时间
     */
    public static String format(long millis, @NonNull String pattern) {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared.
        // The default time zone applies: with UTC+8, millis 0 gives 1970-01-01 08:00:00.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(millis));
    }
}
