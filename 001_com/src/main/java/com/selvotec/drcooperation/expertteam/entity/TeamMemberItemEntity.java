/*
 * Holds the parsed reply of the team member list request: content wraps one list of member records
 * whose string fields match MemberInfo in the team detail reply.
 */
package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TeamMemberItemEntity extends ResponseData {

    public Content          content;

    /**
     * A separate class from TeamDetailEntity.MemberInfo despite the same fields, so a change to
     * one does not reach the other.
     */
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

    public static class Content {

        public List<MemberInfo> memberList;
    }
}
