/*
 * Binds DiseaseInformationActivity's back icon, submit text and title views by id, and wires back
 * and submit to the activity's onBackBtnPressed and onCommit. findRequiredView fails on a missing
 * view and puts the quoted description into its error. reset nulls the three fields again after
 * unbinding.
 */
package com.selvotec.ptt.doctorcomment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseInformationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiseaseInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mActionBarLeft' and method 'onBackBtnPressed'");
    target.mActionBarLeft = (ImageView) view;
    // DebouncingOnClickListener drops a second click that comes while one is still being handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackBtnPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mActionBarRight' and method 'onCommit'");
    target.mActionBarRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCommit();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
  }

  public static void reset(DiseaseInformationActivity target) {
    target.mActionBarLeft = null;
    target.mActionBarRight = null;
    target.mActionBarTitle = null;
  }
}
