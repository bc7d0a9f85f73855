package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class AddNewPatientEntity extends ResponseEntity implements Serializable {
    public ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String patientId;
        public String isCanGestation;
        public String id;

        public String getPatientId() {
            return patientId;
        }

        public String getIsCanGestation() {
            return isCanGestation;
        }

        public static class LabelEntity implements Serializable {
        }

        public static class PatientInfo implements Serializable {
        }
    }
}
