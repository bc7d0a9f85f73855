/*
 * Takes four plan-related ids from the link's query string and opens the join-plan screen through
 * its notice entry point.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.JoinPlanActivity;

/**
 * 描述：计划详情
 */

public class PlanInfoDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // A missing key yields null, which is passed through without any check.
        String planIssueId = uri.getQueryParameter("planIssueId");
        String patientId = uri.getQueryParameter("patientId");
        String spaceId = uri.getQueryParameter("spaceId");
        String teamHotId = uri.getQueryParameter("teamHotId");
        // The arguments go in a different order from the reads: spaceId, patientId, planIssueId,
        // teamHotId, then a fixed 5.
        JoinPlanActivity.startActivityFromNotice(activity, spaceId, patientId, planIssueId, teamHotId, 5);
    }
}
