/*
 * Stand-in for Alipay's secure-payment client (the Alipay app's payment service, which can't be
 * had here). MyPhoneOrderActivity calls it only when the Alipay app is installed; no payment can
 * start, so pay() answers false and nothing is paid.
 */
package com.selvotec.android.activity.pay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
        return false;
    }
}
