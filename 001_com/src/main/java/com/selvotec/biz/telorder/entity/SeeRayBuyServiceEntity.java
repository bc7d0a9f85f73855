/*
 * Models a page response whose content holds one doctor's profile, the service price and counters,
 * and a list of user evaluations. Every value is a string, including the price, the counts and the
 * is-prefixed fields, so callers must parse or compare them themselves. The info and evaluation
 * classes are non-static inner classes, so each instance is tied to an enclosing instance. Only
 * the evaluation's content and disease-description getters replace blank values with an empty
 * string; every other getter returns the raw field, which may be null.
 */
package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @Description:购买阅片服务页面
 */
public class SeeRayBuyServiceEntity extends ResponseData {
    /**
     * Starts as null, and getContent returns it as is, so readers must handle a response with no
     * body.
     */
    private SeeRayBuyServiceInfo content;

    public SeeRayBuyServiceInfo getContent() {
        return content;
    }

    public void setContent(SeeRayBuyServiceInfo content) {
        this.content = content;
    }

    /**
     * Not static: creating one directly needs an enclosing SeeRayBuyServiceEntity instance.
     */
    public class SeeRayBuyServiceInfo {

        private String description;
        private String spaceId;
        private String doctorId;// 医生id
        private String doctorName;
        private String grade;
        /**
         * Kept as text; nothing here parses or formats it, so an empty or non-numeric value passes
         * straight through to the page.
         */
        private String price;// 服务价格
        private String time;
        /**
         * The is-prefixed fields are strings rather than booleans, so their accepted values are
         * whatever the response sends; none is normalised here.
         */
        private String isSanJia;// 是否是三甲等级
        private String isConfirmed;// 医生开通
        private String productId;
        private String isAttention;// 是否关注
        private String hospitalFacultyName;
        private String educateGrade;// 医生职称
        private String hospitalName;// 医院名字
        private String headImgUrl;
        private String doctorIntro;// 医生简介
        private String goodAt;// 擅长
        private String remark;// 开通医生备注
        /**
         * Held separately from evaluateInfos, so this count need not match that list's size.
         */
        private String evaluateCount;

        /**
         * These four statistics are public fields with no accessors, read and written directly,
         * unlike the private fields above.
         */
        public String voteCount;// 服务票数
        public String servicePatientNumber;// 服务网友数
        public String effect;// 疗效评分
        public String attitude;// 服务态度

        private List<EvaluateInfo> evaluateInfos;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getEducateGrade() {
            return educateGrade;
        }

        public void setEducateGrade(String educateGrade) {
            this.educateGrade = educateGrade;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalFacultyName() {
            return hospitalFacultyName;
        }

        public void setHospitalFacultyName(String hospitalFacultyName) {
            this.hospitalFacultyName = hospitalFacultyName;
        }

        public String getDoctorIntro() {
            return doctorIntro;
        }

        public void setDoctorIntro(String doctorIntro) {
            this.doctorIntro = doctorIntro;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public void setGoodAt(String goodAt) {
            this.goodAt = goodAt;
        }

        public String getIsConfirmed() {
            return isConfirmed;
        }

        public void setIsConfirmed(String isConfirmed) {
            this.isConfirmed = isConfirmed;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIsSanJia() {
            return isSanJia;
        }

        public void setIsSanJia(String isSanJia) {
            this.isSanJia = isSanJia;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller also change
         * this object; the list may be null.
         */
        public List<EvaluateInfo> getEvaluateInfos() {
            return evaluateInfos;
        }

        public void setEvaluateInfos(List<EvaluateInfo> evaluateInfos) {
            this.evaluateInfos = evaluateInfos;
        }

        /**
         * 购买返回的评论信息
         */
        public class EvaluateInfo {
            /**
             * One evaluation entry; like its outer class it is a non-static inner class, so it is
             * bound to a SeeRayBuyServiceInfo instance.
             */
            private String userName;
            private String shortTime;
            private String content;
            private String diseaseDesc;
            /**
             * Star rating kept as text; no range is enforced here.
             */
            private String star;
            /**
             * Tags for the evaluation; getTagList returns this same reference, and it may be null.
             */
            private List<String> tagList;

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getShortTime() {
                return shortTime;
            }

            public void setShortTime(String shortTime) {
                this.shortTime = shortTime;
            }

            /**
             * StringUtils.isBlank treats null, "" and whitespace-only text alike, so a content of
             * "   " comes back as "" and the caller never receives null.
             */
            public String getContent() {
                return StringUtils.isBlank(content) ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Follows the same rule as getContent: null or "  " yields "", and any other text is
             * returned unchanged, including surrounding spaces such as " a ".
             */
            public String getDiseaseDesc() {
                return StringUtils.isBlank(diseaseDesc) ? "" : diseaseDesc;
            }

            public void setDiseaseDesc(String diseaseDesc) {
                this.diseaseDesc = diseaseDesc;
            }

            public List<String> getTagList() {
                return tagList;
            }

            public void setTagList(List<String> tagList) {
                this.tagList = tagList;
            }

        }
    }

}
