/*
 * Binds DoctorServiceDetailActivity's title text view and right title button, and routes clicks on
 * the left title button to onBackClick through a debouncing click listener; reset clears the two
 * bound fields.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorServiceDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.DoctorServiceDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = (TextView) view;
    // The left button is looked up only to attach the click handler, so reset has no field to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.familydoctor.DoctorServiceDetailActivity target) {
    target.mTvTitle = null;
    target.mBtnTitleRight = null;
  }
}
