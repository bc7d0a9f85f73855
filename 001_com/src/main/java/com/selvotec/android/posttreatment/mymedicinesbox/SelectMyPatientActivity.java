/*
 * Hosts the patient-picker fragment and relays EventBus messages about patients. init binds views,
 * registers on the bus and reads the entry type that decides what happens after a patient is
 * added, and onDestroy unregisters. A newly added patient is saved as the default through the
 * fragment, and for the change-patient and new-record entries it is announced with a
 * SelectPatientCallBack before the screen closes. The static getLocalHaveDefaultPatient announces
 * the stored default patient the same way without needing an instance.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.Patient;
import com.selvotec.android.posttreatment.treatdiary.SelectPatientPullBack;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 选择我的患者
 */

public class SelectMyPatientActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    public TextView left;
    @InjectView(R.id.tv_title)
    public TextView title;
    @InjectView(R.id.btn_title_right)
    public TextView right;

    /**
     * Set from the "enterType" extra, defaulting to ENTRY_TYPE_CHANGE_PATIENT; it is read only in
     * onEvent(AddPatientCallBack).
     */
    public int mEnterType;
    public static final int ENTRY_TYPE_CHANGE_PATIENT = 1;   //切换患者的入口
    public static final int ENTRY_TYPE_OPEN_RECORD = 2;   //新建记录的时候切换患者的入口
    public static final int ENTRY_TYPE_GET_DEFAULT_PATIENT = 3;   //获取默认患者

    public SelectMyPatientFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_select_my_patient;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Registration makes the two onEvent methods below receive posted events until onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            mEnterType = getIntent().getIntExtra("enterType", ENTRY_TYPE_CHANGE_PATIENT);
        }
        mFragment = (SelectMyPatientFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment_selectpatient);
        initTile();

    }

    public void initTile() {
        // INVISIBLE keeps the button's space in the bar, and setClickable(false) blocks taps on
        // it.
        right.setVisibility(View.INVISIBLE);
        right.setClickable(false);
        title.setText("切换患者");
    }

    @OnClick(R.id.btn_title_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Uses startActivity, so no result comes back here; outcomes travel over EventBus instead.
     */
    public static void startSelectMyPatientActivity(Context context, int enterType) {
        Intent intent = new Intent(context, SelectMyPatientActivity.class);
        intent.putExtra("enterType", enterType);
        context.startActivity(intent);
    }

    //获取本地默认患者并发送EventBus
    public static void getLocalHaveDefaultPatient() {
        PatientEntity.PatientEntityInfo patientEntityInfo = null;
        Map<String, Object> map = Patient.newInstance().getDefaultPatient(User.newInstance().getUserId());
        // Both name and id must be present; otherwise the posted event carries a null patient.
        if (map != null && map.get("patientName") != null && map.get("patientId") != null) {
            L.i("---->默认患者 姓名：" + map.get("patientName").toString());
            L.i("---->默认患者 ID：" + map.get("patientId").toString());
            patientEntityInfo = new PatientEntity.PatientEntityInfo();
            patientEntityInfo.patientId = map.get("patientId").toString();
            patientEntityInfo.patientName = map.get("patientName").toString();
        }
        SelectPatientCallBack s = new SelectPatientCallBack(patientEntityInfo);
        EventBus.getDefault().post(s);
    }

    /**
     * 收到选择患者的回调后，跳转到对应日期的用药日记
     */
    public void onEvent(SelectPatientPullBack event) {

        // Events without dayInfo are ignored; otherwise the fragment opens the diary for that day.
        if (event != null && event.dayInfo != null) {
            DrugDiaryEntity.DayInfo dayInfo = event.dayInfo;
            mFragment.jumpToDiary(dayInfo);
        }
    }

    public void onEvent(AddPatientCallBack event) {
        // The info object is built even for an empty event, but it is posted only when event.info
        // is present.
        PatientEntity.PatientEntityInfo patientEntityInfo = new PatientEntity.PatientEntityInfo();
        if (event != null && event.info != null) {
            mFragment.saveNewPatientForDefault(event.info);
            patientEntityInfo.patientId = event.info.patientId;
            patientEntityInfo.patientName = event.info.patientName;
            // For ENTRY_TYPE_GET_DEFAULT_PATIENT or any other value the patient is still saved as
            // default, but nothing is posted and the screen stays open.
            switch (mEnterType) {
                case ENTRY_TYPE_CHANGE_PATIENT: //切换患者情况
                    EventBus.getDefault().post(new SelectPatientCallBack(patientEntityInfo));
                    finish();
                    break;
                case ENTRY_TYPE_OPEN_RECORD:    //新建记录情况
                    // Only the new-record entry sets jumpType, to 2; the change-patient post
                    // leaves it at its default.
                    patientEntityInfo.jumpType = 2;
                    EventBus.getDefault().post(new SelectPatientCallBack(patientEntityInfo));
                    finish();
                    break;
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an instance the bus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
