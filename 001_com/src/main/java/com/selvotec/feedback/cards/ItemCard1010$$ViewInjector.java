/*
 * Binds each view field of an ItemCard1010 by fetching the required view for its ID through the
 * ButterKnife finder and casting it to the field's type, and nulls the same fields in reset.
 * inject must run before the card reads any of these fields. reset drops the card's references to
 * the views.
 */
package com.selvotec.feedback.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ItemCard1010$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these IDs fails here
   * with a message naming the field in the description string, rather than leaving a null field. A
   * view of a different class than the field fails at the cast.
   */
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.feedback.cards.ItemCard1010 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask, "field 'llAsk'");
    target.llAsk = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_solve_and_unsolve, "field 'llSolveAndUnsolve'");
    target.llSolveAndUnsolve = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_unsolve, "field 'tvUnsolve'");
    target.tvUnsolve = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_solve, "field 'tvSolve'");
    target.tvSolve = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_title, "field 'tvAskTitle'");
    target.tvAskTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unsolve_unclick, "field 'tvUnSolveUnclick'");
    target.tvUnSolveUnclick = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_solve_unclick, "field 'tvSolveUnclick'");
    target.tvSolveUnclick = (TextView) view;
    // The field named tvDataTime is bound to the view with ID dc_tpl_datatime, so the ID and field
    // names differ.
    view = finder.findRequiredView(source, R.id.dc_tpl_datatime, "field 'tvDataTime'");
    target.tvDataTime = (TextView) view;
    // viewLine is declared as a plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Clears all fifteen fields that inject assigns, in the same order, so after reset the card
   * holds no view from the inflated layout.
   */
  public static void reset(com.selvotec.feedback.cards.ItemCard1010 target) {
    target.tvTitle = null;
    target.llAsk = null;
    target.tvAsk = null;
    target.llAnswer = null;
    target.tvAnswer = null;
    target.tvDetail = null;
    target.rlDetail = null;
    target.llSolveAndUnsolve = null;
    target.tvUnsolve = null;
    target.tvSolve = null;
    target.tvAskTitle = null;
    target.tvUnSolveUnclick = null;
    target.tvSolveUnclick = null;
    target.tvDataTime = null;
    target.viewLine = null;
  }
}
