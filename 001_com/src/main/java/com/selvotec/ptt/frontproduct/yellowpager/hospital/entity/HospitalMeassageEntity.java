/*
 * Holds the detail payload for one hospital in a single nested ContentEntity. That entity carries
 * the name, grade, id, location, address, string flags, counts, banners, a notice, recommended
 * diseases and doctor lists. Small nested holder types cover coordinates, doctors, notices,
 * banners and the business-doctor page. ContentEntity has no accessors of its own, so every read
 * and write goes through this outer class, which reaches its private fields directly. While
 * content is null each getter returns null and each setter does nothing, so setContent must run
 * before any field setter can take effect.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DieaseEntity;

import java.util.List;

public class HospitalMeassageEntity extends ResponseData {

    /**
     * The only state of the outer object. It is null until set, and every delegating accessor
     * below checks it first.
     */
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    /**
     * A plain field holder with no methods. Java lets the enclosing class read and write these
     * private fields, which is how the delegating getters and setters work. Yes/no values such as
     * isHasBooking and isShowIntro are stored as strings, and this class fixes no accepted values
     * for them.
     */
    public static class ContentEntity {
        private String hospitalName;
        private String grade;
        private String hospitalId;
        private CoordinatesEntity coordinates;
        private List<DieaseEntity.ContentEntity> recommendDiseaseList;
        private List<WXServiceStartEntity> wxServiceStart;
        private String address;
        private String addressInfo;
        private String city;
        private BusinessDoctorInfo businessDoctor;
        private AnnounceInfoEntity announceInfo;
        private String isShowIntro;
        private List<BannerEntity> banner;
        private String isHasBooking;    //是否允许预约
        private String doctorCount;
        private String patientCount;
        private String isHasSpecialistComing;   //是否专家预约
        private String isHasBusinessDoctor; //是否生意通

    }

    /**
     * Returns null both when content is missing and when no notice was set, so a caller cannot
     * tell these two cases apart.
     */
    public AnnounceInfoEntity getAnnounceInfo(){
     return content == null ? null : content.announceInfo;
    }

    /**
     * Drops the value without any signal when content is null, so call setContent first or the
     * notice is lost.
     */
    public void setAnnounceInfo(AnnounceInfoEntity announceInfo){
        if (content != null){
            content.announceInfo = announceInfo;
        }
    }

    /**
     * Returns the raw string flag unparsed; the caller decides what counts as true and must also
     * handle null.
     */
    public String getIsHasBooking() {
        return content == null ? null : content.isHasBooking;
    }

    public void setIsHasBooking(String isHasBooking) {
        if (content != null) {
            content.isHasBooking = isHasBooking;
        }
    }

    public String getIsShowIntro() {
        return content == null ? null : content.isShowIntro;
    }

    public void setIsShowIntro(String isShowIntro) {
        if (content != null) {
            content.isShowIntro = isShowIntro;
        }
    }

    public String getHospitalName() {
        return content == null ? null : content.hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        if (content != null) {
            content.hospitalName = hospitalName;
        }
    }

    public String getGrade() {
        return content == null ? null : content.grade;
    }

    public void setGrade(String grade) {
        if (content != null) {
            content.grade = grade;
        }
    }

    public String getHospitalId() {
        return content == null ? null : content.hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        if (content != null) {
            content.hospitalId = hospitalId;
        }
    }

    public String getIsHasSpecialistComing() {
        return content == null ? null : content.isHasSpecialistComing;
    }

    public void setIsHasSpecialistComing(String isHasSpecialistComing) {
        if (content != null) {
            content.isHasSpecialistComing = isHasSpecialistComing;
        }
    }

    public String getIsHasBusinessDoctor() {
        return content == null ? null : content.isHasBusinessDoctor;
    }

    public void setIsHasBusinessDoctor(String isHasBusinessDoctor) {
        if (content != null) {
            content.isHasBusinessDoctor = isHasBusinessDoctor;
        }
    }

    /**
     * Returns the stored CoordinatesEntity itself, so changes made to it by a caller show through
     * this entity.
     */
    public CoordinatesEntity getCoordinates() {
        return content == null ? null : content.coordinates;
    }

    public void setCoordinates(CoordinatesEntity coordinates) {
        if (content != null) {
            content.coordinates = coordinates;
        }
    }

    /**
     * Returns the stored list reference, or null when content or the list is absent, so check for
     * null before iterating.
     */
    public List<BannerEntity> getBanner() {
        return content == null ? null : content.banner;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear here too.
     */
    public void setBanner(List<BannerEntity> banner) {
        if (content != null) {
            content.banner = banner;
        }
    }


    /**
     * The elements are DieaseEntity.ContentEntity objects from the sickness package, so this list
     * shares that type with the disease screens.
     */
    public List<DieaseEntity.ContentEntity> getRecommendDiseaseList() {
        return content == null ? null : content.recommendDiseaseList;
    }

    public void setRecommendDiseaseList(List<DieaseEntity.ContentEntity> recommendDiseaseList) {
        if (content != null) {
            content.recommendDiseaseList = recommendDiseaseList;
        }
    }

    public List<WXServiceStartEntity> getWxServiceStart() {
        return content == null ? null : content.wxServiceStart;
    }

    public void setWxServiceStart(List<WXServiceStartEntity> wxServiceStart) {
        if (content != null) {
            content.wxServiceStart = wxServiceStart;
        }
    }

    public String getAddress() {
        return content == null ? null : content.address;
    }

    public void setAddress(String address) {
        if (content != null) {
            content.address = address;
        }
    }

    public String getAddressInfo() {
        return content == null ? null : content.addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        if (content != null) {
            content.addressInfo = addressInfo;
        }
    }

    public String getCity() {
        return content == null ? null : content.city;
    }

    public void setCity(String city) {
        if (content != null) {
            content.city = city;
        }
    }

    /**
     * Returns null when content is null or no business-doctor block was set; the page's own list
     * may also be null.
     */
    public BusinessDoctorInfo getBusinessDoctor() {
        return content == null ? null : content.businessDoctor;
    }

    public void setBusinessDoctor(BusinessDoctorInfo businessDoctorInfo) {
        if(content != null){
            content.businessDoctor = businessDoctorInfo;
        }
    }

    /**
     * Counts are strings, so numeric use needs parsing by the caller, who must handle null and
     * non-numeric text.
     */
    public String getDoctorCount() {
        return content == null ? null : content.doctorCount;
    }

    public void setDoctorCount(String doctorCount) {
        if (content != null){
            content.doctorCount = doctorCount;
        }
    }

    public String getPatientCount() {
        return content == null ? null : content.patientCount;
    }

    public void setPatientCount(String patientCount) {
        if (content != null){
            content.patientCount = patientCount;
        }
    }




    /**
     * Latitude and longitude are strings with no range check here; responseTime is kept alongside
     * them unchanged.
     */
    public static class CoordinatesEntity {
        private String longitude;
        private String latitude;
        private String responseTime;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getResponseTime() {
            return responseTime;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }
    }





    /**
     * One doctor summary in the wxServiceStart list. speciality is stored as a list but read back
     * only as a single joined string.
     */
    public static class WXServiceStartEntity {
        private String doctorId;
        private String doctorName;
        private String doctorGrade;
        private String hospitalFaculty;
        private String experience;
        private String imgUrl;
        private List<String> speciality;

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorGrade() {
            return doctorGrade;
        }

        public void setDoctorGrade(String doctorGrade) {
            this.doctorGrade = doctorGrade;
        }

        public String getHospitalFaculty() {
            return hospitalFaculty;
        }

        public void setHospitalFaculty(String hospitalFaculty) {
            this.hospitalFaculty = hospitalFaculty;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        /**
         * getSpeciality is the only way to read this list back, and it returns text rather than
         * the list.
         */
        public void setSpeciality(List<String> speciality) {
            this.speciality = speciality;
        }

        /**
         * Appends each entry followed by one space, so the result keeps a trailing space: ["a",
         * "b"] gives "a b ". A null or empty list gives "", never null. A null entry adds the text
         * "null " through string concatenation.
         */
        public String getSpeciality() {
            String strSpeciality = "";
            if (speciality != null && speciality.size() != 0) {
                for (String entity : speciality) {
                    strSpeciality +=   entity + " ";
                }
            }

            return strSpeciality;
        }
    }

    /**
     * A notice headline and its time, both kept as the raw strings received.
     */
    public static class AnnounceInfoEntity {
       private String title;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    /**
     * One banner item. Its content field is a String unrelated to the outer class's content. type
     * is stored but nothing in this class branches on it. articleType is public and has no
     * accessors, so callers read and write it directly.
     */
    public static class BannerEntity {
        private String id;
        private String doctorId;
        private String patientId;
        private String type;
        private String title;
        private String doctorSpecialize;
        private String doctorName;
        private String doctorInfo;
        private String hospitalFaculty;
        private String imgUrl;
        private String content;
        public String articleType;
        private String webViewUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDoctorSpecialize() {
            return doctorSpecialize;
        }

        public void setDoctorSpecialize(String doctorSpecialize) {
            this.doctorSpecialize = doctorSpecialize;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorInfo() {
            return doctorInfo;
        }

        public void setDoctorInfo(String doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public String getHospitalFaculty() {
            return hospitalFaculty;
        }

        public void setHospitalFaculty(String hospitalFaculty) {
            this.hospitalFaculty = hospitalFaculty;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getWebViewUrl() {
            return webViewUrl;
        }

        public void setWebViewUrl(String webViewUrl) {
            this.webViewUrl = webViewUrl;
        }


    }

    /**
     * One page of doctor entries. isLoadMore is a string flag kept as received, and list may be
     * null when absent.
     */
    public static class BusinessDoctorInfo {

       private String isLoadMore;
       private List<ConsultationDoctorListEntity.DoctorInfo> list;

        public String getIsLoadMore() {
            return isLoadMore;
        }

        public void setIsLoadMore(String isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        public List<ConsultationDoctorListEntity.DoctorInfo> getList() {
            return list;
        }

        public void setList(List<ConsultationDoctorListEntity.DoctorInfo> list) {
            this.list = list;
        }
    }

}
