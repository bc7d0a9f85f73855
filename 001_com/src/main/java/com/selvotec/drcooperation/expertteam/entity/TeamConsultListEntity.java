package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of an expert team's consultations (patientbaseflow_baseFlowList).
 */
public class TeamConsultListEntity extends ResponseEntity {
    public Content content;
    public PageInfo pageInfo;

    public static class Content {
        public ArrayList<DoctorTeamConsultEntity> baseFlowInfos;
    }

    public static class PageInfo {
        public String pageCount;
    }

    public boolean isEmpty() {
        return content == null || content.baseFlowInfos == null || content.baseFlowInfos.isEmpty();
    }
}
