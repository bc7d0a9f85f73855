package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The patient, the illness and the attachments of a famous-doctor order.
 */
public class PatientOrderDetailEntity extends ResponseData implements Serializable {
    public Content content;

    public List<AttachInfo> getAttachInfo() {
        if (content == null || content.attachInfo == null) {
            return new ArrayList<>();
        }
        return content.attachInfo;
    }

    public static class Content implements Serializable {
        public PatientInfo patientInfo;
        public BingliInfo bingliInfo;
        public List<AttachInfo> attachInfo;
    }

    public static class PatientInfo implements Serializable {
        public String id;
        public String name;
        public String sex;
        public String birthDay;
        public String mobile;
        public String province;
    }

    public static class BingliInfo implements Serializable {
        public String diseaseName;
        public String conditiondesc;
    }

    /**
     * An attachment; type "image" is a picture.
     */
    public static class AttachInfo implements Serializable {
        private String type;
        private String url;
        private String thumbnailUrl;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
