/*
 * A patient-selection screen that only supplies its layout and title and enables the title bar.
 * init does nothing, and startActivity launches it with an explicit intent that carries no extras.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class SelectPatientActivity extends AbsPreBaseActivity
{

	@Override
	protected int getLayoutID()
	{
		return R.layout.hyp_select_patient_activity;
	}

	@Override
	protected void init()
	{
	}

	public static void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, SelectPatientActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected String getTitleContentBuyStr()
	{
		return "选择患者";
	}

	@Override
	protected boolean isOpenTitleBar()
	{
		return true;
	}
}
