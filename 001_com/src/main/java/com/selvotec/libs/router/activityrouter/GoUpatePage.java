/*
 * Router target that opens UpdateActivity with the uri's "updateTip" query parameter as its tip
 * text, which is null when the parameter is absent.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.update.UpdateActivity;
import com.selvotec.libs.router.BaseRouter;

public class GoUpatePage extends BaseRouter {

    public GoUpatePage() {
    }

    @Override
    protected void onStartActivity(Activity context, Uri uri, int requestCode) {
        String upgradeTip = uri.getQueryParameter("updateTip");
        UpdateActivity.startActivity(context, upgradeTip);
    }

}
