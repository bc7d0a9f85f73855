package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The quick phone consultation's home: price, call-back time, doctors on line, faculties to pick,
 * whether it is service time now, and any unpaid or waiting order of the user.
 * The flags are "1" for yes.
 */
public class QuicknessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String quickTelDesc;
        public String quickTelPrice;
        public String callBackTime;
        public String sanjiaDoctors;
        public String doctorsOnline;
        public String isInServiceTime;
        public String outOfServiceTimeDesc;
        public String isUserHasPatient;
        public String unPayOrderId;
        public String waitCallOrderId;
        public List<FacultyEntity> faculties;

        public boolean getIsInServiceTime() {
            return "1".equals(isInServiceTime);
        }

        public boolean getIsUserHasPatient() {
            return "1".equals(isUserHasPatient);
        }
    }

    public static class FacultyEntity {
        public String facultyName;
        public String productId;
    }
}
