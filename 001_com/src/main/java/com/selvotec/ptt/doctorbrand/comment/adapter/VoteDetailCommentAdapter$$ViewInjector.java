/*
 * Binds the five views used by a VoteDetailCommentAdapter item to their ids and clears them again.
 * These are the name, time and content text views plus two RoundImageViews. The target is the item
 * object itself, so the fields live directly on VoteDetailCommentAdapter. The quoted field name
 * labels the lookup failure when an id is missing from the row.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class VoteDetailCommentAdapter$$ViewInjector {

	public static void inject(final ButterKnife.Finder finder,
			final VoteDetailCommentAdapter target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_content,
				"field 'tvContent'");
		target.tvContent = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_patient_header,
				"field 'ivPatientHeader'");
		target.ivPatientHeader = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_header_line,
				"field 'ivHeaderLine'");
		target.ivHeaderLine = (RoundImageView) view;
	}

	/**
	 * Nulls the same five fields that inject sets.
	 */
	public static void reset(VoteDetailCommentAdapter target) {
		target.tvName = null;
		target.tvTime = null;
		target.tvContent = null;
		target.ivPatientHeader = null;
		target.ivHeaderLine = null;
	}
}
