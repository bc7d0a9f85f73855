package com.selvotec.ptt.me.netcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of cancelling a simple picture consultation: whether it was cancelled, and whether the
 * refund details should open next.
 */
public class CancelNetCaseEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String isPushRefundInfoDetail;

        public boolean isSuccess() {
            return TextUtils.equals("1", isSuccess);
        }

        public boolean isPushRefundInfoDetail() {
            return TextUtils.equals("1", isPushRefundInfoDetail);
        }
    }
}
