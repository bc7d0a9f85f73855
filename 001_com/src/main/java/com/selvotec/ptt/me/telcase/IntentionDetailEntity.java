package com.selvotec.ptt.me.telcase;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of the phone consultation intention detail; an order's detail is put into the same shape.
 */
public class IntentionDetailEntity extends ResponseData {
    public Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Null when no content block was parsed.
     */
    public IntentionDetail getIntentionDetail() {
        return content == null ? null : content.intentionDetail;
    }

    public void setIntentionDetail(IntentionDetail intentionDetail) {
        if (content != null) {
            content.intentionDetail = intentionDetail;
        }
    }

    public static class Content {
        public IntentionDetail intentionDetail;
    }
}
