package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Result of shielding an article, doctor or disease from the list; data is "1" on success.
 */
public class ShieldArticleEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String data;
    }
}
