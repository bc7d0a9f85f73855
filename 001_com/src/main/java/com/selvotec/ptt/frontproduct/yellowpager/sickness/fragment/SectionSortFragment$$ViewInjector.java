/*
 * Binds the two list views of SectionSortFragment from a view or activity source and clears them
 * again. inject looks up each id with finder.findRequiredView, whose text names the target field,
 * and casts it to that field's type. reset nulls both fields so the views can be released.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SectionSortFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.SectionSortFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.expand_list_view, "field 'mExpandListView'");
        target.mExpandListView = (ExpandableListView)view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = (ListView)view;
    }

    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.SectionSortFragment target)
    {
        target.mExpandListView = null;
        target.mListView = null;
    }
}
