/*
 * Opens the all-scenes screen from the given activity; no query parameters or request code are
 * read.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.familydoctor.AllSceneActivity;

/**
 * @后台跳转路由
 * @说明 所有场景
 */
public class HomePageFamilyDoctor extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        AllSceneActivity.startActivity(activity);
    }
}
