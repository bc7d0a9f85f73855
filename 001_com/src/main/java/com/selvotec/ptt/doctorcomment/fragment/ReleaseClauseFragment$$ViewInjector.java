/*
 * Binds ReleaseClauseFragment's views through ButterKnife. inject finds the title, the right
 * button and the web view by id in the source, assigns them to the target's fields, and wires the
 * left action-bar button to target.onClick. reset clears the three fields. findRequiredView fails
 * if an id is not found, and inject has to run before the fields are used.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ReleaseClauseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorcomment.fragment.ReleaseClauseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the left
   * button's view.
   */
  public static void reset(com.selvotec.ptt.doctorcomment.fragment.ReleaseClauseFragment target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.mWebView = null;
  }
}
