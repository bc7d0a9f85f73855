/*
 * Binds the DiarySelectAddMedicalOption views for ButterKnife. inject looks up the option panel
 * into llOption and sends clicks on the photo and input views to target.onClick. reset clears
 * llOption. findRequiredView is used for all three ids, so a layout missing any of them makes
 * inject fail.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiarySelectAddMedicalOption$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder,
			final DiarySelectAddMedicalOption target, Object source)
	{
		View view;
		view = finder.findRequiredView(source,
				R.id.activity_diary_select_add_medical_option_ll,
				"field 'llOption'");
		target.llOption = (LinearLayout) view;
		view = finder.findRequiredView(source,
				R.id.activity_diary_select_add_medical_option_photo,
				"method 'onClick'");
		// DebouncingOnClickListener drops a second click delivered in the same frame, so a quick
		// double tap does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.activity_diary_select_add_medical_option_input,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only llOption is cleared; the click listeners stay on their views.
	 */
	public static void reset(DiarySelectAddMedicalOption target)
	{
		target.llOption = null;
	}
}
