/*
 * Binds CouponActivity's three action-bar views from a source by resource id, and clears them
 * again on reset. Each view is required, and the field description is handed to findRequiredView
 * for its error.
 */
package com.selvotec.biz.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'actionBarLeft'");
    target.actionBarLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView) view;
    // The title id comes from the com.example.payui R class rather than the app's own, matching
    // the @InjectView on that field.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
  }

  /**
   * Nulls all three view references held by the activity.
   */
  public static void reset(CouponActivity target) {
    target.actionBarLeft = null;
    target.actionBarRight = null;
    target.actionBarTitle = null;
  }
}
