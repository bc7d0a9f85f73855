/*
 * Response whose content carries every tag in one string.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class AbnormalTagsEntity extends ResponseData {

    public Content content;

    public static class Content {
        public String tags;
    }
}
