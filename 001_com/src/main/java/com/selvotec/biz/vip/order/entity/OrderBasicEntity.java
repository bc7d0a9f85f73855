package com.selvotec.biz.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * VIP 订单基本信息: the doctor and the patient of an order, with the patient's case and its
 * attachments.
 */
public class OrderBasicEntity extends ResponseData {
    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;
        public PatientInfo patientInfo;
    }

    public static class DoctorInfo implements Serializable {
        public String doctorId;
        public String doctorName;
        public String icon;
    }

    /**
     * sex "1" male, "0" female.
     */
    public static class PatientInfo implements Serializable {
        public String name;
        public String icon;
        public String sex;
        public String birth;
        public String phone;
        public String address;
        public String diseaseName;
        public String diseaseIntro;
        private List<Attachment> patientAttachment;

        public String getSex() {
            if ("1".equals(sex)) {
                return "男";
            }
            if ("0".equals(sex)) {
                return "女";
            }
            return sex;
        }

        public List<Attachment> getPatientAttachment() {
            return patientAttachment;
        }
    }

    /**
     * A photo, or a written report shown from its HTML, by type.
     */
    public static class Attachment implements Serializable {
        private String type;
        private String url;
        private String thumbnailUrl;
        private String innerHtml;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getInnerHtml() {
            return innerHtml;
        }
    }
}
