package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class PatientInfoEntity extends ResponseEntity implements Serializable {

    public static class PatientList implements Serializable {
    }

    public static class ContentEntity implements Serializable {
        public String patientName;
        public String sex;

        public String getPatientName() {
            return patientName;
        }

        public String getSex() {
            return sex;
        }
    }
}
