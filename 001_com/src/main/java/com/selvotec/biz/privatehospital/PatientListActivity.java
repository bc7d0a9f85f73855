/*
 * Hosts PatientListFragment, where the user picks the patient for a private-hospital appointment.
 * The add_new_patient button acts as the next step and forwards to the fragment's clickNext once a
 * patient has been chosen. The right title button opens AddPatientActivity in add mode. The
 * activity stays registered on the default EventBus from init until onDestroy and closes itself on
 * an EventFinish event.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.entity.EventFinish;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PatientListActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.add_new_patient)
    TextView addNewPatient;
    PatientListFragment patientListFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_private_hospital_patient_list_avtivity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.private_hospital_patient_list_activity_title));
        btnTitleRight.setText("新增");
        addNewPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PatientListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // hasSelectPatient is set only when a list item is tapped; without it the
                // fragment's mPatientId is still empty.
                if (!patientListFragment.hasSelectPatient) {
                    ToastUtil.longShow(R.string.pre_patient_is_choose);
                    return;
                }
                patientListFragment.clickNext();
            }
        });
        // Looked up after the listener is set, which works because the listener only reads the
        // field on a click, after init returns.
        patientListFragment = (PatientListFragment) getSupportFragmentManager().findFragmentById(R.id.private_hospital_patient_list_fragment);
    }

    public void onBackClick(View view) {
        finish();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PatientListActivity.class);
        activity.startActivity(intent);
    }

    public static final String ACTION = "supplement_patient_info";

    public void onRightClick(View view) {
        UmengUtil.umengClick(this, "UMengPrivateHospitalPatientSelectAdd");
        AddPatientActivity.startActivity(this, "add_new_patient", null);
    }

    public void onEvent(EventFinish eventFinish) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard means unregister is only called for the registration made in
        // init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
