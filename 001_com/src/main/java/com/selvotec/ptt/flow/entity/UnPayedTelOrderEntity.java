package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of clinic_getUnPayedTelOrderId: the phone-consult order the patient has not paid yet.
 */
public class UnPayedTelOrderEntity extends ResponseData {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String unPayedTelOrderId;

        public String getUnPayedTelOrderId() {
            return unPayedTelOrderId;
        }
    }
}
