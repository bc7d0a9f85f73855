/*
 * Binds the three views of DiseaseSectionForHomeFragment: inject looks each one up by resource id
 * in source and assigns it to the target's package-visible field. findRequiredView fails if an id
 * is absent, and reset nulls the fields again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiseaseSectionForHomeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, DiseaseSectionForHomeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expand_list_view, "field 'mExpandListView'");
        // The casts rely on the layout declaring these ids as these widget types; any other type
        // throws ClassCastException here.
        target.mExpandListView = (ExpandableListView) view;

        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = view;

    }

    public static void reset(DiseaseSectionForHomeFragment target) {
        target.mExpandListView = null;
        target.mListView = null;
        target.ll_empty = null;
    }
}
