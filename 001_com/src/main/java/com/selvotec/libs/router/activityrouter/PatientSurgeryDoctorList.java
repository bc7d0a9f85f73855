/*
 * Opens the surgery doctor list screen whenever this route fires; nothing from the link or the
 * request code is passed on.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.shoushudan.OprationDoctorListActivity;

/**
 * 描述：专家列表 手术单规范中的专家列表顺便跳转页
 */

public class PatientSurgeryDoctorList extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        OprationDoctorListActivity.startActivity(activity);
    }
}
