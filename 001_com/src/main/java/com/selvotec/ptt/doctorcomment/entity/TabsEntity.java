/*
 * Response model whose content holds vote-count, index and status strings plus a list of
 * per-disease entries, each with a name, vote count and id. ContentEntity is a non-static inner
 * class of the response, and DiseaseListEntity is one of ContentEntity. Each nested instance
 * therefore needs an enclosing instance one level up. Getters return stored values unchanged, with
 * no parsing or defaults.
 */
package com.selvotec.ptt.doctorcomment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TabsEntity extends ResponseData {

    /**
     * content is null until set, so callers must check it before reading any nested value.
     */
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    public class ContentEntity {
        private String voteCnt2YearsAgo;
        private String complexVote;
        private String recommendIndex;
        /**
         * Null until set; getDiseaseList returns this same list, so callers must null-check it
         * before iterating.
         */
        private List<DiseaseListEntity> diseaseList;
        /**
         * Status values are kept as raw strings; callers decide what each value means.
         */
        private String status4RankShow;
        private String recommendStatus;

        public String getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(String recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public String getStatus4RankShow() {
            return status4RankShow;
        }

        public void setStatus4RankShow(String status4RankShow) {
            this.status4RankShow = status4RankShow;
        }

        public void setVoteCnt2YearsAgo(String voteCnt2YearsAgo) {
            this.voteCnt2YearsAgo = voteCnt2YearsAgo;
        }

        public void setComplexVote(String complexVote) {
            this.complexVote = complexVote;
        }

        public void setRecommendIndex(String recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public void setDiseaseList(List<DiseaseListEntity> diseaseList) {
            this.diseaseList = diseaseList;
        }

        public String getVoteCnt2YearsAgo() {
            return voteCnt2YearsAgo;
        }

        public String getComplexVote() {
            return complexVote;
        }

        public String getRecommendIndex() {
            return recommendIndex;
        }

        public List<DiseaseListEntity> getDiseaseList() {
            return diseaseList;
        }

        /**
         * Each entry pairs a disease id and name with its vote count.
         */
        public class DiseaseListEntity {
            private String name;
            /**
             * A string, so it must be parsed before sorting or summing; as text, '10' sorts before
             * '9'.
             */
            private String voteCnt;
            private String diseaseId;

            public void setName(String name) {
                this.name = name;
            }

            public void setVoteCnt(String voteCnt) {
                this.voteCnt = voteCnt;
            }

            public void setDiseaseId(String diseaseId) {
                this.diseaseId = diseaseId;
            }

            public String getName() {
                return name;
            }

            public String getVoteCnt() {
                return voteCnt;
            }

            public String getDiseaseId() {
                return diseaseId;
            }
        }
    }
}
