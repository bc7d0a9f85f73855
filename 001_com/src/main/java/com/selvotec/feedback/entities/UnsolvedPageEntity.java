package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The evaluation page of a question: whether the user has evaluated it ("1"), the evaluation, or
 * the title and hint of the input box.
 */
public class UnsolvedPageEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String evaluateStatus;
        public String evaluateTime;
        public String evaluateContent;
        public String inputTitle;
        public String inputTips;
    }
}
