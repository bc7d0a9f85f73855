/*
 * Binds the icon and text views of a SystemTipItemView by id from the given source, and clears
 * both fields in reset; each lookup is required, so an id absent from the source makes inject fail
 * instead of leaving a null field.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SystemTipItemView$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.SystemTipItemView target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
		target.mIvIcon = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.textView, "field 'mTvContent'");
		target.mTvContent = (android.widget.TextView) view;
	}

	public static void reset(com.selvotec.ptt.flow.item.SystemTipItemView target) {
		target.mIvIcon = null;
		target.mTvContent = null;
	}
}
