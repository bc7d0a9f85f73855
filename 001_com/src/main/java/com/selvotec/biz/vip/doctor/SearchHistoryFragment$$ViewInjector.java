/*
 * Looks up the two ListViews of SearchHistoryFragment in the source by id and assigns them to its
 * fields. findRequiredView is used, so an absent id fails here and not on first use. reset nulls
 * both fields.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHistoryFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.SearchHistoryFragment target, Object source) {
        View view;
        // The quoted text names the field for findRequiredView's error message.
        view = finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
        target.listHistory = (ListView) view;
        view = finder.findRequiredView(source, R.id.list_data, "field 'listData'");
        target.listData = (ListView) view;
    }

    public static void reset(com.selvotec.biz.vip.doctor.SearchHistoryFragment target) {
        target.listHistory = null;
        target.listData = null;
    }
}
