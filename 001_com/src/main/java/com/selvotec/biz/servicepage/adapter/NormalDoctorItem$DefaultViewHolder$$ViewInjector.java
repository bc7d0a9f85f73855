/*
 * Connects each view field of NormalDoctorItem.DefaultViewHolder to its widget in an inflated row.
 * inject looks up every id through the ButterKnife finder on the given source and casts the result
 * to the field's widget type. reset sets the same fields back to null. inject has to run before
 * the holder's fields are read, and reset drops the holder's hold on those views.
 */
package com.selvotec.biz.servicepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NormalDoctorItem$DefaultViewHolder$$ViewInjector
{

	/**
	 * findRequiredView fails with an error naming the quoted field when the id is absent from
	 * source, and a view of another widget class fails at its cast. Fields are assigned one at a
	 * time in this order, so when a lookup fails, the fields before it are already set and the
	 * ones after it keep their old values. All nineteen views are required; none is optional.
	 */
	public static void inject(ButterKnife.Finder finder, final NormalDoctorItem.DefaultViewHolder target, Object source)
	{
		View view0 = finder.findRequiredView(source, 2131298512, "field 'ivDoctorFace'");
		target.ivDoctorFace = ((ImageView)view0);
		View view1 = finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
		target.tvDoctorName = ((TextView)view1);
		View view2 = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
		target.tvTag = ((TextView)view2);
		View view3 = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
		target.tvGrade = ((TextView)view3);
		View view4 = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
		target.tvHospital = ((TextView)view4);
		View view5 = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
		target.tvPatientName = ((TextView)view5);
		View view6 = finder.findRequiredView(source, R.id.iv_point_unread, "field 'ivPointUnread'");
		target.ivPointUnread = ((ImageView)view6);
		View view7 = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
		target.tvMessageContent = ((TextView)view7);
		View view8 = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
		target.tvReplyTime = ((TextView)view8);
		View view9 = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn'");
		target.tvBottomBtn = ((TextView)view9);
		View view10 = finder.findRequiredView(source, R.id.effect, "field 'effect'");
		target.effect = ((TextView)view10);
		View view11 = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingbarEffect'");
		target.ratingbarEffect = ((RatingBar)view11);
		View view12 = finder.findRequiredView(source, R.id.effect_percent, "field 'effectPercent'");
		target.effectPercent = ((TextView)view12);
		View view13 = finder.findRequiredView(source, R.id.attitude, "field 'attitude'");
		target.attitude = ((TextView)view13);
		View view14 = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingbarAttitude'");
		target.ratingbarAttitude = ((RatingBar)view14);
		View view15 = finder.findRequiredView(source, R.id.attitude_percent, "field 'attitudePercent'");
		target.attitudePercent = ((TextView)view15);
		View view16 = finder.findRequiredView(source, R.id.effect_and_attitude_container, "field 'effectAndAttitudeContainer'");
		target.effectAndAttitudeContainer = ((LinearLayout)view16);
		View view17 = finder.findRequiredView(source, R.id.rl_btn_layout, "field 'rlBtnLayout'");
		target.rlBtnLayout = ((RelativeLayout)view17);
		View view18 = finder.findRequiredView(source, R.id.layout_bottom, "field 'bottomLayout'");
		target.bottomLayout = ((LinearLayout)view18);
	}

	/**
	 * Clears the same nineteen fields that inject sets and does no view lookups. Any read of a
	 * field after this and before the next inject gets null.
	 */
	public static void reset(NormalDoctorItem.DefaultViewHolder target)
	{
		target.ivDoctorFace = null;
		target.tvDoctorName = null;
		target.tvTag = null;
		target.tvGrade = null;
		target.tvHospital = null;
		target.tvPatientName = null;
		target.ivPointUnread = null;
		target.tvMessageContent = null;
		target.tvReplyTime = null;
		target.tvBottomBtn = null;
		target.effect = null;
		target.ratingbarEffect = null;
		target.effectPercent = null;
		target.attitude = null;
		target.ratingbarAttitude = null;
		target.attitudePercent = null;
		target.effectAndAttitudeContainer = null;
		target.rlBtnLayout = null;
		target.bottomLayout = null;
	}
}
