/*
 * Opens the surgery appointment detail for the link's surgeryId if a user is logged in. Otherwise
 * it opens the login screen without the surgeryId.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity;

/**
 * <p/>
 * 手术预约单详情页
 */
public class SurgeryAppointmentOrderDetail extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        // This is read before the login check, so it is parsed even when it goes unused.
        String surgeryId = data.getQueryParameter("surgeryId");
        if (User.newInstance().isLogined()) {
            SurgeryAppointmentOrderDetailActivity.startActivity(activity, surgeryId);
        } else {
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
