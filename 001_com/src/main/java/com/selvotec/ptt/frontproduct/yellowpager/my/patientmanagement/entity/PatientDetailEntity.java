package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class PatientDetailEntity extends ResponseEntity implements Serializable {
    public ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String name;
        public String sex;
        public String birthday;
        public String relation;
        public String province;
        public String city;
        public String mobile;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getRelation() {
            return relation;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
