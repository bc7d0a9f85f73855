/*
 * Models the result of a pediatrics share task: content holds the share title, text and link, the
 * notice lines to show afterwards, and string flags.
 */
package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * <pre>
 * 儿科分享任务结果
 * </pre>
 */

public class ShareEntity extends ResponseData {


    /**
     * content : {"isFirstShare":"是否首次分享0是1否","noticeTitle":"通知标题","noticeTitleFirst":"通知标题1/感谢您的分享","noticeTitleSecond":"通知标题2/点击此处，诚邀您分享您的就诊感受","share":"分享信息","isSuccess":"是否完成分享0否1是"}
     */

    public Content content;

    public class Content {
        /**
         * title : 标题
         */

        public Share share;
        /**
         * Reversed from isSuccess: according to the sample, "0" means this is the first share and
         * "1" means it is not.
         */
        public String isFirstShare;
        public String noticeTitle;
        public String noticeTitleFirst;
        public String noticeTitleSecond;
        public String isSuccess;
        public String shareTip;
    }

    public class Share {
        public String title;
        public String content;
        public String url;
    }
}
