/*
 * Holds one page of a disease article list: PageInfoEntity carries the paging counters and each
 * ContentEntity holds one article, while isNull lets callers treat a missing list and an empty
 * list alike. Some ContentEntity fields are public and read directly, and the rest go through
 * getters and setters. The flags kept as "1"/"0" strings are turned into booleans by isFree and
 * isEdit.
 */
package com.selvotec.ptt.disease.article.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.knowledge.entity.LabelEntity;

import java.util.List;

public class ArticleListEntity extends ResponseData {

    public static final String AUDIO_TYPE = "3";//音频文章的文章类型

    private PageInfoEntity pageInfo;
    private List<ContentEntity> content;

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    /**
     * True for both a null and an empty list, so callers need only one check; a list of one item
     * returns false.
     */
    public boolean isNull() {
        return content == null || content.size() == 0;
    }

    /**
     * Paging counters as they come with the list, stored with no checks, so any counter that is
     * never set stays 0.
     */
    public static class PageInfoEntity {
        private int pageCount;
        private int recordCount;
        private int pageSize;
        private int pageId;

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageId() {
            return pageId;
        }
    }

    /**
     * One article in the list. The fields with setters are private; isFree, grade, hospital,
     * faculty, positiveRate, commentCount, labelList and duration are public and have no accessors
     * here.
     */
    public static class ContentEntity {
        private String doctorName;
        private String doctorId;
        private String intro;
        private String articleId;
        private String articleType;
        private String ctime;
        private String title;
        private String readCount;
        private String logoUrl;
        private String isEdit;//是否可以编辑，0：没有，1：有
        public String isFree;//是否免费，1免费，0收费
        public String grade;//明星专家
        public String hospital;
        public String faculty;
        public String positiveRate;//好评率
        public String commentCount;
        public List<LabelEntity> labelList;//标签列表
        public String duration;//音频时长

        /**
         * TextUtils.equals tolerates null, so only the exact string "1" counts as free; "0", null
         * or any other value returns false, which means the article is charged.
         */
        public boolean isFree() {
            return TextUtils.equals("1",isFree);
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getIntro() {
            return intro;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getCtime() {
            return ctime;
        }

        public String getTitle() {
            return title;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        /**
         * articleType has a getter but no setter in this class; comparing it with AUDIO_TYPE picks
         * out audio articles.
         */
        public String getArticleType() {
            return articleType;
        }

        /**
         * Only "1" means editable; "1".equals(isEdit) returns false for null, so a missing flag
         * reads as not editable.
         */
        public boolean isEdit() {
            return "1".equals(isEdit);
        }
    }
}
