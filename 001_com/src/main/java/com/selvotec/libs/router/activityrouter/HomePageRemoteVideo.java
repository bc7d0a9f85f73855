/*
 * Opens the remote clinics web view, passing the remote_menzhen string resource as its first text
 * argument and null for the other two. Query parameters and the request type are unused.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.R;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 首页远程视频
 */
public class HomePageRemoteVideo extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        RemoteClinicsWebViewActivity.startActivity(activity, activity.getResources().getString(
                R.string.remote_menzhen), null, null);
    }
}
