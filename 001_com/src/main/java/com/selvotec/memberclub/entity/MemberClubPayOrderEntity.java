package com.selvotec.memberclub.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 会员订单去支付的返回：收银台需要的订单号、名称、类型、团队、金额、支付倒计时（毫秒）和回跳页
 */
public class MemberClubPayOrderEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String totalOrderId;
        public String orderName;
        public String orderType;
        public String teamName;
        public String price;
        public long maxPayTime;
        public String className;
    }
}
