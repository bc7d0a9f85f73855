/*
 * Holds a doctor search result: content wraps a list of doctors, each described only by string
 * fields such as ids, names, hospital and grade.
 */
package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class IntentionSearchDocResultInfo extends ResponseData{

    public ContentBean content;

    public static class ContentBean {

        public List<DoctorListBean> doctorList;
    }

    public static class DoctorListBean {
        /**
         * Percentages and scores are strings, so any numeric use needs parsing and a null check.
         */
        public String attitudePercent;
        public String commentName;
        public String commentScore;
        public String doctorId;
        public String educateGrade;
        public String effectPercent;
        public String grade;
        public String headImgUrl;
        public String hospitalFacultyName;
        public String hospitalName;
        public String name;
        public String spaceId;
        public String specialize;
    }
}
