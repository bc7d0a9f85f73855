/*
 * Response entity wrapping an optional ContentInfo that holds id and msg; each getter returns an
 * empty string when the wrapper or that field is null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.entity;

import com.selvotec.android.base.api.ResponseData;

public class FeedBackEntity extends ResponseData {

    public ContentInfo content;


    public String getId() {

        return null != this.content && content.id != null ? content.id : "";

    }

    public String getMsg() {

        return null != this.content && content.msg != null ? content.msg : "";

    }


    public static class ContentInfo {


        public String id;

        public String msg;


    }


}
