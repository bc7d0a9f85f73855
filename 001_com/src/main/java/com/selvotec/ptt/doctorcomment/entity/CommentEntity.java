/*
 * Response model for one page of comments: a list of comment rows plus paging counters, all held
 * as strings except ident. The getters for content, patient and tag pass the stored markup through
 * Html.fromHtml and return plain text. The other getters return the raw values. Each row also
 * carries two transient flags that a list screen sets, so default serialisation leaves them out.
 */
package com.selvotec.ptt.doctorcomment.entity;

import android.text.Html;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class CommentEntity extends ResponseData {
    private List<ContentEntity> content;
    private PageInfoEntity pageInfo;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    /**
     * Non-static inner class, so each row is tied to an enclosing CommentEntity and cannot be
     * created without one.
     */
    public class ContentEntity {
        private String id;
        private String type;
        private String time;
        private String tag;
        private String patient;
        private String effect;
        private String attitude;
        private String content;
        /**
         * The only numeric field; it reads 0 when the response leaves it out.
         */
        private int ident;
        private String cost;
        /**
         * isIp and isIn2Years are flag-like values kept as strings, so callers compare their text
         * rather than test a boolean.
         */
        private String isIp;
        private String isIn2Years;
        private String purpose;
        private String remedy;
        private String reason;
        private String approach;
        private String illCondition;
        /**
         * Local state of the list row: whether the text is long enough to fold, and whether it is
         * folded now.
         */
        private transient boolean isCanFold;
        /**
         * Initialised to true, so a row starts folded until setIsFolded changes it.
         */
        private transient boolean isFolded = true;

        public String getPurpose() {
            return purpose;
        }

        public String getRemedy() {
            return remedy;
        }

        public String getReason() {
            return reason;
        }

        public String getApproach() {
            return approach;
        }

        public String getIllCondition() {
            return illCondition;
        }

        public boolean isCanFold() {
            return isCanFold;
        }

        public void setIsCanFold(boolean isCanFold) {
            this.isCanFold = isCanFold;
        }

        public boolean isFolded() {
            return isFolded;
        }

        public void setIsFolded(boolean isFolded) {
            this.isFolded = isFolded;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getIsIp() {
            return isIp;
        }

        public void setIsIp(String isIp) {
            this.isIp = isIp;
        }

        public String getIsIn2Years() {
            return isIn2Years;
        }

        public void setIsIn2Years(String isIn2Years) {
            this.isIn2Years = isIn2Years;
        }

        public int getIdent() {
            return ident;
        }

        public void setIdent(int ident) {
            this.ident = ident;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPatient(String patient) {
            this.patient = patient;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Html.fromHtml parses the stored markup and toString drops the spans. For example
         * '<b>good</b> care' comes back as 'good care', and entities such as &amp; are decoded to
         * '&'. The field itself keeps the original markup.
         */
        public String getContent() {
            return Html.fromHtml(content).toString();
        }

        public String getId() {
            return id;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getTime() {
            return time;
        }

        /**
         * Same HTML stripping as getContent, so the patient text is returned without tags.
         */
        public String getPatient() {
            return Html.fromHtml(patient).toString();
        }

        public String getEffect() {
            return effect;
        }

        /**
         * Same HTML stripping as getContent; a tag like '<i>kind</i>' returns as 'kind'.
         */
        public String getTag() {
            return Html.fromHtml(tag).toString();
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Paging values are strings exactly as received, so callers must parse them before any
     * arithmetic or numeric comparison. Like ContentEntity, this is a non-static inner class.
     */
    public class PageInfoEntity {
        private String recordCount;
        private String pageCount;
        private String pageId;
        private String pageSize;

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageSize() {
            return pageSize;
        }
    }
}
