/*
 * One clickable row in a hospital list. init finds the text view and makes the item its click
 * listener, and it must run before bindData uses that view. bindData shows the hospital's name and
 * keeps the hospital. A click opens SelectFacultyActivity with that hospital's name and id.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

/**
 * 城市省份-医院-科室
 */
public class SelectHospitalItem extends AbsAdapterItem<HospitalInfo.Hospital> implements View.OnClickListener {

	public SelectHospitalItem(Activity activity) {
		mActivity = activity;
	}

	TextView hospitalTv;
	Activity mActivity;
	/**
	 * Set by bindData and read by onClick.
	 */
	HospitalInfo.Hospital hospital;


	@Override
	public int getItemLayout() {
		return R.layout.pre_booking_area_province_faculty_item;
	}

	@Override
	public void init(View contentView) {
		hospitalTv = (TextView) contentView.findViewById(R.id.pre_booking_area_province_hospital_text_view);
		hospitalTv.setOnClickListener(this);
	}

	@Override
	public void bindData(HospitalInfo.Hospital data) {
		hospitalTv.setText(data.hospitalName);
		hospital = data;
	}

	@Override
	public void onClick(View v) {
		SelectFacultyActivity.startActivity(mActivity, hospital.hospitalName, hospital.hospitalId);
	}

}
