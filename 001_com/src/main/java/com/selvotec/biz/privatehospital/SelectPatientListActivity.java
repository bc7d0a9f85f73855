/*
 * Wraps a patient picker that callers start for a result. The embedded fragment can return a
 * chosen patient directly, while the right title button opens PatientInfoDetailActivity to create
 * a new one. A new patient returned under REQUEST_PATIENT with RESULT_OK is rewrapped under the
 * same "newPatient" key and returned to the caller. Both paths therefore hand back the same result
 * shape.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;

public class SelectPatientListActivity extends AbsBaseActivity {


    SelectPatientListFragment patientListFragment;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;


    @Override
    protected int getLayoutID() {
        return R.layout.biz_private_select_patient_list_avtivity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        tvTitle.setText(getString(R.string.private_hospital_patient_list_activity_title));
        btnTitleRight.setText("新增");
        // Finds the list fragment declared in the layout by ID; if no fragment is declared under
        // that ID, the field stays null.
        patientListFragment = (SelectPatientListFragment) getSupportFragmentManager().findFragmentById(R.id.private_hospital_patient_list_fragment);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onRightClick(View view) {
        Intent intent = new Intent(this, PatientInfoDetailActivity.class);
        intent.putExtra("from", "CommitOrderFragment");
        startActivityForResult(intent, REQUEST_PATIENT);
    }
    
    public static final int REQUEST_PATIENT = 10;
    
    /**
     * The caller picks the request code and receives the chosen patient in its own
     * onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int REQUESTCODE) {
        Intent intent = new Intent(activity, SelectPatientListActivity.class);
        activity.startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent is read only when both the result code and the request code match.
        if (resultCode==RESULT_OK && REQUEST_PATIENT == requestCode) {
            PatientInfoEntity patientInfoEntity = data.getParcelableExtra("newPatient");
            // A fresh intent carries only the "newPatient" extra, so the caller sees the same key
            // whichever path supplied the patient.
            Intent intent = new Intent();
            intent.putExtra("newPatient", patientInfoEntity);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
