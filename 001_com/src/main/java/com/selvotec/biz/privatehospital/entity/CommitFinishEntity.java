package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 合作医院挂号下单结果（cooperation_createCooperationOrder）：isSuccess为"1"时成功，
 * coopOrderId为合作订单号，redirectParams.url为合作方要求跳转的地址
 */
public class CommitFinishEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String coopOrderId;
        public String tips;
        public String title;
        public String resultDesc;
        public RedirectParams redirectParams;
    }

    public static class RedirectParams {
        public String url;
    }
}
