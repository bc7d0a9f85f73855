/*
 * Binds the views of the patient detail layout to the fields of PatientInfoDetailFragment and
 * routes their clicks to its onClick method. inject looks up each view by id in source through the
 * finder, casts it to the field's type and stores it on the target. Twelve of the views also get a
 * debouncing click listener that passes the clicked view to target.onClick, which then switches on
 * the view id. reset sets the same fields back to null, so any code that reads them must run after
 * inject and before reset.
 */
package com.selvotec.ptt.patientmanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoDetailFragment$$ViewInjector
{
	/**
	 * Every lookup is required: when an id is missing from source, the finder fails, and its
	 * message uses the description string passed with that id. A cast fails if the layout declares
	 * a different widget type for that id.
	 */
	public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.patientmanagement.PatientInfoDetailFragment target, Object source)
	{
		View view;
		// The description names the field and also the onClick method, because this view gets both
		// a field assignment and a click listener.
		view = finder.findRequiredView(source, R.id.iv_delete_name, "field 'mIvDeleteName' and method 'onClick'");
		target.mIvDeleteName = (ImageView) view;
		// DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. Each
		// listener forwards the view itself, so the fragment's onClick can tell the sources apart
		// by id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.iv_delete_tel, "field 'mIvDeleteTel' and method 'onClick'");
		target.mIvDeleteTel = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		// This EditText gets no listener, so its result is cast and stored directly instead of
		// going through the shared view variable.
		target.mEtPatientTelephone = (EditText) finder.findRequiredView(source, R.id.et_patient_telephone, "field 'mEtPatientTelephone'");
		view = finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTelephone'");
		target.mTvTelephone = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
		target.mTvPatientName = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
		target.mTvName = (TextView) view;

		view = finder.findRequiredView(source, R.id.et_patient_name, "field 'mEtPatientName'");
		target.mEtPatientName = (EditText) view;

		view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'mTvPatientSex' and method 'onClick'");
		target.mTvPatientSex = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.arrow_sex, "field 'mArrowSex' and method 'onClick'");
		target.mArrowSex = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tv_patient_birthday, "field 'mTvPatientBirthday' and method 'onClick'");
		target.mTvPatientBirthday = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.arrow_birghday, "field 'mArrowBirghday' and method 'onClick'");
		target.mArrowBirghday = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tv_patient_relationship, "field 'mTvPatientRelationship' and method 'onClick'");
		target.mTvPatientRelationship = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.arrow_relationship, "field 'mArrowRelationship' and method 'onClick'");
		target.mArrowRelationship = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tv_patient_location, "field 'mTvPatientLocation' and method 'onClick'");
		target.mTvPatientLocation = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.arrow_location, "field 'mArrowLocation' and method 'onClick'");
		target.mArrowLocation = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tv_patient_telephone, "field 'mTvPatientTelephone' and method 'onClick'");
		target.mTvPatientTelephone = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.arrow_telephone, "field 'mArrowTelephone' and method 'onClick'");
		target.mArrowTelephone = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

	}

	/**
	 * Nulls every field that inject assigned. The click listeners stay on the views themselves,
	 * and they still call target.onClick if those views receive clicks afterwards.
	 */
	public static void reset(com.selvotec.ptt.patientmanagement.PatientInfoDetailFragment target)
	{
		target.mIvDeleteName = null;
		target.mIvDeleteTel = null;
		target.mEtPatientTelephone = null;
		target.mTvTelephone = null;
		target.mTvPatientName = null;
		target.mTvName = null;
		target.mEtPatientName = null;
		target.mTvPatientSex = null;
		target.mArrowSex = null;
		target.mTvPatientBirthday = null;
		target.mArrowBirghday = null;
		target.mTvPatientRelationship = null;
		target.mArrowRelationship = null;
		target.mTvPatientLocation = null;
		target.mArrowLocation = null;
		target.mTvPatientTelephone = null;
		target.mArrowTelephone = null;
	}
}
