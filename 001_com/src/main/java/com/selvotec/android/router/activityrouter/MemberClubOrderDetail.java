/*
 * Opens a member club order detail for the URI's memberClubOrderId, but only when the user is
 * logged in; otherwise it opens the login screen.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.memberclub.MemberClubOrderDetailActivity;

/**
 * @后台跳转路由
 * @说明 跳转会员订单详情页
 */
public class MemberClubOrderDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String memberClubOrderId = uri.getQueryParameter("memberClubOrderId");
        if (User.newInstance().isLogined()) {
            MemberClubOrderDetailActivity.startActivity(activity, memberClubOrderId);
        } else {
            // Login receives -1 and two nulls; the order id read above is not passed to it.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
