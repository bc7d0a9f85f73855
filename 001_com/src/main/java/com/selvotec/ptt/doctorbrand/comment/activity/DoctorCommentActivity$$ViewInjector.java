/*
 * Binds the left image and the right and title text views of DoctorCommentActivity to the action
 * bar ids, and findRequiredView fails if any of them is missing. reset nulls all three. No click
 * handler is attached here; the activity sets its own on the left view.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft'");
    target.mActionBarLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
  }

  public static void reset(DoctorCommentActivity target) {
    target.mActionBarLeft = null;
    target.mActionBarRight = null;
    target.mActionBarTitle = null;
  }
}
