package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class ContactMedicalAidEntity extends ResponseData {
    /**
     * Throws NullPointerException if the response has no content.
     */
    public String getIsSuccess() {
        return content.isSuccess;
    }

    public Content content;

    public static class Content {

        public String isSuccess;
    }
}
