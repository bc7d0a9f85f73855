package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * First step of applying for a doctor group's service: picks the patient (PrePatientFragment).
 * The doctor's space, name and whether he is the superior doctor go into the flow's ApplyDao.
 */
public class PrePatientActivity extends AbsPreBaseActivity {

    public static void startActitity(Activity activity, String spaceId, String doctorName, String isSuperiosDoctor) {
        ApplyDao applyDao = ApplyDao.getInstance();
        applyDao.setSpaceId(spaceId);
        applyDao.setDoctorName(doctorName);
        applyDao.setIsSuperiosDoctor(isSuperiosDoctor);
        activity.startActivity(new Intent(activity, PrePatientActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_drgroup_patient;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "申请" + ApplyDao.getInstance().getDoctorNameForTitle() + "专家团服务";
    }

    @Override
    protected void init() {
        ApplyDao.getInstance().addActivity(this);
    }
}
