/*
 * Binds the submit success screen's one text view: inject finds it by id in the source and stores
 * it on the target, and reset clears the field.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SubmitSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubmitSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submit_success_show_haodou, "field 'mTvShowHaodou'");
    target.mTvShowHaodou = (TextView) view;
  }

  public static void reset(SubmitSuccessActivity target) {
    target.mTvShowHaodou = null;
  }
}
