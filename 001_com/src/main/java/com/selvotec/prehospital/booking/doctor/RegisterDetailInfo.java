/*
 * Response model for a doctor's registration details, Serializable along with its nested classes.
 * Content carries the doctor and hospital fields as strings that start out empty. It also holds
 * two calendar shapes: a flat bookingMonthList, and locationList, where each location has its own
 * bookingMonthList.
 */
package com.selvotec.prehospital.booking.doctor;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class RegisterDetailInfo extends ResponseData implements Serializable {
    public Content content;

    public static class Content implements Serializable{
        public String headImgUrl = "";
        public String doctorName = "";// 医生姓名
        public String spaceId = ""; // 大夫的spaceId
        public String doctorGrade = "";// 职级
        public String doctorEducate = "";// 学历
        public String hospitalName = "";// 医院名
        public String hospitalArea = "";
        public String areaType = "";
        public String hospitalFacultyName = "";// 科室名
        public String facultyId = "";// 科室id
        public String bookingCnt = "";// 预约数量
        public String experienceCnt = "";
        public String zixunCnt = "";
        public String diseaseRule = "";
        public String specialize = "";
        public String areaRule = "";
        public String bookingRule = "";
        public String isShowBookingQueue = "";
        public String queue = "";
        public String bookingQueueMsgUrl = "";
        public String hasTelProduct = "";
        public String hasBookingOthers = "";//为true代表附近有其他可预约，false代表没有
        /**
         * Unlike the string fields, these lists have no default and stay null if the reply omits
         * them.
         */
        public List<BookingMonth> bookingMonthList;// 日历数组
        public List<LocationList> locationList;// 按地点分组的两级结构

        public static class LocationList implements Serializable{
            public String locationId;
            public String location;
            public String appointmentType;
            public List<BookingMonth> bookingMonthList;
        }

        /**
         * month is a String while year is an int; PreRegisterCalendarFragment parses month with
         * Integer.parseInt before drawing it.
         */
        public static class BookingMonth implements Serializable{
            public String month;
            public int year;
            public List<CalendarDayInfo> bookingDayList; // 日历显示

        }

    }
}
