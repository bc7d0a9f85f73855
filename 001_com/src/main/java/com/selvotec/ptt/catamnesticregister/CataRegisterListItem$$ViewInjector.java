/*
 * Binds the seven views of one register list row to the fields of a CataRegisterListItem and
 * clears them again. ButterKnife.inject in the item's init reaches inject, which must run before
 * bindData touches any of these fields.
 */
package com.selvotec.ptt.catamnesticregister;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class CataRegisterListItem$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final CataRegisterListItem target, Object source)
	{
		View view;
		// findRequiredView throws if the id is absent from the row layout, naming the field in its
		// message, so every field below is non-null once inject returns.
		view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
		target.iv_doctorHeadTemp = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
		target.iv_doctorHead = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
		target.tv_doctorName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospitalName'");
		target.tv_hospitalName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
		target.tv_status = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patientName'");
		target.tv_patientName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tv_commitTime'");
		target.tv_commitTime = (TextView) view;
	}

	public static void reset(CataRegisterListItem target)
	{
		// After these assignments the item holds no views and must be injected again before
		// bindData can run.
		target.iv_doctorHeadTemp = null;
		target.iv_doctorHead = null;
		target.tv_doctorName = null;
		target.tv_hospitalName = null;
		target.tv_status = null;
		target.tv_patientName = null;
		target.tv_commitTime = null;
	}
}
