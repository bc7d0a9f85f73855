/*
 * Lets the user pick a patient from the list held in LocalConsultPatientListFragment. Tapping the
 * add_new_patient view saves the chosen patient through the fragment and closes the screen, or
 * shows a toast when none is chosen. The right title button opens AddNewPatientActivity instead. A
 * ClosePatientListEvent over EventBus also closes the screen; it registers for it in init and
 * unregisters in onDestroy.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.event.ClosePatientListEvent;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.LocalConsultPatientListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择患者
 */
public class LocalConsultPatientListActivity extends AbsBaseActivity implements View.OnClickListener {


    /**
     * Found in init from the layout; onClick reads its selection flag without a null check.
     */
    LocalConsultPatientListFragment patientListFragment;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.add_new_patient)
    TextView addNewPatient;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_consult_patient_list_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        tvTitle.setText("选择患者");
        btnTitleRight.setText("新增");
        addNewPatient.setOnClickListener(this);
        patientListFragment = (LocalConsultPatientListFragment) getSupportFragmentManager().findFragmentById(R.id.patient_list_fragment);
        EventBus.getDefault().register(this);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onRightClick(View view){
        AddNewPatientActivity.startActivity(this);
    }
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LocalConsultPatientListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Each click is reported to MobileDispatcher with its view before being handled.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/doctorbusiness/activity/LocalConsultPatientListActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.add_new_patient:
                // Saves only when the fragment reports a selection; otherwise the screen stays
                // open with a toast.
                if (patientListFragment.hasSelectPatient) {
                    patientListFragment.saveDetailInfo();
                    finish();
                } else {
                    ToastUtil.longShow("请选择患者");
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Matches the register call in init, so no event reaches this screen once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type. Any
     * ClosePatientListEvent posted while registered closes the screen.
     */
    public void onEvent(ClosePatientListEvent event) {
        finish();
    }
}
