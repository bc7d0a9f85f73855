package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;

/**
 * Reply of user_getPatientInfo for the quick consultation: the patient's name, sex, age and mobile.
 */
public class PatientInfoEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity implements Serializable {
        public String name;
        public String sex;
        public String age;
        public String mobile;

        /**
         * The sex as shown: "1" is 男, "0" is 女; any other value is shown as it came.
         */
        public String getSex() {
            if ("1".equals(sex)) {
                return "男";
            }
            if ("0".equals(sex)) {
                return "女";
            }
            return sex;
        }
    }
}
