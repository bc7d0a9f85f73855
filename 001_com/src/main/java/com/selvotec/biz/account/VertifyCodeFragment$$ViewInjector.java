/*
 * Binds the verification-code fragment's views to its fields and wires its two buttons. inject
 * looks up each of ten views by id in source and stores it on target, failing if any id is absent.
 * The send-code and confirm buttons get a debouncing listener that forwards the click to
 * target.onClick. reset clears the same ten fields so the fragment no longer holds the views.
 */
package com.selvotec.biz.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VertifyCodeFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final VertifyCodeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineTop = view;
    target.tvPhoneNum = (TextView) finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = (Button) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once; onClick then branches on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.rlContentTop = (RelativeLayout) finder.findRequiredView(source, R.id.rl_content_top, "field 'rlContentTop'");
    view = finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
    target.lineContent = view;
    target.rlContentBottom = (RelativeLayout) finder.findRequiredView(source, R.id.rl_content_bottom, "field 'rlContentBottom'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
    // Confirm shares the same onClick as send code; both listeners pass the tapped view along
    // unchanged.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edInput = (EditText) finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
  }

  /**
   * Meant to follow an earlier inject; afterwards any access to these fields on target sees null.
   */
  public static void reset(VertifyCodeFragment target) {
    target.tvTip = null;
    target.lineTop = null;
    target.tvPhoneNum = null;
    target.btnSendCode = null;
    target.rlContentTop = null;
    target.lineContent = null;
    target.rlContentBottom = null;
    target.lineBottom = null;
    target.btnConfirm = null;
    target.edInput = null;
  }
}
