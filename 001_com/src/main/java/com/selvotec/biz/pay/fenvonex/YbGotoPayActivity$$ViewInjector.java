/*
 * Binds YbGotoPayActivity's five view fields to views found by id in source and routes the back
 * button and both pay buttons to the activity's single onClick. inject must run before the
 * activity uses those fields, and reset nulls them again.
 */
package com.selvotec.biz.pay.fenvonex;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class YbGotoPayActivity$$ViewInjector {
  /**
   * If an id is missing from source, findRequiredView fails, and the string names the field and
   * method that needed it. The three clickable views get a DebouncingOnClickListener, so rapid
   * repeat taps are filtered before onClick runs, and onClick tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final YbGotoPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_big_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay_info_view, "field 'llPayInfoView'");
    target.llPayInfoView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_btn_pay_self, "field 'tvBtnPaySelf' and method 'onClick'");
    target.tvBtnPaySelf = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btn_pay_on_net, "field 'tvBtnPayOnNet' and method 'onClick'");
    target.tvBtnPayOnNet = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears only the fields; the listeners set on the views stay attached.
   */
  public static void reset(YbGotoPayActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.llPayInfoView = null;
    target.tvBtnPaySelf = null;
    target.tvBtnPayOnNet = null;
  }
}
