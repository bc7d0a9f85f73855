/*
 * Opens the VIP page, setting a boolean flag from the link's isShowBuy value.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.vip.VipBuyActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：【APP】vip介绍页
 */

public class VipIntroduce extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String isShowBuy = uri.getQueryParameter("isShowBuy");
        // Only "1", in any case, gives true. "0", any other value or an absent key gives false.
        VipBuyActivity.startActivity(activity, "1".equalsIgnoreCase(isShowBuy));
    }
}
