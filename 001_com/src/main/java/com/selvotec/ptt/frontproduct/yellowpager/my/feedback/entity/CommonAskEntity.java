/*
 * Response entity whose getUrl returns the content string, or an empty string when content is
 * null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 查询常见问题
 */
public class CommonAskEntity extends ResponseData {

    public String content;

    public String getUrl() {

        return null == this.content ? "" : this.content;

    }

}
