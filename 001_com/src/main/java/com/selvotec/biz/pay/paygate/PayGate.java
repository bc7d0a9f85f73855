/*
 * Contract each payment method follows: pay(fragment) starts it, request() fetches the order
 * package, pay() hands it to the provider, and callback() reports success.
 */
package com.selvotec.biz.pay.paygate;

import com.selvotec.biz.pay.PayFragment;

/**
 * 支付闸门
 *
 */
public abstract class PayGate {

    /**
     * 支付请求-用于订单信息包请求
     *
     */
    public abstract void request();
   /**
    * 支付-向第三方发起支付请求
    *
    */
    public abstract void pay();

    /**
     * 支付入口
     *
     */
    public abstract void pay(PayFragment fragment);

    public abstract void callback();
}
