/*
 * Holds the parsed reply of the team detail request. content carries the team's name, specialty,
 * member count, member images, member and leader records, certified entries and reception
 * settings, as strings or lists of field-only classes. The only logic is isShowReception, which
 * turns the reception flag string into a boolean.
 */
package com.selvotec.drcooperation.expertteam.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TeamDetailEntity extends ResponseData {

    public Content content;

    /**
     * Reception settings; both fields arrive as strings, including the flag that
     * Content.isShowReception reads.
     */
    public static class ReceptionInfo {

        public String isShowReception;
        public String price;
    }

    public static class CertifiedInfo {

        public String address;
        public String dayTimeStr;
    }

    public static class MemberInfo {

        public String doctorId;
        public String doctorName;
        public String goodVoteCount;
        public String grade;
        public String headImgUrl;
        public String hospitalFacultyName;
        public String hospitalName;
        public String isBookingOpened;
        public String isLeader;
        public String isPhoneOpened;
        public String recommendIndex;
        public String role;
        public String spaceId;
        public String status4RankShow;
    }

    public static class LeaderInfo {
        public String classic;
        public String doctorId;
        public String doctorName;
        public String goodVoteCount;
        public String grade;
        public String headImgUrl;
        public String hospitalFacultyName;
        public String hospitalName;
        public String isBookingOpened;
        public String isLeader;
        public String isPhoneOpened;
        public String leaderId;
        public String recommendIndex;
        public String spaceId;
        public String status4RankShow;
        public String title;

    }

    public static class Content {

        public String doctorTeamHotId;
        public String memberCount;
        public String specialty;
        public String teamName;
        public List<String> membersImgList;
        public List<MemberInfo> memberList;
        public List<CertifiedInfo> certifiedList;
        /**
         * Leader records arrive as a list, although the field name is singular, so callers pick an
         * element themselves.
         */
        public List<LeaderInfo> leaderInfo;
        public ReceptionInfo receptionInfo;

        /**
         * Returns true only when the flag string is exactly "1". TextUtils.equals treats a null
         * flag as unequal, so an absent or any other value yields false.
         */
        public boolean isShowReception() {
            return TextUtils.equals("1", receptionInfo.isShowReception);
        }
    }
}
