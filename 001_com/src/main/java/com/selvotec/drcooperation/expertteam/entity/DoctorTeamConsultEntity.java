package com.selvotec.drcooperation.expertteam.entity;

/**
 * One consultation received by an expert team; baseFlowId opens its conversation.
 */
public class DoctorTeamConsultEntity {
    public String baseFlowId;
    private String title;
    private String lastPostTime;
    private String postCount;
    private String diseaseName;
    private String patientFrom;
    private String lastContent;

    public String getTitle() {
        return title;
    }

    public String getLastPostTime() {
        return lastPostTime;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getPatientFrom() {
        return patientFrom;
    }

    public String getLastContent() {
        return lastContent;
    }
}
