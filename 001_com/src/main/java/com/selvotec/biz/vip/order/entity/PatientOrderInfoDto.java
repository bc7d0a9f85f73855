package com.selvotec.biz.vip.order.entity;

import android.text.TextUtils;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The VIP appointment being filled in, shared by its screens: the doctor and slot chosen, the
 * patient, the illness and its pictures (ContentDto: an attachment id once uploaded, and the
 * file path). cleanContent drops what the patient entered; cleanAll drops everything.
 */
public class PatientOrderInfoDto implements Serializable {

    private static PatientOrderInfoDto instance;

    private String spaceId;
    private String doctorName;
    private String doctorIcon;
    private String doctorGrade;
    private String doctorPosition;
    private String hospitalName;
    private String departmentName;
    private String orderTime;
    private String orderPrice;
    private String patientId;
    private String patientName;
    private String sex;
    private String age;
    private String phone;
    private String diseaseName;
    private String diseaseDetail;
    private boolean isDiseaseNameEmpty;
    private boolean isChange;
    private ArrayList<ContentDto> photoArr = new ArrayList<>();

    public static synchronized PatientOrderInfoDto getInstance() {
        if (instance == null) {
            instance = new PatientOrderInfoDto();
        }
        return instance;
    }

    public void cleanAll() {
        instance = new PatientOrderInfoDto();
    }

    public void cleanContent() {
        patientId = null;
        patientName = null;
        sex = null;
        age = null;
        phone = null;
        diseaseName = null;
        diseaseDetail = null;
        isDiseaseNameEmpty = false;
        isChange = false;
        photoArr = new ArrayList<>();
    }

    /**
     * The patient as the order page shows it: name, then sex.
     */
    public String getPatientInfo() {
        return TextUtils.isEmpty(sex) ? patientName : patientName + " " + sex;
    }

    /**
     * Keeps the entries of other types and replaces those of this type by inputArr; null (the
     * picker cancelled) changes nothing.
     */
    public void savePhotoArr(ArrayList<ContentDto> inputArr, String type) {
        if (inputArr == null || type == null) {
            return;
        }
        if (!inputArr.equals(getPhotoList())) {
            isChange = true;
        }
        ArrayList<ContentDto> kept = new ArrayList<>();
        for (ContentDto dto : photoArr) {
            if (!type.equals(dto.type)) {
                kept.add(dto);
            }
        }
        kept.addAll(inputArr);
        photoArr = kept;
    }

    /**
     * The picture entries, each file path once.
     */
    public ArrayList<ContentDto> getPhotoList() {
        ArrayList<ContentDto> output = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (ContentDto dto : photoArr) {
            if (!ContentDto.TYPE_FILE.equals(dto.type)) {
                continue;
            }
            if (!TextUtils.isEmpty(dto.getFilePath())) {
                if (paths.contains(dto.getFilePath())) {
                    continue;
                }
                paths.add(dto.getFilePath());
            }
            output.add(dto);
        }
        return output;
    }

    /**
     * The pictures as the photo grid shows them when the page is edited again: an address that
     * starts with http is an uploaded picture, anything else a local file.
     */
    public ArrayList<BaseEntity> getImgByDto() {
        ArrayList<BaseEntity> result = new ArrayList<>();
        for (ContentDto dto : photoArr) {
            PhotoEntity entity = new PhotoEntity();
            String path = dto.getFilePath();
            if (path != null && path.startsWith("http")) {
                entity.thumbnailUrl = path;
                entity.net_url = path;
            } else {
                entity.url = path;
            }
            entity.server_id = dto.getContent();
            result.add(entity);
        }
        return result;
    }

    /**
     * The attachment ids of the pictures, comma separated.
     */
    public String getAttachmentIds() {
        StringBuilder builder = new StringBuilder();
        for (ContentDto dto : photoArr) {
            if (!TextUtils.isEmpty(dto.getContent())) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(dto.getContent());
            }
        }
        return builder.toString();
    }

    /**
     * The file paths of the pictures still to upload.
     */
    public static ArrayList<String> generatorUploadFilePostList() {
        return getUploadFilePathList(getInstance().getPhotoList());
    }

    public static ArrayList<String> getUploadFilePathList(ArrayList<ContentDto> inputArr) {
        ArrayList<String> output = new ArrayList<>();
        for (ContentDto dto : inputArr) {
            if (dto.needUpload()) {
                output.add(dto.getFilePath());
            }
        }
        return output;
    }

    /**
     * Gives the entry of the uploaded file its attachment id.
     */
    public static ArrayList<ContentDto> getSetAttachmentDtoList(ArrayList<ContentDto> inputArr, String filePath, String attachmentId) {
        ArrayList<ContentDto> output = new ArrayList<>();
        for (ContentDto dto : inputArr) {
            if (dto.needUpload() && dto.getFilePath().equals(filePath)) {
                dto.setContent(attachmentId);
            }
            output.add(dto);
        }
        return output;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorIcon() {
        return doctorIcon;
    }

    public void setDoctorIcon(String doctorIcon) {
        this.doctorIcon = doctorIcon;
    }

    public String getDoctorGrade() {
        return doctorGrade;
    }

    public void setDoctorGrade(String doctorGrade) {
        this.doctorGrade = doctorGrade;
    }

    public String getDoctorPosition() {
        return doctorPosition;
    }

    public void setDoctorPosition(String doctorPosition) {
        this.doctorPosition = doctorPosition;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseDetail() {
        return diseaseDetail;
    }

    public void setDiseaseDetail(String diseaseDetail) {
        this.diseaseDetail = diseaseDetail;
    }

    public boolean getIsDiseaseNameEmpty() {
        return isDiseaseNameEmpty;
    }

    public void setIsDiseaseNameEmpty(boolean isDiseaseNameEmpty) {
        this.isDiseaseNameEmpty = isDiseaseNameEmpty;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    /**
     * A picture of the order: content is its attachment id once uploaded, filePath the local
     * file or the address it was loaded from.
     */
    public static class ContentDto implements Serializable {
        public static final String TYPE_FILE = "file";

        private String content;
        public String type;
        private String filePath;

        public ContentDto(String content, String type) {
            this.content = content;
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * A picture file with a path and no attachment id yet.
         */
        public boolean needUpload() {
            return TYPE_FILE.equals(type) && !TextUtils.isEmpty(filePath) && TextUtils.isEmpty(content);
        }

        /**
         * An entry with the same type, content and file, or the same picture as an uploaded
         * BaseEntity: same file, with a server id.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof ContentDto) {
                ContentDto other = (ContentDto) o;
                return TextUtils.equals(type, other.type) && TextUtils.equals(content, other.content)
                        && TextUtils.equals(filePath, other.filePath);
            }
            return o instanceof BaseEntity && filePath != null && filePath.equals(((BaseEntity) o).getUrl())
                    && !TextUtils.isEmpty(((BaseEntity) o).server_id);
        }

        @Override
        public int hashCode() {
            int result = type == null ? 0 : type.hashCode();
            result = 31 * result + (content == null ? 0 : content.hashCode());
            return 31 * result + (filePath == null ? 0 : filePath.hashCode());
        }
    }
}
