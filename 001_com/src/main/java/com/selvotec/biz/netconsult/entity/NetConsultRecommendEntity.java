package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Reply that NetConsultRecommendActivity shows: doctors recommended from the patient's hospital
 * faculty, province and the whole country, with the filters that open each full list.
 */
public class NetConsultRecommendEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String hospitalName;
        public String facultyName;
        public String filterFacultyId;
        public String filterHospitalFacultyId;
        public String filterProvince;
        public String filterCity;
        public String isShowLocalMore;
        public String isShowProvinceMore;
        public String isShowCountryMore;
        public ArrayList<RecommendDoctorEntity> localDoctorList;
        public ArrayList<RecommendDoctorEntity> provinceDoctorList;
        public ArrayList<RecommendDoctorEntity> countryList;

        public boolean isShowLocalMore() {
            return "1".equals(isShowLocalMore);
        }

        public boolean isShowProvinceMore() {
            return "1".equals(isShowProvinceMore);
        }

        public boolean isShowCountryMore() {
            return "1".equals(isShowCountryMore);
        }
    }
}
