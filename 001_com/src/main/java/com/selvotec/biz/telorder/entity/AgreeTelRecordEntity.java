package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 同意电话录音通知的结果: content.isSuccess "1" when it was done.
 */
public class AgreeTelRecordEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
    }

    public boolean isSuccess() {
        return content != null && "1".equals(content.isSuccess);
    }
}
