/*
 * Patient management list screen that hosts a list fragment. Its add button opens
 * PatientInfoDetailActivity in new-patient mode with request code 1. A result code of 1 coming
 * back tells the fragment to reload.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.patientmanagement.PatientsManagementListFragment;

public class PatientsManagementListActivity extends AbsBaseActivity {
	@InjectView(R.id.action_bar_left)
	ImageView actionBarLeft;
	@InjectView(R.id.action_bar_right)
	TextView actionBarRight;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView actionBarTitle;
	@InjectView(R.id.ll_add_new)
	LinearLayout mLlAddNew;
	private PatientsManagementListFragment patientsManagementListFragment;


	@OnClick({R.id.action_bar_left, R.id.btn_add_new_patient})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.action_bar_left:
				finish();
				break;
			case R.id.btn_add_new_patient:
				// The empty patientId makes the detail screen open in add mode; when offline, a
				// toast is shown instead and nothing opens.
				PatientInfoDetailActivity.startActivityForResult(this,1,"");
				break;
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_patients_list;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void init() {
		getWindow().setBackgroundDrawable(null);
		ButterKnife.inject(this);
		actionBarTitle.setText("患者管理");
		actionBarRight.setVisibility(View.INVISIBLE);
		// The fragment must be present in the layout, because onActivityResult calls it without a
		// null check.
		patientsManagementListFragment = (PatientsManagementListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Result code 1 is what PatientInfoDetailActivity.setResult() sends back.
		if (requestCode == resultCode && requestCode == 1) {
			patientsManagementListFragment.onRefresh();
		}
	}

	/**
	 * Makes the add-new area visible; nothing in this class hides it again.
	 */
	public void setVisible(){
		mLlAddNew.setVisibility(View.VISIBLE);
	}

	/**
	 * 跳转到“患者管理”页面
	 */
	public static void startActivity(Activity context){
		Intent intent = new Intent(context,PatientsManagementListActivity.class);
		context.startActivity(intent);
	}

}
