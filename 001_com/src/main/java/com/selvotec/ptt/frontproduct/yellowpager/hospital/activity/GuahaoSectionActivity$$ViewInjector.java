/*
 * Binds the ten view fields of GuahaoSectionActivity to views looked up by resource id, and clears
 * them again. inject asks the finder for each view as a required view, passing a description that
 * names the field it fills. It casts the text widgets to TextView and leaves the row and pane
 * containers as plain View. reset sets the same ten fields back to null so the activity stops
 * holding the views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class GuahaoSectionActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final GuahaoSectionActivity target, Object source) {
		View view;
		// The lookups follow the field declaration order, and each cast matches the declared field
		// type. A view of another class under a TextView id would fail at this cast.
		view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
		target.tv_hospital = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital_type, "field 'tv_hospital_type'");
		target.tv_hospital_type = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
		target.tv_count = (TextView) view;
		view = finder.findRequiredView(source, R.id.rv_goto, "field 'rv_goto'");
		target.rv_goto = view;
		view = finder.findRequiredView(source, R.id.rl_department, "field 'rl_department'");
		target.rl_department = view;
		view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
		target.tv_department = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_disease, "field 'rl_disease'");
		target.rl_disease = view;
		view = finder.findRequiredView(source, R.id.tv_disease, "field 'tv_disease'");
		target.tv_disease = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_dep, "field 'll_dep'");
		target.ll_dep = view;
		view = finder.findRequiredView(source, R.id.ll_dis, "field 'll_dis'");
		target.ll_dis = view;
	}

	/**
	 * Clears exactly the fields that inject filled, so any field added to inject needs a matching
	 * line here.
	 */
	public static void reset(GuahaoSectionActivity target) {
		target.tv_hospital = null;
		target.tv_hospital_type = null;
		target.tv_count = null;
		target.rv_goto = null;
		target.rl_department = null;
		target.tv_department = null;
		target.rl_disease = null;
		target.tv_disease = null;
		target.ll_dep = null;
		target.ll_dis = null;
	}
}
