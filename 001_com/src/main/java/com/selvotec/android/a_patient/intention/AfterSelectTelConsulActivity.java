package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragmentManager;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * The page after the patient has chosen (or given up) the phone consultation of a help request: it
 * hosts TelConsultCommitSuccessFragment, which reads the doctor and the request from these extras.
 */
public class AfterSelectTelConsulActivity extends AbsBaseActivity {

    public static void startAfterSelectTelConsultActivityForResult(String doctorName, String forward, boolean isGiveUp,
                                                                   String intentionId, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AfterSelectTelConsulActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("forward", forward);
        intent.putExtra("isGiveUp", isGiveUp);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("doctorId", activity.getIntent().getStringExtra("doctorId"));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_intention_after_select_tel;
    }

    @Override
    protected void init() {
        new BaseFragmentManager(this, R.id.activity_after_select_tel).refreshFragment(new TelConsultCommitSuccessFragment());
    }
}
