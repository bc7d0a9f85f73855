package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * A remote consultation order: the patient, the expert and the referring doctor, its status and
 * prices, and the video meeting.
 */
public class RemoteConsultationOrderDetailEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String advisoryId;
        private String aim;
        private String assistantPhone;
        private String cancelTime;
        private String ctime;
        private String decStatus;
        private String disease;
        private String isRefund;
        private String orderId;
        private String patientAge;
        private String patientId;
        private String patientName;
        private String patientSex;
        private String payTime;
        private String phone;
        private String preDoctorFaculty;
        private String preDoctorHospital;
        private String preDoctorName;
        private String price;
        private String spaceFaculty;
        private String spaceHospital;
        private String spaceId;
        private String spaceName;
        private String status;
        private String videoTime;
        public String inHospital;
        public String roomNum;
        public String meetingTime;
        public String meetingAddress;
        public String isShowMeetingInfo;
        public String isShowComment;
        public String commentDesc;

        public String getAdvisoryId() {
            return advisoryId;
        }

        public String getAim() {
            return aim;
        }

        public String getAssistantPhone() {
            return assistantPhone;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDecStatus() {
            return decStatus;
        }

        public String getDisease() {
            return disease;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getPreDoctorFaculty() {
            return preDoctorFaculty;
        }

        public String getPreDoctorHospital() {
            return preDoctorHospital;
        }

        public String getPreDoctorName() {
            return preDoctorName;
        }

        public String getPrice() {
            return price;
        }

        public String getSpaceFaculty() {
            return spaceFaculty;
        }

        public String getSpaceHospital() {
            return spaceHospital;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoTime() {
            return videoTime;
        }
    }
}
