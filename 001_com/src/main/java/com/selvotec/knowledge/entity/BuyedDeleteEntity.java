package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Result of deleting bought items; data is "1" on success.
 */
public class BuyedDeleteEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String data;
    }
}
