/*
 * Reply shape for a disease's clinic card: content holds an isShow flag and a card in which a
 * title sits beside one doctor's clinic details, with every value kept as a string.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.http.ResponseEntity;

public class GetDiseaseClinicCardInfoResponse extends ResponseEntity {
    public Content content;

    public static class Content {
        public CardInfo cardInfo;
        public String isShow;
    }

    public static class CardInfo {
        public String cardTitle;
        public DoctorClinicInfo doctorClinicInfo;
    }

    public static class DoctorClinicInfo {
        public String clinicStatus;
        public String doctorName;
        public String facultyName;
        public String grade;
        public String headImg;
        public String hospitalName;
        public String onlineFacultyId;
        public String onlineStatus;
        public String waitMemberCnt;
    }
}
