/*
 * Tells the patient that the doctor has no condition records for them yet, and offers a button to
 * submit records so they can check in before asking for an online follow-up. init reads the doctor
 * and patient IDs and names from the host activity's intent and shows the names in the prompt. The
 * button passes the same four values on to SignPatientReportActivity. When that screen returns
 * RESULT_OK, the host activity closes.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;

/**
 * 患者未签到
 */
public class PatientNoSignInFragment extends AbsBaseFragment {

    private String mDoctorId;
    private String mDoctorName;
    private String mPatientId;
    private String mPatientName;

    @InjectView(R.id.tv_line1)
    TextView mTvLine1;

    @InjectView(R.id.tv_signin)
    TextView mTvSignIn;

    @Override
    protected int getContentLayout() {
        return R.layout.onlineprescribe_fragment_patient_nosignin;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.inject(this, view);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
        mDoctorName = getActivity().getIntent().getStringExtra("doctorName");
        mPatientId = getActivity().getIntent().getStringExtra("patientId");
        mPatientName = getActivity().getIntent().getStringExtra("patientName");
        // A missing extra reads as null, and the string concatenation then prints the word "null"
        // where the name should be.
        mTvLine1.setText(mDoctorName + "医生这还没有患者" + mPatientName + "的病情资料,先提交资料完成报到，再申请在线复诊");
    }

    @OnClick(R.id.tv_signin)
    public void onClick(View v) {
        UmengUtil.umengClick(getActivity(), "checkin_guide_button_click");
        Intent intent = new Intent(getActivity(), SignPatientReportActivity.class);
        intent.putExtra("doctorName", mDoctorName);
        intent.putExtra("doctorId", mDoctorId);
        intent.putExtra("patientId", mPatientId);
        intent.putExtra("patientName", mPatientName);
        // The "from" extra tells the report screen which flow opened it; here its value is
        // "recipe".
        intent.putExtra("from", "recipe");
        // Request code 1 must match the check in onActivityResult; if one is changed, change the
        // other too.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result leaves this screen open, so the patient can try the
        // submission again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
