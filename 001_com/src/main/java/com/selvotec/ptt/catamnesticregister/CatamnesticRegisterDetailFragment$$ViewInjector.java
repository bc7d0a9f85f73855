/*
 * Wires the detail fragment's views and clicks. inject looks up each required view in source,
 * stores eighteen fields on the fragment (the button included), and attaches debounced click
 * listeners that all forward to the fragment's single onClick, which tells the targets apart by
 * view id. reset nulls those eighteen fields but leaves the listeners on the views. The fragment's
 * init reaches inject through ButterKnife.inject, so the fields are ready before its initData
 * sends the first request.
 */
package com.selvotec.ptt.catamnesticregister;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class CatamnesticRegisterDetailFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final CatamnesticRegisterDetailFragment target, Object source)
	{
		// One local is reused for every lookup, and each result is cast to the field's declared
		// type, so a layout view of another class fails with a ClassCastException.
		View view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mIvDoctorHead'");
		target.mIvDoctorHead = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_patient_head, "field 'mIvPatientHead'");
		target.mIvPatientHead = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_patient_head_temp, "field 'mIvDoctorHeadTemp'");
		target.mIvDoctorHeadTemp = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'mIvPatientHeadTemp'");
		target.mIvPatientHeadTemp = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
		target.mTvPatientName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
		target.mTvDoctorName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_wait_to_add, "field 'mTvWaitAdd'");
		target.mTvWaitAdd = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_status_first, "field 'mIvStatusFirst'");
		target.mIvStatusFirst = (ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_status_second, "field 'mIvStatusSecond'");
		target.mIvStatusSecond = (ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_status_third, "field 'mIvStatusThird'");
		target.mIvStatusThird = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_describe_first, "field 'mTvDescribeFirst'");
		target.mTvDescribeFirst = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_describe_second, "field 'mTvDescribeSecond'");
		target.mTvDescribeSecond = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_describe_third, "field 'mTvDescribeThird'");
		target.mTvDescribeThird = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time_first, "field 'mTvTimeFirst'");
		target.mTvTimeFirst = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time_second, "field 'mTvTimeSecond'");
		target.mTvTimeSecond = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time_third, "field 'mTvTimeThird'");
		target.mTvTimeThird = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_notation, "field 'mTvNotation'");
		target.mTvNotation = (TextView) view;
		// The description names both the field and the onClick method, so a missing button reports
		// both bindings in the error.
		view = finder.findRequiredView(source, R.id.btn_interflow, "field 'mBnInterFlow' and method 'onClick'");
		target.mBnInterFlow = (Button) view;
		// DebouncingOnClickListener drops a click that follows another too closely, so a double
		// tap starts only one screen. The anonymous listener holds target, so the fragment stays
		// reachable while the view lives.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
		 @Override
		 public void doClick(
		   View p0
		 ) {
		   target.onClick(p0);
		 }
		});
		// The four rl_ containers are looked up only to receive the listener. No field keeps them,
		// so reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.rl_doctor, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
		 @Override
		 public void doClick(
		   View p0
		 ) {
		   target.onClick(p0);
		 }
		});
		view = finder.findRequiredView(source, R.id.rl_look_submit_info, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
		 @Override
		 public void doClick(
		   View p0
		 ) {
		   target.onClick(p0);
		 }
		});
		view = finder.findRequiredView(source, R.id.rl_normal_question, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
		 @Override
		 public void doClick(
		   View p0
		 ) {
		   target.onClick(p0);
		 }
		});
		view = finder.findRequiredView(source, R.id.rl_report, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
		 @Override
		 public void doClick(
		   View p0
		 ) {
		   target.onClick(p0);
		 }
		});
	}

	public static void reset(CatamnesticRegisterDetailFragment target)
	{
		// After reset, any use of these fields before a new inject throws NullPointerException.
		// The click listeners stay on the views and still call target.onClick.
		target.mIvDoctorHead = null;
		target.mIvPatientHead = null;
		target.mIvDoctorHeadTemp = null;
		target.mIvPatientHeadTemp = null;
		target.mTvPatientName = null;
		target.mTvDoctorName = null;
		target.mTvWaitAdd = null;
		target.mIvStatusFirst = null;
		target.mIvStatusSecond = null;
		target.mIvStatusThird = null;
		target.mTvDescribeFirst = null;
		target.mTvDescribeSecond = null;
		target.mTvDescribeThird = null;
		target.mTvTimeFirst = null;
		target.mTvTimeSecond = null;
		target.mTvTimeThird = null;
		target.mTvNotation = null;
		target.mBnInterFlow = null;
	}
}
