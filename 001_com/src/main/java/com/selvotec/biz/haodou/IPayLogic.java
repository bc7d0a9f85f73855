/*
 * Constants shared by the pay handlers and the result receiver: result codes, pay types, and the
 * broadcast action and extra keys, plus the single pay entry point.
 */
package com.selvotec.biz.haodou;

import com.selvotec.biz.haodou.entity.SelectPayEntity;

public interface IPayLogic {
    int PAY_INT_RESULT_COUPON_ILLEGAL = -40000;//优惠券非法
    int PAY_INT_RESULT_SUCCESS = 1;//支付成功
    /**
     * CONFIRMING is 0, the same value a receiver reads for a missing result extra.
     */
    int PAY_INT_RESULT_CONFIRMING = 0;//确认中
    int PAY_INT_RESULT_CANCEL = -1;//取消支付
    int PAY_INT_RESULT_ILLEGAL = -2;//非法操作
    int PAY_INT_RESULT_FAILED = -3;//支付失败

    int PAY_TYPE_INTERNAL = 0;//内部支付
    int PAY_TYPE_ALIPAY = 1;//支付宝支付
    int PAY_TYPE_WECHAT = 2;//微信支付
    int PAY_TYPE_OFFLINE = 3;//线下转账

    String BROADCAST_ACTION_PAY_RESULT = "com.selvotec.ACTION.PAY_RESULT";
    String BROADCAST_EXTRA_PAY_TYPE = "PAY_TYPE";
    String BROADCAST_EXTRA_INT_RESULT = "INT_RESULT";
    String BROADCAST_EXTRA_OBJECT_RESULT = "OBJECT_RESULT";
    String BROADCAST_EXTRA_STRING_RESULT = "STRING_RESULT";

    /**
     * 支付
     */
    void pay(SelectPayEntity entity);
}
