/*
 * Binds the views of the see-ray fill-in layout to TelSeeRayFillInDataFragment and wires its three
 * click targets. inject looks up each required view in source by id, casts it to the field's type
 * and stores it on the target. It then gives ll_add_patient, ll_upload_data and btn_next_step a
 * debouncing listener that forwards to target.onClick. reset clears only the six view fields, and
 * the click listeners stay on the views.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;

public class TelSeeRayFillInDataFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final TelSeeRayFillInDataFragment target, Object source)
	{
		View view;
		// Each lookup passes a description of the field, so a missing id can be reported by name.
		// Each cast assumes the layout declares the matching widget type.
		view = finder.findRequiredView(source, R.id.hlv_patient, "field 'hlvPatient'");
		target.hlvPatient = (HorizontalListView) view;
		view = finder.findRequiredView(source, R.id.et_answer_phone_no, "field 'etAnswerPhoneNo'");
		target.etAnswerPhoneNo = (EditText) view;
		view = finder.findRequiredView(source, R.id.et_sick_part, "field 'etSickPart'");
		target.etSickPart = (EditText) view;
		view = finder.findRequiredView(source, R.id.et_disease, "field 'etDisease'");
		target.etDisease = (EditText) view;
		view = finder.findRequiredView(source, R.id.lv_check_data, "field 'lvCheckData'");
		target.lvCheckData = (ListView) view;
		view = finder.findRequiredView(source, R.id.v_divider_upload_data, "field 'vDividerUploadData'");
		target.vDividerUploadData = view;
		view = finder.findRequiredView(source, R.id.ll_add_patient, "method 'onClick'");
		// DebouncingOnClickListener calls doClick in place of onClick. All three buttons share one
		// target method, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_upload_data, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	/**
	 * Only fields are cleared, so the fragment must not touch these views after reset.
	 */
	public static void reset(TelSeeRayFillInDataFragment target)
	{
		target.hlvPatient = null;
		target.etAnswerPhoneNo = null;
		target.etSickPart = null;
		target.etDisease = null;
		target.lvCheckData = null;
		target.vDividerUploadData = null;
	}
}
