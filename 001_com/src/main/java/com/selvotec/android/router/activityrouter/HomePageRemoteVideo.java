/*
 * Opens the remote clinic web view screen with the remote_menzhen string resource as its text
 * argument and null for the last two arguments; the URI is ignored.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.R;
import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;

/**
 * @后台跳转路由
 * @说明 跳转远程门诊
 */
public class HomePageRemoteVideo extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        RemoteClinicsWebViewActivity.startActivity(activity, activity.getResources().getString(R.string.remote_menzhen), null,null);
    }
}
