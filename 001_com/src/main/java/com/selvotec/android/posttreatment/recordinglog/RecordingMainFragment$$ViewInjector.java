/*
 * Binds RecordingMainFragment's three title views from a source through the Finder and attaches
 * debounced click listeners that forward five taps to the fragment's handler methods, while reset
 * clears the three view fields again.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class RecordingMainFragment$$ViewInjector {
	/**
	 * Each lookup uses findRequiredView, so a layout missing any of these ids fails here and the
	 * quoted text names the field or method involved; the title-right and title-left views get
	 * both a field and a click handler.
	 */
	public static void inject(ButterKnife.Finder finder, final RecordingMainFragment target, Object source) {
		View view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
		target.tvTitleRight = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p1) {
				target.onRightClick(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_title_left, "field 'titleLeftView' and method 'onBackClick'");
		target.titleLeftView = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p1) {
				target.onBackClick(p1);
			}
		});
		// The three condition views get click handlers only and no field, because the fragment
		// finds them itself each time it needs them.
		view = finder.findRequiredView(source, R.id.ill_change_txt_1, "method 'OnIllChangeClick1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p1) {
				target.OnIllChangeClick1(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.ill_change_txt_2, "method 'OnIllChangeClick2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p1) {
				target.OnIllChangeClick2(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.ill_change_txt_3, "method 'OnIllChangeClick3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p1) {
				target.OnIllChangeClick3(p1);
			}
		});
	}

	/**
	 * Only the three fields are nulled; the click listeners stay attached to the views.
	 */
	public static void reset(RecordingMainFragment target) {
		target.tvTitle = null;
		target.tvTitleRight = null;
		target.titleLeftView = null;
	}
}
