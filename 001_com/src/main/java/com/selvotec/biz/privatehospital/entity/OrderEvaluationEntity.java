package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The answer to a submitted order evaluation: what to share about it.
 */
public class OrderEvaluationEntity extends ResponseData {
    public Content content;

    public static class Content {
        public ShareInfo shareInfo;
    }

    public static class ShareInfo {
        public String title;
        public String desc;
        public String url;
    }
}
