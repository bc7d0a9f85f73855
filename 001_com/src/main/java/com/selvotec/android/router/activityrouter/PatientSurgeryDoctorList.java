/*
 * Opens the operation doctor list screen from the given activity without reading any query
 * parameter or using the request code.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.shoushudan.OprationDoctorListActivity;

/**
 * @后台跳转路由
 * @说明 手术医生列表
 */
public class PatientSurgeryDoctorList extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        OprationDoctorListActivity.startActivity(activity);
    }
}
