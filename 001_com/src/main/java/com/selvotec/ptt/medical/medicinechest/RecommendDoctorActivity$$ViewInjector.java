/*
 * Connects RecommendDoctorActivity to its layout by storing the title text view and routing clicks
 * on the back view to target.onClick. The listener is ButterKnife's debouncing listener, which
 * ignores clicks arriving in quick succession. reset clears only the title reference.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RecommendDoctorActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.medicinechest.RecommendDoctorActivity target,
			Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.diary_title_content, "field 'title'");
		target.title = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.diary_title_back, "method 'onClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
		{
			@Override
			public void doClick(
					android.view.View p0)
			{
				target.onClick(p0);
			}
		});
	}
	
	public static void reset(com.selvotec.ptt.medical.medicinechest.RecommendDoctorActivity target)
	{
		target.title = null;
		
	}
}
