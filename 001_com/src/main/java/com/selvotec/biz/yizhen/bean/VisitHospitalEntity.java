/*
 * Response model for the hospitals and faculties a patient has visited, each with its bingliId. A
 * boolean isSelect sits alongside these server fields.
 */
package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 描    述: 就诊医院获取实体类
 */
public class VisitHospitalEntity extends ResponseData implements Serializable {

    public VisitHospitalInfo content;

    public static class VisitHospitalInfo implements Serializable {
        public List<HospitalInfo> hospitalList;
    }

    public static class HospitalInfo implements Serializable {
        public boolean isSelect;
        public String bingliId;
        public String hospitalFacultyName;
        public String hospitalName;
    }
}
