/*
 * Binds the search screen's views to the fields of an AbsSearch4PrivateHospitalActivity, and
 * unbinds them again. inject looks up each id in source through the finder and casts it to the
 * field's type. It sends taps on the clear icon and on the cancel-or-search button to
 * target.onClick. reset sets the same five fields back to null.
 */
package com.selvotec.biz.privatehospital.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AbsSearch4PrivateHospitalActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final AbsSearch4PrivateHospitalActivity target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source; the quoted text only names the
		// field in that failure message.
		view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchEdit'");
		target.mSearchEdit = (EditText) view;
		view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mSearchClear' and method 'onClick'");
		target.mSearchClear = (ImageView) view;
		// Both click listeners debounce, so a rapid second tap is dropped before it reaches
		// onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'tvCancelOrSearch' and method 'onClick'");
		target.tvCancelOrSearch = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_search_empty, "field 'llSearchEmpty'");
		target.llSearchEmpty = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_search_result, "field 'llSearchResult'");
		target.llSearchResult = (LinearLayout) view;
	}

	public static void reset(AbsSearch4PrivateHospitalActivity target) {
		target.mSearchEdit = null;
		target.mSearchClear = null;
		target.tvCancelOrSearch = null;
		target.llSearchEmpty = null;
		target.llSearchResult = null;
	}
}
