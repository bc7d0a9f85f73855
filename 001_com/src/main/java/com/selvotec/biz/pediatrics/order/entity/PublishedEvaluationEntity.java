package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * <pre>
 * 评价提交状态
 * </pre>
 */

public class PublishedEvaluationEntity extends ResponseData {

    /**
     * noticeTitleFirst : 感谢您的评价。
     * noticeTitleSecond : 将再接再厉，提供更加优质周到的服务！
     * noticeTitleThird : 诚邀您分享您的就诊感受
     * isSuccess : 是否分享0否1是
     * share : {"content":"分享内容","title":"分享标题","url":"分享连接"}
     */

    public Content content;

    public class Content {
        public String noticeTitleFirst;
        public String noticeTitleSecond;
        public String noticeTitleThird;
        /**
         * Text flag, "0" or "1" per the content comment above.
         */
        public String isSuccess;
        public String noticeTitle;
        /**
         * content : 分享内容
         * title : 分享标题
         * url : 分享连接
         */

        public Share share;
    }

    public class Share {
        public String content;
        public String title;
        public String url;
    }
}
