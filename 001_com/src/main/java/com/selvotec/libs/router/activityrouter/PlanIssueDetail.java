/*
 * Reads five query parameters and opens the follow-up plan detail through its notice entry point.
 * Nothing is validated, so absent keys reach the screen as null.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.FollowUpPlanDetailActivity;

/**
 * 描述：复诊计划/营养膳食/康复指导
 */

public class PlanIssueDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String planIssueId = uri.getQueryParameter("planIssueId");
        String patientId = uri.getQueryParameter("patientId");
        String spaceId = uri.getQueryParameter("spaceId");
        String teamHotId = uri.getQueryParameter("teamHotId");
        // The key "indexnu" must match exactly, including case.
        String indexnu = uri.getQueryParameter("indexnu");
        // The order here is spaceId, patientId, planIssueId, indexnu, teamHotId. In
        // PlanInfoDetail, teamHotId comes directly after planIssueId.
        FollowUpPlanDetailActivity.startActivityFromNotice(activity, spaceId, patientId, planIssueId, indexnu, teamHotId);
    }
}
