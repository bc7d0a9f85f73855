package com.selvotec.libs.dataSelectWidget.view.bean;

/**
 * One day of the date picker: its date ("yyyy-MM-dd"), its weekday (1 Monday to 7 Sunday, and its
 * name), the text under it and its booking status; an empty cell before the first day has no date.
 */
public class DateEntity {
    public String date;
    public String luna;
    public String status;
    public String weekName;
    public int weekNum;
}
