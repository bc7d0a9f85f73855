package com.selvotec.ptt.catamnesticregister.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Detail of one report to a doctor as a returning patient (patientsignin_getPatientSigninDetail):
 * doctor and patient, the three steps of its progress, whether more data is wanted, and the flow
 * (old or base flow) it opened once accepted.
 */
public class PatientSignInDetailEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        public String baseFlowId;
        public String isUseBaseFlow;
        private String isNeedAdd;
        private String isSuccess;
        private String flowId;
        private DetailEntity detail;
        private List<StatusInfoEntity> statusInfo;

        public String getIsNeedAdd() {
            return isNeedAdd;
        }

        public String getIsSuccess() {
            return isSuccess;
        }

        public String getFlowId() {
            return flowId;
        }

        public DetailEntity getDetail() {
            return detail;
        }

        public List<StatusInfoEntity> getStatusInfo() {
            return statusInfo;
        }

        public static class DetailEntity {
            private String doctorId;
            private String doctorName;
            private String doctorImage;
            private String patientName;
            private String document;

            public String getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getDoctorImage() {
                return doctorImage;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getDocument() {
                return document;
            }
        }

        public static class StatusInfoEntity {
            private String title;
            private String state;
            private String time;

            public String getTitle() {
                return title;
            }

            public String getState() {
                return state;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
