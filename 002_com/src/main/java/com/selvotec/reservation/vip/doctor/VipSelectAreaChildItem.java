/*
 * List row for one city in the area picker. Tapping it stores the city under "vip_bd_location",
 * returns result code 10 with "areaName" and type "1", and then goes back. SelectHospitalActivity
 * handles that code in onActivityResult and also reads the stored key in onCreate and onRestart.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.R;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class VipSelectAreaChildItem extends AbsAdapterItem<String> implements View.OnClickListener {
    TextView mChildView;
    Activity mContext;
    String mCityName;


    public VipSelectAreaChildItem(Activity activity) {
        mContext = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_booking_area_province_faculty_item;
    }

    @Override
    public void init(View contentView) {
        mChildView = (TextView) contentView.findViewById(R.id.vip_booking_area_province_hospital_text_view);
        mChildView.setOnClickListener(this);
    }

    @Override
    public void bindData(String item) {
        mCityName = item;
        mChildView.setText(mCityName);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        intent.putExtra("areaName", mCityName);
        intent.putExtra("type", "1");
        // Stored before returning, so the choice persists for later visits to the hospital screen.
        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", mCityName);
        mContext.setResult(10, intent);
        mContext.onBackPressed();
    }
}
