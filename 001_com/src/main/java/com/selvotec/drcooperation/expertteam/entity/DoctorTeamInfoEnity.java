package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.base.comm.entity.ShareInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An expert team's page (docTeam_getDoctorTeamInfo): its name, leader and members, introduction,
 * consultations, and the team-consult and member-club offers.
 */
public class DoctorTeamInfoEnity {
    private String doctorTeamHotId;
    private String teamName;
    private String helpCount;
    private String specialize;
    private ShareInfoEntity shareInfo;
    private TeamMemberEntity leaderInfo;
    private List<TeamMemberEntity> memberList;
    private List<DoctorTeamConsultEntity> doctorTeamConsultList;
    private String doctorTeamConsultListCount;
    public String replyTips;
    public String replyValue;
    public List<TeamIntro> teamIntro;
    public ServiceBuyInfo serviceBuyInfo;
    public MemberClubInfoBean memberClubInfo;

    public String getDoctorTeamHotId() {
        return doctorTeamHotId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getHelpCount() {
        return helpCount;
    }

    public String getSpecialize() {
        return specialize;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public TeamMemberEntity getLeaderInfo() {
        return leaderInfo;
    }

    public List<TeamMemberEntity> getMemberList() {
        return memberList;
    }

    public List<DoctorTeamConsultEntity> getDoctorTeamConsultList() {
        return doctorTeamConsultList;
    }

    public String getDoctorTeamConsultListCount() {
        return doctorTeamConsultListCount;
    }

    public static class TeamIntro {
        public String title;
        public String content;
    }

    public static class ServiceBuyInfo {
        public String showBuyBtn;
        public String price;
        public String compactId;
        public String basicProductId;
    }

    public static class MemberClubInfoBean {
        public String isShow;
        public String title;
        public String subTitle;
        public String price;
        public String memberClubUrl;
        public String buttonTop;
        public String buttonBottom;
        public ArrayList<Rights> rights;

        public static class Rights {
            public String title;
            public String content;
        }
    }
}
