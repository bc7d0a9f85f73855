/*
 * Holds the parsed reply for symptom-based doctor recommendations: a content object with doctor,
 * faculty, team, share and area-ranking data, plus optional paging figures. The nested classes
 * mirror the reply's nesting; AreaDoctors, for example, splits doctors into local, province and
 * nationwide tiers, each with a count and a list. Most flags and counts arrive as strings, and two
 * helper methods turn such strings into booleans. The paging getters read a PageInfo that may be
 * null and report -1 for every figure in that case, so callers should treat -1 as no paging data
 * rather than as page zero.
 */
package com.selvotec.ptt.section;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyInfo;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 症状诊断－医生推荐数据结构
 */
public class SickNessSymptomaticDoctorEntity extends ResponseEntity {
    /**
     * Area ranking in three tiers, each pairing a count string with its doctor list; the count is
     * stored apart from the list, so nothing here ties it to the list's size.
     */
    public static class AreaDoctors {
        public LocalInfo localInfo;
        public ProvinceInfo provinceInfo;
        public AllCountryInfo allCountryInfo;
        public String locationValid; //0-不合法 1-合法
    }

    public static class LocalInfo {
        public String localCnt;
        public List<DistrictDoctorInfo> localDoctorList;
    }

    public static class ProvinceInfo {
        public String provinceCnt;
        public List<DistrictDoctorInfo> provinceDoctorList;
    }

    public static class AllCountryInfo {
        public String allCountryCnt;
        public List<DistrictDoctorInfo> allCountryDoctorList;
    }

    /**
     * Main payload, null until set, so callers of getContent must handle null.
     */
    private SickNessSymptomaticDoctorInfo content;
    /**
     * Paging data with no accessor of its own; when it is null, the four paging getters below map
     * it to -1.
     */
    private PageInfo pageInfo;

    public SickNessSymptomaticDoctorInfo getContent() {
        return content;
    }

    public void setContent(SickNessSymptomaticDoctorInfo sickNessSymptomaticDoctorInfo) {
        this.content = sickNessSymptomaticDoctorInfo;
    }


    /**
     * Paging figures with private fields and no setters; the enclosing class reads the fields
     * directly, which Java permits for a nested class.
     */
    public static class PageInfo {
        private int pageCount;
        private int pageId;
        private int pageSize;
        private int recordCount;

    }

    /**
     * Returns the stored page id, or -1 when pageInfo is null; for example, a PageInfo with pageId
     * 2 gives 2, and no PageInfo gives -1.
     */
    public int getPageId() {
        return pageInfo == null ? -1 : pageInfo.pageId;
    }

    public int getPageSize() {
        return pageInfo == null ? -1 : pageInfo.pageSize;
    }

    public int getPageCount() {
        return pageInfo == null ? -1 : pageInfo.pageCount;
    }

    /**
     * Total records across pages, with the same -1 fallback, so a real count of 0 can be told
     * apart from a missing PageInfo.
     */
    public int getRecordCount() {
        return pageInfo == null ? -1 : pageInfo.recordCount;
    }

    /**
     * Body of the reply: the doctor and faculty lists go through accessors, while the area
     * ranking, share info and team list are public fields read directly.
     */
    public static class SickNessSymptomaticDoctorInfo {
        private List<SymptomaticDoctorListEntity> doctorList;
        private List<FacultyListEntity> facultyList;
        public AreaDoctors areaDoctors; //区域排行
        public ShareInfoEntity shareInfo;
        public List<DoctorTeamEntity> doctorTeamList;

        public List<SymptomaticDoctorListEntity> getDoctorList() {
            return doctorList;
        }

        public void setDoctorList(List<SymptomaticDoctorListEntity> doctorList) {
            this.doctorList = doctorList;
        }

        public List<FacultyListEntity> getFacultyList() {
            return facultyList;
        }

        public void setFacultyList(List<FacultyListEntity> facultyList) {
            this.facultyList = facultyList;
        }
    }

    /**
     * One faculty entry that carries its own selection flag, false by default, so a list of them
     * can track which one is chosen.
     */
    public static class FacultyListEntity {

        private String facultyId;
        private String facultyName;
        private boolean isSelected;// 标识是否被选中

        public String getFacultyId() {
            return facultyId;
        }

        public void setFacultyId(String facultyId) {
            this.facultyId = facultyId;
        }

        public String getFacultyName() {
            return facultyName;
        }

        public void setFacultyName(String facultyName) {
            this.facultyName = facultyName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * One recommended doctor. Private fields use getters and setters, and public ones are read
     * directly; several yes/no flags are strings such as "0" and "1", which isOpenClinic and
     * isPhoneOnline turn into booleans.
     */
    public static class SymptomaticDoctorListEntity {
        private String spaceId;
        private String doctorId;
        private String name;
        private String fullGrade;
        private String hospitalName;
        private String hospitalFacultyName;
        private String specialize;
        private String homePageUrl;
        private String isBookingOpened;
        private String isCaseOpened;
        private String isPhoneOpened;
        private String hospitalFacultyFullName; //医生所在专科全称
        private String promotionType; //值为 "0"的时候，才显示专家推荐标签
        private String onLineTime;
        private String logoUrl;
        private String effect; // 问诊点评－效果评分
        private String attitude; // 问诊点评－态度评分
        private String effectIndex;
        private String attitudeIndex;
        private String recommendIndex;
        private String recommendStatus;
        private String status4RankShow;
        private String voteCnt;
        private String voteCntIn2Years;
        private ArrayList<FacultyInfo> hospitalFacultys; // 号源列表所需专科
        /**
         * Public list of per-disease vote counts; its element type is a non-static inner class, so
         * building one needs an enclosing SickNessSymptomaticDoctorEntity instance.
         */
        public ArrayList<SickNessSymptomaticDoctorEntity.DiseaseVoteListBean> diseaseVoteList;
        private String rankType; //排行榜-点赞与热度榜标志 0-全国 1-地方 其它无标志
        private String goodVoteCount; //排行榜-点赞数
        private String casePostCount2Week;
        private String thankCommentCount; //感谢信数量
        private String hasTitle; //医生是否有头衔(换头像) 0 没有   1 有
        public String replyTips;
        public String replyValue;
        /**
         * Kept as an int, unlike the string flags; it is public and also has a setter and a
         * getter.
         */
        public int isServiceStar; //是否是服务之星
        public String medalHonorUrl;//勋章
        public String isShowSurgeryAppointment;//是否展示手术预约标签
        public String isShowAppointmentTag;//是否展示预约付费标签
        public String isOpenConsultation;//是否开通会诊功能 0 关闭 1 开启 ("")
        public List<ProductPriceList> productPriceList;
        private String isOpenClinic;// 是否开通门诊服务 0 未开  1 开通
        private String replyRate24H;

        /**
         * No setter matches this getter, so the list can be replaced only by writing the field
         * itself.
         */
        public ArrayList<FacultyInfo> getHospitalFacultys() {
            return hospitalFacultys;
        }

        public String getIsOpenClinic() {
            return isOpenClinic;
        }

        public void setIsOpenClinic(String isOpenClinic) {
            this.isOpenClinic = isOpenClinic;
        }

        public String getReplyRate24H() {
            return replyRate24H;
        }

        /**
         * True for any non-empty value other than "0": "1" gives true, while "0", "" or null give
         * false. TextUtils.isEmpty covers null before equals runs, so a missing value never
         * throws.
         */
        public boolean isOpenClinic(){
            return !TextUtils.isEmpty(isOpenClinic) && !isOpenClinic.equals("0");
        }

        private String schedule; //排班，0: 无排班信息 1: 有排班信息

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getThankCommentCount() {
            return thankCommentCount;
        }

        public void setThankCommentCount(String thankCommentCount) {
            this.thankCommentCount = thankCommentCount;
        }

        public String getHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(String hasTitle) {
            this.hasTitle = hasTitle;
        }

        public void setIsServiceStar(int isServiceStar) {
            this.isServiceStar = isServiceStar;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getIsPhoneOnline() {
            return isPhoneOnline;
        }

        public void setIsPhoneOnline(String isPhoneOnline) {
            this.isPhoneOnline = isPhoneOnline;
        }

        /**
         * Declared after its accessors, which Java allows because fields are visible to every
         * method of the class.
         */
        private String isPhoneOnline; //是否医生自己手动设置的开启电话

        /**
         * Both isPhoneOpened and the doctor-set isPhoneOnline must be exactly "1"; for example,
         * "1" and "0" give false. Calling equals on the literal makes null fields yield false
         * instead of throwing.
         */
        public boolean isPhoneOnline() {
            return "1".equals(isPhoneOpened) && "1".equals(isPhoneOnline);
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullGrade() {
            return fullGrade;
        }

        public void setFullGrade(String fullGrade) {
            this.fullGrade = fullGrade;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalFacultyName() {
            return hospitalFacultyName;
        }

        public void setHospitalFacultyName(String hospitalFacultyName) {
            this.hospitalFacultyName = hospitalFacultyName;
        }

        public String getSpecialize() {
            return specialize;
        }

        public void setSpecialize(String specialize) {
            this.specialize = specialize;
        }

        public String getHomePageUrl() {
            return homePageUrl;
        }

        public void setHomePageUrl(String homePageUrl) {
            this.homePageUrl = homePageUrl;
        }

        public String getIsCaseOpened() {
            return isCaseOpened;
        }

        public void setIsCaseOpened(String isCaseOpened) {
            this.isCaseOpened = isCaseOpened;
        }

        public String getIsPhoneOpened() {
            return isPhoneOpened;
        }

        public void setIsPhoneOpened(String isPhoneOpened) {
            this.isPhoneOpened = isPhoneOpened;
        }

        public String getIsBookingOpened() {
            return isBookingOpened;
        }

        public void setIsBookingOpened(String isBookingOpened) {
            this.isBookingOpened = isBookingOpened;
        }

        public String getIsOpenConsultation() {
            return isOpenConsultation;
        }

        public void setIsOpenConsultation(String isOpenConsultation) {
            this.isOpenConsultation = isOpenConsultation;
        }

        public int getIsServiceStar() {
            return isServiceStar;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public String getHospitalFacultyFullName() {
            return hospitalFacultyFullName;
        }

        public void setHospitalFacultyFullName(String hospitalFacultyFullName) {
            this.hospitalFacultyFullName = hospitalFacultyFullName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getOnLineTime() {
            return onLineTime;
        }

        public void setOnLineTime(String onLineTime) {
            this.onLineTime = onLineTime;
        }

        public String getEffectIndex() {
            return effectIndex;
        }

        public void setEffectIndex(String effectIndex) {
            this.effectIndex = effectIndex;
        }

        public String getAttitudeIndex() {
            return attitudeIndex;
        }

        public void setAttitudeIndex(String attitudeIndex) {
            this.attitudeIndex = attitudeIndex;
        }

        public String getRecommendIndex() {
            return recommendIndex;
        }

        public void setRecommendIndex(String recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public String getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(String recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public String getStatus4RankShow() {
            return status4RankShow;
        }

        public void setStatus4RankShow(String status4RankShow) {
            this.status4RankShow = status4RankShow;
        }

        public String getVoteCnt() {
            return voteCnt;
        }

        public void setVoteCnt(String voteCnt) {
            this.voteCnt = voteCnt;
        }

        public String getVoteCntIn2Years() {
            return voteCntIn2Years;
        }

        public void setVoteCntIn2Years(String voteCntIn2Years) {
            this.voteCntIn2Years = voteCntIn2Years;
        }

        public String getRankType() {
            return rankType;
        }

        public void setRankType(String rankType) {
            this.rankType = rankType;
        }

        public String getGoodVoteCount() {
            return goodVoteCount;
        }

        public void setGoodVoteCount(String goodVoteCount) {
            this.goodVoteCount = goodVoteCount;
        }

        public String getCasePostCount2Week() {
            return casePostCount2Week;
        }

        public void setCasePostCount2Week(String casePostCount2Week) {
            this.casePostCount2Week = casePostCount2Week;
        }
    }

    /**
     * Disease name with its vote count as a string; as a non-static inner class, each instance is
     * tied to an outer entity.
     */
    public class DiseaseVoteListBean {
        private String diseaseName;
        private String voteCntIn2Years;

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getVoteCntIn2Years() {
            return voteCntIn2Years;
        }

        public void setVoteCntIn2Years(String voteCntIn2Years) {
            this.voteCntIn2Years = voteCntIn2Years;
        }
    }

    /**
     * Price entry per consult product; every value, the price included, is a string, so callers
     * must parse it before doing any arithmetic.
     */
    public static class ProductPriceList {
        public String productType; //0-图文问诊 1-电话问诊 2-预约面诊 3-极速回复
        public String isOpen; //1-开通 0-关闭
        public String price;
        public String text;
        public String isConsult; //1:是否向患者显示，如图文价格向患者显示价格，若对患者不显示价格填写空字符串
        public String isShowPlatformCharge; //是否显示价格后面(平台收费)标识——这块价格要不要加“平台收费”的标识。1-显示“(平台收费)”标识 0或空白-不显示“(平台收费)”标识
    }
}
