package com.selvotec.shoushudan.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The data given for a surgery appointment: the patient, the first case report with its photos,
 * the wished hospitals, and each later supply of data.
 */
public class SuppliedDataEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String patientName;
        public String patientSex;
        public String patientAge;
        public String patientMobile;
        public String patientProvince;
        public String patientCity;
        public ArrayList<String> hopeDestinationList;
        public FirstBingLiInfo firstBingLiInfo;
        public ArrayList<SupplyInfoEntity> supplyInfo;

        public static class FirstBingLiInfo {
            public String diseaseName;
            public String otherDisease;
            public String conditionDesc;
            public String adviceHospital;
            public ArrayList<SurgeryPhotoEntity> attachmentInfo;
        }

        public static class SupplyInfoEntity {
            public String conditionDesc;
            public ArrayList<SurgeryPhotoEntity> attachmentInfo;
        }
    }

    public static class SurgeryPhotoEntity {
        public String url;
        public String thumbnailUrl;
    }
}
