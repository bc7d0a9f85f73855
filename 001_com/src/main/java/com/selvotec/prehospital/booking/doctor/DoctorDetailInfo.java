/*
 * Response model for the doctor detail request. content.doctorInfo holds the photo URL, name,
 * grade, education, introduction and the faculty lines that DoctorDetailFragment displays.
 */
package com.selvotec.prehospital.booking.doctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DoctorDetailInfo extends ResponseData {

    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;

        public static class DoctorInfo {
            public String headImgUrl;
            public String doctorName;
            public String doctorGrade;
            public String doctorEducate;
            public String doctorIntro;
            public List<String> hospitalFacultyList;
        }
    }
}
