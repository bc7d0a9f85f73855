package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts PatientMoreInfoNewFragment, which completes a patient's health record from the patientId,
 * spaceId, isNew and orderId extras; the title's submit button sends it, and the fragment sets
 * result 201 when it is saved.
 */
public class PatientMoreInfoNewActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title_left)
    TextView tvTitleLeft;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_patient_more_info_new;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tv_title_left, R.id.tv_title_right})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_left) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            PatientMoreInfoNewFragment fragment = (PatientMoreInfoNewFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.patient_more_info_new_fragment);
            if (fragment != null) {
                fragment.sendPatientInfo();
            }
        }
    }

    public static void startActivityForResult(Activity activity, String patientId, String spaceId, boolean isNew, String orderId) {
        startActivityForResult(activity, patientId, spaceId, isNew, orderId, 0);
    }

    public static void startActivityForResult(Activity activity, String patientId, String spaceId, boolean isNew, String orderId, int requestCode) {
        Intent intent = new Intent(activity, PatientMoreInfoNewActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("isNew", isNew);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }
}
