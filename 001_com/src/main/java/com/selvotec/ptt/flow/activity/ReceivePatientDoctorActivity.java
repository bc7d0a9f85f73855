package com.selvotec.ptt.flow.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * The doctor a referral (peer rank) handed the patient to, shown by ReceivePatientDoctorFragment,
 * which reads the "peerRankId" extra.
 */
public class ReceivePatientDoctorActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String peerRankId) {
        Intent intent = new Intent(activity, ReceivePatientDoctorActivity.class);
        intent.putExtra("peerRankId", peerRankId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_receive_patient_doctor;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "接诊医生";
    }

    @Override
    protected void init() {
    }
}
