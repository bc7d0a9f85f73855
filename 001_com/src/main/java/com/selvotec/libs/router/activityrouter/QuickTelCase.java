/*
 * Starts a quick "TelCase" order submission for a doctor and patient named in the link, but only
 * when a user is logged in. All five parameters are read before the login check. When no one is
 * logged in, they are dropped and the login screen opens instead.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;

/**
 * 描述：图文答疑
 */

public class QuickTelCase extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String doctorId = uri.getQueryParameter("doctorId");
        String doctorName = uri.getQueryParameter("doctorName");
        String productId = uri.getQueryParameter("productId");
        String patientId = uri.getQueryParameter("patientId");
        String patientMobilePhone = uri.getQueryParameter("patientMobilePhone");
        if (User.newInstance().isLogined()) {
            // The extras object carries the values into the order screen. orderType is fixed, the
            // other fields come straight from the link, and patientMobilePhone is stored under
            // patientMobile.
            QuickCommitExtras startExtras = new QuickCommitExtras();
            startExtras.orderType = "TelCase";
            startExtras.providerId = doctorId;
            startExtras.doctorName = doctorName;
            startExtras.productId = productId;
            startExtras.patientId = patientId;
            startExtras.patientMobile = patientMobilePhone;
            QuickCommitOrderActivity.startActivity(activity, startExtras);
        } else {
            // A logged-out user gets the login screen, started with -1 and two nulls. This router
            // does not open the order screen afterwards.
            LoginActivity.start(activity, -1, null, null);
        }
    }
}
