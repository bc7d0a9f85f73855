/*
 * Binds SurgeryWebViewActivity's web view, back image, title and right text views and outer frame
 * layout by ID, casting each to its field's type. reset nulls all five fields. The back image's
 * click handler is set by the activity itself, not here.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class SurgeryWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webView'");
    target.webView = (SecurityWebView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'button'");
    target.button = (TextView) view;
    // This frame is the container the activity adds its progress overlay to.
    view = finder.findRequiredView(source, R.id.activity_webview_detail, "field 'fLArticledetail'");
    target.fLArticledetail = (FrameLayout) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryWebViewActivity target) {
    target.webView = null;
    target.back = null;
    target.title = null;
    target.button = null;
    target.fLArticledetail = null;
  }
}
