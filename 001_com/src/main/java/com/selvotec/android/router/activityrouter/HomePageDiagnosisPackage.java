/*
 * Opens the consultation package screen through its startActivityForResult helper, passing only
 * the activity; the URI and request code are not used.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.privatehospital.FacultyTreatmentPackageActivity;

/**
 * @后台跳转路由
 * @说明 跳转问诊套餐
 */
public class HomePageDiagnosisPackage extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        FacultyTreatmentPackageActivity.startActivityForResult(activity);
    }
}
