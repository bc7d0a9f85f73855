/*
 * Binds the assistant-call fragment's title bar and call button views from a layout source. inject
 * looks up each required view by id and stores it in the matching field. It wires the back and
 * call buttons to onBackClick and onClick through ButterKnife's debouncing listener, which drops
 * taps that come in quick succession. reset clears the same four fields.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChooseDocByAssistFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.ChooseDocByAssistFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onBackClick'");
    target.btnTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_call_your_assist, "field 'btnCallYourAssist' and method 'onClick'");
    target.btnCallYourAssist = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(com.selvotec.biz.telorder.ChooseDocByAssistFragment target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.btnCallYourAssist = null;
  }
}
