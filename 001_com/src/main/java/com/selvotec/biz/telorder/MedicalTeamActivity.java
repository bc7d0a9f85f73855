package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 医生团队: hosts MedicalTeamFragment; "consult now" there goes back to the quick phone
 * consultation it was opened from.
 */
public class MedicalTeamActivity extends AbsBaseActivity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MedicalTeamActivity.class), requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_medical_team;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "医生团队";
    }

    @Override
    protected void init() {
    }

    public void doWithServiceTime() {
        setResult(RESULT_OK);
        finish();
    }
}
