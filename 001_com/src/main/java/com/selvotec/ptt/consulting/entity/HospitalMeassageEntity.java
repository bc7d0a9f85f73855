/*
 * Holds a hospital home-page payload in one ContentEntity: announcement, banners, star-service
 * doctors, recommended diseases, coordinates, a business doctor list, yes/no flags and hospital
 * facts. ContentEntity has no accessors of its own. The outer class reads and writes its private
 * fields directly, which Java allows between a class and its nested classes, through one getter
 * and setter pair per field. Every such getter returns null while content is null, and every such
 * setter then does nothing. So content must be set, for example with setContent, before those
 * setters take effect. Further nested types hold banners, announcements, doctor lists and
 * coordinates.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HospitalMeassageEntity extends ResponseData {
    /**
     * The single holder for all page data. The flat accessors below all go through it, so
     * replacing it swaps every value at once.
     */
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    /**
     * Replaces the whole content. The delegating setters never create one, so this is how a null
     * content gets filled.
     */
    public void setContent(ContentEntity content) {
        this.content = content;
    }


    /**
     * Static nested, so it can be built on its own. Its 18 private fields have no accessors here
     * and are reached through the outer class's delegating methods.
     */
    public static class ContentEntity {
        //首页公告
        private AnnounceInfoEntity announceInfo;
        private List<WXServiceStartEntity> wxServiceStart;
        /**
         * Reuses the disease record type of DieaseEntity, so each item has a name, key, id and
         * recommended-doctor count.
         */
        private List<DieaseEntity.ContentEntity> recommendDiseaseList;
        private List<BannerEntity> banner;
        /**
         * Uses CoordinatesEntity, a separate type from HospitalEntity.Location, though both carry
         * latitude, longitude and responseTime as strings.
         */
        private CoordinatesEntity coordinates;
        //是否显示医院简介 0--不显示；1--显示
        private String isShowIntro;
        //是否有加号预约医生，0--无；1--有
        private String isHasBooking;
        //是否有专家来门诊医生，0--无；1--有
        private String isHasSpecialistComing;
        //是否有微信专家服务，0--无；1--有
        private String isHasBusinessDoctor;
        //商家版医院列表
        private BusinessDoctorInfo businessDoctor;
        //医院等级
        private String grade;
        //医院id
        private String hospitalId;
        //医院名字
        private String hospitalName;

        //地址
        private String address;
        //详细地址信息
        private String addressInfo;
        private String city;

        /**
         * Counts are held as strings, with no parsing or default here.
         */
        private String doctorCount;
        private String patientCount;

    }

    /**
     * Groups the business doctor list with the isLoadMore switch. The list items are
     * ConsultationDoctorListEntity.DoctorInfo records.
     */
    public static class BusinessDoctorInfo {
        private String isLoadMore;//0:不显示查看更多推荐 否则显示
        private List<ConsultationDoctorListEntity.DoctorInfo> list;

        public String getIsLoadMore() {
            return isLoadMore;
        }

        public void setIsLoadMore(String isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up here.
         */
        public List<ConsultationDoctorListEntity.DoctorInfo> getList() {
            return list;
        }

        public void setList(List<ConsultationDoctorListEntity.DoctorInfo> list) {
            this.list = list;
        }
    }

    /**
     * Coordinate values stay as strings. Nothing here checks that they are present or numeric,
     * unlike HospitalEntity.isCoordinatesNull.
     */
    public static class CoordinatesEntity {
        private String longitude;
        private String latitude;
        //坐标值是否准确 1--准确；0--不准确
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
     * One banner record with an image, title, text, linked doctor and patient ids and a web view
     * URL. Every field is a string with a plain getter and setter.
     */
    public static class BannerEntity {

        private String id;
        private String doctorId;
        private String patientId;
        //1---图文 2--电话 0直接跳转encodeUrl
        private String type;
        private String title;
        //擅长病症
        private String doctorSpecialize;
        //医生姓名
        private String doctorName;
        private String doctorInfo;
        //科室职称
        private String hospitalFaculty;
        private String imgUrl;
        private String content;
        //跳转HybridWebview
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
     * Announcement record read through getAnnounceInfo. time is kept as raw text, with no date
     * parsing.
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
     * One doctor in the wxServiceStart list. speciality is stored as a list but read back as one
     * joined string.
     */
    public static class WXServiceStartEntity {
        private String doctorId;
        private String doctorName;
        private String doctorGrade;
        private String hospitalFaculty;
        private String imgUrl;
        private String experience;
        /**
         * May be null or empty; getSpeciality handles both by returning an empty string.
         */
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
         * Takes a list while getSpeciality returns a String, so the pair does not round-trip the
         * same type.
         */
        public void setSpeciality(List<String> speciality) {
            this.speciality = speciality;
        }

        public String getSpeciality() {
            String strSpeciality = "";
            // Null or empty input ends early with "", so callers never get null back.
            if (speciality == null || speciality.size() == 0) {
                return strSpeciality;
            }
            // Appends each item followed by one space, so ["cold", "flu"] gives "cold flu " with a
            // trailing space. A null item adds the text "null".
            for (String entity : speciality) {
                strSpeciality = (strSpeciality + entity + " ");
            }
            return strSpeciality;
        }

    }

    /**
     * Returns null both when content is missing and when announceInfo is unset, so a null result
     * cannot tell the two apart.
     */
    public AnnounceInfoEntity getAnnounceInfo() {
        return content == null ? null : content.announceInfo;
    }

    /**
     * Silently ignored while content is null; nothing reports that the value was dropped.
     */
    public void setAnnounceInfo(AnnounceInfoEntity announceInfo) {
        if (content != null) {
            this.content.announceInfo = announceInfo;
        }
    }

    /**
     * Raw string flag, passed through without being turned into a boolean.
     */
    public String getIsHasBooking() {
        return content == null ? null : content.isHasBooking;
    }

    public void setIsHasBooking(String isHasBooking) {
        if (content != null) {
            this.content.isHasBooking = isHasBooking;
        }
    }

    public String getIsShowIntro() {
        return content == null ? null : content.isShowIntro;
    }

    public void setIsShowIntro(String isShowIntro) {
        if (content != null) {
            this.content.isShowIntro = isShowIntro;
        }
    }

    public String getHospitalName() {
        return content == null ? null : content.hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        if (content != null) {
            this.content.hospitalName = hospitalName;
        }
    }

    public String getGrade() {
        return content == null ? null : content.grade;
    }

    public void setGrade(String grade) {
        if (content != null) {
            this.content.grade = grade;
        }
    }

    public String getHospitalId() {
        return content == null ? null : content.hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        if (content != null) {
            this.content.hospitalId = hospitalId;
        }
    }

    public String getIsHasSpecialistComing() {
        return content == null ? null : content.isHasSpecialistComing;
    }

    public void setIsHasSpecialistComing(String isHasSpecialistComing) {
        if (content != null) {
            this.content.isHasSpecialistComing = isHasSpecialistComing;
        }
    }

    public String getIsHasBusinessDoctor() {
        return content == null ? null : content.isHasBusinessDoctor;
    }

    public void setIsHasBusinessDoctor(String isHasBusinessDoctor) {
        if (content != null) {
            this.content.isHasBusinessDoctor = isHasBusinessDoctor;
        }
    }

    /**
     * Returns the held CoordinatesEntity itself, so editing it changes the data inside content.
     */
    public CoordinatesEntity getCoordinates() {
        return content == null ? null : content.coordinates;
    }

    public void setCoordinates(CoordinatesEntity coordinates) {
        if (content != null) {
            this.content.coordinates = coordinates;
        }
    }

    /**
     * Hands back the stored banner list itself, not a copy. It may be null even when content is
     * set.
     */
    public List<BannerEntity> getBanner() {
        return content == null ? null : content.banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        if (content != null) {
            this.content.banner = banner;
        }
    }

    public List<DieaseEntity.ContentEntity> getRecommendDiseaseList() {
        return content == null ? null : content.recommendDiseaseList;
    }

    /**
     * Stores the given list reference as is, so later changes by the caller show through
     * getRecommendDiseaseList.
     */
    public void setRecommendDiseaseList(List<DieaseEntity.ContentEntity> recommendDiseaseList) {
        if (content != null) {
            this.content.recommendDiseaseList = recommendDiseaseList;
        }
    }

    public List<WXServiceStartEntity> getWxServiceStart() {
        return content == null ? null : content.wxServiceStart;
    }

    public void setWxServiceStart(List<WXServiceStartEntity> wxServiceStart) {
        if (content != null) {
            this.content.wxServiceStart = wxServiceStart;
        }
    }

    /**
     * Returns the short address. addressInfo holds the detailed form, and the two are set
     * independently.
     */
    public String getAddress() {
        return content == null ? null : content.address;
    }

    public void setAddress(String address) {
        if (content != null) {
            this.content.address = address;
        }
    }

    public String getAddressInfo() {
        return content == null ? null : content.addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        if (content != null) {
            this.content.addressInfo = addressInfo;
        }
    }

    public String getCity() {
        return content == null ? null : content.city;
    }

    public void setCity(String city) {
        if (content != null) {
            this.content.city = city;
        }
    }

    /**
     * Returns the BusinessDoctorInfo object itself. Check getIsHasBusinessDoctor separately, since
     * the two values are stored independently and nothing keeps them in step.
     */
    public BusinessDoctorInfo getBusinessDoctor() {
        return content == null ? null : content.businessDoctor;
    }

    public void setBusinessDoctor(BusinessDoctorInfo businessDoctor) {
        if (content != null) {
            this.content.businessDoctor = businessDoctor;
        }
    }

    /**
     * Returned as the stored string, with no numeric conversion or zero default.
     */
    public String getDoctorCount() {
        return content == null ? null :content.doctorCount;
    }

    public void setDoctorCount(String doctorCount) {
        if (content != null) {
            this.content.doctorCount = doctorCount;
        }
    }

    public String getPatientCount() {
        return  content == null ? null :content.patientCount;
    }

    /**
     * Like every delegating setter, does nothing until content exists.
     */
    public void setPatientCount(String patientCount) {
        if (content != null) {
            this.content.patientCount = patientCount;
        }
    }
}
