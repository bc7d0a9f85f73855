/*
 * Opens the disease-condition submit screen from its layout, with intentionId and patientId as
 * extras; the submit fragment reads these same keys from its activity's intent. The back key is
 * gated on the upload status kept in DiseaseConditionSupplementEntity.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * 功能：提交信息界面
 */
public class DiseaseConditionSubmmitActivity extends AbsPreBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_drgroup_submmit_disease_condition;
    }

    @Override
    protected void init() {

    }

    public static void startActitity(Activity activity, String intentionId, String patientId) {
        Intent intent = new Intent(activity, DiseaseConditionSubmmitActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("patientId", patientId);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 提交中不允许回退
        int uploadStatus = DiseaseConditionSupplementEntity.getInstance().getUploadStatus();

        // Status 0 means uploading, and it is also the value before any status is set; it swallows
        // back. Status 1 opens the order info screen without finishing this one. Any other value
        // closes this screen.
        if(0 == uploadStatus){
        } else if(1 == uploadStatus) {
            // 提交成功
            String intentionId = getIntent().getStringExtra("intentionId");
            String patientId = getIntent().getStringExtra("patientId");
            OrderInfosActivity.startActivity(this, intentionId, patientId);
        } else {
            finish();
        }
    }
}
