/*
 * Binds ScaleWebActivity's views by id: the web view, the error layout and the title text are
 * assigned to its fields. A click on the error layout calls onReloadClick, and a click on the
 * title-left button calls onBack. reset clears the three fields. Each description string names the
 * field or method it serves and appears in the error raised when a required view is missing.
 */
package com.selvotec.android.posttreatment.scale;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ScaleWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.scale.ScaleWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_showweb, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.layout_reload_dynamic, "field 'mError' and method 'onReloadClick'");
    target.mError = (RelativeLayout) view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the previous
    // one has been handled, so a quick double tap reloads only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReloadClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set on the views stay attached.
   */
  public static void reset(com.selvotec.android.posttreatment.scale.ScaleWebActivity target) {
    target.mWebView = null;
    target.mError = null;
    target.mTitle = null;
  }
}
