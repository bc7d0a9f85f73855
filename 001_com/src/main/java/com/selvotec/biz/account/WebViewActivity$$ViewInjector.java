/*
 * Binds the web activity's five views to its fields: the web view, the back icon, the action bar's
 * title and right-hand label, and the frame layout that the loading overlay is added to. Each
 * lookup fails if its id is missing. The title id comes from com.example.payui.R, while the others
 * come from this app's R. reset clears all five fields.
 */
package com.selvotec.biz.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class WebViewActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webView'");
    target.webView = (SecurityWebView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_webview_detail, "field 'fLArticledetail'");
    target.fLArticledetail = (FrameLayout) view;
  }

  public static void reset(WebViewActivity target) {
    target.webView = null;
    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.fLArticledetail = null;
  }
}
