/*
 * Opens the home screen on the tab named by the appHomeTab query parameter. The name is turned
 * into an int and put in the target_activity extra.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 跳转到home页
 */
public class GoHomeRouter extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String target = uri.getQueryParameter("appHomeTab");
        // An unknown, empty or missing name yields -1, so the home screen still opens, just with
        // -1 as the target.
        int targetNum = getHomeTarget(target);
        Intent intent = new Intent();
        intent.setClass(activity, HomeActivity.class);
        intent.putExtra("target_activity", targetNum);
        activity.startActivity(intent);

    }

    /**
     * 首页（门诊、社区、知识库、我的）首页指定type
     * mainPage ：门诊
     * doctorPage：社区
     * knowledgePage：知识库
     * mePage：我的
     */
    private int getHomeTarget(String target) {
        // -1 is the result when nothing matches. mainPage and doctorPage both give 65537,
        // knowledgePage gives 18 and mePage gives 22. For example, appHomeTab=mePage puts 22 in
        // the extra.
        int targetNum = -1;
        if (!TextUtils.isEmpty(target)) {
            switch (target) {
                case "mainPage":
                    targetNum = 65537;
                    break;
                case "doctorPage":
                    targetNum = 65537;
                    break;
                case "knowledgePage":
                    targetNum = 18;
                    break;
                case "mePage":
                    targetNum = 22;
                    break;
                default:
                    break;
            }
        }
        return targetNum;
    }
}
