package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to a remote-consultation evaluation: whether it was kept, the text to show, and the
 * expert and price for the success screen.
 */
public class SubmitSuccessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String content;
        public String spaceId;
        public String doctorId;
        public String price;
    }
}
