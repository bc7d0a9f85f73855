package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.event.ClosePatientListEvent;

import de.greenrobot.event.EventBus;

/**
 * Picks the patient of the VIP appointment from PatientListFragment: the confirm button copies the
 * tapped patient into the shared order; the title's right item adds a new patient, and the list
 * closes when that screen posts ClosePatientListEvent.
 */
public class PatientListActivity extends AbsBaseActivity {
    private PatientListFragment patientListFragment;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PatientListActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_patient_list_activity;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "选择就诊人";
    }

    @Override
    protected Object getActionBarRightValue() {
        return "新增";
    }

    @Override
    protected void onActionBarRight(View view) {
        AddNewPatientActivity.startActivity(this);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        patientListFragment = (PatientListFragment) getSupportFragmentManager().findFragmentById(R.id.vip_patient_list_fragment);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!patientListFragment.hasSelectPatient) {
                    ToastUtil.longShow(R.string.pre_patient_is_choose);
                    return;
                }
                patientListFragment.saveDetailInfo();
                finish();
            }
        });
    }

    public void onEvent(ClosePatientListEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
