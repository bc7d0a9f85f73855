/*
 * Models one page of doctors for a hospital and disease. pageInfo places the page in the whole
 * result and content lists the doctors on it. Counts, ids and flags are strings, apart from the
 * int isServiceStar. Each doctor mixes public fields with private fields behind getters and
 * setters, and isPhoneOnline folds two string flags into one boolean.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HospitalDiseaseDoctorListEntity extends ResponseData {
    public PageInfo pageInfo;
    public List<HospitalDiseaseDoctorInfo> content;

    /**
     * Paging values are strings and must be parsed for page arithmetic. Being a non-static inner
     * class, a PageInfo can only be created through an enclosing list entity instance.
     */
    public class PageInfo {
        public String pageSize;
        public String recordCount;
        public String pageId;
        public String pageCount;
    }

    /**
     * Also a non-static inner class, so new instances need an enclosing
     * HospitalDiseaseDoctorListEntity.
     */
    public class HospitalDiseaseDoctorInfo {
        public String goodVote;
        public String casePostCount2Week;//最近两周用户提问数

        public String doctorId;
        public String name;
        public String hospitalCommonName;
        public String hospitalFacultyName;
        public String hospitalFacultyFullName;
        public String fullGrade;
        public String logoUrl;
        public String specialize;
        public String isCaseOpened;//加号预约--是否开通病例服务
        public String isBookingOpened;//加号预约--是否开通集中开放档期
        public String isOpenConsultation;//是否图文在线
        public String isPhoneOpened;//是否电话在线
        public String onLineTime;//在线时长
        public String goodVoteCount;//投票
        /**
         * Unlike the string flags around it this is an int, so it stays 0, the non-star value,
         * when nothing sets it.
         */
        public int isServiceStar;// 0-非明星医生；

        private String isPhoneOnline;
        private String spaceId;

        //rankStatic
        private String effect;
        private String attitude;
        // "status4RankShow": "暂无排名" : N/A; ""<20": 20名以内; "1/3" [1,3]之间的数字以/分割
        public String status4RankShow;
        // -1 : N/A 不显示星级; 否则星级
        public String rankType;

        private String voteCntIn2Years;
        private String voteCnt;
        private String recommendStatus;

        public String recommendIndex;

        public String getVoteCnt() {
            return voteCnt;
        }

        public void setVoteCnt(String voteCnt) {
            this.voteCnt = voteCnt;
        }

        public String getVoteCntIn2Years() {
            return voteCntIn2Years;
        }

        public void setVoteCntIn2Years(String voteCntIn2Years) {
            this.voteCntIn2Years = voteCntIn2Years;
        }

        public String getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(String recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public String getIsPhoneOnline() {
            return isPhoneOnline;
        }

        public void setIsPhoneOnline(String isPhoneOnline) {
            this.isPhoneOnline = isPhoneOnline;
        }

        /**
         * True only when both isPhoneOpened and the private isPhoneOnline field equal "1".
         * Comparing from the literal side makes a null field give false, so "1" with null gives
         * false.
         */
        public boolean isPhoneOnline() {
            return "1".equals(isPhoneOpened) && "1".equals(this.isPhoneOnline);
        }

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }
    }
}
