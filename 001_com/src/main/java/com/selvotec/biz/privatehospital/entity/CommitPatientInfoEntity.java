package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The patient saved, by its id.
 */
public class CommitPatientInfoEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String patientId;
    }
}
