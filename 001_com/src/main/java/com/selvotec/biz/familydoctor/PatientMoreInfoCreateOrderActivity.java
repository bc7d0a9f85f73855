package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Last step of ordering a family doctor service: hosts PatientMoreInfoCreateOrderFragment, whose
 * answers the title's submit button sends; the fragment makes the button clickable again when the
 * order or its payment fails.
 */
public class PatientMoreInfoCreateOrderActivity extends AbsBaseActivity {
    public TextView tvTitleRight;

    public static void startActivityForResult(Activity activity, String patientId, String spaceId, boolean isNew,
                                              String productId, String serviceName, String doctorName) {
        Intent intent = new Intent(activity, PatientMoreInfoCreateOrderActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("productId", productId);
        intent.putExtra("serviceName", serviceName);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_patient_more_info_create_order;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatientMoreInfoCreateOrderFragment fragment = (PatientMoreInfoCreateOrderFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_patient_more_info_create_order);
                if (fragment != null) {
                    tvTitleRight.setClickable(false);
                    fragment.sendPatientInfo();
                }
            }
        });
    }
}
