/*
 * Binds the two views of CommonRefundActivity by id: inject finds the web view and its container
 * frame in source, throwing if either is absent, and casts them onto the target's fields, while
 * reset clears both.
 */
package com.selvotec.biz.pay;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class CommonRefundActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pay.CommonRefundActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_refund_detail, "field 'webView'");
    target.webView = (SecurityWebView)view;
    view = finder.findRequiredView(source, R.id.activity_webview_detail, "field 'fLWebviewdetail'");
    target.fLWebviewdetail = (FrameLayout)view;
  }

  public static void reset(com.selvotec.biz.pay.CommonRefundActivity target) {
    target.webView = null;
    target.fLWebviewdetail = null;
  }
}
