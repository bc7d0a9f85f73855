package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * One page of a doctor's patient votes, each with its first replies.
 */
public class PatientVoteListEntity extends ResponseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String name;
        private String disease;
        private String effect;
        private String attitude;
        private String typeDesc;
        private String content;
        private String time;
        private String postCnt;
        private List<PostListBean> postList;

        public String getId() {
            return id;
        }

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

        public String getPostCnt() {
            return postCnt;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public static class PostListBean {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
