/*
 * Binds the seven TextViews of SubordinateCooperationFragment's list header: six count fields and
 * the apply button. inject looks each one up under the given source with findRequiredView, which
 * fails with the quoted field text if the id is absent, then casts it to TextView. reset nulls the
 * same fields.
 */
package com.selvotec.prehospital.drgroup.cooperation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SubordinateCooperationFragment$$ViewInjector {
  /**
   * The source is whatever view the fragment passes to ButterKnife.inject, and every id must
   * resolve under it.
   */
  public static void inject(ButterKnife.Finder finder, final SubordinateCooperationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_specialist_number_tv, "field 'pre_specialist_number_tv'");
    target.pre_specialist_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_one_number_tv, "field 'pre_one_number_tv'");
    target.pre_one_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_two_number_tv, "field 'pre_two_number_tv'");
    target.pre_two_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_three_number_tv, "field 'pre_three_number_tv'");
    target.pre_three_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_four_number_tv, "field 'pre_four_number_tv'");
    target.pre_four_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_help_number_tv, "field 'pre_help_number_tv'");
    target.pre_help_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_apply_exper_cooperation, "field 'pre_apply_exper_cooperation'");
    target.pre_apply_exper_cooperation = (TextView) view;
  }

  /**
   * Clears all seven fields, after which the fragment's updateUI and onClick would have no views
   * to use.
   */
  public static void reset(SubordinateCooperationFragment target) {
    target.pre_specialist_number_tv = null;
    target.pre_one_number_tv = null;
    target.pre_two_number_tv = null;
    target.pre_three_number_tv = null;
    target.pre_four_number_tv = null;
    target.pre_help_number_tv = null;
    target.pre_apply_exper_cooperation = null;
  }
}
