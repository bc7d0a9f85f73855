package com.selvotec.libs.dataSelectWidget.view.utils;

import com.selvotec.libs.dataSelectWidget.view.bean.DateEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the date picker: weekday names, today, and the days laid out on a week grid.
 */
public class DataUtils {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** "周一" for "1" up to "周日" for "7"; "" for anything else */
    public static String getChinaWeekName(String week) {
        try {
            int day = Integer.parseInt(week);
            return day >= 1 && day <= 7 ? WEEK_NAMES[day - 1] : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** whether the date ("yyyy-MM-dd", anything after it ignored) is today on this device */
    public static boolean isToday(String date) {
        if (date == null || date.length() < 10) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return today.equals(date.substring(0, 10));
    }

    /**
     * The days on a grid of weeks starting on Monday: empty cells before the first day, so that
     * each day stands in its weekday's column.
     */
    public static ArrayList<DateEntity> getWeekforMonth(String selectedDate, ArrayList<DateEntity> days) {
        ArrayList<DateEntity> grid = new ArrayList<>();
        if (days == null || days.isEmpty()) {
            return grid;
        }
        int firstWeekday = days.get(0).weekNum;
        for (int i = 1; i < firstWeekday && i < 7; i++) {
            grid.add(new DateEntity());
        }
        grid.addAll(days);
        return grid;
    }
}
