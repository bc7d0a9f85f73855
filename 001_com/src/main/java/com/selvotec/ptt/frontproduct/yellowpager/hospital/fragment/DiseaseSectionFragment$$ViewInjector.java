/*
 * Binds the three views of DiseaseSectionFragment: inject finds the expandable department list,
 * the disease list and the empty-state view by id in source, casts the first two, and stores all
 * three in the target's fields. reset nulls those fields again, so inject must run before they are
 * used.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiseaseSectionFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, DiseaseSectionFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expand_list_view, "field 'mExpandListView'");
        target.mExpandListView = (ExpandableListView) view;

        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = view;

    }

    public static void reset(DiseaseSectionFragment target) {
        target.mExpandListView = null;
        target.mListView = null;
        target.ll_empty = null;
    }
}
