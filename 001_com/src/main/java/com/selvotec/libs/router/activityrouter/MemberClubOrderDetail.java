/*
 * Opens a member club order detail in stages. It first starts the home screen on target 22 with
 * the order list flag, then the integrated order list, then either the detail screen or, for a
 * logged-out user, the login screen. Each is started in turn, so the last one started ends on top.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.memberclub.MemberClubOrderDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

/**
 * app内跳转
 */
public class MemberClubOrderDetail extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        Intent intent = new Intent(activity,HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        // CLEAR_TOP with SINGLE_TOP reuses a home screen already in the task and drops the screens
        // above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        MyOrderIntegrateV2Activity.startActivity(activity, "");

        String memberClubOrderId = uri.getQueryParameter("memberClubOrderId");

        if (User.newInstance().isLogined()) {
            MemberClubOrderDetailActivity.startActivity(activity, memberClubOrderId);
        } else {
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
