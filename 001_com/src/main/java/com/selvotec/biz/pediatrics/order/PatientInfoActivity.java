/*
 * Read-only screen showing the patient details of an order. Callers launch it through
 * startActivity with a PatientInfo extra; init binds the views, reads that extra back and fills
 * the name, birth and phone line, disease and description. A result code of 500 coming back from a
 * screen it started is passed on to its own caller before it closes.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.pediatrics.order.entity.OrderDetailEntity;

public class PatientInfoActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title) public TextView mTvTitle;
    @InjectView(R.id.btn_title_right) public TextView mBtnTitleRight;
    @InjectView(R.id.patient_name) public TextView mPatientName;
    @InjectView(R.id.patient_birth_phone_address) public TextView mPatient_birth_phone_address;
    @InjectView(R.id.disease_content) public TextView mDisease_content;
    @InjectView(R.id.problem_content) public TextView mProblem_content;

    private OrderDetailEntity.PatientInfo mPatientInfo;
    public final static String INTENT_PATIENT_INFO = "patient_info";

    public static void startActivity(Activity activity, OrderDetailEntity.PatientInfo patientInfo) {
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        intent.putExtra(INTENT_PATIENT_INFO, patientInfo);
        // Request code 500; onActivityResult tests the result code against the same number.
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_pediatrics_patient_info;
    }

    @Override
    protected void init() {
        // Views must be injected before any field below is used, or they are still null.
        ButterKnife.inject(this);
        mTvTitle.setText(getString(R.string.biz_pediatrics_patient_info_title));
        // INVISIBLE hides the right button but keeps its space, so the title stays where it is.
        mBtnTitleRight.setVisibility(View.INVISIBLE);
        // Precondition: launched through startActivity, since getExtras() is null without extras
        // and the cast expects a PatientInfo.
        mPatientInfo = (OrderDetailEntity.PatientInfo) getIntent().getExtras().get(INTENT_PATIENT_INFO);
        initView();
    }

    private void initView() {

        mPatientName.setText(mPatientInfo.patientName);
        // Birth and mobile phone share one line, joined by a full-width comma.
        mPatient_birth_phone_address.setText(mPatientInfo.birth + "，" + mPatientInfo.mobilePhone);
        mDisease_content.setText(mPatientInfo.diseaseName);
        mProblem_content.setText(mPatientInfo.diseaseDesc);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result code 500 up to this screen's own caller and closes, so one 500 can close a
        // chain of screens that react to it this way.
        if (500 == resultCode) {
            setResult(500);
            finish();
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        finish();
    }


}
