/*
 * Binds the fragment's view fields to views found by id in the given source, and clears them
 * again. inject looks up each view through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. For the four tab rows and the four share icons it
 * also attaches a click listener that forwards to target.onMyClick. reset nulls exactly the fields
 * that inject fills, so inject must run before the fragment reads any field and reset once its
 * view is torn down.
 */
package com.selvotec.prehospital.drinformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

public class DoctorInfoInctroduceFragment$$ViewInjector
{

	/**
	 * findRequiredView fails with an error naming the quoted field when the layout has no view
	 * with that id. Each cast throws ClassCastException if the layout declares a different widget
	 * type for the id, so layout and field types must change together.
	 */
	public static void inject(ButterKnife.Finder finder, final DoctorInfoInctroduceFragment target, Object source)
	{
		View localView = finder.findRequiredView(source, R.id.cv_doctor_head, "field 'cvDoctorHead'");
		target.cvDoctorHead = ((CircleImageView) localView);
		localView = finder.findRequiredView(source, R.id.pre_doctor_name, "field 'preDoctorName'");
		target.preDoctorName = ((TextView) localView);
		localView = finder.findRequiredView(source, R.id.pre_doctor_fautle, "field 'preDoctorFautle'");
		target.preDoctorFautle = ((TextView) localView);
		localView = finder.findRequiredView(source, R.id.pre_doctor_hospital, "field 'preDoctorHospital'");
		target.preDoctorHospital = ((TextView) localView);
		localView = finder.findRequiredView(source, R.id.pre_doctor_hospital1, "field 'preDoctorHospital1'");
		target.preDoctorHospital1 = ((TextView) localView);
		localView = finder.findRequiredView(source, R.id.pre_doctor_hospital2, "field 'preDoctorHospital2'");
		target.preDoctorHospital2 = ((TextView) localView);
		localView = finder.findRequiredView(source, R.id.pre_l1, "field 'preL1'");
		target.preL1 = ((LinearLayout) localView);
		localView = finder.findRequiredView(source, R.id.pre_mylinearlayout, "field 'preMylinearlayout'");
		target.preMylinearlayout = ((DoctorInfoIntroduceLinearlayout) localView);
		localView = finder.findRequiredView(source, R.id.tv_queueing, "field 'tvQueueing'");
		target.tvQueueing = ((TextView) localView);
		// The same looked-up view is both stored in the field and given the listener, so the row
		// is searched for only once.
		localView = finder.findRequiredView(source, R.id.rl_queueing, "field 'rlQueueing' and method 'onMyClick'");
		target.rlQueueing = ((RelativeLayout) localView);
		// DebouncingOnClickListener ignores a repeat click that arrives before the previous one
		// has been handled, which keeps a double tap from switching tabs or starting a share
		// twice.
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				// Every click handler forwards to the one onMyClick method, which tells the
				// sources apart by view id, so a new clickable id must also get a case there.
				target.onMyClick(view);
			}
		});
		// The label TextView gets no listener, so taps on the label are handled by the surrounding
		// rl_case_come row.
		target.tvCaseCome = ((TextView) finder.findRequiredView(source, R.id.tv_case_come, "field 'tvCaseCome'"));
		localView = finder.findRequiredView(source, R.id.rl_case_come, "field 'rlCaseCome' and method 'onMyClick'");
		target.rlCaseCome = ((RelativeLayout) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});
		target.tvCaseHistory =  ((TextView) finder.findRequiredView(source, R.id.tv_case_history, "field 'tvCaseHistory'"));
		 localView = finder.findRequiredView(source, R.id.rl_case_history, "field 'rlCaseHistory' and method 'onMyClick'");
		target.rlCaseHistory = ((RelativeLayout) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});
		// viewIndicator is stored as a plain View with no cast, since the fragment only changes
		// its layout params.
		localView = finder.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
		target.viewIndicator = localView;
		target.viewpagerShow = ((WrapViewPager) finder.findRequiredView(source, R.id.viewpager_show, "field 'viewpagerShow'"));
		localView = finder.findRequiredView(source, R.id.pre_wx, "field 'preWx' and method 'onMyClick'");
		target.preWx = ((ImageView) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});
		localView = finder.findRequiredView(source, R.id.pre_wx_circle, "field 'preWxCircle' and method 'onMyClick'");
		target.preWxCircle = ((ImageView) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});
		localView = finder.findRequiredView(source, R.id.pre_qq, "field 'preQq' and method 'onMyClick'");
		target.preQq = ((ImageView) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});
		localView = finder.findRequiredView(source, R.id.pre_qzone, "field 'preQzone' and method 'onMyClick'");
		target.preQzone = ((ImageView) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});

		// lineConfirm, tvConfirmIcons and rlConfirmIcons are bound even when the confirm row is
		// later hidden, because initConfirm toggles their visibility rather than removing them.
		target.lineConfirm = finder.findRequiredView(source, R.id.line_confirm, "field 'lineConfirm'");
		target.tvConfirmIcons = (TextView) finder.findRequiredView(source, R.id.tv_confirm_icons, "field 'tvConfirmIcons'");
		localView = finder.findRequiredView(source, R.id.rl_confirm_icons, "field 'rlConfirmIcons' and method 'onMyClick'");
		target.rlConfirmIcons = ((RelativeLayout) localView);
		localView.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				target.onMyClick(view);
			}
		});

	}

	/**
	 * Releases the views by nulling every field set in inject. The listeners stay attached to the
	 * views themselves, and any fragment code that runs after this must treat the fields as null.
	 */
	public static void reset(DoctorInfoInctroduceFragment doctorInfoInctroduceFragment)
	{
		doctorInfoInctroduceFragment.cvDoctorHead = null;
		doctorInfoInctroduceFragment.preDoctorName = null;
		doctorInfoInctroduceFragment.preDoctorFautle = null;
		doctorInfoInctroduceFragment.preDoctorHospital = null;
		doctorInfoInctroduceFragment.preDoctorHospital1 = null;
		doctorInfoInctroduceFragment.preDoctorHospital2 = null;
		doctorInfoInctroduceFragment.preL1 = null;
		doctorInfoInctroduceFragment.preMylinearlayout = null;
		doctorInfoInctroduceFragment.tvQueueing = null;
		doctorInfoInctroduceFragment.rlQueueing = null;
		doctorInfoInctroduceFragment.tvCaseCome = null;
		doctorInfoInctroduceFragment.rlCaseCome = null;
		doctorInfoInctroduceFragment.tvCaseHistory = null;
		doctorInfoInctroduceFragment.rlCaseHistory = null;
		doctorInfoInctroduceFragment.viewIndicator = null;
		doctorInfoInctroduceFragment.viewpagerShow = null;
		doctorInfoInctroduceFragment.preWx = null;
		doctorInfoInctroduceFragment.preWxCircle = null;
		doctorInfoInctroduceFragment.preQq = null;
		doctorInfoInctroduceFragment.preQzone = null;
		doctorInfoInctroduceFragment.lineConfirm = null;
		doctorInfoInctroduceFragment.tvConfirmIcons = null;
		doctorInfoInctroduceFragment.rlConfirmIcons = null;
	}
}
