package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DepartmentListForHospitalEntity extends ResponseEntity implements Serializable {

    public static class HospitalBaseInfo implements Serializable {
        public String hospitalName;
        public String hospitalCategory;
        public String hospitalGrade;
        public String registerOrderCount;
        public String hospitalId;
    }
}
