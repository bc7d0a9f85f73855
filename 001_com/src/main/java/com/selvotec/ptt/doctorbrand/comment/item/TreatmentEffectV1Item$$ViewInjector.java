/*
 * Binds the seven views of a TreatmentEffectV1Item row to its fields by resource id through the
 * ButterKnife Finder, and clears them again in reset.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TreatmentEffectV1Item$$ViewInjector
{
	/**
	 * Each lookup throws through the Finder if its id is absent from the layout, and the quoted
	 * name identifies the field in that error. The lookups run in a different order from the field
	 * declarations, which has no effect on the result.
	 */
	public static void inject(ButterKnife.Finder finder, final TreatmentEffectV1Item target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
		target.tv_comment_time = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_red_point, "field 'iv_red_point'");
		target.iv_red_point = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tv_comment_status'");
		target.tv_comment_status = (TextView) view;
		view = finder.findRequiredView(source, R.id.riv_comment_header_icon, "field 'riv_comment_header_icon'");
		target.riv_comment_header_icon = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
		target.tv_comment_name = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
		target.tv_hospital = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
		target.tv_content = (TextView) view;
	}

	/**
	 * Nulls the same seven fields that inject sets, releasing the row's views.
	 */
	public static void reset(TreatmentEffectV1Item target)
	{
		target.tv_comment_time = null;
		target.iv_red_point = null;
		target.tv_comment_status = null;
		target.riv_comment_header_icon = null;
		target.tv_comment_name = null;
		target.tv_hospital = null;
		target.tv_content = null;
	}
}
