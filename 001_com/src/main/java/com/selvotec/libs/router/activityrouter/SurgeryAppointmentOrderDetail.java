/*
 * Shows the detail of a surgery appointment order for the surgeryId in the link, but only when a
 * user is logged in.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity;

/**
 * 描述：手术单子详情
 */

public class SurgeryAppointmentOrderDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The id is read before the login check, so it is parsed even when the user is sent to log
        // in.
        String surgeryId = uri.getQueryParameter("surgeryId");
        if (User.newInstance().isLogined()) {
            SurgeryAppointmentOrderDetailActivity.startActivity(activity, surgeryId);
        } else {
            // A logged-out user goes to the login screen, started with -1 and nulls; the surgeryId
            // is not carried over.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
