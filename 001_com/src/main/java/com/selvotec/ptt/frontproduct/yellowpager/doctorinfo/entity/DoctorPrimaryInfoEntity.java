package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorPrimaryInfoEntity extends ResponseEntity implements Serializable {
    public ContentEntity content;

    public static class ServiceEntity implements Serializable {
        public String buttonName;
        public String status;
        public String buttonColor;
        public String attachImg;
        public String buttonType;
        public String url;
    }

    public static class ContentEntity implements Serializable {
        public String canVote;
        public String isAfterDeath;
        public String noCanVoteInfo;
        public ArrayList<ServiceEntity> serviceList;
        public String spaceIsOpened;
        public String noCanPresentInfo;
        public ArrayList<PatientInfo> patientList;
        public String doctorName;
        public String voteCntIn2Years;
        public String voteCount;
        public String recommendIndex;
        public String remotePlace;
        public DoctorTeamInfo doctorTeamInfo;
        public String noCanBookingInfo;
        public String spaceId;
        public String headImgUrl;
        public DoctorPrimaryInfoEntity.ContentEntity.ShareInfo shareInfo;
        public String specialize;
        public List<String> netsAddress;
        public String doctorId;
        public String isHidden;
        public List<WorkPlaceListNew> workPlaceListNew;
        public String schedule;
        public String status4RankShow;
        public String replyTips;
        public String replyValue;
        public String onlineServiceRateTips;
        public String onlineServiceRate;
        public String hospitalName;
        public String facultyName;
        public String hospitalId;
        public String hospitalFacultyId;
        public String doctorGrade;
        public String doctorEducate;
        public String doctorIntro;
        public String largeHeadImgUrl;
        public String medalHonorUrl;
        public String showAdviceList;
        public String providerType;
        public String providerId;
        public String isAttention;
        public List<String> diseaseVoteList;

        public static class ShareInfo implements Serializable {
            public String title;
            public String synopsis;
            public String url;

            public String getTitle() {
                return title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class WorkPlaceListNew implements Serializable {
        public String appointmentType;
        public String hospitalName;
        public String facultyName;
    }

    public static class DoctorTeamInfo implements Serializable {
        public String teamCount;
        public String teamId;
    }
}
