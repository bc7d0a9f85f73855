/*
 * Picks a payment gate class from a pay-type code and builds an instance of it by reflection.
 */
package com.selvotec.biz.pay.paygate;

public class PayFactory {

    /**
     * 获取支付方式
     */
    public static PayGate getPayGate(String payType) {
        // An unknown or null code makes createClass fail or return null, and the exception is
        // caught, so callers get null and must check for it.
        PayGate payGate = null;
        try {
            payGate = (PayGate) (createClass(payType).newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payGate;
    }

    public static Class createClass(String payType) {

        Class clazz = null;
        // 微信支付
        if (payType.equals("2")) {
            clazz = WeixinPayGate.class;
            // 支付宝
        } else if (payType.equals("1")) {
            clazz = AliPayGate.class;
            // 余额支付
        } else if (payType.equals("0") || payType.equals("3")) {
            clazz = BalancePayGate.class;
        }
        return clazz;
    }

}
