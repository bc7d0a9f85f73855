/*
 * Binds ShareActivity's view fields to views found by id in source and wires two buttons to its
 * click methods. Each lookup goes through findRequiredView, which fails with the quoted field or
 * method description when the id is absent, so the layout must contain all eight ids. The clicked
 * view is forwarded to onClick or onRightClick. reset nulls the six bound fields.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ShareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.ShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_des, "field 'mSuccess_des'");
    target.mSuccess_des = (TextView) view;
    view = finder.findRequiredView(source, R.id.receive_haodou_num_content, "field 'mReceive_haodou_num'");
    target.mReceive_haodou_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_haodou_num_content, "field 'mShare_haodou_num'");
    target.mShare_haodou_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_success_content, "field 'mShare_success_content'");
    target.mShare_success_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft'");
    target.mBtnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself with a post to
    // the main thread, so a fast double tap starts only one share.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onRightClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRightClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields. The two click listeners stay attached to their views.
   */
  public static void reset(com.selvotec.biz.vip.order.ShareActivity target) {
    target.mSuccess_des = null;
    target.mReceive_haodou_num = null;
    target.mShare_haodou_num = null;
    target.mShare_success_content = null;
    target.mTvTitle = null;
    target.mBtnTitleLeft = null;
  }
}
