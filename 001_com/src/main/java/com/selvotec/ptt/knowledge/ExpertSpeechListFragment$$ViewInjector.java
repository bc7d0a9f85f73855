/*
 * Looks up the fragment's swipe layout, list, error and empty views by id and stores them in its
 * fields. It also sets a debounced click listener on the error_layout view that calls errorClick.
 * findRequiredView fails when an id is missing, and the text passed with each id names the field
 * or method for that failure.
 */
package com.selvotec.ptt.knowledge;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class ExpertSpeechListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ExpertSpeechListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ScrollMonitorListView) view;
        view = finder.findRequiredView(source, R.id.layoutError, "field 'layoutError'");
        target.layoutError = view;
        view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.layoutEmpty = view;
        view = finder.findRequiredView(source, R.id.error_layout, "method 'errorClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.errorClick();
            }
        });
    }

    /**
     * Clears the four view fields so the fragment no longer holds the views. The click listener on
     * error_layout is left in place here.
     */
    public static void reset(ExpertSpeechListFragment target) {
        target.swipeLayout = null;
        target.listView = null;
        target.layoutError = null;
        target.layoutEmpty = null;
    }
}
