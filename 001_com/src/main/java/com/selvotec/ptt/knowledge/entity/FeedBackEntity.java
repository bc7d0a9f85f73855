/*
 * Feedback response whose id is read through getId.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

public class FeedBackEntity extends ResponseEntity {
    public ContentInfo content;

    /**
     * Returns an empty string instead of null when content or its id is missing.
     */
    public String getId() {
        return content != null && content.id != null ? content.id : "";
    }

    public static class ContentInfo {
        public String id;
    }
}
