package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of a sent suggestion: the text to show the user and how many buttons its dialog has.
 */
public class SuggestCommitEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String textType;
        public String btnCnt;
    }
}
