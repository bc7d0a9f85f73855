package com.selvotec.biz.pediatrics.doctor.entity;

/**
 * An int tag plus desc and time strings, with no methods or constructors.
 */
public class TimeDataEntity
{
    public int tag;
    public String desc;
    public String time;

}
