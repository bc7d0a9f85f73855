package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Head of a doctor's patient vote page: the rating summary and whether the user may vote or
 * comment, and the diseases the votes are counted under.
 */
public class PatientVoteHeaderInfoEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private CommentInfoBean commentInfo;
        private List<DiseaseVoteListBean> diseaseVoteList;

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public List<DiseaseVoteListBean> getDiseaseVoteList() {
            return diseaseVoteList;
        }

        public static class CommentInfoBean {
            public String recommendStatus;
            private String hot;
            private String tags;
            private String rate1Precent;
            private String rate2Precent;
            private String voteCntIn2Years;
            private String voteCnt2YearsAgo;
            private String canVote;
            private String canComment;

            public String getHot() {
                return hot;
            }

            public String getTags() {
                return tags;
            }

            public String getRate1Precent() {
                return rate1Precent;
            }

            public String getRate2Precent() {
                return rate2Precent;
            }

            public String getVoteCntIn2Years() {
                return voteCntIn2Years;
            }

            public String getVoteCnt2YearsAgo() {
                return voteCnt2YearsAgo;
            }

            public String getCanVote() {
                return canVote;
            }

            public String getCanComment() {
                return canComment;
            }
        }

        public static class DiseaseVoteListBean {
            private String id;
            private String name;
            private String cnt;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCnt() {
                return cnt;
            }
        }
    }
}
