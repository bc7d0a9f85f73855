package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer to a correction of a doctor's information (user_AddUserAdvice): the id the advice got.
 */
public class AddUserAdviceEntity extends ResponseData {
    private Content content;

    public String getUserAdviceId() {
        return content == null ? null : content.userAdviceId;
    }

    public static class Content {
        public String userAdviceId;
    }
}
