package com.selvotec.ptt.guidediagnoseflow.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of guideflow_sendMsg: a message sent in the guided triage conversation; any content means
 * it was taken.
 */
public class SendConsultContentEntity extends ResponseData {
    private Object content;

    public Object getContent() {
        return content;
    }
}
