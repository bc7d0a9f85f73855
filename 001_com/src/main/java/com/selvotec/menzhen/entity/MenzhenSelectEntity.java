package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of onlinehospital_getServiceChooseInfo: the doctor and date of a clinic shift, and the
 * services that may be booked in it (serviceDef "TEL" for a phone clinic, "VIDEOCASE" for a video
 * clinic), with the ids that the check and commit requests send back.
 */
public class MenzhenSelectEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public TopInfo topInfo;
        public ArrayList<ServiceInfo> serviceInfo;
    }

    public static class TopInfo {
        public String doctorTitle;
        public String doctorName;
        public String doctorGrade;
        public String dateTitle;
        public String dateInfo;
    }

    public static class ServiceInfo {
        public String serviceDef;
        public String name;
        public String priceDesc;
        public String durationDesc;
        public String price;
        public String shiftId;
        public String type;
        public String scheduleId;
        public String compactId;
    }
}
