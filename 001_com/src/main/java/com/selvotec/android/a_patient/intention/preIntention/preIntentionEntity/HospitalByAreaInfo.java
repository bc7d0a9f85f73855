package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 地区内按医院等级分组的医院列表（intention_getHospitalListByArea）
 */
public class HospitalByAreaInfo extends ResponseData {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String grade;
        private List<HospitalBean> hospitalList;

        public String getGrade() {
            return grade;
        }

        public List<HospitalBean> getHospitalList() {
            return hospitalList;
        }
    }

    public static class HospitalBean {
        private String hospitalId;
        private String hospitalName;
        private String caseCnt;

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getCaseCnt() {
            return caseCnt;
        }
    }
}
