/*
 * Opens the user evaluation screen for the space named by the URI's spaceId parameter, with an
 * empty string as the second argument.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.yizhen.UserEvaluationActivity;

/**
 * @后台跳转路由
 * @说明 免费图文跳转反馈详情页面
 */
public class FreeTeFeeBack extends BaseRouter{

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String pkspaceId = uri.getQueryParameter("spaceId");
        UserEvaluationActivity.startActivity(activity,pkspaceId,"");
    }
}
