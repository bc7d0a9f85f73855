/*
 * Response model carrying canVote and canComment permission values and a full hospital-faculty
 * name, all as strings.
 */
package com.selvotec.ptt.doctorcomment.entity;

import com.selvotec.android.base.api.ResponseData;

public class PermissionEntity extends ResponseData {
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    /**
     * msg is inherited from ResponseData; these accessors read and write that inherited field
     * directly.
     */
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
     * The permission values are strings, not booleans, so callers must compare their text. This is
     * a non-static inner class bound to its enclosing response.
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
