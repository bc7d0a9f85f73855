/*
 * Shows a list of DoctorServiceEntity items that slides up from the bottom and slides back down on
 * exit. startDoctorServiceActivity puts the list into the intent as a parcelable array list. init
 * binds the views, copies the list into mServiceList and attaches a DoctorServiceNorAdapter.
 * Tapping the background layout or the "known" button, or pressing the back key, closes the screen
 * through exitActivity.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.doctor.adapter.DoctorServiceNorAdapter;
import com.selvotec.reservation.vip.doctor.entity.DoctorServiceEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorServiceActivity extends AbsBaseActivity {

    /**
     * Bundle key shared by startDoctorServiceActivity, which writes the list, and init, which
     * reads it.
     */
    private static String INTENT_SERVICE_LIST = "serviceList";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_doctor_service;
    }

    @Override
    protected void init() {
        // Injection must run first because listView is used at the end of init.
        ButterKnife.inject(this);

        Bundle bun = getIntent().getExtras();
        ArrayList<DoctorServiceEntity> itemService = bun.getParcelableArrayList(INTENT_SERVICE_LIST);
        // A null or empty extra leaves mServiceList empty, so the adapter gets an empty list
        // instead of null.
        if (itemService != null && itemService.size() > 0) {
            mServiceList.addAll(itemService);
        }
        mAdapter = new DoctorServiceNorAdapter(this, mServiceList);
        listView.setAdapter(mAdapter);
    }

    @InjectView(R.id.doctor_service_list)
    ListView listView;

    public ArrayList<DoctorServiceEntity> mServiceList = new ArrayList<>();

    private DoctorServiceNorAdapter mAdapter;

    @OnClick({R.id.doctor_service_known_btn, R.id.layout_doctor_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doctor_service_known_btn:
                exitActivity();
                break;
            case R.id.layout_doctor_service:
                exitActivity();
                break;
        }
    }

    public static void startDoctorServiceActivity(Activity activity, List<DoctorServiceEntity> serviceList) {
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to be an ArrayList of Parcelable entities; any other
        // List implementation throws ClassCastException here.
        bundle.putParcelableArrayList(INTENT_SERVICE_LIST, (ArrayList<? extends Parcelable>) serviceList);
        Intent intent = new Intent(activity, DoctorServiceActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Called right after startActivity so the new screen slides in from the bottom.
        activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_no_animation);
    }

    public void exitActivity() {
        finish();
        // The exit animation mirrors the entry one, sliding the screen back down.
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitActivity so the slide-down plays. For every key the method
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        return false;
    }
}
