/*
 * Binds the four TextViews of SetScheduleNotifyActivity to their layout ids and clears them again;
 * called through ButterKnife.
 */
package com.selvotec.android.yellowpager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Injector for SetScheduleNotifyActivity.class
public class SetScheduleNotifyActivity$$ViewInjector {

  /**
   * Looks up each view by id in the source and casts it to TextView. The quoted description names
   * the field in the error raised when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, SetScheduleNotifyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit_notify, "field 'tvSubmitNotify'");
        target.tvSubmitNotify = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_notify_first, "field 'tvNotifyFirst'");
        target.tvNotifyFirst = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_jiahao_require, "field 'tvJiahaoRequire'");
        target.tvJiahaoRequire = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_notify_fourth, "field 'tvNotifyFourth'");
        target.tvNotifyFourth = (TextView) view;

  }

  /**
   * Nulls all four fields so the activity stops holding its views.
   */
  public static void reset(SetScheduleNotifyActivity target) {
    target.tvSubmitNotify = null;
    target.tvNotifyFirst = null;
    target.tvJiahaoRequire = null;
    target.tvNotifyFourth = null;

  }

}
