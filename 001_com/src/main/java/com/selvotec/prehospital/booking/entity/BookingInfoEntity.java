package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A booking intention in detail: its status on the timeline, the visit (doctor, hospital, date,
 * fee, or for a pool request the hoped place and dates), the gift offer and recommended doctors.
 */
public class BookingInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String intentionId;
        public String doctorId;
        public String spaceId;
        public String headImage;
        public String isPoolIntention;
        public IntentionInfo intentionInfo;
        public IntentionStatus intentionStatus;
        public PresentInfo presentInfo;
        public List<Doctor> doctorList;
    }

    public static class IntentionInfo {
        public String patientId;
        public String patientName;
        public String doctorName;
        public String hospitalName;
        public String hospitalfaculty;
        public String address;
        public String ownProvince;
        public String diagnoseDate;
        public String doctorFee;
        public String scheduleType;
        public String helpPhone;
        public String isShowSharedBtn;
        public String isShowCancelBtn;
        public String isShowFollowBtn;
        public String isShowGetBtn;
        public String hopeHospital;
        public String hopeProvince;
        public String hopeArea;
        public String hopeStartDate;
        public String hopeEndDate;
        public String isSpecialClinic;
    }

    /**
     * Where the intention stands: status picks the colour and icon, date/title/desc the texts.
     */
    public static class IntentionStatus {
        public String status;
        public String title;
        public String date;
        public String desc;
        public String hintInformation;
        public String showIntentionCancelButton;
        public String showBookingCancelBotton;
    }

    /**
     * The offer to thank the doctor with a gift; isShow "1" shows the row.
     */
    public static class PresentInfo {
        private String isShow;
        private String content;
        private String btnTitle;

        public boolean isShow() {
            return "1".equals(isShow);
        }

        public String getContent() {
            return content;
        }

        public String getBtnTitle() {
            return btnTitle;
        }
    }

    /**
     * A doctor recommended beside the intention.
     */
    public static class Doctor {
        public String doctorId;
        public String doctorName;
        public String headImage;
        public String grade;
        public String hospitalName;
        public String facultyName;
    }
}
