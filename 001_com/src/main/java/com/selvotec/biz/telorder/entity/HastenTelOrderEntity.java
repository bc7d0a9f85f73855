package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 催单: the answer to urging a phone appointment, with the word to show.
 */
public class HastenTelOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String msg;
    }
}
