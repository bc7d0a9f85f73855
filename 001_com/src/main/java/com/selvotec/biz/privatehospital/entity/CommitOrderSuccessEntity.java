package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The registration order just made, by its id.
 */
public class CommitOrderSuccessEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String orderId;
    }
}
