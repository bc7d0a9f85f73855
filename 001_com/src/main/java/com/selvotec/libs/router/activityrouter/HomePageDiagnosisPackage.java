/*
 * Opens the treatment package screen through its startActivityForResult helper. The link's query
 * parameters and the request type passed in are both ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.privatehospital.FacultyTreatmentPackageActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 首页疾病诊断包
 */
public class HomePageDiagnosisPackage extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        FacultyTreatmentPackageActivity.startActivityForResult(activity);
    }
}
