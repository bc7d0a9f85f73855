/*
 * Opens the surgery appointment form for the link's spaceId when a user is logged in, and opens
 * the login screen otherwise.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.shoushudan.SurgeryAppointmentFillTableActivity;

/**
 * <p/>
 * 手术预约单填写页
 */
public class SurgeryAppointment extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String spaceId = data.getQueryParameter("spaceId");
        if (User.newInstance().isLogined()) {
            SurgeryAppointmentFillTableActivity.startActivity(activity, spaceId);
        } else {
            // Only the login screen opens here; the spaceId is not carried over to it.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
