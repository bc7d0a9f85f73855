/*
 * Binds twenty views of the comment result fragment by resource id and casts each one to the type
 * of its field. Three fields are LinearLayout or RoundImageView; the rest are TextViews. The
 * assistant-contact text view also gets a debouncing listener that calls connectAssistent, and
 * reset nulls all twenty fields so the fragment holds no views after its layout is gone.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class CommentResultFragment$$ViewInjector
{
	/**
	 * Every lookup is required, so a layout missing any of these ids fails here and no fields
	 * after it get assigned. The order of assignments has no effect otherwise.
	 */
	public static void inject(ButterKnife.Finder finder, final CommentResultFragment target, Object source)
	{
		// One local is reused for every lookup; each value is cast and stored before the next
		// lookup overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'");
		target.tvEffect = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_attitude, "field 'tvAttitude'");
		target.tvAttitude = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
		target.tvDisease = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_treatment_method, "field 'tvTreatmentMethod'");
		target.tvTreatmentMethod = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_treatment_price, "field 'tvTreatmentPrice'");
		target.tvTreatmentPrice = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_treatment_other_thanks, "field 'mTvTreatmentOtherThanks'");
		target.mTvTreatmentOtherThanks = (TextView)view;
		// This id must refer to a LinearLayout in the layout, or the cast throws
		// ClassCastException; the same holds for each cast against its field type.
		view = finder.findRequiredView(source, R.id.ll_treatment_other_thanks, "field 'mLlTreatmentOtherThanks'");
		target.mLlTreatmentOtherThanks = (LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tv_treatment_purpose, "field 'mTvTreatmentPurpose'");
		target.mTvTreatmentPurpose = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_condition, "field 'mTvDiseaseCondition'");
		target.mTvDiseaseCondition = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_reason_for_choose, "field 'mTvReasonForChoose'");
		target.mTvReasonForChoose = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_approach, "field 'mTvApproach'");
		target.mTvApproach = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_treatment_price_title, "field 'mTvTreatmentPriceTitle'");
		target.mTvTreatmentPriceTitle = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_btn_right, "field 'tv_btn_right'");
		target.tv_btn_right = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_status_tips, "field 'tv_status_tips'");
		target.tv_status_tips = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_status_tips_s, "field 'tv_status_tips_s'");
		target.tv_status_tips_s = (TextView)view;
		// The header image is cast to the custom RoundImageView, so the layout must use that class
		// for this id.
		view = finder.findRequiredView(source, R.id.riv_result_header_icon, "field 'riv_result_header_icon'");
		target.riv_result_header_icon = (RoundImageView)view;
		view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
		target.tv_doctor_name = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_result_hospital, "field 'tv_result_hospital'");
		target.tv_result_hospital = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_status_content, "field 'tv_status_content'");
		target.tv_status_content = (TextView)view;
		// The description names both the field and the method because this single view serves as
		// the bound field and also as the click source.
		view = finder.findRequiredView(source, R.id.tv_connect_assistent, "field 'tv_connect_assistent' and method 'connectAssistent'");
		target.tv_connect_assistent = (TextView)view;
		// DebouncingOnClickListener drops rapid repeated taps, so connectAssistent does not open
		// the feedback screen twice from one double tap.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.connectAssistent(p0);
			}
		});
	}

	/**
	 * Only the fields are nulled; the listener set on the contact view is left on the view itself.
	 */
	public static void reset(CommentResultFragment target)
	{
		target.tvEffect = null;
		target.tvAttitude = null;
		target.tvDisease = null;
		target.tvTreatmentMethod = null;
		target.tvTreatmentPrice = null;
		target.mTvTreatmentOtherThanks = null;
		target.mLlTreatmentOtherThanks = null;
		target.mTvTreatmentPurpose = null;
		target.mTvDiseaseCondition = null;
		target.mTvReasonForChoose = null;
		target.mTvApproach = null;
		target.mTvTreatmentPriceTitle = null;
		target.tv_btn_right = null;
		target.tv_status_tips = null;
		target.tv_status_tips_s = null;
		target.riv_result_header_icon = null;
		target.tv_doctor_name = null;
		target.tv_result_hospital = null;
		target.tv_status_content = null;
		target.tv_connect_assistent = null;
	}
}
