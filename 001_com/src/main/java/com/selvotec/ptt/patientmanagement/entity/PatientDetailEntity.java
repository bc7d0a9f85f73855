package com.selvotec.ptt.patientmanagement.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of user_getPatientInfo for the patient edit screen: the patient's saved data.
 */
public class PatientDetailEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String name;
        private String sex;
        private String birthday;
        private String relation;
        private String province;
        private String city;
        private String mobile;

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
