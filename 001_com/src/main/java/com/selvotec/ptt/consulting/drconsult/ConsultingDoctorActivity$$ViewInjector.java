/*
 * Binds and clears the view fields of ConsultingDoctorActivity. inject looks up thirteen ids in
 * the source through the ButterKnife finder and casts each view to its field's type. reset sets
 * the same thirteen fields back to null. The activity reads these fields, so inject has to run
 * before the activity touches any of them.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ConsultingDoctorActivity$$ViewInjector {
	/**
	 * findRequiredView fails with an error naming the quoted field when an id is not found in
	 * source, so injection stops at that step. A view of a different class fails at the cast on
	 * the next line.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
		target.back = (ImageView) view;
		// The title id comes from com.example.payui.R, while every other id here comes from
		// com.selvotec.android.R.
		view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.pre_doctor_servicelist, "field 'horizontalScrollView'");
		target.horizontalScrollView = (HorizontalScrollView) view;
		view = finder.findRequiredView(source, R.id.pre_fl_kuaisuyuyue, "field 'pre_fl_kuaisuyuyue'");
		target.pre_fl_kuaisuyuyue = (FrameLayout) view;
		view = finder.findRequiredView(source, R.id.pre_fl_wangshagn_zixun, "field 'pre_fl_wangshagn_zixun'");
		target.pre_fl_wangshagn_zixun = (FrameLayout) view;
		view = finder.findRequiredView(source, R.id.pre_wangshagn_zixun, "field 'pre_wangshagn_zixun'");
		target.pre_wangshagn_zixun = (TextView) view;
		view = finder.findRequiredView(source, R.id.pre_fl_dianhua_zixun, "field 'pre_fl_dianhua_zixun'");
		target.pre_fl_dianhua_zixun = (FrameLayout) view;
		view = finder.findRequiredView(source, R.id.pre_dianhua_zixun, "field 'pre_dianhua_zixun'");
		target.pre_dianhua_zixun = (TextView) view;
		view = finder.findRequiredView(source, R.id.pre_fl_yuyue_jiahao, "field 'pre_fl_yuyue_jiahao'");
		target.pre_fl_yuyue_jiahao = (FrameLayout) view;
		view = finder.findRequiredView(source, R.id.pre_yuyue_jiahao, "field 'pre_yuyue_jiahao'");
		target.pre_yuyue_jiahao = (TextView) view;
		view = finder.findRequiredView(source, R.id.pre_fl_huanzhebaodao, "field 'pre_fl_huanzhebaodao'");
		target.pre_fl_huanzhebaodao = (FrameLayout) view;
		view = finder.findRequiredView(source, R.id.pre_huanzhebaodao, "field 'pre_huanzhebaodao'");
		target.pre_huanzhebaodao = (TextView) view;
		view = finder.findRequiredView(source, R.id.pre_fl_huiyuanyuyue, "field 'pre_fl_huiyuanyuyue'");
		target.pre_fl_huiyuanyuyue = (FrameLayout) view;
	}

	/**
	 * Clears every reference that inject set, in the same order, so the activity no longer holds
	 * these views.
	 */
	public static void reset(com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity target) {
		target.back = null;
		target.title = null;
		target.horizontalScrollView = null;
		target.pre_fl_kuaisuyuyue = null;
		target.pre_fl_wangshagn_zixun = null;
		target.pre_wangshagn_zixun = null;
		target.pre_fl_dianhua_zixun = null;
		target.pre_dianhua_zixun = null;
		target.pre_fl_yuyue_jiahao = null;
		target.pre_yuyue_jiahao = null;
		target.pre_fl_huanzhebaodao = null;
		target.pre_huanzhebaodao = null;
		target.pre_fl_huiyuanyuyue = null;
	}
}
