package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * Adds a patient during the doctor group application (PrePatientAddFragment).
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
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "添加就诊人";
    }

    @Override
    protected void init() {
        ApplyDao.getInstance().addActivity(this);
    }
}
