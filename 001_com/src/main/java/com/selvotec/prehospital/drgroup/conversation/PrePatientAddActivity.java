package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * Adds a patient during the doctor group application (PrePatientAddFragment, which holds its own title bar).
 */
public class PrePatientAddActivity extends AbsPreBaseActivity {

    public static void startActitity(Activity activity) {
        activity.startActivity(new Intent(activity, PrePatientAddActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_drgroup_patient_add;
    }

    @Override
    protected void init() {
        ApplyDao.getInstance().addActivity(this);
    }
}
