/*
 * Routes a link to the quick order submission screen when a user is logged in. It copies the
 * doctor, product and patient parameters into a QuickCommitExtras with order type TelCase.
 * Otherwise it opens the login screen.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;

/**
 * <p/>
 * 订单提交页
 */
public class QuickTelCase extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String doctorId = data.getQueryParameter("doctorId");
        String doctorName = data.getQueryParameter("doctorName");
        String productId = data.getQueryParameter("productId");
        String patientId = data.getQueryParameter("patientId");
        String patientMobilePhone = data.getQueryParameter("patientMobilePhone");
        // All parameters are read before the login check but are used only on the logged-in path.
        if (User.newInstance().isLogined()) {
            QuickCommitExtras extras = new QuickCommitExtras();
            extras.orderType = "TelCase";
            extras.providerId = doctorId;
            extras.doctorName = doctorName;
            extras.productId = productId;
            extras.patientId = patientId;
            extras.patientMobile = patientMobilePhone;
            QuickCommitOrderActivity.startActivity(activity, extras);
        } else {
            // None of the link's parameters reach the login screen, so this code does not reopen
            // the order screen after login.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
