package com.selvotec.drcooperation.expertteam.entity;

/**
 * One doctor of an expert team: the leader or a member.
 */
public class TeamMemberEntity {
    private String doctorId;
    private String doctorName;
    private String headImgUrl;
    private String grade;
    private String title;
    private String hospitalName;
    private String hospitalFacultyName;
    private String recommendIndex;
    private String status4RankShow;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getGrade() {
        return grade;
    }

    public String getTitle() {
        return title;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalFacultyName() {
        return hospitalFacultyName;
    }

    public String getRecommendIndex() {
        return recommendIndex;
    }

    public String getStatus4RankShow() {
        return status4RankShow;
    }
}
