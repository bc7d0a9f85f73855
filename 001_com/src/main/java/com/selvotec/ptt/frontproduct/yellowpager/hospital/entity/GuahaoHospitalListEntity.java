package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GuahaoHospitalListEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class PageInfo implements Serializable {
        public String pageCount;
        public String pageId;
    }

    public static class Hospital implements Serializable {
        public String distance;
        public String name;
        public String category;
        public List<GuahaoHospitalListEntity.Hospital.GradeItem> grade;
        public String patientAttentionDesc;
        public String hospitalId;

        public static class GradeItem implements Serializable {
        }
    }

    public static class Content implements Serializable {
        public ArrayList<ArrayList<Hospital>> categoryHospital;
        public PageInfo pageInfo;
    }
}
