/*
 * Connects the three view fields of HospitalDiseaseDoctorAdapterItem to views looked up by id in
 * the source. inject fills the fields and reset sets them back to null.
 */
package com.selvotec.ptt.consulting.hospitaldiseasedoctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class HospitalDiseaseDoctorAdapterItem$$ViewInjector
{
	/**
	 * Every lookup is required. findRequiredView fails if an id is missing and puts the quoted
	 * field name in its message, so the row layout must contain all three ids.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorAdapterItem target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
		target.iv_doctorHead = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
		target.iv_doctorHeadTemp = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.doctor_service_tag, "field 'serviceTag'");
		target.serviceTag = (ImageView) view;
	}

	/**
	 * Clears exactly the three fields that inject assigned, so the item no longer holds its row
	 * views.
	 */
	public static void reset(com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorAdapterItem target)
	{
		target.iv_doctorHead = null;
		target.iv_doctorHeadTemp = null;
		target.serviceTag = null;
	}
}
