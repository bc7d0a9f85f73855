/*
 * Binds TelOrderPaySuccefullFragment's views from a layout source and clears them again. Each
 * findRequiredView call looks up an id and throws when it is absent; the quoted text names the
 * field in that error. The view is then cast and stored in the fragment's field. reset sets the
 * same nine fields back to null.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelOrderPaySuccefullFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.TelOrderPaySuccefullFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel_title_show_head, "field 'tv_tel_title_show_head'");
    target.tv_tel_title_show_head = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_need_mind_title, "field 'tv_need_mind_title'");
    target.tv_need_mind_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_our_telphone_num, "field 'tv_our_telphone_num'");
    target.tv_our_telphone_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_book_communicate_intro, "field 'tv_book_communicate_intro'");
    target.tv_book_communicate_intro = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_order_detail, "field 'tv_check_order_detail' and method 'onBackClick'");
    target.tv_check_order_detail = (TextView) view;
    // The debouncing listener drops taps that follow too quickly after one already handled, then
    // forwards the click to onBackClick, which finishes the host activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    // Field names differ from the ids here: the three step titles are stored as mTvProgressThree,
    // mTvProgressFour and mTvProgressFive, which initProgressView relabels.
    target.mTvProgressThree = (TextView) finder.findRequiredView(source, R.id.tv_book_communicate_title, "field 'mTvProgressThree'");
    view = finder.findRequiredView(source, R.id.tv_tel_communicate_title, "field 'mTvProgressFour'");
    target.mTvProgressFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_estimate_title, "field 'mTvProgressFive'");
    target.mTvProgressFive = (TextView) view;
  }

  /**
   * After this call, any use of the fragment's view fields would dereference null until inject
   * runs again.
   */
  public static void reset(com.selvotec.biz.telorder.TelOrderPaySuccefullFragment target) {
    target.tv_tel_title_show_head = null;
    target.tv_need_mind_title = null;
    target.tv_our_telphone_num = null;
    target.tv_work_time = null;
    target.tv_book_communicate_intro = null;
    target.tv_check_order_detail = null;
    target.mTvProgressThree = null;
    target.mTvProgressFour = null;
    target.mTvProgressFive = null;
  }
}
