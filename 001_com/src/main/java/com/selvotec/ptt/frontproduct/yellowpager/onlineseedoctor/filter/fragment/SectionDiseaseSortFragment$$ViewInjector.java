/*
 * Binds the two list views of SectionDiseaseSortFragment from the layout by id, and nulls them
 * again in reset. inject has to run before the fragment touches either list.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SectionDiseaseSortFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionDiseaseSortFragment target, Object source)
	{
		View view;
		// findRequiredView fails with the given field description when the id is missing from the
		// layout, so the field is never left silently null.
		view = finder.findRequiredView(source, R.id.expand_list_view, "field 'mExpandListView'");
		target.mExpandListView = (ExpandableListView) view;
		view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
		target.mListView = (ListView) view;
	}

	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionDiseaseSortFragment target)
	{
		target.mExpandListView = null;
		target.mListView = null;
	}
}
