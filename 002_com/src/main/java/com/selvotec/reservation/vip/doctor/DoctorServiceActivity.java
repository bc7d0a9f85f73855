/*
 * Shows a list of DoctorServiceEntity items that startDoctorServiceActivity passes in, and pairs a
 * slide-up entry with a slide-down exit. The starter packs the list into a Bundle as a parcelable
 * array list. init copies it into mServiceList and hands that list to DoctorServiceNorAdapter.
 * Clicks on the layout or on the button, and the back key, all close the screen through
 * exitActivity, so each way out uses the same exit animation.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.adapter.DoctorServiceNorAdapter;
import com.selvotec.reservation.vip.doctor.entity.DoctorServiceEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

// 挂号服务小贴士
public class DoctorServiceActivity extends AbsBaseActivity {
    /**
     * Bundle key written by startDoctorServiceActivity and read in init; both sides must use this
     * same string.
     */
    private static String INTENT_SERVICE_LIST = "serviceList";

    @InjectView(R.id.doctor_service_list)
    ListView listView;

    private DoctorServiceNorAdapter mAdapter;
    /**
     * Given to the adapter in init; it stays empty when the extra is missing or holds no items.
     */
    public ArrayList<DoctorServiceEntity> mServiceList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_doctor_service;
    }

    @Override
    protected void init() {
        // Must run before listView is used, because the field is null until it is injected.
        ButterKnife.inject(this);
        // Expects the extras that startDoctorServiceActivity adds; getExtras() returns null for an
        // intent started without any.
        Bundle bun = this.getIntent().getExtras();
        ArrayList<DoctorServiceEntity> itemService = bun.getParcelableArrayList(INTENT_SERVICE_LIST);
        // Items are copied rather than the received list being kept, so the adapter always holds
        // mServiceList.
        if (itemService != null && itemService.size() > 0) {
            mServiceList.addAll(itemService);
        }
        mAdapter = new DoctorServiceNorAdapter(this, mServiceList);
        listView.setAdapter(mAdapter);
    }

    @OnClick({R.id.layout_doctor_service, R.id.doctor_service_known_btn})
    public void onClick(View view) {
        // Records the click event for tracing before it is handled.
        NBSEventTrace.onClickEvent(view);
        // Both bound ids lead to the same exit.
        switch (view.getId()) {
            case R.id.layout_doctor_service:
                exitActivity();
                break;
            case R.id.doctor_service_known_btn:
                exitActivity();
                break;
        }
    }

    public static void startDoctorServiceActivity(Activity activity, List<DoctorServiceEntity> serviceList) {
        Bundle bundle = new Bundle();
        // The raw cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putParcelableArrayList(INTENT_SERVICE_LIST, (ArrayList) serviceList);
        Intent intent = new Intent(activity, DoctorServiceActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

        // Called right after startActivity so that it applies to this launch: the new screen
        // pushes in from the bottom while the caller does not animate.
        activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_no_animation);
    }

    public void exitActivity() {
        finish();
        // Called right after finish, so the closing screen slides out downward, mirroring its
        // entry.
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        // Returns false for every key, including back after exitActivity has already run.
        return false;
    }

}
