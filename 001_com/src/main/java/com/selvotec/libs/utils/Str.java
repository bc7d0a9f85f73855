/*
 * Static string helpers. They cover null-safe emptiness and equality checks, parsing text into
 * primitives with a default instead of an exception, String.valueOf wrappers and formatting with a
 * fixed locale. A nested Formatter turns timestamps into dates and milliseconds into mm:ss text.
 */
package com.selvotec.libs.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Deprecated
public final class Str {

    public static final String SPACE_STR = " ";

    /**
     * null and "" both count as empty.
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Both strings must be non-null, so isEquals(null, null) is false and notEquals(null, null) is
     * true.
     */
    public static boolean isEquals(String s1, String s2) {
        return !(s1 == null || s2 == null) && s1.equals(s2);
    }

    public static boolean notEquals(String s1, String s2) {
        return !isEquals(s1, s2);
    }

    // >> toPrimitiveType <<

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /**
     * null, "" and any parse failure return defaultValue. For example "12a", " 5" and "3000000000"
     * (beyond int range) all give the default.
     */
    public static int toInt(String value, int defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    /**
     * null, "" or text Float.parseFloat rejects returns defaultValue.
     */
    public static float toFloat(String value, float defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    public static float toFloat(String value) {
        return toFloat(value, 0);
    }

    /**
     * null, "" or text Double.parseDouble rejects returns defaultValue.
     */
    public static double toDouble(String value, double defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    public static double toDouble(String value) {
        return toDouble(value, 0);
    }

    public static long toLong(String value) {
        return toLong(value, 0);
    }

    /**
     * null, "" or text Long.parseLong rejects, including values beyond long range, returns
     * defaultValue.
     */
    public static long toLong(String value, long defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    /**
     * Boolean.parseBoolean does not throw. It returns true only for "true" in any case, so "yes"
     * or "1" yield false; defaultValue applies only to null or "".
     */
    public static boolean toBoolean(String string, boolean defaultValue) {
        if (isEmpty(string)) {
            return defaultValue;
        }
        try {
            return Boolean.parseBoolean(string);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    public static boolean toBoolean(String string) {
        return toBoolean(string, false);
    }

    // >> string value of all primitive type <<

    public static String toString(int value) {
        return String.valueOf(value);
    }

    public static String toString(byte value) {
        return String.valueOf(value);
    }

    public static String toString(short value) {
        return String.valueOf(value);
    }

    public static String toString(long value) {
        return String.valueOf(value);
    }

    public static String toString(boolean value) {
        return String.valueOf(value);
    }

    public static String toString(float value) {
        return String.valueOf(value);
    }

    public static String toString(double value) {
        return String.valueOf(value);
    }

    /**
     * The locale is fixed, so numbers are formatted the same whatever the device locale is.
     */
    public static String format(@NonNull String format, Object... args) {
        return String.format(Locale.CHINA, format, args);
    }

    // >> date time formatter <<

    public static class Formatter {

        /**
         * One formatter and one Date are shared and changed by every call. dateTime is
         * synchronized so that one thread's pattern and time cannot mix with another's; the
         * initial pattern is replaced on each call.
         */
        private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        private static final Date DATE = new Date(System.currentTimeMillis());

        public static synchronized String dateTime(String pattern, long time) {
            DATE_FORMAT.applyPattern(pattern);
            DATE.setTime(time);
            return DATE_FORMAT.format(DATE);
        }

        /**
         * 65000 ms gives 65 s, so s=5, m=1 and the result is "01:05". Minutes are taken modulo 60,
         * so 3725000 ms (62 min 5 s) gives "02:05".
         */
        public static String ms2mmss(long ms) {
            long seconds = ms / 1000;
            long s = seconds % 60;
            long m = seconds / 60 % 60;
            return String.valueOf((m < 10 ? "0" : ""))
                    + m + ":" + (s < 10 ? "0" : "") + s;
        }
    }
}
