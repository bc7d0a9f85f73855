package com.support.v7a.appcompat.utils.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times (milliseconds) as text.
 */
public final class TimeHelper {

    /** One day in milliseconds. */
    public static final long DAY_TIME = 24 * 60 * 60 * 1000L;

    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    private TimeHelper() {
    }

    public String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
