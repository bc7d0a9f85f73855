package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to a message for the assistant: the texts of the success screen.
 */
public class SubmitAdviceCallbackEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String callTitle;
        public String callDesc;
        public String buttonDesc;
        public String workTimeTitle;
        public String workTimeDesc;
        public String waitingNum;
    }
}
