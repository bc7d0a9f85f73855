package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SearchDIseaseEntity extends ResponseEntity implements Serializable {
    public List<DiseaseInfo> content;

    public List<DiseaseInfo> getContent() {
        return content;
    }

    public static class DiseaseInfo implements Serializable {
        public String diseasename;
        public String diseasekey;
        public String hospitalid;
        public String diseasehospitalid;

        public String getDiseasename() {
            return diseasename;
        }

        public String getDiseasekey() {
            return diseasekey;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public String getDiseasehospitalid() {
            return diseasehospitalid;
        }
    }
}
