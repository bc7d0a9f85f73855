/*
 * Binds IntroduceFragment's go button and three title-bar views from a source view tree to its
 * fields, and routes clicks on the go and back buttons to the fragment's handlers; reset clears
 * the four fields again. inject needs a view tree that holds all four ids, because
 * findRequiredView fails on any missing one and uses the quoted description to name the field or
 * method in that failure.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntroduceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.IntroduceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_go_yizhen_chanel, "field 'btnGoYizhenChanel' and method 'onGoYiZhenChannel'");
    target.btnGoYizhenChanel = (Button) view;
    // The click goes through DebouncingOnClickListener, which drops rapid repeat clicks before
    // they reach onGoYiZhenChannel.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGoYiZhenChannel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onBackClick'");
    target.btnTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }
  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  public static void reset(com.selvotec.biz.yizhen.IntroduceFragment target) {
    target.btnGoYizhenChanel = null;
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
