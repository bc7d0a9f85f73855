/*
 * Binds pinned_listview from the inflated layout into HospitalOrderFragment and nulls it on reset.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalOrderFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.HospitalOrderFragment target, Object source)
	{
		View view;
		// findRequiredView fails with this field description if the id is missing from the layout.
		view = finder.findRequiredView(source, R.id.pinned_listview, "field 'pinned_listview'");
		target.pinned_listview = (PinnedSectionListView) view;
	}

	public static void reset(com.selvotec.ptt.finddoctor.HospitalOrderFragment target)
	{
		target.pinned_listview = null;
	}
}
