/*
 * Shows one area name in the area list. Tapping it saves the name as the stored location and
 * returns it to the calling activity with result code 10, areaName and type "1", then goes back.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class VipSelectAreaChildItem extends AbsAdapterItem<String> implements View.OnClickListener{

    Activity mContext;
    TextView mChildView;
    String mCityName;

    public VipSelectAreaChildItem(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_booking_area_province_faculty_item;
    }

    @Override
    public void init(View contentView) {
        mChildView = (TextView)contentView.findViewById(R.id.vip_booking_area_province_hospital_text_view);
    	mChildView.setOnClickListener(this);
    }

    @Override
    public void bindData(String data) {
    	// Kept so that onClick sends the name this row was last bound to.
    	mCityName = data;
        mChildView.setText(data);
    }

	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/VipSelectAreaChildItem", "onClick",
				"onClick(Landroid/view/View;)V");
		Intent intent = new Intent();  
        intent.putExtra("areaName", mCityName); 
        intent.putExtra("type", "1"); 
        // SelectHospitalActivity reads this saved value in onCreate and onRestart to set its
        // title.
        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", mCityName);
        // Code 10 is the value SelectHospitalActivity.onActivityResult handles; the result is set
        // before going back so that it is delivered.
        mContext.setResult(10, intent);
        mContext.onBackPressed();
	}

}
