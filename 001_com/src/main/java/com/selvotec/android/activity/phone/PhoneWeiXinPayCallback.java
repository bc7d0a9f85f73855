/*
 * Declares the single callback a payment flow fires once payment succeeds.
 */
package com.selvotec.android.activity.phone;

/**
 *  微信支付成功后的回调接口
 */
public interface PhoneWeiXinPayCallback {

    void paySuccess();
}
