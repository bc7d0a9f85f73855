/*
 * Opens the member club success screen with four query parameters, or the login screen instead
 * when no user is logged in.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.memberclub.MemberClubSuccessActivity;

/**
 * 会员帐户开通成功页
 */
public class MemberClubOrderSuccess extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String memberClubId = uri.getQueryParameter("memberClubId");
        String leaderId = uri.getQueryParameter("leaderId");
        String patientId = uri.getQueryParameter("patientId");
        String orderId = uri.getQueryParameter("orderId");

        // When logged out, the parameters are read but dropped. Login is started with -1 and two
        // nulls, so nothing about this order is handed to it.
        if (User.newInstance().isLogined()) {
            MemberClubSuccessActivity.startActivity(activity, memberClubId, leaderId, patientId, orderId);
        } else {
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
