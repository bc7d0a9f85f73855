/*
 * Looks up the ten child views of a ThanksLetterItemView on a source and assigns each to its
 * field, cast to the field's widget type; reset nulls the same ten fields.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ThanksLetterItemView$$ViewInjector {
	/**
	 * Every lookup is required: a missing id makes findRequiredView throw, and the quoted text
	 * names the field that failed. The cast follows the declared field type, so a layout that
	 * gives one of these ids to a different widget class fails here with a ClassCastException.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.ThanksLetterItemView target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'itemFlowTimeTv'");
		target.itemFlowTimeTv = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.item_flow_thanks_letter_title, "field 'itemFlowThanksLetterTitle'");
		target.itemFlowThanksLetterTitle = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.item_flow_thanks_letter_liaoxiao, "field 'itemFlowThanksLetterLiaoxiao'");
		target.itemFlowThanksLetterLiaoxiao = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.item_flow_thanks_letter_taidu, "field 'itemFlowThanksLetterTaidu'");
		target.itemFlowThanksLetterTaidu = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.item_flow_thanks_letter_desease, "field 'itemFlowThanksLetterDesease'");
		target.itemFlowThanksLetterDesease = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.item_flow_thanks_letter_content, "field 'itemFlowThanksLetterContent'");
		// The content view is the custom FlowChangeTextView, which the item view registers itself
		// on as a layout observer.
		target.itemFlowThanksLetterContent = (com.selvotec.ptt.flow.view.FlowChangeTextView) view;
		view = finder.findRequiredView(source, R.id.item_flow_thanks_letter_linkto, "field 'itemFlowThanksLetterLinkto'");
		target.itemFlowThanksLetterLinkto = (android.widget.TextView) view;
		// The bt_close_and_open id feeds the itemFlowCloseAndOpen field; the names differ, so
		// renaming either side means editing both the id and the field.
		view = finder.findRequiredView(source, R.id.bt_close_and_open, "field 'itemFlowCloseAndOpen'");
		target.itemFlowCloseAndOpen = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.ll_content, "field 'itemFlowLayoutContent'");
		target.itemFlowLayoutContent = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_flow, "field 'itemFlowLayout'");
		target.itemFlowLayout = (android.widget.LinearLayout) view;
	}

	/**
	 * After reset the view references are gone, so the target must be injected again before its
	 * fields are used.
	 */
	public static void reset(com.selvotec.ptt.flow.item.ThanksLetterItemView target) {
		target.itemFlowTimeTv = null;
		target.itemFlowThanksLetterTitle = null;
		target.itemFlowThanksLetterLiaoxiao = null;
		target.itemFlowThanksLetterTaidu = null;
		target.itemFlowThanksLetterDesease = null;
		target.itemFlowThanksLetterContent = null;
		target.itemFlowThanksLetterLinkto = null;
		target.itemFlowCloseAndOpen = null;
		target.itemFlowLayoutContent = null;
		target.itemFlowLayout = null;
	}
}
