package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the user's "bought offline" mark on a medicine order was kept ("1").
 */
public class OfflineSuccessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
    }
}
