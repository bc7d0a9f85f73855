package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;

/**
 * 提交预约: hosts CommitOrderFragment, which reads the doctor from this intent and the partner
 * fields from this activity, and hands it the patient chosen or added (request 9).
 */
public class CommitOrderActivity extends AbsBaseActivity {
    private static final int REQUEST_PATIENT = 9;

    public String mExtraPartnerSource;
    public String mExtraPartnerCode;

    public static void startActivity(Activity activity, String doctorId, String partnerSource, String doctorName) {
        Intent intent = new Intent(activity, CommitOrderActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("partnerSource", partnerSource);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String doctorId, String doctorName, String partnerSource,
                                     String wareId) {
        Intent intent = new Intent(activity, CommitOrderActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("partnerSource", partnerSource);
        intent.putExtra("wareId", wareId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_private_hospital_commit_order_activity;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getIntent().getStringExtra("doctorName");
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Read before the layout, whose fragment asks for them as soon as it is created.
        mExtraPartnerSource = getIntent().getStringExtra("partnerSource");
        mExtraPartnerCode = getIntent().getStringExtra("partnerCode");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PATIENT && resultCode == Activity.RESULT_OK && data != null) {
            PatientInfoEntity patient = data.getParcelableExtra("newPatient");
            CommitOrderFragment fragment = (CommitOrderFragment) getFragmentById(R.id.commit_order_fragment);
            if (patient != null && fragment != null) {
                fragment.setPatient(patient);
            }
        }
    }
}
