/*
 * Binds the views of ThesisArticleDetailActivity's layout to its fields and wires their clicks.
 * inject looks up each id in source through the Finder and casts the result into the matching
 * field. It attaches a DebouncingOnClickListener that forwards the clicked view to target.OnClick.
 * reset later sets the same fields back to null. inject must run before the activity uses any of
 * these fields.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ThesisArticleDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id stops the binding with the quoted
   * description naming the field or method that needed it. Each cast assumes the layout's widget
   * type matches the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final ThesisArticleDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'OnClick'");
    target.tvShare = (TextView) view;
    // tvShare and tvFavorite get both a field and a listener. Every listener passes the clicked
    // view itself, so OnClick tells the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'OnClick'");
    target.tvFavorite = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_other, "field 'linOther'");
    target.linOther = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wv_sublink, "field 'subWebView'");
    target.subWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.activity_article_detail, "field 'fLArticledetail'");
    target.fLArticledetail = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.relate_reading, "field 'llRelateReading'");
    target.llRelateReading = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_vote_root, "field 'll_vote_root'");
    target.ll_vote_root = (LinearLayout) view;
    // The four share targets get only click listeners and no field, which is why reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_share_to_wechat, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_friends_circle, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_qq_friends, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_to_qzone, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears only the nine bound fields; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(ThesisArticleDetailActivity target) {
    target.tvShare = null;
    target.tvFavorite = null;
    target.linOther = null;
    target.subWebView = null;
    target.webView = null;
    target.fLArticledetail = null;
    target.llShare = null;
    target.llRelateReading = null;
    target.ll_vote_root = null;
  }
}
