/*
 * Binds the views of a HospitalHomeFragment layout to the fragment's fields and sends clicks on
 * ten of those views to the fragment's single onClick handler. inject looks up each view by
 * resource id through the ButterKnife Finder and casts it to the field's type. For clickable
 * views, it also attaches a DebouncingOnClickListener that forwards to target.onClick. reset
 * clears the same fields. inject must run before any bound field is read, and the fragment calls
 * reset from onDestroyView so it keeps no views after its view is gone.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.prehospital.drinformation.ScrollViewExtend;
import com.selvotec.ptt.sickness.BannerView;

public class HospitalHomeFragment$$ViewInjector
{
	/**
	 * source is the root the finder searches, here the fragment's content view. findRequiredView
	 * throws instead of returning null when an id is missing, so every bound field is non-null
	 * once inject returns. The string argument only names the field or method in that failure
	 * message.
	 */
	public static void inject(ButterKnife.Finder finder, final HospitalHomeFragment target, Object source)
	{
		// One local is reused for every lookup, so each setOnClickListener call acts on the view
		// found just before it.
		View view;
		view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
		// The cast throws ClassCastException if the layout declares a different widget type for
		// this id.
		target.bannerView = (BannerView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_count, "field 'patientCount'");
		target.patientCount = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_count, "field 'doctorCount'");
		target.doctorCount = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'mHospitalName'");
		target.mHospitalName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'titleHint'");
		target.titleHint = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital_grade, "field 'hospitalGrade'");
		target.hospitalGrade = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital_address, "field 'hospitalAddress'");
		target.hospitalAddress = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_announce_info_time, "field 'announceMessageTime'");
		target.announceMessageTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_announce_info, "field 'announceInfoLayout' and method 'onClick'");
		target.announceInfoLayout = (RelativeLayout) view;
		// The debouncing listener lets a rapid double tap reach onClick once rather than twice,
		// which matters for actions such as starting an activity.
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						// target is final so the anonymous class can capture it. The clicked view
						// is passed on so onClick can branch on its id.
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.rl_hospital_introduce, "field 'hospitalIntroduce'");
		target.hospitalIntroduce = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.ll_second_line, "field 'layoutSecondLine'");
		target.layoutSecondLine = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.iv_collect, "field 'collectImg' and method 'onClick'");
		target.collectImg = (ImageView) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.line_second_row, "field 'line_second_row'");
		// This field is typed as plain View, so no cast is needed.
		target.line_second_row = view;
		view = finder.findRequiredView(source, R.id.tv_look_introduce, "field 'hospitalDetail'");
		target.hospitalDetail = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
		target.back = (ImageView) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.xlv_feature_disease, "field 'featureDiseaseListView'");
		target.featureDiseaseListView = (XListView) view;
		view = finder.findRequiredView(source, R.id.xlv_consultation_doctor, "field 'consultationDoctorListView'");
		target.consultationDoctorListView = (XListView) view;
		view = finder.findRequiredView(source, R.id.my_scroll, "field 'mScrollView'");
		target.mScrollView = (ScrollViewExtend) view;
		view = finder.findRequiredView(source, R.id.rl_service_star, "field 'rl_service_star' and method 'onClick'");
		target.rl_service_star = (RelativeLayout) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.rl_booking_plus, "field 'rl_booking_plus' and method 'onClick'");
		target.rl_booking_plus = (RelativeLayout) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.rl_expert_come_sec, "field 'rl_expert_come_sec' and method 'onClick'");
		target.rl_expert_come_sec = (RelativeLayout) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.rl_expert_come, "field 'rl_expert_come' and method 'onClick'");
		target.rl_expert_come = (RelativeLayout) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.ll_third_line, "field 'll_third_line'");
		target.ll_third_line = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rl_empty_layout, "field 'rl_empty_layout'");
		target.rl_empty_layout = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.line_booking_plus_view, "field 'line_booking_plus_view'");
		target.line_booking_plus_view = view;
		view = finder.findRequiredView(source, R.id.bas_plus_tv, "field 'basPlusTv'");
		target.basPlusTv = (TextView) view;
		// rl_all_section, rl_feature_disease and rl_basic_info get only a click listener and no
		// field, so reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.rl_all_section, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.rl_feature_disease, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.rl_basic_info, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.onClick(p0);
					}
				}
		);
	}

	/**
	 * Nulls every field that inject assigned, in the same order. The listeners set by inject stay
	 * attached to the views themselves.
	 */
	public static void reset(HospitalHomeFragment target)
	{
		target.bannerView = null;
		target.patientCount = null;
		target.doctorCount = null;
		target.mHospitalName = null;
		target.titleHint = null;
		target.hospitalGrade = null;
		target.hospitalAddress = null;
		target.announceMessageTime = null;
		target.announceInfoLayout = null;
		target.hospitalIntroduce = null;
		target.layoutSecondLine = null;
		target.collectImg = null;
		target.line_second_row = null;
		target.hospitalDetail = null;
		target.back = null;
		target.featureDiseaseListView = null;
		target.consultationDoctorListView = null;
		target.mScrollView = null;
		target.rl_service_star = null;
		target.rl_booking_plus = null;
		target.rl_expert_come_sec = null;
		target.rl_expert_come = null;
		target.ll_third_line = null;
		target.rl_empty_layout = null;
		target.line_booking_plus_view = null;
		// basPlusTv is package-private in the fragment, which this class can still reach because
		// both share a package.
		target.basPlusTv = null;
	}
}
