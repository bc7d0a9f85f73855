package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.List;

/**
 * Data read from the server's JSON (hospital_getDoctorListByHospitalDiseaseV3); the members are those its callers use.
 * The doctor rows are the ptt.consulting entity's, which the shared row item binds.
 */
public class HospitalDiseaseDoctorListEntity extends ResponseData {
    public PageInfo pageInfo;
    public Content content;

    public static class PageInfo {
        public String pageSize;
        public String recordCount;
        public String pageId;
        public String pageCount;
    }

    public static class Content {
        public List<com.selvotec.ptt.consulting.entity.HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo> doctorList;
        public ShareInfoEntity shareInfo;
        public List<DoctorTeamEntity> doctorTeamList;
    }
}
