/*
 * Pays an order from the user's balance with a single server call. pay(factory, activity) stores
 * the context, builds the client and sends balancePay with the order id and the current user id.
 * Any entity reply, empty or not, closes the progress and reports success to the factory through
 * callback. An error reply shows its message and closes the progress. The no-arg pay has an empty
 * body, so the flow ends in the reply callback.
 */
package com.selvotec.ptt.me.pay.paygate;

import android.app.Activity;

import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.ptt.me.pay.PayFactory;

import java.util.Map;

/**
 * @Description:若余额可以全额支付，则用余额支付
 */

public class PttBalancePayGate extends PttPayGate {
    private Activity activity;
    private PayDto payDto;
    private PayFactory factory;
    private HttpEntityClient httpEntityClient;

    @Override
    public void callback() {
        if (factory != null) {
            factory.payCallBack();
        }
    }

    @Override
    public void pay(PayFactory factory, Activity activity) {
        this.activity = activity;
        this.factory = factory;
        payDto = PayDto.getInstance();
        initHttpClient();
        request();
    }

    @Override
    public void pay() {

    }

    @Override
    public void request() {
        httpEntityClient.reset();
        httpEntityClient.putServiceName("balancePay");
        httpEntityClient.putSecureParams("orderId", payDto.getOrderId());
        httpEntityClient.putSecureParams("userId", User.newInstance().getUserId() + "");
        httpEntityClient.setCacheCycle(0);
        httpEntityClient.asyncRequestEntity();
    }

    @Override
    public void initHttpClient() {
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(new HTTPEntityResponseCallBack() {
            @Override
            public void onErrorCallBack(String actionName, int errorCode, String msg) {
                ToastUtil.longShow(msg);
                closePayProgress();
            }

            @Override
            public void onHttpEntityCallback(String actionName, final int errorCode, final String errMsg, Map<String, Object> entity) {
                closePayProgress();
                callback();
            }
        });
    }

    private void closePayProgress() {
        if (factory != null) {
            factory.closePayProgress();
        }
    }

}
