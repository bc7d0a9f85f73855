package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.PatientOrderInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class PatientOrderInfo implements Serializable {
    public PatientOrderInfo instance;
    public ArrayList<BaseEntity> imgByDto;
    public String diseaseName;
    public String diseaseDetail;
    public String patientId;
    public boolean isChange;
    public List<PhotoListItem> photoList;
    public boolean isDiseaseNameEmpty;
    public String patientName;
    public String phone;
    public String attachmentIds;
    public String sex;
    public String uploadFilePathList;
    public String setAttachmentDtoList;
    public String age;

    public PatientOrderInfo getInstance() {
        return instance;
    }

    public ArrayList<BaseEntity> getImgByDto() {
        return imgByDto;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDiseaseDetail() {
        return diseaseDetail;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDiseaseDetail(String diseaseDetail) {
        this.diseaseDetail = diseaseDetail;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public List<PhotoListItem> getPhotoList() {
        return photoList;
    }

    public boolean getIsDiseaseNameEmpty() {
        return isDiseaseNameEmpty;
    }

    public void setIsDiseaseNameEmpty(boolean isDiseaseNameEmpty) {
        this.isDiseaseNameEmpty = isDiseaseNameEmpty;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAttachmentIds() {
        return attachmentIds;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUploadFilePathList() {
        return uploadFilePathList;
    }

    public String getSetAttachmentDtoList() {
        return setAttachmentDtoList;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public static class ContentDto implements Serializable {
        public String filePath;
        public String thumbnailUrl;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    public static class PhotoListItem implements Serializable {
        public String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
