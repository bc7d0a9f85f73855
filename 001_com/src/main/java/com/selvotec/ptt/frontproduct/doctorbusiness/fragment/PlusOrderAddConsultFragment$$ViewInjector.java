/*
 * Binds the views of the consult confirmation layout into the fragment's fields and wires its
 * click handling. inject looks up each view by id through the ButterKnife finder, casts it to the
 * field's type and stores it on the target, and reset clears the same fields. The three clickable
 * buttons share one handler, the target's onClick, which tells them apart by view id. inject has
 * to run on the inflated layout before any of these fields is read.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PlusOrderAddConsultFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PlusOrderAddConsultFragment target, Object source)
	{
		View view;
		// findRequiredView fails when the id is not found in source, and the description string
		// names the field and method in that failure message.
		view = finder.findRequiredView(source, R.id.btn_goto_book_apply, "field 'mBtnGotoBookDetail' and method 'onClick'");
		target.mBtnGotoBookDetail = (Button) view;
		// ButterKnife's debouncing listener ignores taps that follow too quickly after one another
		// and passes the rest on to the target's shared onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		target.mTitleInfo = (TextView) finder.findRequiredView(source, R.id.title_info, "field 'mTitleInfo'");
		view = finder.findRequiredView(source, R.id.content_first, "field 'mContentFirst'");
		target.mContentFirst = (TextView) view;
		view = finder.findRequiredView(source, R.id.content_second, "field 'mContentSecond'");
		target.mContentSecond = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_content_first, "field 'mSubContentFirst'");
		target.mSubContentFirst = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_content_second, "field 'mSubContentSecond'");
		target.mSubContentSecond = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_content_third, "field 'mSubContentThird'");
		target.mSubContentThird = (TextView) view;
		view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onClick'");
		target.mLeftBtn = (Button) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClick'");
		target.mRightBtn = (Button) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		target.mTvBookSuctip1 = (TextView) finder.findRequiredView(source, R.id.tv_book_suctip1, "field 'mTvBookSuctip1'");
	}

	/**
	 * Nulls every field that inject set, so the fragment holds no view references; the click
	 * listeners stay attached to the views themselves.
	 */
	public static void reset(PlusOrderAddConsultFragment target)
	{
		target.mBtnGotoBookDetail = null;
		target.mTitleInfo = null;
		target.mContentFirst = null;
		target.mContentSecond = null;
		target.mSubContentFirst = null;
		target.mSubContentSecond = null;
		target.mSubContentThird = null;
		target.mLeftBtn = null;
		target.mRightBtn = null;
		target.mTvBookSuctip1 = null;
	}
}
