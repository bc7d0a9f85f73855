package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of expert teams (of a doctor, a disease, a faculty or a hospital).
 */
public class DoctorHomeTeamInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<DoctorTeamInfo> doctorTeamList;
        public String currentPage;
        public String totalPage;
    }

    public static class DoctorTeamInfo {
        public String teamId;
        public String teamName;
        public String memberCount;
        public String leaderName;
        public String specialty;
        public List<String> membersImgList;
    }

    public boolean isListEmpty() {
        return content == null || content.doctorTeamList == null || content.doctorTeamList.isEmpty();
    }
}
