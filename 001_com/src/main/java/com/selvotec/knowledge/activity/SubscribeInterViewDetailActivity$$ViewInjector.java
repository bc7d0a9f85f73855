/*
 * Binds this detail activity's views from a source and wires their clicks. inject looks up each
 * required view by id, stores it in the matching field of target, and gives the share and
 * favourite views a debouncing listener that forwards the tapped view to target.OnClick. reset
 * nulls the same four fields.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class SubscribeInterViewDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubscribeInterViewDetailActivity target, Object source) {
    View view;
    // The description string names the field and method being bound, so a missing view fails with
    // a message that says which binding broke.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'OnClick'");
    target.tvShare = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'OnClick'");
    target.tvFavorite = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wb_subscribe_detail, "field 'webView'");
    target.webView = (SecurityWebView) view;
    view = finder.findRequiredView(source, R.id.activity_article_detail, "field 'fLArticledetail'");
    target.fLArticledetail = (FrameLayout) view;
  }

  /**
   * Clears only the four fields inject assigns; the click listeners remain on the views
   * themselves.
   */
  public static void reset(SubscribeInterViewDetailActivity target) {
    target.tvShare = null;
    target.tvFavorite = null;
    target.webView = null;
    target.fLArticledetail = null;
  }
}
