/*
 * Binds the views of ForMeFragment's layout to the fragment's fields and wires their clicks.
 * inject looks up each required id in the source, casts it to the field's declared type and stores
 * it in the target. For clickable ids it also sets a debounced listener that forwards to onClick,
 * onLoginClick, onAdviceClick or onRecommendClick. reset clears the same fields afterwards, so it
 * should follow inject once the view hierarchy is no longer in use.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ForMeFragment$$ViewInjector
{
	/**
	 * Runs through the ids in a fixed order, reusing one local view variable. Each
	 * findRequiredView call fails with an exception that carries the quoted description if the id
	 * is absent from source, so every id listed here must exist in the inflated layout. A view
	 * whose real class differs from the field type fails at the cast instead.
	 */
	public static void inject(ButterKnife.Finder finder, final ForMeFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
		target.tv_username = (TextView) view;
		// The field tv_option_balance is filled from the id tv_balance, not from an id with the
		// field's own name. Renaming either side means changing this pair together.
		view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_option_balance'");
		target.tv_option_balance = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_option_haodou, "field 'tv_option_haodou'");
		target.tv_option_haodou = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_option_coupon, "field 'tv_option_coupon'");
		target.tv_option_coupon = (TextView) view;
		view = finder.findRequiredView(source, R.id.layout_person_account, "field 'layout_person_account'");
		target.layout_person_account = (RelativeLayout) view;
        // When a view is both stored and clickable, the same lookup serves both.
        // DebouncingOnClickListener drops rapid repeat clicks and then calls the fragment's shared
        // onClick, which branches on the view id.
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onClick'");
        target.ivVip = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_option_setup, "field 'tv_option_setup' and method 'onClick'");
		target.tv_option_setup = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Only the logged-out name label routes to onLoginClick, which opens the login screen
        // directly.
        view = finder.findRequiredView(source, R.id.tv_unlogin, "field 'tv_unlogin' and method 'onLoginClick'");
		target.tv_unlogin = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onLoginClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_unlogin_state_describe, "field 'tv_unlogin_state_describe'");
		target.tv_unlogin_state_describe = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_vip_unlogin, "field 'iv_vip_unlogin' and method 'onClick'");
		target.iv_vip_unlogin = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_account_layout, "field 'ptt_linearlayout_option_account_layout'");
		target.ptt_linearlayout_option_account_layout = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ptt_tv_red_message, "field 'ptt_tv_red_message'");
		target.ptt_tv_red_message = (TextView) view;
		view = finder.findRequiredView(source, R.id.ptt_tv_option_treatment_effect_comment_doctor_number, "field 'comment_doctor_number'");
		target.comment_doctor_number = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_biz_coupon_get, "field 'ivCouponGet' and method 'onClick'");
        target.ivCouponGet = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
		view = finder.findRequiredView(source, R.id.ll_my_list, "field 'll_my_list'");
		target.ll_my_list = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.layout_forme_gridview, "field 'mGridview'");
		target.mGridview = (GridView) view;
        view = finder.findRequiredView(source, R.id.hyp_serve_patients, "field 'hypServePatients' and method 'onClick'");
		target.hypServePatients = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
		view = finder.findRequiredView(source, R.id.hyp_serve_patients_line, "field 'hypServePatientsLine'");
		target.hypServePatientsLine = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_enter_apply, "field 'mTvHospitalEnterApply' and method 'onClick'");
		target.mTvHospitalEnterApply = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
		view = finder.findRequiredView(source, R.id.ll_divider, "field 'mLlDivider'");
		target.mLlDivider = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.iv_person_red_point, "field 'iv_person_red_point'");
		target.iv_person_red_point = (ImageView) view;
		view = finder.findRequiredView(source, R.id.ll_member_club, "field 'llMemberClub' and method 'onClick'");
		target.llMemberClub = (LinearLayout)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// Stored as a plain View, so the fragment can only change its visibility, not its content.
		view = finder.findRequiredView(source, R.id.pv_customer_hasnew, "field 'mPvCustomerHasNew'");
		target.mPvCustomerHasNew = view;
		// From here on the ids are bound for clicks only. No field keeps the view, so reset has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.ptt_tv_option_favourate, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_tv_option_attention, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_account, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_forme_icon_message, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_tv_option_patient_management, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_tv_option_mykindly, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_ll_option_treatment_effect_comment, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_haodou, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_coupon, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_all_order, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// The advice and recommend entries use their own handlers rather than the shared onClick
		// switch.
		view = finder.findRequiredView(source, R.id.ll_option_advice, "method 'onAdviceClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onAdviceClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_option_recommend, "method 'onRecommendClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onRecommendClick(p0);
			}
		});
	}

	/**
	 * Nulls each field set by inject so that the fragment holds no view references. The click
	 * listeners stay on the views themselves, and the method-only ids have no field to clear.
	 */
	public static void reset(ForMeFragment target)
	{
		target.tv_username = null;
		target.tv_option_balance = null;
		target.tv_option_haodou = null;
		target.tv_option_coupon = null;
		target.layout_person_account = null;
		target.ivVip = null;
		target.tv_option_setup = null;
		target.tv_unlogin = null;
		target.tv_unlogin_state_describe = null;
		target.iv_vip_unlogin = null;
		target.ptt_linearlayout_option_account_layout = null;
		target.ptt_tv_red_message = null;
		target.comment_doctor_number = null;
		target.ivCouponGet = null;
		target.ll_my_list = null;
		target.mGridview = null;
		target.hypServePatients = null;
		target.hypServePatientsLine = null;
		target.mTvHospitalEnterApply = null;
		target.mLlDivider = null;
		target.iv_person_red_point = null;
		target.llMemberClub = null;
		target.mPvCustomerHasNew = null;
	}
}
