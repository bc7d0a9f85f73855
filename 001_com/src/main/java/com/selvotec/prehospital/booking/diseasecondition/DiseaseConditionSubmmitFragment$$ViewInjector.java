/*
 * Binds the views of the submit fragment's layout to its fields by id, and detaches them again.
 * inject casts each found view to its field's type and wires the title-bar back button to
 * onBackClick. reset nulls the same ten fields so the views can be released. A field added to one
 * method has to be added to the other.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseConditionSubmmitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiseaseConditionSubmmitFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in source, so
    // each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pre_tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_btn_title_left, "field 'mTitleLeft' and method 'onBackClick'");
    target.mTitleLeft = (TextView) view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap on back runs onBackClick once. The retry text gets its listener in the fragment's
    // init instead.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_wait_submitting, "field 'flWaitSubmmit'");
    target.flWaitSubmmit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_submmit_success, "field 'llSubmmitSuccess'");
    target.llSubmmitSuccess = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_submmit_fail, "field 'llSubmmitFail'");
    target.llSubmmitFail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_tv_submmit_again, "field 'tvSubmmitAgain'");
    target.tvSubmmitAgain = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_net_warning, "field 'llNetWarning'");
    target.llNetWarning = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_net_warn_content, "field 'tvNetWarnContent'");
    target.tvNetWarnContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.round_progressbar, "field 'mRoundProgressBar'");
    target.mRoundProgressBar = (RoundProgressBar) view;
  }

  public static void reset(DiseaseConditionSubmmitFragment target) {
    target.mTitle = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.flWaitSubmmit = null;
    target.llSubmmitSuccess = null;
    target.llSubmmitFail = null;
    target.tvSubmmitAgain = null;
    target.llNetWarning = null;
    target.tvNetWarnContent = null;
    target.mRoundProgressBar = null;
  }
}
