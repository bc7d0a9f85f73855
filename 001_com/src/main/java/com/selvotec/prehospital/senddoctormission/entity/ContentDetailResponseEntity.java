package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * A care reminder task of a follow-up plan: the reminder text and the longest reply allowed.
 */
public class ContentDetailResponseEntity extends ResponseData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String careRemindContent;
        private String maxword;

        public String getCareRemindContent() {
            return careRemindContent;
        }

        public String getMaxword() {
            return maxword;
        }
    }
}
