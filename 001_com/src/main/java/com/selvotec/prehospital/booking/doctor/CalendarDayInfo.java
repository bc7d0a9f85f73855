/*
 * Holds one calendar day for add-on booking: the day string, a status, and for each of morning,
 * afternoon and evening an int state with its product id and remark, along with named int codes
 * for day and booking states.
 */
package com.selvotec.prehospital.booking.doctor;

import java.io.Serializable;

/**
 * 预约加号 日历信息
 */
public class CalendarDayInfo implements Serializable {

    public static final int DAY_TYPE_OK = 1;           //可预约日子

    public static final int BOOK_TYPE_FULL = 0;        //满号
    public static final int BOOK_TYPE_VACATION = 2;    //停诊
    public static final int BOOK_TYPE_OK = 1;
    public static final int BOOK_REGISTER_TYPE_OK = 4; //可预约

    public String day = "";
    public int status;

    public int morning;
    public int afternoon;
    public int evening;

    public String morningProductId;
    public String afternoonProductId;
    public String eveningProductId;

    public String morningRemark;
    public String afternoonRemark;
    public String eveningRemark;


}
