/*
 * Binds the base-info activity's view fields from a source by resource id, and routes clicks on
 * its two title views to one shared handler. reset undoes the field bindings. inject must run
 * before the activity uses any of these fields, and each lookup casts the found view to the
 * field's declared type.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class PatientAddBaseInfoActivity$$ViewInjector {
	/**
	 * Each findRequiredView call fails if the id is absent from source; the quoted text names the
	 * field and method for that failure's message.
	 */
	public static void inject(final ButterKnife.Finder finder, final PatientAddBaseInfoActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
		target.tvTitleLeft = (TextView) view;
		// Both title views send debounced clicks to the same target.onClick, which tells them
		// apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
						android.view.View p0
					) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
		target.tvTitleRight = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
						android.view.View p0
					) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.marriage_info_tagFlow, "field 'marriageInfoTagFlow'");
		target.marriageInfoTagFlow = (TagFlowLayout) view;
		view = finder.findRequiredView(source, R.id.reproduction_info_tagFlow, "field 'reproductionInfoTagFlow'");
		target.reproductionInfoTagFlow = (TagFlowLayout) view;
		view = finder.findRequiredView(source, R.id.tv_marriage_info, "field 'tvMarriageInfo'");
		target.tvMarriageInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_reproduction_info, "field 'tvReproductionInfo'");
		target.tvReproductionInfo = (TextView) view;
		// This id comes from a different generated R class than the other lookups, matching the
		// activity's own field annotation.
		view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
		target.actionBarTitle = (TextView) view;
	}

	/**
	 * Nulls every field that inject sets, so the activity keeps no view references after a reset.
	 */
	public static void reset(PatientAddBaseInfoActivity target) {
		target.tvTitleLeft = null;
		target.tvTitleRight = null;
		target.marriageInfoTagFlow = null;
		target.reproductionInfoTagFlow = null;
		target.tvMarriageInfo = null;
		target.tvReproductionInfo = null;
		target.actionBarTitle = null;
	}
}
