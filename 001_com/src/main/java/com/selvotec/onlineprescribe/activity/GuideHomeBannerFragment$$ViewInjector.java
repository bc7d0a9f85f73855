/*
 * Binds the webview_headerinfo WebView into GuideHomeBannerFragment.mWebView, failing through
 * findRequiredView if it is absent, and reset clears the field.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class GuideHomeBannerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GuideHomeBannerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_headerinfo, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(GuideHomeBannerFragment target) {
    target.mWebView = null;
  }
}
