/*
 * Opens the follow-up plan detail screen from a link, reading five query parameters and handing
 * them to FollowUpPlanDetailActivity.startActivityFromNotice.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.FollowUpPlanDetailActivity;

/**
 * <p/>
 * 随访计划
 */
public class PlanIssueDetail extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String planIssueId = data.getQueryParameter("planIssueId");
        String patientId = data.getQueryParameter("patientId");
        String spaceId = data.getQueryParameter("spaceId");
        String teamHotId = data.getQueryParameter("teamHotId");
        String indexnu = data.getQueryParameter("indexnu");
        // Any parameter absent from the URI is passed as null. The call order differs from the
        // read order: spaceId goes first and teamHotId last.
        FollowUpPlanDetailActivity.startActivityFromNotice(activity, spaceId, patientId, planIssueId, indexnu, teamHotId);
    }
}
