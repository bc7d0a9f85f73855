/*
 * Binds CreateHospitalViewModel to the views under source. It stores the hospital and department
 * inputs in its fields and routes save and cancel clicks, filtered for rapid repeats, to
 * onSaveClick and onCancelClick. reset nulls only the two input fields; the click listeners stay
 * on the buttons.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

// Injector for com.selvotec.biz.netconsult.CreateHospitalViewModel
public class CreateHospitalViewModel$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.CreateHospitalViewModel target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.et_hospital, "field 'mHospital'");
		target.mHospital = (EditText) view;
		view = finder.findRequiredView(source, R.id.et_faculty, "field 'mFaculty'");
		target.mFaculty = (EditText) view;
		// The buttons are looked up only to attach listeners and are not kept in fields.
		view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener()
			{
				@Override
				public void doClick(View view)
				{
					target.onSaveClick(view);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener()
			{
				@Override
				public void doClick(View view)
				{
					target.onCancelClick(view);
				}
			});
	}

	public static void reset(com.selvotec.biz.netconsult.CreateHospitalViewModel target)
	{
		target.mHospital = null;
		target.mFaculty = null;
	}
}
