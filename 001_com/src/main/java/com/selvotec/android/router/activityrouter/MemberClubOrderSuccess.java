/*
 * Opens the member club purchase success screen with four ids from the routed URI when the user is
 * logged in, and the login screen otherwise.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.memberclub.MemberClubSuccessActivity;

/**
 * @后台跳转路由
 * @说明 跳转会员购买成功页
 */
public class MemberClubOrderSuccess extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // All four parameters are read before the login check, so they are parsed even when the
        // login branch does not use them.
        String memberClubId = uri.getQueryParameter("memberClubId");
        String leaderId = uri.getQueryParameter("leaderId");
        String patientId = uri.getQueryParameter("patientId");
        String orderId = uri.getQueryParameter("orderId");
        if (User.newInstance().isLogined()) {
            MemberClubSuccessActivity.startActivity(activity, memberClubId, leaderId, patientId, orderId);
        } else {
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
