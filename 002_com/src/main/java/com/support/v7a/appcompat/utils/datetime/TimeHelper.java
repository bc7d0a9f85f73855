package com.support.v7a.appcompat.utils.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text from a time in milliseconds.
 */
public class TimeHelper {

    /**
     * One day in milliseconds.
     */
    public static final long DAY_TIME = 24L * 60 * 60 * 1000;

    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    public String formatDate(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
