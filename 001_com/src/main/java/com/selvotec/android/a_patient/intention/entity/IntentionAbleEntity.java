package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 当前用户能否提交求助意向
 */
public class IntentionAbleEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        /** "1" 可以提问 */
        public String canAllowQuestion;

        public boolean canAllowQuestion() {
            return "1".equals(canAllowQuestion);
        }
    }
}
