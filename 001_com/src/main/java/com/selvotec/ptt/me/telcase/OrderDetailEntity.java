/*
 * Response data wrapping an IntentionDetail inside an inner Content object, with accessors that
 * tolerate a null content.
 */
package com.selvotec.ptt.me.telcase;

import com.selvotec.android.base.api.ResponseData;

public class OrderDetailEntity extends ResponseData {

    public Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public IntentionDetail getOrderDetail() {
        return content == null ? null : content.orderDetail;
    }

    public void setOrderDetail(IntentionDetail orderDetail) {
        // With no Content present, the detail is dropped; no Content is created to hold it.
        if (content != null) {
            content.orderDetail = orderDetail;
        }
    }

    public class Content {
        public IntentionDetail orderDetail;
    }
}
