package com.selvotec.biz.vip.order.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to a submitted order comment: the order, the tips shown after it, and what to share.
 */
public class CommentSubmitEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String orderId;
        public String tipInfo;
        public String shareTipInfo;
        public ShareInfo shareInfo;
    }

    public static class ShareInfo {
        public String title;
        public String desc;
        public String url;
        public String icon;
    }
}
