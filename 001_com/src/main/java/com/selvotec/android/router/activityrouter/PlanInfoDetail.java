/*
 * Opens the plan join screen through its from-notice entry point, with four ids from the routed
 * URI and the caller's request code.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.JoinPlanActivity;

/**
 * @后台跳转路由
 * 个性化方案签约
 */
public class PlanInfoDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String planIssueId = uri.getQueryParameter("planIssueId");
        String patientId = uri.getQueryParameter("patientId");
        String spaceId = uri.getQueryParameter("spaceId");
        String teamHotId = uri.getQueryParameter("teamHotId");
        // The arguments go in a different order from the reads: spaceId, patientId, planIssueId,
        // teamHotId, then requestCode.
        JoinPlanActivity.startActivityFromNotice(activity,spaceId,patientId,planIssueId,teamHotId,requestCode);
    }
}
