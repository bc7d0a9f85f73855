package com.selvotec.ptt.me.netcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of the check before paying (again) for a phone consultation: whether the doctor's phone
 * service is open, whether a package has to be chosen first, and the product to pay.
 */
public class CheckCanPayTelOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isTelOpen;
        public String isNeedChoose;
        public String msg;
        public String productId;
        public String spaceId;
        public String baseFlowId;

        public boolean isTelOpen() {
            return TextUtils.equals("1", isTelOpen);
        }

        public boolean isNeedChoose() {
            return TextUtils.equals("1", isNeedChoose);
        }
    }
}
