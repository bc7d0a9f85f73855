/*
 * Binds ExpertSpeechListFragment's views from a source. Each required view is looked up by id and
 * cast into the matching field, and clicks on the error layout are routed to errorClick. reset
 * nulls the bound view fields so the fragment stops referring to them.
 */
package com.selvotec.knowledge.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class ExpertSpeechListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.fragment.ExpertSpeechListFragment target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing, so a
        // layout without one of these views cannot bind.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.listView, "field 'listView'");
        target.listView = (ScrollMonitorListView) view;
        view = finder.findRequiredView(source, R.id.layoutError, "field 'layoutError'");
        target.layoutError = view;
        view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.layoutEmpty = view;
        // The click target is error_layout, a different id from layoutError. The
        // DebouncingOnClickListener ignores rapid repeat taps before calling errorClick.
        view = finder.findRequiredView(source, R.id.error_layout, "method 'errorClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.errorClick();
            }
        });
    }

    /**
     * The click listener set in inject is left on the view. Only the four field references are
     * cleared.
     */
    public static void reset(com.selvotec.knowledge.fragment.ExpertSpeechListFragment target) {
        target.swipeLayout = null;
        target.listView = null;
        target.layoutError = null;
        target.layoutEmpty = null;
    }
}
