/*
 * Holds the doctor section of an article detail response: a float-doctor flag, the doctor's
 * profile with its teams, and a list of display modules. Every field is a public string or list
 * filled with no defaults, so callers must handle nulls. Ids appear both raw and encoded, and each
 * team repeats hospital and faculty names beside its own counts.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailDoctorInfoEntity extends ResponseEntity {

    public ContentEntity content;

    public static class ContentEntity {
        /**
         * The flag is kept as a string; no parsing or default is applied here.
         */
        public String isShowFloatDoctor;
        public DoctorInfo doctorInfo;
        public ArrayList<Modules> modules;

    }

    public static class DoctorInfo {

        public String doctorName;
        public String doctorId;
        public String hospitalName;
        public String grade;
        public String hospitalFacultyName;
        public String doctorHeadImg;
        public String spaceId;
        public String spaceName;
        public String isSanjia;
        public String encodeSpaceId;
        public String encodeDoctorId;
        public ArrayList<TeamList> teamList;
    }

    public static class TeamList {
        public String teamId;
        public String teamName;
        public String facultyName;
        public String hospitalName;
        public String specialty;
        /**
         * Counts such as memberCount, helpCnt and replyRate24H are kept as strings and are not
         * parsed here.
         */
        public String memberCount;
        public String recovery;
        public String diagnosis;
        public String helpCnt;
        public String helpPatientCnt;
        public String inspection;
        public String nursing;
        public String pharmacist;
        public String replyRate24H;

        public String leaderName;
        public String leaderImg;
        public String leaderId;
        public String leaderDoctorUrl;
        public String leaderHospitalUrl;
        public String grade;
        public String educateGrade;
        public List<String> membersImgList;
        public String price;
        public List<String> params;
        public String teamHotId;
    }

    public static class Modules {
        public String bizType;
        public String buttonText;//按钮文本
        public String subTitle;//副标题
        /**
         * Compared as text, not parsed; nothing in this class checks its value.
         */
        public String isShowButton;//1 有按钮，其他文本
        public List<String> params;//参数列表
    }

}
