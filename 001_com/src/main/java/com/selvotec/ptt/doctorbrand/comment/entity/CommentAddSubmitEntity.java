package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of comment_addComment: the new comment (or voucher draft) id, and the texts of the dialog
 * shown after it, which offers a gift to the doctor after a double good rating.
 */
public class CommentAddSubmitEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String commentId;
        public String draftId;
        public String spaceId;
        public String content;
        public String yes;
        public String no;
        public boolean doubleGood;

        public boolean isDoubleGood() {
            return doubleGood;
        }
    }
}
