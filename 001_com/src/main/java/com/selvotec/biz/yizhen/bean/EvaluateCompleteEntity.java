package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;

/**
 * The answer to an evaluation: the text to show, the haodou earned and what to share.
 */
public class EvaluateCompleteEntity extends ResponseEntity {

    public Content content;

    public static class Content implements Serializable {
        public String evaluateSuccessContent;
        public String haodouNum;
        public String isShowSharedBtn;
        public Share share;
    }

    public static class Share implements Serializable {
        public String title;
        public String content;
        public String url;
    }
}
