/*
 * Binds a patient list row. inject finds the name and sex text views by id in the source and
 * stores them in the item's fields, failing if either view is absent. reset sets both fields back
 * to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientsManagementItem$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PatientsManagementItem target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
		target.mTvPatientName = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'mTvPatientSex'");
		target.mTvPatientSex = (TextView)view;
	}

	public static void reset(PatientsManagementItem target)
	{
		target.mTvPatientName = null;
		target.mTvPatientSex = null;
	}
}
