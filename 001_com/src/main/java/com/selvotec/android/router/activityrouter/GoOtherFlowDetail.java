/*
 * Works like the flow detail route but targets the other-flow detail screen: it reads caseID from
 * the URI and passes an empty second argument.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;

/**
 * @后台跳转路由
 * @说明 其它流程详情
 */
public class GoOtherFlowDetail extends BaseRouter{

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String caseID = uri.getQueryParameter("caseID");
        OtherFlowDetailActivity.startActivity(activity,caseID,"");
    }
}
