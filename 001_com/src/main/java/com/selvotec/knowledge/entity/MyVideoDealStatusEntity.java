package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Counts of a video after praise, share, urge or follow.
 */
public class MyVideoDealStatusEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String praiseCnt;
        public String shareCnt;
    }
}
