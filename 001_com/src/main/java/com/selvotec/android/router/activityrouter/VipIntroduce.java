/*
 * Opens the VIP purchase screen.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.vip.VipBuyActivity;

public class VipIntroduce extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String isShowBuy = data.getQueryParameter("isShowBuy");
        // Only an isShowBuy of "1" gives true. Because the constant comes first, a null value
        // gives false without a null dereference.
        VipBuyActivity.startActivity(activity, "1".equalsIgnoreCase(isShowBuy));
    }
}
