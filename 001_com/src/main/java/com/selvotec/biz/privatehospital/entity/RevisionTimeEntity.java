package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether an order's visit date may be changed (canJump "1"), else the tips that say why not.
 */
public class RevisionTimeEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String canJump;
        public String tips;
    }
}
