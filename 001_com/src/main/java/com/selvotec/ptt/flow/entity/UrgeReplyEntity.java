package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of message_urgeContent: which urge case applies (type "1" within 24 hours, "2" after 24
 * hours unpaid, "3" after 24 hours paid) and the dialog text for it.
 */
public class UrgeReplyEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String type;
        public String title;
        public String content;
    }
}
