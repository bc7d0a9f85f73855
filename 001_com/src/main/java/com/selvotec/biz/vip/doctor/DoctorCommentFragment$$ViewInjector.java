/*
 * Binds the nine view fields of a DoctorCommentFragment to views found by resource id in a given
 * source, and clears them again. inject looks up each required view and casts it to the field's
 * type, including the custom XGridView and XListView. reset nulls the same fields, so the two
 * lists must be kept in step.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorCommentFragment$$ViewInjector {
  /**
   * Each id must resolve through findRequiredView, and the string names the field for the error. A
   * view whose type differs from its field fails the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorCommentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rat_comment, "field 'rat_comment'");
    target.rat_comment = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.gridview_commenttag, "field 'commentTagGridView'");
    target.commentTagGridView = (com.selvotec.android.base.components.customlistviews.XGridView) view;
    view = finder.findRequiredView(source, R.id.listView_case, "field 'caseListView'");
    target.caseListView = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.tv_casecount, "field 'tv_casecount'");
    target.tv_casecount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home'");
    target.ll_home = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_case, "field 'll_case'");
    target.ll_case = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_new_order_patient, "field 'll_new_order_patient'");
    target.ll_new_order_patient = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.new_order_patient_text, "field 'new_order_patient_text'");
    target.new_order_patient_text = (TextView) view;
  }

  /**
   * Clears every reference that inject set, after which the fragment's methods that use these
   * views would throw.
   */
  public static void reset(DoctorCommentFragment target) {
    target.rat_comment = null;
    target.commentTagGridView = null;
    target.caseListView = null;
    target.tv_casecount = null;
    target.ll_home = null;
    target.ll_comment = null;
    target.ll_case = null;
    target.ll_new_order_patient = null;
    target.new_order_patient_text = null;
  }
}
