/*
 * Binds the activity's annotated fields to views by id and routes clicks on tv_next to the
 * activity's onClick through a DebouncingOnClickListener. reset clears those fields again.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class QuicknessPhoneIndexOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tv_main_title'");
    target.tv_main_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.sub_title, "field 'sub_title'");
    target.sub_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_explain_content, "field 'll_explain_content'");
    target.ll_explain_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_num, "field 'll_num'");
    target.ll_num = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Sets every bound field to null; the click listener on tv_next stays on its view.
   */
  public static void reset(com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity target) {
    target.tv_main_title = null;
    target.sub_title = null;
    target.tv_price = null;
    target.tv_num = null;
    target.ll_explain_content = null;
    target.ll_num = null;
  }
}
