/*
 * Binds SearchByKeyWordsActivity's title TextView and right title button by id from the given
 * source, failing when either view is missing. reset clears both fields back to null.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchByKeyWordsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pediatrics.doctor.SearchByKeyWordsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }

  public static void reset(com.selvotec.biz.pediatrics.doctor.SearchByKeyWordsActivity target) {
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
