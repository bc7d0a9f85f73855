package com.selvotec.biz.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer to adding a patient: the new patient's id.
 */
public class AddNewPatientEntity extends ResponseData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String id;
    }
}
