package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer to the patient's reply to a care reminder: success "1" when it was saved.
 */
public class ContentDeatailCommitResponseEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String success;
    }
}
