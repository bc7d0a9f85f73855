package com.selvotec.ptt.flow.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;

import java.util.List;

/**
 * The patients a user can pick for a light clinic / prescription order: whether the doctor is a
 * skin doctor or open to all, and per patient the state of treatment, a waiting or unpaid recipe
 * order, allergies and whether pregnancy is asked.
 */
public class ClinicPatientsEntity extends ResponseData {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String isSkinDoctor;
        private String isOpenToAll;
        private List<PatientsInfoEntity> patientsInfo;

        public String getIsSkinDoctor() {
            return isSkinDoctor;
        }

        public String getIsOpenToAll() {
            return isOpenToAll;
        }

        public List<PatientsInfoEntity> getPatientsInfo() {
            return patientsInfo;
        }

        public static class PatientsInfoEntity {
            private String patientId;
            private String patientName;
            private String patientSex;
            private String patientAge;
            private String phone;
            private String status;
            private String isHaveWaitRecipe;
            private String totalOrderId;
            public String isCanGestation;
            public List<AllergyInfo> allergy;

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientSex() {
                return patientSex;
            }

            public String getPatientAge() {
                return patientAge;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatus() {
                return status;
            }

            public String getIsHaveWaitRecipe() {
                return isHaveWaitRecipe;
            }

            public String getTotalOrderId() {
                return totalOrderId;
            }

            /**
             * A waiting recipe that already has an order not paid yet.
             */
            public boolean hasUnPaidOrder() {
                return !TextUtils.isEmpty(totalOrderId);
            }

            public boolean isShowGestation() {
                return "1".equals(isCanGestation);
            }
        }
    }
}
