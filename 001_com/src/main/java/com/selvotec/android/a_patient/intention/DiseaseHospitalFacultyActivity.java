/*
 * Shows a fixed layout, logs one analytics event when initialized, and closes itself when its back
 * handler is called.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 主治疾病和就诊科室
 * 
 */
public class DiseaseHospitalFacultyActivity extends AbsBaseActivity {

	@Override
	protected int getLayoutID() {
		return R.layout.a_activity_intention_disease_hospitalfaculty;
	}

	@Override
	protected void init() {
		// Fires once per init call, with no extra attributes.
		MobclickAgent.onEvent(this, "ChoseDiseaseAndHospital");
	}

	public void onBackClick(View v) {
		finish();
	}
}
