/*
 * Binds ScaleWebActivity's views. inject stores the WebView, the reload layout and the title in
 * the target, and sends reload-layout clicks to onReloadClick and back-button clicks to onBack.
 * reset clears the three fields.
 */
package com.selvotec.ptt.scale;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ScaleWebActivity$$ViewInjector
{
  public static void inject (final ButterKnife.Finder finder, final ScaleWebActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.wb_showweb, "field 'mWebView'");
    target.mWebView = (WebView) view;
    // One lookup serves both the mError field and its click listener, so tapping the error view
    // reloads the page.
    view = finder.findRequiredView(source, R.id.layout_reload_dynamic, "field 'mError' and method 'onReloadClick'");
    target.mError = (RelativeLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.onReloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.onBack();
      }
    });
  }

  public static void reset (ScaleWebActivity target)
  {
    // Listeners are left on the views; only the field references are dropped.
    target.mWebView = null;
    target.mError = null;
    target.mTitle = null;
  }
}
