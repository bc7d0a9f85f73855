/*
 * Static helpers converting between Date objects and text in three fixed patterns: local seconds,
 * local with milliseconds, and a UTC form with a literal T and Z. Each call builds its own
 * SimpleDateFormat, so no formatter state is shared between threads. Errors are swallowed: the
 * formatting methods return an empty string and the parser returns null. The last two methods pass
 * their Context and time straight to TimeUtil.
 */
package com.fenratia.zhumu.utils;

import android.content.Context;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtil {

    /**
     * Date转String(yyyy-MM-dd HH:mm:ss)
     */
    public static String formatDateTime(Date timeDate) {
        try {
            if (timeDate == null) return "";
            // Uses the device's default time zone, e.g. an instant at 02:18:18 UTC prints as
            // 10:18:18 on a UTC+8 device.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(timeDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Date转String(yyyy-MM-dd HH:mm:ss:SSS)
     */
    public static String formatDateTimes(Date timeDate) {
        try {
            if (timeDate == null) return "";
            // Milliseconds follow a colon, not a dot, so 45 ms after 10:18:18 prints as
            // 10:18:18:045; formatStringToDate stops after the seconds, so the milliseconds are
            // lost when this text is read back.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            return sdf.format(timeDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * String(yyyy-MM-dd HH:mm:ss)转Date
     */
    public static Date formatStringToDate(String strDate) {
        // Starts as null so unparsable or failing input yields null instead of an exception.
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            // This ParsePosition overload signals a mismatch by returning null rather than
            // throwing and ignores any text after the seconds field; the result is read in the
            // device's default time zone.
            date = formatter.parse(strDate, pos);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Date转String(2017-03-13T02:18:18Z)
     */
    public static String formatDateTimeZone(Date timeDate) {
        try {
            if (timeDate == null) return "";
            // The Z is a literal, and the time is formatted in UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // Without this the formatter would use the device zone yet still append the literal Z;
            // with it, 10:18:18 on a UTC+8 device prints as 02:18:18Z.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(timeDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * String(2017-03-13T02:18:18Z)转String(yyyy-MM-dd HH:mm:ss)
     */
    public static String formatTimeZoneToDate(String timezonetime) {
        try {
            // Input rejected by StringUtil.isEmptyOrNull returns an empty string before any
            // parsing.
            if (StringUtil.isEmptyOrNull(timezonetime))
                return "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Z is a literal; the text is read as UTC and output in device local time.
            Date cdate = sdf.parse(timezonetime);
            // For example, input ending in T02:18:18Z gives 10:18:18 on a UTC+8 device; text that
            // doesn't match makes parse throw a ParseException, caught below, so the result is
            // empty.
            return datetime.format(cdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(Context maincontext, long time) {
        // Pure delegation: the Context and time pass to TimeUtil.formatTime unchanged.
        return TimeUtil.formatTime(maincontext, time);
    }

    public static String formatDate(Context maincontext, long time, boolean allDay) {
        // allDay true selects TimeUtil.formatDateWithYear and false selects TimeUtil.formatDate,
        // both receiving the same arguments.
        return allDay ? TimeUtil.formatDateWithYear(maincontext, time) : TimeUtil.formatDate(maincontext, time);
    }

}
