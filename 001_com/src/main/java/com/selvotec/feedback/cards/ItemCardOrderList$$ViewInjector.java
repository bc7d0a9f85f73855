/*
 * Fills the six view fields of an ItemCardOrderList from a view hierarchy and clears them again;
 * ButterKnife.inject, which ItemCardOrderList.onViewCreated calls, reaches inject here. Each
 * lookup goes through findRequiredView, which throws for a missing id rather than leaving the
 * field null.
 */
package com.selvotec.feedback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ItemCardOrderList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ItemCardOrderList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_other_question, "field 'tvOtherQuestion'");
    target.tvOtherQuestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_page, "field 'tvOrderPage'");
    target.tvOrderPage = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList'");
    target.llOrderList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_last_page, "field 'ivLastPage'");
    target.ivLastPage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage'");
    target.ivNextPage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Nulls all six fields so the card stops holding its views; inject must run again before the
   * card is bound.
   */
  public static void reset(ItemCardOrderList target) {
    target.tvOtherQuestion = null;
    target.tvOrderPage = null;
    target.llOrderList = null;
    target.ivLastPage = null;
    target.ivNextPage = null;
    target.tvTitle = null;
  }
}
