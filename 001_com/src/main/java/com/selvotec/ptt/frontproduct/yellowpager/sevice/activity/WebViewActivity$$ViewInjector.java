/*
 * Binds WebViewActivity's annotated view fields. inject looks up each view by its resource id
 * through the ButterKnife finder, casts it to the field's type and assigns it, and reset sets the
 * same five fields back to null. findRequiredView fails with the quoted field name when an id is
 * missing from the layout, so these ids must stay in step with the @InjectView annotations.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class WebViewActivity$$ViewInjector {
  public WebViewActivity$$ViewInjector() {
  }

  public static void inject(ButterKnife.Finder finder, WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_article_detail, "field \'webView\'");
    target.webView = (SecurityWebView)view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field \'back\'");
    target.back = (ImageView)view;
    // The title id comes from the com.example.payui R class, matching the title field's
    // annotation, not from the app's own R.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field \'title\'");
    target.title = (TextView)view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field \'button\'");
    target.button = (TextView)view;
    view = finder.findRequiredView(source, R.id.activity_webview_detail, "field \'fLArticledetail\'");
    target.fLArticledetail = (FrameLayout)view;
  }

  public static void reset(WebViewActivity target) {
    target.webView = null;
    target.back = null;
    target.title = null;
    target.button = null;
    target.fLArticledetail = null;
  }
}
