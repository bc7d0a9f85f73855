/*
 * Binds the views of the complaint form layout to the matching fields of
 * PriseComplaintCommitActivity, and clears them again. inject looks up each view by resource id
 * through the supplied finder and casts it to the type of its field. reset sets the same twenty
 * fields back to null. inject must run after the activity's layout is in place, because every
 * lookup is a required one.
 */
package com.selvotec.ptt.flow.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class PriseComplaintCommitActivity$$ViewInjector
{
	/**
	 * Each findRequiredView call receives the id and a text naming the target field, which the
	 * finder can use to describe a missing view. Each cast assumes the view type declared in the
	 * layout, so a view of another type fails with a ClassCastException at the assignment.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.activity.PriseComplaintCommitActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.rl_service, "field 'rl_service'");
		target.rl_service = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tv_service_title'");
		target.tv_service_title = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_service_desc, "field 'tv_service_desc'");
		target.tv_service_desc = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.fl_type, "field 'fl_type'");
		target.fl_type = (TagFlowLayout) view;
		view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
		target.rl_content = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
		target.tv_change = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tv_content_title'");
		target.tv_content_title = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
		target.et_content = (EditText) view;
		view = finder.findRequiredView(source, R.id.iv_microphone, "field 'iv_microphone'");
		target.iv_microphone = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.ll_voice_container, "field 'll_voice_container'");
		target.ll_voice_container = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rl_et, "field 'rl_et'");
		target.rl_et = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.rl_voice, "field 'rl_voice'");
		target.rl_voice = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
		target.tv_reset = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.rl_photo, "field 'rl_photo'");
		target.rl_photo = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_photo, "field 'tv_photo'");
		target.tv_photo = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_photo_desc, "field 'tv_photo_desc'");
		target.tv_photo_desc = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_photo_note, "field 'tv_photo_note'");
		target.tv_photo_note = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit'");
		target.bt_commit = (android.widget.Button) view;
		// The id and the field name differ here, so the description text names the field,
		// llYellowHint, rather than the id.
		view = finder.findRequiredView(source, R.id.ll_yellowhint, "field 'llYellowHint'");
		target.llYellowHint = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_yellowhint, "field 'tvYellowHint'");
		target.tvYellowHint = (android.widget.TextView) view;
	}

	/**
	 * Mirrors inject field for field. A binding added above needs a matching null assignment here
	 * so the view is released.
	 */
	public static void reset(com.selvotec.ptt.flow.activity.PriseComplaintCommitActivity target)
	{
		target.rl_service = null;
		target.tv_service_title = null;
		target.tv_service_desc = null;
		target.fl_type = null;
		target.rl_content = null;
		target.tv_change = null;
		target.tv_content_title = null;
		target.et_content = null;
		target.iv_microphone = null;
		target.ll_voice_container = null;
		target.rl_et = null;
		target.rl_voice = null;
		target.tv_reset = null;
		target.rl_photo = null;
		target.tv_photo = null;
		target.tv_photo_desc = null;
		target.tv_photo_note = null;
		target.bt_commit = null;
		target.llYellowHint = null;
		target.tvYellowHint = null;
	}
}
