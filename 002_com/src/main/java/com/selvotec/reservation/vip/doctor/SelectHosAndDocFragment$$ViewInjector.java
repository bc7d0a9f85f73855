/*
 * Butter Knife generated this binder for SelectHosAndDocFragment. inject looks up eleven views by
 * id in the given source with finder.findRequiredView, casts each one to its widget type and
 * assigns it to the matching fragment field. reset sets the same eleven fields back to null. The
 * fragment calls inject from onInitHeader with the header view as source, so every id must exist
 * in that header layout. This class writes the fields directly, so they must not be private.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

// Generated code from Butter Knife. Do not modify!
public class SelectHosAndDocFragment$$ViewInjector {
  /**
   * The quoted field name is only used in the error that findRequiredView raises when an id is
   * absent. Any missing id fails the whole injection before the later fields are set.
   */
  public static void inject(ButterKnife.Finder finder, final SelectHosAndDocFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.biz_select_bottom_layout, "field 'mLayBottom'");
    // Each cast must match the widget type in the layout, or a ClassCastException is thrown at
    // this point.
    target.mLayBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.biz_hos_null, "field 'mHosNull'");
    target.mHosNull = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_hos_to_more, "field 'mToMoreHos'");
    target.mToMoreHos = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_hos_to_title, "field 'mToTitleHos'");
    target.mToTitleHos = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_grid_hos, "field 'mGridHos'");
    target.mGridHos = (GridView) view;
    view = finder.findRequiredView(source, R.id.biz_select_det_to_more, "field 'mToMoreDet'");
    target.mToMoreDet = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_det_to_title, "field 'mToTitleDet'");
    target.mToTitleDet = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_grid_det, "field 'mGridDet'");
    target.mGridDet = (GridView) view;
    view = finder.findRequiredView(source, R.id.biz_select_disease_to_more, "field 'mToMoreDis'");
    target.mToMoreDis = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_disease_to_title, "field 'mToTitleDis'");
    target.mToTitleDis = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_select_grid_disease, "field 'mGridDis'");
    target.mGridDis = (GridView) view;
  }

  /**
   * After this call every bound view field is null, so fragment code that touches these fields
   * must not run until inject is called again.
   */
  public static void reset(SelectHosAndDocFragment target) {
    target.mLayBottom = null;
    target.mHosNull = null;
    target.mToMoreHos = null;
    target.mToTitleHos = null;
    target.mGridHos = null;
    target.mToMoreDet = null;
    target.mToTitleDet = null;
    target.mGridDet = null;
    target.mToMoreDis = null;
    target.mToTitleDis = null;
    target.mGridDis = null;
  }
}
