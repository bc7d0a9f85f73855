package com.selvotec.biz.servicepage;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 失效的医生: hosts InvalidDoctorListFragment.
 */
public class InvalidDoctorListActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvalidDoctorListActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_servicepage_activity_invalid_doctor_list;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "失效的医生";
    }

    @Override
    protected void init() {
    }
}
