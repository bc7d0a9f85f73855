package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * One patient vote in full, with one page of its replies.
 */
public class PatientVoteDetailEntity extends ResponseEntity {
    private ContentBean content;
    private PageInfoBean pageInfo;

    public ContentBean getContent() {
        return content;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private String pageCount;
        private String recordCount;

        public String getPageCount() {
            return pageCount;
        }

        public String getRecordCount() {
            return recordCount;
        }
    }

    public static class ContentBean {
        private CommentInfoBean commentInfo;
        private List<PostListBean> postList;

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public static class CommentInfoBean {
            public String costTypeStr;
            private String name;
            private String disease;
            private String effect;
            private String attitude;
            private String typeDesc;
            private String content;
            private String time;
            private String purpose;
            private String remedy;
            private String reason;
            private String approach;
            private String illCondition;
            private String cost;
            private String canVote;
            private String canComment;

            public String getName() {
                return name;
            }

            public String getDisease() {
                return disease;
            }

            public String getEffect() {
                return effect;
            }

            public String getAttitude() {
                return attitude;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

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

            public String getCost() {
                return cost;
            }

            public String getCanVote() {
                return canVote;
            }

            public String getCanComment() {
                return canComment;
            }
        }

        public static class PostListBean {
            public String url;
            private String name;
            private String content;
            private String time;
            private String isDoctor;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public String getIsDoctor() {
                return isDoctor;
            }
        }
    }
}
