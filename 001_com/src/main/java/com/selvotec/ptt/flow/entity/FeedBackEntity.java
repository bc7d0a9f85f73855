package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of a contact-the-assistant feedback: its content holds the result.
 */
public class FeedBackEntity extends ResponseEntity {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
