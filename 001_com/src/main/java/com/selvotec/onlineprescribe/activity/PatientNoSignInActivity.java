package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 患者未签到: hosts PatientNoSignInFragment, which reads the doctor and patient from this intent.
 */
public class PatientNoSignInActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String doctorName, String doctorId, String patientId,
                                     String patientName, String isSkinFaculty) {
        Intent intent = new Intent(activity, PatientNoSignInActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientName", patientName);
        intent.putExtra("isSkinFaculty", isSkinFaculty);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_patient_nosignin;
    }

    @Override
    protected void init() {
    }
}
