/*
 * Binds the consult-success fragment's views by id and wires its click handlers. inject fills the
 * eight view fields and attaches debounced listeners to the two buttons and the detail link. reset
 * sets those fields back to null. inject must run before the fragment touches any of these fields,
 * and after reset the fragment must not use them.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FConSucWithDoctorBusinessFragment$$ViewInjector
{
	/**
	 * Each lookup goes through findRequiredView. A layout without one of these ids therefore fails
	 * here, with the quoted text naming the missing field or method, instead of leaving a null
	 * field behind.
	 */
	public static void inject(ButterKnife.Finder finder, final FConSucWithDoctorBusinessFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.title_info, "field 'titleInfo'");
		target.titleInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.content_first, "field 'contentFirst'");
		target.contentFirst = (TextView) view;
		view = finder.findRequiredView(source, R.id.content_second, "field 'contentSecond'");
		target.contentSecond = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_content_first, "field 'subContentFirst'");
		target.subContentFirst = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_content_second, "field 'subContentSecond'");
		target.subContentSecond = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_content_third, "field 'subContentThird'");
		target.subContentThird = (TextView) view;
		view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onBtnClick'");
		target.leftBtn = (Button) view;
		// Both buttons call the same onBtnClick, which tells them apart by the id of the view it
		// receives.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBtnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onBtnClick'");
		target.rightBtn = (Button) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBtnClick(p0);
			}
		});
		// The detail link is bound only to a handler and has no field, so reset has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.look_consult_detail, "method 'onLookConsultDetail'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onLookConsultDetail();
			}
		});
	}

	public static void reset(FConSucWithDoctorBusinessFragment target)
	{
		target.titleInfo = null;
		target.contentFirst = null;
		target.contentSecond = null;
		target.subContentFirst = null;
		target.subContentSecond = null;
		target.subContentThird = null;
		target.leftBtn = null;
		target.rightBtn = null;
	}
}
