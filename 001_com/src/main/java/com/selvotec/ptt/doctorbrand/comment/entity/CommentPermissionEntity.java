/*
 * Models a comment-permission response. The nested content holds canVote, canComment and a
 * hospital faculty full name, all kept as strings, and msg is inherited from ResponseData.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

public class CommentPermissionEntity extends ResponseData {
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentEntity getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CommentPermissionEntity.
     * The two permission flags are raw strings, not booleans.
     */
    public class ContentEntity {
        private String canVote;
        private String canComment;
        private String hospitalFacultyFullName;

        public void setCanVote(String canVote) {
            this.canVote = canVote;
        }

        public void setCanComment(String canComment) {
            this.canComment = canComment;
        }

        public void setHospitalFacultyFullName(String hospitalFacultyFullName) {
            this.hospitalFacultyFullName = hospitalFacultyFullName;
        }

        public String getCanVote() {
            return canVote;
        }

        public String getCanComment() {
            return canComment;
        }

        public String getHospitalFacultyFullName() {
            return hospitalFacultyFullName;
        }
    }
}
