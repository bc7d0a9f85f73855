/*
 * Binds the fragment's pinned list view. inject finds R.id.pinned_listview in source as a required
 * view and casts it into mPinnedListview, and reset sets that field back to null.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Finder 生成并注入具体代码的帮助类
 * target 代表目标类
 */
public class SearchByHospitalFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.SearchByHospitalFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinned_listview, "field 'mPinnedListview'");
        target.mPinnedListview = (com.selvotec.ptt.finddoctor.PinnedSectionListView) view;
    }

    public static void reset(com.selvotec.ptt.finddoctor.SearchByHospitalFragment target) {
        target.mPinnedListview = null;
    }
}
