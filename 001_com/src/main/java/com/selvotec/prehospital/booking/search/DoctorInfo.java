/*
 * Response model for a paged doctor list: content pairs PageInfo with doctorList. Each Doctor
 * carries display strings and a serviceType, which DoctorItem uses to choose between booking
 * counters and consulting rules.
 */
package com.selvotec.prehospital.booking.search;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DoctorInfo extends ResponseData
{
    public Content content;

    public static class Content
    {
        public PageInfo pageInfo;
        public ArrayList<Doctor> doctorList;
    }

    public static class PageInfo
    {
        /**
         * pagesize stays "10" unless the response sets it; all paging values are strings.
         */
        public String pagesize = "10";
        public String pages;
        public String nowpage;
        public String total;
    }

    public static class Doctor
    {
        public String doctorId;
        public String doctorName;
        public String hospitalFacultyName;
        public String doctorGrade;
        public String doctorEducate;
        public String headImgUrl;
        public String hospitalName;
        public String doctorRule;
        public String bookingCnt;
        public String bookingQueueCnt;
        public String serviceType;// "0":预约加号 , "1" 电话咨询
        public String bookingStatus;
    }
}
