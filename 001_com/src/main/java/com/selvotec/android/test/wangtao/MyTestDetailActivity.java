/*
 * Shows one request's details from three string extras and switches a data fragment's visibility
 * on EventBus events. startMyTestDetailActivity puts the extras under the keys that init reads
 * back into the three text views, so those keys must match on both sides. init registers with
 * EventBus and onDestroy unregisters, which bounds the time when onEvent can be called. The
 * interface getters return null, except getType, which returns a fixed code.
 */
package com.selvotec.android.test.wangtao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.base.recording.SelectModeHelper;
import com.selvotec.android.base.recording.location.ShowDataCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyTestDetailActivity extends AbsBaseActivity
        implements FragmentShowData.IFragmentShowData, AdapterView.OnItemSelectedListener, FragmentSelectMode.IFragmentSelectMode {

    private TextView tv_service;
    private TextView tv_service_doctor;
    private TextView tv_service_time;


    @Override
    protected int getLayoutID() {
        return R.layout.a_test_detail;
    }

    @Override
    protected void init() {
        // Registered so that onEvent receives ShowDataCallBack; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_service_doctor = (TextView) findViewById(R.id.tv_service_doctor);
        tv_service_time = (TextView) findViewById(R.id.tv_service_time);
        // Needs the starting Intent to carry extras, as startMyTestDetailActivity provides. A
        // missing key gives null, and TextView shows null as empty text.
        String service = getIntent().getExtras().getString("service");
        String serviceDoc = getIntent().getExtras().getString("serviceDoc");
        String serviceTime = getIntent().getExtras().getString("serviceTime");
        tv_service.setText(service);
        tv_service_doctor.setText(serviceDoc);
        tv_service_time.setText(serviceTime);
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        // Action bar title, Chinese for "detail page".
        return "详情页";
    }

    /**
     * Only the upload view is handled, and it hands off to SelectModeHelper.gotoPhoto. Clicks with
     * any other id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload:
                SelectModeHelper.gotoPhoto();
                break;
        }
    }

    /**
     * Builds an explicit Intent for this activity, so the values travel only through these three
     * extras. Any of them may be null.
     */
    public static void startMyTestDetailActivity(Activity activity, String service, String serviceDoc, String serviceTime) {
        Intent intent = new Intent(activity, MyTestDetailActivity.class);
        intent.putExtra("service", service);
        intent.putExtra("serviceDoc", serviceDoc);
        intent.putExtra("serviceTime", serviceTime);
        activity.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init. Without it the default bus would keep a reference
        // to this destroyed activity and keep calling onEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getType() {
        // Fixed type code reported through the interface. Nothing in this class reads it.
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    public InputEntity initInputData() {
        return null;
    }

    @Override
    public String getInputHit() {
        return null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // 根据事件数据切换数据界面的显示与隐藏
    public void onEvent(ShowDataCallBack event) {
        // Only the exact value 1044481 passes false to setShowAndHide, and every other value
        // passes true. For example, an event carrying 1044482 passes true.
        if (event.getData().intValue() == 1044481) {
            FragmentShowData.setShowAndHide(getSupportFragmentManager(), false);
        } else {
            FragmentShowData.setShowAndHide(getSupportFragmentManager(), true);
        }
    }


    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getInputTitle() {
        return null;
    }

    @Override
    public String getInputContent() {
        return null;
    }

    @Override
    public String getInputTextHit() {
        return null;
    }


}
