/*
 * Binds SelectDepartmentFragment's expandable list and plain list by id from the given source;
 * reset nulls both fields. findRequiredView throws when either id is missing from the source.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectDepartmentFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.SelectDepartmentFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.expand_list_view, "field 'expandListView'");
		target.expandListView = (ExpandableListView) view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (ListView) view;
	}

	public static void reset(com.selvotec.biz.simpleclinic.SelectDepartmentFragment target)
	{
		target.expandListView = null;
		target.listview = null;
	}
}
