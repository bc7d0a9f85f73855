package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 改约: the doctor's other clinic times that an order may move to, with the warm notice shown
 * above them.
 */
public class OrderChangeDateEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String doctorName;
        public WarmNotice warmNotice;
        public List<GaiYueInfo> infoList;
    }

    public static class WarmNotice {
        public List<String> data;
    }

    /**
     * One clinic time; a registrWareId of "0" or none cannot be booked.
     */
    public static class GaiYueInfo {
        public String registrWareId;
        public String month;
        public String day;
        public String mTime;
        public String scheduleType;
        public String hospital;
        public String chuzhenFee;
        public String fuzhenFee;
        public String btnStr;
    }
}
