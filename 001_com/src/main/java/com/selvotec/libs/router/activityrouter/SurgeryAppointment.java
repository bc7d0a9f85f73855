/*
 * Opens the surgery appointment form for the link's spaceId when a user is logged in, and opens
 * the login screen otherwise.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.shoushudan.SurgeryAppointmentFillTableActivity;

/**
 * 描述：提交手术预约
 */

public class SurgeryAppointment extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String spaceId = uri.getQueryParameter("spaceId");
        if (User.newInstance().isLogined()) {
            SurgeryAppointmentFillTableActivity.startActivity(activity, spaceId);
        } else {
            // The spaceId is discarded on this branch, and nothing here reopens the form once
            // login completes.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
