package com.selvotec.ptt.me.netcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of submitting a quick consultation: the order made (or errorMsg when not), its type and
 * whether it is free.
 */
public class QuickCommitEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String errorMsg;
        public String orderId;
        public String orderType;
        public String intentionId;
        public String isFree;
        public String isFreeOrder;

        public boolean isSuccessed() {
            return TextUtils.equals("1", isSuccess);
        }
    }
}
