/*
 * Binds the prescribe web page activity's views and clicks. inject looks up each view by resource
 * id through the ButterKnife finder, casts it into the matching field of the target, and gives six
 * buttons debounced listeners that all forward to target.onClick. reset nulls those fields again.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PrescribeWebViewActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. The quoted text names the field or method for that failure. Each cast fails at
   * this point if the layout holds a view of another class.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webView'");
    target.webView = (com.android.comm.view.SecurityWebView) (view);
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (android.widget.ImageView) (view);
    view = finder.findRequiredView(source, R.id.activity_webview_detail, "field 'fLArticledetail'");
    target.fLArticledetail = (android.widget.LinearLayout) (view);
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'llOperate'");
    target.llOperate = (android.widget.LinearLayout) (view);
    view = finder.findRequiredView(source, R.id.rl_btn_case_1, "field 'rlBtnCase1'");
    target.rlBtnCase1 = (android.widget.RelativeLayout) (view);
    view = finder.findRequiredView(source, R.id.rl_btn_case_2, "field 'rlBtnCase2'");
    target.rlBtnCase2 = (android.widget.RelativeLayout) (view);
    view = finder.findRequiredView(source, R.id.ll_btn_case_3, "field 'llBtnCase3'");
    target.llBtnCase3 = (android.widget.LinearLayout) (view);
    view = finder.findRequiredView(source, R.id.ll_btn_case_4, "field 'llBtnCase4'");
    target.llBtnCase4 = (android.widget.LinearLayout) (view);
    // This view is both stored in a field and given a listener, while the five views after it only
    // get listeners and are not kept.
    view = finder.findRequiredView(source, R.id.tv_buy_medicine_online, "field 'tvBuyMedicineOnline' and method 'onClick'");
    target.tvBuyMedicineOnline = (android.widget.TextView) (view);
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onClick once. onClick then tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consult_doctor, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fuzhen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consult_doctor_in_4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look_order_in_4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the nine view fields set by inject. The click-only views never had a field, so there is
   * nothing to clear for them.
   */
  public static void reset(com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity target) {
    target.webView = null;
    target.back = null;
    target.fLArticledetail = null;
    target.llOperate = null;
    target.rlBtnCase1 = null;
    target.rlBtnCase2 = null;
    target.llBtnCase3 = null;
    target.llBtnCase4 = null;
    target.tvBuyMedicineOnline = null;
  }
}
