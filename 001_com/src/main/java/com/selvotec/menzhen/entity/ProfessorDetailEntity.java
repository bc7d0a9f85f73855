/*
 * Holds the parsed response for a page that shows a top section and a doctor section. The base
 * ResponseEntity is extended, and content splits into topInfo (titles, a link, faculty, paging and
 * a list of DateInfo shifts) and doctorInfo (time-of-day availability, the chosen slot and date,
 * paging and a list of doctor rows). Every leaf value is a String, including prices, counts and
 * page numbers, so any caller that needs a number must parse it and handle a null or malformed
 * value itself.
 */
package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfessorDetailEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content {
        public TopInfo topInfo;
        public DoctorInfo doctorInfo;
    }

    public static class TopInfo implements Serializable {
        public String title;
        public String subTitle;
        public String subTitleWithColor;
        public String url;
        public String faculty;
        public PageInfo pageInfo;
        public ArrayList<DateInfo> shiftList;
    }

    public static class DoctorInfo implements Serializable {
        public CanUseTimeSolt canUseTimeSolt;
        public String timeSolt;
        public String date;
        public PageInfo pageInfo;
        public ArrayList<DoctorListInfo> doctorList;
    }

    /**
     * Three separate availability strings, one for each part of the day; the chosen slot in
     * DoctorInfo.timeSolt is its own string and is not linked to these fields here.
     */
    public static class CanUseTimeSolt implements Serializable {
        public String morning;
        public String afternoon;
        public String evening;
    }

    public static class DoctorListInfo implements Serializable {
        public String spaceId;
        public String doctorId;
        public String name;
        public String grade;
        public String hospital;
        public String headImageUrl;
        public String price;
        public String priceDesc;
        public String remainNumber;
        public String remainShiftDesc;
        public String faculty;
        public ButtonInfo buttonInfo;
    }

    /**
     * Identifiers that travel with a doctor row's action button, with status held as a plain
     * string whose values are not interpreted in this class.
     */
    public static class ButtonInfo implements Serializable {
        public String facultyShiftId;
        public String scheduleId;
        public String onlineDoctorId;
        public String status;
    }

    public static class FacultyInfo implements Serializable {
        public String facultyId;
        public String title;
        public String serviceDesc;
        public String registrationNum;
        public String price;
        public String doctorLink;
    }

    /**
     * Paging values kept as strings; topInfo and doctorInfo each carry their own instance, so the
     * two lists can report paging separately.
     */
    public static class PageInfo implements Serializable {
        public String nowpage;
        public String total;
        public String pages;
        public String pagesize;
        public String limit;
    }

}
