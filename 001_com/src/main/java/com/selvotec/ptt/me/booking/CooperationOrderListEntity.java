package com.selvotec.ptt.me.booking;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of the user's partner-hospital (guide) booking orders: doctor, hospital and department,
 * patient, schedule and state; isRedirect "1" opens detailUrl4App instead of the detail screen.
 */
public class CooperationOrderListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<Data> data;
        public PageInfo pageInfo;
    }

    /**
     * The page shown and the number of pages, as strings.
     */
    public static class PageInfo {
        public String nowpage;
        public String pages;
    }

    public static class Data {
        public String coopOrderId;
        public String doctorName;
        public String headIcon;
        public String hospitalName;
        public String facultyName;
        public String patientName;
        public String schedule;
        public String statusDesc;
        public String isRedirect;
        public String detailUrl4App;
    }
}
