/*
 * Hosts the patient-adding fragment declared in its layout, with no action bar. Callers hand over
 * a result callback through the static mAddPatientInterface. init copies that callback to the
 * fragment's static field and logs an "AddPatient" event through MobclickAgent.
 */
package com.selvotec.common.patient;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加就诊人页面通用
 */

public class CommonPatientAddActivity extends AbsBaseActivity
{
	public static CommonPatientAddFragment commonPatientAddFragment;

	public static void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, CommonPatientAddActivity.class);
		activity.startActivity(intent);
	}


	/**
	 * Read only in init, so it must be assigned before this activity initializes to reach the
	 * fragment.
	 */
	public static AddPatientInterface mAddPatientInterface;

	@Override
	protected boolean isOpenActionBar()
	{
		return false;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_common_patient_add;
	}

	@Override
	protected void init()
	{
		MobclickAgent.onEvent(this, "AddPatient");
		// The fragment comes from the layout and is kept in a static field until this
		// activity is destroyed.
		commonPatientAddFragment = (CommonPatientAddFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_patient);
		CommonPatientAddFragment.mAddPatientInterface = mAddPatientInterface;
	}

	@Override
	protected void onDestroy()
	{
		// Clears the static field only if it still points at this activity's fragment, so a
		// reference stored by another instance is kept.
		if (commonPatientAddFragment == getSupportFragmentManager().findFragmentById(R.id.fragment_common_patient))
		{
			commonPatientAddFragment = null;
		}
		super.onDestroy();
	}
}
