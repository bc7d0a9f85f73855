package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.List;

/**
 * A disease's page, as disease_getDiseaseBaseInfoNew returns it: banner, counts of related
 * consultations, doctors and hospitals, the consultations themselves, expert teams, the hotline,
 * family-doctor and surgery offers, and whether the user has collected it.
 */
public class DiseaseBaseEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String isHasBooking;
        private ShareInfoEntity shareInfo;
        private List<BannerEntity> banner;
        private String familyDoctorNum;
        private String facultyIds;
        private List<DoctorTeamEntity> doctorTeamList;
        private List<FlowEntity> flowList;
        private String flowCount;
        private String doctorCount;
        private String hospitalCount;
        private HotlineInfo hotlineInfo;
        public SurgeryInfo surgeryInfo;

        public String getIsHasBooking() {
            return isHasBooking;
        }

        public ShareInfoEntity getShareInfo() {
            return shareInfo;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public String getFamilyDoctorNum() {
            return familyDoctorNum;
        }

        public String getFacultyIds() {
            return facultyIds;
        }

        public List<DoctorTeamEntity> getDoctorTeamList() {
            return doctorTeamList;
        }

        public List<FlowEntity> getFlowList() {
            return flowList;
        }

        public String getFlowCount() {
            return flowCount;
        }

        public String getDoctorCount() {
            return doctorCount;
        }

        public String getHospitalCount() {
            return hospitalCount;
        }

        public HotlineInfo getHotlineInfo() {
            return hotlineInfo;
        }
    }

    /**
     * One banner: type tells what it opens (an article of articleType, a web page, a case, a
     * doctor's home).
     */
    public static class BannerEntity {
        private String id;
        private String type;
        public String articleType;
        private String imgUrl;
        private String title;
        private String content;
        private String webViewUrl;
        private String patientId;
        private String doctorId;
        private String doctorName;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getWebViewUrl() {
            return webViewUrl;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }

    /**
     * The surgery offer: shown when isShowSurgery is "1", with count experts to choose from.
     */
    public static class SurgeryInfo {
        public String isShowSurgery;
        public String count;
    }

    /**
     * A related consultation: the first question, the doctor's last answer and its time;
     * isBaseFlow "1" opens the combined flow baseFlowId.
     */
    public static class FlowEntity {
        public String caseId;
        public String userId;
        public String isBaseFlow;
        public String baseFlowId;
        public String firstUserPostContent;
        public String lastDoctorPostContent;
        public String lastPostTime;
        public DoctorInfo doctorInfo;
    }

    public static class DoctorInfo {
        public String doctorId;
        public String doctorName;
        public String grade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String logoUrl;
    }

    /**
     * The disease hotline: shown when isShow is "1", with its title, text and tags.
     */
    public static class HotlineInfo {
        private String isShow;
        private String title;
        private String content;
        private List<String> tags;

        public String getIsShow() {
            return isShow;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * The tag at i, or "" when there is none.
         */
        public String getTag(int i) {
            return tags != null && i < tags.size() ? tags.get(i) : "";
        }
    }

    /**
     * An article about the disease, with its doctor, reads, rating and labels.
     */
    public static class ArticleEntity {
        private String title;
        private String articleType;
        private String doctorName;
        private String readCount;
        private String isFree;
        public String grade;
        public String hospital;
        public String duration;
        public String positiveRate;
        public String commentCount;
        public List<LabelEntity> labelList;

        public String getTitle() {
            return title;
        }

        public String getArticleType() {
            return articleType;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getReadCount() {
            return readCount;
        }

        public boolean isFree() {
            return "1".equals(isFree);
        }
    }

    /**
     * A doctor who treated the disease most: name, grade, hospital, picture and the patients
     * treated.
     */
    public static class WXServiceStarEntity {
        private String doctorId;
        private String doctorName;
        private String doctorGrade;
        private String hospital;
        private String imgUrl;
        private String experience;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorGrade() {
            return doctorGrade;
        }

        public String getHospital() {
            return hospital;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getExperience() {
            return experience;
        }
    }
}
