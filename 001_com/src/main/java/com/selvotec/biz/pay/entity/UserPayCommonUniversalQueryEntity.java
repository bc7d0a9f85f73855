package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * userpaycommon_universalQuery: whether a deposit order has been paid; payResult "1" is paid.
 */
public class UserPayCommonUniversalQueryEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String payResult;
    }
}
