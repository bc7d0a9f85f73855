package com.selvotec.android.yellowpager;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 下次放号信息（booking_getNextScheduleInfo）
 */
public class NextScheduleInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String scheduleId;
        public String appointmentType;
        public String labelDesc;
        public String availableTime;
        public String count;
        public String dateTime;
        public String weekdayCn;
        public String dayTime;
        public String dayTimeCn;
        public String timeLabel;
        public String feeStr;
        public String buttonContent;
        public String subscribeNum;
        public String visitsHospitalCampusName;
        public String isSubscribed;
        public String requirement;
        public String scheduleTime;
    }
}
