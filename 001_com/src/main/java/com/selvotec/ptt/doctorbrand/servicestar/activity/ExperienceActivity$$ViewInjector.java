/*
 * Binds ExperienceActivity's action-bar back icon, right-side text and title to their views by id,
 * casting them to ImageView, TextView and TextView. reset sets all three fields back to null.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ExperienceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.activity.ExperienceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft'");
    target.mActionBarLeft = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (android.widget.TextView) view;
    // The title id comes from the com.example.payui R class rather than com.selvotec.android.R,
    // matching the field's annotation in ExperienceActivity.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.ptt.doctorbrand.servicestar.activity.ExperienceActivity target) {
    target.mActionBarLeft = null;
    target.mActionBarRight = null;
    target.mActionBarTitle = null;
  }
}
