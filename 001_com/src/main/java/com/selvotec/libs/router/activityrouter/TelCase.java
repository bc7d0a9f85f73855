/*
 * Starts the member-club variant of the net-consult submission for a doctor and patient named in
 * the link, and requires a logged-in user.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：【APP】图文答疑
 */

public class TelCase extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String doctorId = uri.getQueryParameter("doctorId");
        String doctorName = uri.getQueryParameter("doctorName");
        String productId = uri.getQueryParameter("productId");
        String patientId = uri.getQueryParameter("patientId");
        String patientMobilePhone = uri.getQueryParameter("patientMobilePhone");
        // Reads the same five keys as QuickTelCase, but hands them straight to
        // NewNetConsultSubmitActivity instead of building an extras object.
        if (User.newInstance().isLogined()) {
            NewNetConsultSubmitActivity.startMemberClubTelCase(activity, doctorId, doctorName, productId, patientId, patientMobilePhone);
        } else {
            // When no user is logged in, only the login screen opens and the parsed values are
            // dropped.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
