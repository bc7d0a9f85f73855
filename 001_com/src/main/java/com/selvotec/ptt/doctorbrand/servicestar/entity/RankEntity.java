/*
 * Holds a paged ranking response made of page metadata and a list of doctor entries. The page and
 * record count getters return 0 when pageInfo is absent, so callers can use them without a null
 * check. Each ContentEntity keeps raw doctor fields from the response. Its helpers turn string and
 * int flags into booleans and give display-ready text for the grade line and the reply count.
 */
package com.selvotec.ptt.doctorbrand.servicestar.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RankEntity extends ResponseData{

    public PageInfo pageInfo;

    public List<ContentEntity> content;
    /**
     * With no pageInfo this gives 0, so a loop that loads pages while pageId is below the count
     * simply does not run.
     */
    public int getPageCount(){
        return pageInfo == null ? 0 : pageInfo.pageCount ;
    }

    public class PageInfo {
        public int recordCount;
        public int pageCount;
        public int pageSize;
        public int pageId;

    }

    public static class ContentEntity {
        public String doctorGrade;
        public String education;
        public String experience;
        public String imgUrl;
        public String doctorName;
        public List<SpecialityEntity> speciality;
        public String doctorId;
        public String starNum;
        public String hospital;
        public String hospitalFaculty;

        private String totalReplyCount;     //回复总数
        public int isPhoneOpened;
        public int isCaseOpened;
        public int isOpenConsultation;
        public int isBookingOpened;
        private String isOpenClinic;
        private String isPhoneOnline;
        private String spaceId;

        public String getIsOpenClinic() {
            return isOpenClinic;
        }

        public void setIsOpenClinic(String isOpenClinic) {
            this.isOpenClinic = isOpenClinic;
        }

        /**
         * Any non-empty value other than "0" counts as open. For example "1" gives true, while
         * null, "" and "0" give false.
         */
        public boolean isOpenClinic() {
            return !TextUtils.isEmpty(isOpenClinic) && !isOpenClinic.equals("0");
        }

        public String getTotalReplyCount() {
            // Blank or missing counts are shown as "0", so the view always has a number to
            // display.
            return StringUtils.isBlank(totalReplyCount) ? "0" : totalReplyCount;
        }

        public void setTotalReplyCount(String totalReplyCount) {
            this.totalReplyCount = totalReplyCount;
        }

        public String getDoctorGrade() {
            // Joins grade and education with a space when a grade exists. For example, "A" and "B"
            // give "A B", and if education is blank the result is just "A". Without a grade it
            // falls back to education, or "" when that is blank too.
            return StringUtils.isBlank(doctorGrade) ? StringUtils.isBlank(education) ? "" : education : doctorGrade + (StringUtils.isBlank(education) ? "" : " " +  education);
        }

        public String getIsPhoneOnline() {
            return isPhoneOnline;
        }

        public void setIsPhoneOnline(String isPhoneOnline) {
            this.isPhoneOnline = isPhoneOnline;
        }

        /**
         * Both flags must agree: the int isPhoneOpened must be 1 and the string must be exactly
         * "1". Writing "1".equals keeps a null isPhoneOnline from throwing.
         */
        public boolean isPhoneOnline(){
            return isPhoneOpened == 1 && "1".equals(isPhoneOnline);
        }

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }
    }

    public class SpecialityEntity{
        public String diseaseName;
        public String diseaseNum;
    }

    /**
     * Falls back to 0 in the same way as getPageCount when pageInfo was not sent.
     */
    public int getRecordCount() {
        return pageInfo == null ? 0 : pageInfo.recordCount;
    }

}
