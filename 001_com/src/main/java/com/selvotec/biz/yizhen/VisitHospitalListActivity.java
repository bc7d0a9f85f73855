/*
 * Screen for choosing the hospital of a visit. Its VisitHospitalListFragment hands the tapped
 * hospital to setHospitalInfo; the right button stores that choice in the shared
 * TelConsultationDto and closes, while the back button closes without storing. startActivity
 * carries the VisitHospitalEntity that the list reads.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.bean.VisitHospitalEntity;

public class VisitHospitalListActivity extends AbsBaseActivity {

	@InjectView(R.id.tv_title)
	TextView tvTitle;
	private TelConsultationDto telConsultationDto;
	private TelConsultationDto.HospitalInfo hospitalInfo;

	@Override
	protected int getLayoutID() {
		return R.layout.biz_visit_hospital_activity;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		tvTitle.setText(getString(R.string.visit_hospital));
		telConsultationDto = TelConsultationDto.getInstance();
		// Starts with an empty HospitalInfo, so confirming before any tap stores that empty
		// object.
		hospitalInfo = new TelConsultationDto.HospitalInfo();
	}

	public void onBackClick(View view) {
		finish();
	}

	public void onRightClick(View view) {
		// Only this button writes the choice into the shared TelConsultationDto; each tap just
		// replaces hospitalInfo.
		telConsultationDto.setCheckedHospital(hospitalInfo);
		finish();
	}

	public void setHospitalInfo(TelConsultationDto.HospitalInfo hospitalInfo) {
		this.hospitalInfo = hospitalInfo;
	}

	/**
	 * The "visitHospitalEntity" key must match the one VisitHospitalListFragment reads in init.
	 */
	public static void startActivity(Activity activity, VisitHospitalEntity visitHospital) {
		Intent intent = new Intent(activity, VisitHospitalListActivity.class);
		intent.putExtra("visitHospitalEntity", visitHospital);
		activity.startActivity(intent);
	}
}
