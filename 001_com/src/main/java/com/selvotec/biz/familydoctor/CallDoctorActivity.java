package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts CallDoctorFragment, which reads spaceId, patientId and baseFlowId from this intent; it is
 * opened from the work station or from a flow's dialog (from).
 */
public class CallDoctorActivity extends AbsBaseActivity {
    public static final String FROM_WORK_STATION = "workStation";
    public static final String FROM_DILG = "dialog";

    public static void startActivity(Activity activity, String spaceId, String patientId, String from, int requestCode) {
        Intent intent = new Intent(activity, CallDoctorActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, String baseFlowId, String from, int requestCode) {
        Intent intent = new Intent(activity, CallDoctorActivity.class);
        intent.putExtra("baseFlowId", baseFlowId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_call_doctor;
    }

    @Override
    protected void init() {
    }
}
