/*
 * Binds the seven widgets of DoctorTasksListActivity by looking each one up in the given source by
 * resource ID and casting it to its field type, and reset sets the same fields back to null.
 * inject must run before the activity uses any of these fields. Each lookup is required, so a
 * missing ID raises an error instead of leaving a field null.
 */
package com.selvotec.prehospital.senddoctormission;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorTasksListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity target, Object source) {
    View view;
    // The third argument is only a description; it appears in the error raised when the view is
    // absent.
    view = finder.findRequiredView(source, R.id.pre_task_uncomplete, "field 'preTaskUncomplete'");
    target.preTaskUncomplete = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_task_complete, "field 'preTaskComplete'");
    target.preTaskComplete = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = view;
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.pre_task_receive_beans, "field 'mTvBeans'");
    target.mTvBeans = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_task_complete_red_point, "field 'mIvRedPoint'");
    target.mIvRedPoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_task_complete_word, "field 'mTvCompleteWord'");
    target.mTvCompleteWord = (TextView) view;
  }

  /**
   * After this, any use of these fields throws NullPointerException until inject runs again.
   */
  public static void reset(com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity target) {
    target.preTaskUncomplete = null;
    target.preTaskComplete = null;
    target.cursor = null;
    target.viewpager = null;
    target.mTvBeans = null;
    target.mIvRedPoint = null;
    target.mTvCompleteWord = null;
  }
}
