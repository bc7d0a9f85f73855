/*
 * Binds PresentFragment's header views by id and wires the send button to its onClick. reset
 * clears those view fields again. Every lookup is required, so inject must run on a header that
 * contains all the listed ids.
 */
package com.selvotec.biz.present;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PresentFragment$$ViewInjector {

	/**
	 * Looks up each view in source through finder and casts it to the field's type. The quoted
	 * text names the field or method in the error that a missing view produces.
	 */
	public static void inject(final ButterKnife.Finder finder, final PresentFragment target,
			Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_doctor_head,
				"field 'ivDoctorHead'");
		target.ivDoctorHead = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_name,
				"field 'tvDoctorName'");
		target.tvDoctorName = (TextView) view;
		view = finder.findRequiredView(source, R.id.vp_warm_heart,
				"field 'vpWarmHeart'");
		target.vpWarmHeart = (ViewPager) view;
		view = finder.findRequiredView(source, R.id.ll_warm_heart_btn,
				"field 'llWarmHeartBtn'");
		target.llWarmHeartBtn = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_warm_heart_total,
				"field 'tvWarmHeartTotal'");
		target.tvWarmHeartTotal = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_warm_heart_wall,
				"field 'rlWarmHeartWall'");
		target.rlWarmHeartWall = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_warm_heart_has_nothing,
				"field 'tvWarmHeartHasNothing'");
		target.tvWarmHeartHasNothing = (TextView) view;
		// btn_send is not kept as a field. It only gets a debounced listener that forwards the
		// view to target.onClick, so rapid repeat taps are dropped.
		view = finder.findRequiredView(source, R.id.btn_send,
				"method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls every view field that inject set, so the fragment holds no views once its view is
	 * destroyed. The send button's listener is not touched.
	 */
	public static void reset(PresentFragment target) {
		target.ivDoctorHead = null;
		target.tvDoctorName = null;
		target.vpWarmHeart = null;
		target.llWarmHeartBtn = null;
		target.tvWarmHeartTotal = null;
		target.rlWarmHeartWall = null;
		target.tvWarmHeartHasNothing = null;
	}
}
