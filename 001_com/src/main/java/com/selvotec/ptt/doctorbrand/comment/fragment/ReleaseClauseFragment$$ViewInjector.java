/*
 * Binds the action-bar title, right-hand text and WebView of ReleaseClauseFragment, and sends
 * clicks on the left action-bar view to its onClick. reset nulls the three fields.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ReleaseClauseFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.fragment.ReleaseClauseFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) view;
        // The left view is looked up only to attach the click handler and is kept in no field, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
        // Debouncing means a fast double tap calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(com.selvotec.ptt.doctorbrand.comment.fragment.ReleaseClauseFragment target) {
        target.tvTitle = null;
        target.tvRight = null;
        target.mWebView = null;
    }
}
