/*
 * Shows the hospital list screen for one area. The title comes from the "areaName" extra that
 * startActivity puts in the intent, and the right title button opens SelectAreaActivity. A
 * returned area name goes into the title and is passed to the embedded
 * FindDoctorByHospitalFragment through refreshData.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

/**
 * 医院列表页面
 */
public class FindDoctorByHospitalActivity extends AbsBaseActivity {
	@InjectView(R.id.btn_title_right)
	TextView selectCity;
	@InjectView(R.id.tv_title)
	TextView titleTv;

	@Override
	protected int getLayoutID() {
		return R.layout.reservation_vip_activity_find_doctor_list_by_hospital;
	}

	public void onBackClick(View v) {
		finish();
	}

	public void onRightClick(View v) {
		SelectAreaActivity.startActivity(FindDoctorByHospitalActivity.this);
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		selectCity.setText("切换地区");
		Intent intent = getIntent();
		// getExtras() is null when the intent has no extras, so this screen expects to be launched
		// through startActivity, which always sets "areaName".
		String str = intent.getExtras().getString("areaName");
		titleTv.setText(str);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (resultCode)
		{
			// Only result code 10 carries a new area; the request code is not checked.
			case 10:
				Bundle bundle = data.getExtras();
				String areaName = bundle.getString("areaName");
				// A fresh Bundle holding just "areaName" is what refreshData reads.
				bundle = new Bundle();
				titleTv.setText(areaName);
				bundle.putString("areaName", areaName);
				//刷新医院列表的fragment，将areaName传入fragment
				FindDoctorByHospitalFragment f = (FindDoctorByHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.find_doctor_by_hospital_fragment);
				f.refreshData(bundle);
				break;
			default:
				break;
		}
	}
	public static void startActivity(Activity activity, String areaName) {
		Intent intent = new Intent(activity, FindDoctorByHospitalActivity.class);
		intent.putExtra("areaName", areaName);
		activity.startActivity(intent);
	}
}
