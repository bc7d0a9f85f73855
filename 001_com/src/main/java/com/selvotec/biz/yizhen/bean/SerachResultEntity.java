package com.selvotec.biz.yizhen.bean;

import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of doctors found by a search or a channel, with the channel's banners and faculties and
 * the doctors online now.
 */
public class SerachResultEntity extends ResponseEntity {

    public Content content;

    public boolean hasOnlineDoctor() {
        return content != null && content.onlineDoctorContent != null
                && content.onlineDoctorContent.onlineDoctorList != null
                && content.onlineDoctorContent.onlineDoctorList.size() > 0;
    }

    public static class Content {
        public List<DoctorContent> doctorContent;
        public List<bannerContent> bannerContent;
        public List<facultyBean> facultyList;
        public OnlineDoctorContent onlineDoctorContent;
    }

    public static class DoctorContent implements Serializable {
        public String spaceId;
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String specialize;
        public String appointmentDesc;
        public String freeDiagnosisScope;
        public String isCanOrder;
        public String isPediatric;
        public String isTCM;
        public String isFreeDiagnosis;
        public String isPhoneOpened;
        public String isPhoneOnline;
        public String isSanJiaTag;
        public String commentScore;
        public String attitudePercent;
        public String effectPercent;
        public String voteNum;
        public String servicePatientNumber;
        public String lowPrice;
        public String lowMinute;
        public String isShowConnectRate;
        public String acceptDesc;
        public String acceptTime;
        public String connectRate;
        public List<DiseaseTag> diseaseTagList;

        public boolean isPhoneOnline() {
            return "1".equals(isPhoneOpened) && "1".equals(isPhoneOnline);
        }

        public boolean isPediatric() {
            return "1".equals(isPediatric);
        }

        public boolean isTCM() {
            return "1".equals(isTCM);
        }

        public boolean isFreeDiagnosis() {
            return "1".equals(isFreeDiagnosis);
        }

        public boolean isPhoneOpenedForFront() {
            return "1".equals(isPhoneOpened);
        }

        public boolean isSanjiaTag() {
            return !TextUtils.isEmpty(isSanJiaTag) && !"0".equals(isSanJiaTag);
        }

        public boolean isShowVote() {
            return !TextUtils.isEmpty(voteNum) && !"0".equals(voteNum);
        }

        public String getAttitudePercent() {
            return TextUtils.isEmpty(attitudePercent) || "0%".equals(attitudePercent) ? zanwu() : attitudePercent;
        }

        public String getEffectPercent() {
            return TextUtils.isEmpty(effectPercent) || "0%".equals(effectPercent) ? zanwu() : effectPercent;
        }

        public String getVoteNum() {
            return TextUtils.isEmpty(voteNum) || "0".equals(voteNum) ? zanwu() : voteNum;
        }

        public String getCommentScoreNumber() {
            return TextUtils.isEmpty(commentScore) ? "" : commentScore;
        }

        private static String zanwu() {
            return HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu);
        }
    }

    public static class DiseaseTag implements Serializable {
        public String diseaseTag;
        public String voteCnt;
    }

    public static class bannerContent implements Serializable {
        public String title;
        public String groupId;
        public String andBannerUrl;
    }

    public static class facultyBean implements Serializable {
        public String id;
        public String name;
    }

    public static class OnlineDoctorContent {
        public String currentOnlineNumber;
        public ArrayList<OnlineDoctor> onlineDoctorList;
    }

    public static class OnlineDoctor implements Serializable {
        public String spaceId;
        public String name;
        public String headImgUrl;
        public String grade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String specialize;
        public String isSanJiaTag;

        public boolean isShowSanJiaMark() {
            return "1".equals(isSanJiaTag);
        }
    }
}
