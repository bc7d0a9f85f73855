/*
 * Contract for each payment channel: pay(factory, activity) starts the flow, initHttpClient and
 * request fetch server data, pay() acts on it, and callback reports success.
 */
package com.selvotec.ptt.me.pay.paygate;

import android.app.Activity;

import com.selvotec.ptt.me.pay.PayFactory;

/**
 * @Description:支付的模版类
 */

public abstract class PttPayGate {
    public abstract void callback();

    public abstract void pay(PayFactory factory, Activity activity);

    public abstract void pay();

    public abstract void request();

    public abstract void initHttpClient();

}
