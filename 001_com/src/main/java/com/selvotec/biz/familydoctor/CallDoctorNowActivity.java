package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts CallDoctorNowFragment, which reads spaceId, patientId and baseFlowId from this intent.
 */
public class CallDoctorNowActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String spaceId, String patientId) {
        startActivity(activity, spaceId, patientId, null);
    }

    public static void startActivity(Activity activity, String spaceId, String patientId, String baseFlowId) {
        Intent intent = new Intent(activity, CallDoctorNowActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("baseFlowId", baseFlowId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_call_doctor_now;
    }

    @Override
    protected void init() {
    }
}
