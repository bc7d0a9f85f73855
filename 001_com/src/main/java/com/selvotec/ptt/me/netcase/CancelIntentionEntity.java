package com.selvotec.ptt.me.netcase;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of cancelling a consultation request: whether it was cancelled, and cancelMsg when the
 * order was paid and a refund follows.
 */
public class CancelIntentionEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String cancelMsg;

        public boolean isSuccess() {
            return TextUtils.equals("1", isSuccess);
        }
    }
}
