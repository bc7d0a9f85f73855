/*
 * Comment submission response whose content holds an int success value.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

public class SummitCommentEntity extends ResponseData {

    public Content content;

    public class Content {
        public int isSuccess;
    }
}
