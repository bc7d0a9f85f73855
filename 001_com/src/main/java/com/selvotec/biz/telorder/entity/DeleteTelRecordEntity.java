package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 关闭电话记录的结果: content.isSuccess "1" when it was done.
 */
public class DeleteTelRecordEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
    }

    public boolean isSuccess() {
        return content != null && "1".equals(content.isSuccess);
    }
}
