/*
 * Response model for the recommended doctor list: content holds one FindDoctorEntityInfo per
 * doctor, and every field is a string.
 */
package com.selvotec.android.activity.home.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class FindDoctorEntity extends ResponseData implements Serializable {

    public List<FindDoctorEntityInfo> content;

    @Override
    public String toString() {
        return "FindDoctorEntity{" +
                "content=" + content +
                '}';
    }

    public static class FindDoctorEntityInfo implements Serializable {
        public String doctorId;
        public String headImageForMobile;
        public String doctorName;
        public String doctorGrade;
        public String doctorEducateGrade;
        public String hospitalName;
        public String doctorSpecialize;
        public String hospitalFacultyName;
        /**
         * The adapter item treats these three flags as text: "1" shows a service tag, and "0" in
         * all three hides the tag title.
         */
        public String isFlowValid;
        public String isTelValid;
        public String isBookingValid;
    }
}
