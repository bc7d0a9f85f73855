package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts FillPatient4FreeDiagnosisFragment, which shows the patient form when the doctor can take
 * the order now ("isCanOrder") and the failure page otherwise.
 */
public class PatientInfo4FreeDiagnosisActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, boolean isCanOrder) {
        Intent intent = new Intent(activity, PatientInfo4FreeDiagnosisActivity.class);
        intent.putExtra("isCanOrder", isCanOrder);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_patient_info4_free_diagnosis;
    }

    @Override
    protected void init() {
    }
}
