/*
 * Binds UpdateTelephoneActivity's cancel, title and commit views to its fields. Clicks on cancel
 * and commit go to the activity's single onClick through debouncing listeners. reset sets all
 * three fields back to null.
 */
package com.selvotec.ptt.patientmanagement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UpdateTelephoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.patientmanagement.UpdateTelephoneActivity target, Object source) {
    View view;
    // The description string names the field and method, for ButterKnife's error message when the
    // required view is absent.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The title is bound without a listener, because only cancel and commit react to taps.
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  public static void reset(com.selvotec.ptt.patientmanagement.UpdateTelephoneActivity target) {
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mTvCommit = null;
  }
}
