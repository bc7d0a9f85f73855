package com.selvotec.menzhen.entity;

import java.io.Serializable;

/**
 * One day of a department's shift calendar: its date ("yyyy-MM-dd"), its weekday number, its
 * booking status ("wait" or none for a day that can't be picked) and the text shown under it.
 */
public class DateInfo implements Serializable {
    public String date;
    public String week;
    public String status;
    public String statusDesc;
}
