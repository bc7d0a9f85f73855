/*
 * Opens the member phone consultation order form with the doctor, product and patient parameters
 * from the link when a user is logged in. Otherwise it opens the login screen.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;

/**
 * <p/>
 * 电话会员约诊填写订单页
 */
public class TelCase extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String doctorId = data.getQueryParameter("doctorId");
        String doctorName = data.getQueryParameter("doctorName");
        String productId = data.getQueryParameter("productId");
        String patientId = data.getQueryParameter("patientId");
        String patientMobilePhone = data.getQueryParameter("patientMobilePhone");
        if (User.newInstance().isLogined()) {
            // Arguments are passed in the same order they are read, and absent ones are null.
            NewNetConsultSubmitActivity.startMemberClubTelCase(activity, doctorId, doctorName, productId, patientId, patientMobilePhone);
        } else {
            // The link's parameters are dropped on this path.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
