package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to deleting a call recording; content.isSuccess "1" when it was deleted.
 */
public class DeleteTelRecordingEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
    }

    public boolean isSuccess() {
        return content != null && "1".equals(content.isSuccess);
    }
}
