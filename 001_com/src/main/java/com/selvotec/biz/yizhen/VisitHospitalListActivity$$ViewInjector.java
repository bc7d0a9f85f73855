/*
 * Binds the title TextView of a VisitHospitalListActivity by numeric view id into tvTitle and sets
 * it back to null in reset.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class VisitHospitalListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.VisitHospitalListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * tvTitle stays null until inject runs again.
   */
  public static void reset(com.selvotec.biz.yizhen.VisitHospitalListActivity target) {
    target.tvTitle = null;
  }
}
