package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyDoctorEntity extends ResponseEntity implements Serializable {

    public static class HospitalInfo implements Serializable {
        public String hospitalName;
        public String hospitalFacultyId;

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalFacultyId() {
            return hospitalFacultyId;
        }
    }
}
