/*
 * Binds the views of a FlowBrowsePictureActivity to its fields. inject looks up each view by id in
 * source through the ButterKnife finder, casts it and stores it, then routes clicks on the left
 * action-bar view to the activity's onClick. reset sets the six view fields back to null but
 * leaves the click listener in place.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FlowBrowsePictureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FlowBrowsePictureActivity target, Object source) {
    View view;
    // The quoted text names the field or method in the error that ButterKnife raises when the id
    // is absent.
    view = finder.findRequiredView(source, R.id.vp_lookohoto, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mTitle_tv'");
    target.mTitle_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (TextView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.browsepictures_rl_bottom, "field 'mBottom'");
    target.mBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.browsepictures_tv_delete, "field 'mTvDelete'");
    target.mTvDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(FlowBrowsePictureActivity target) {
    target.mViewpager = null;
    target.mTitle_tv = null;
    target.mActionBarRight = null;
    target.mActionBar = null;
    target.mBottom = null;
    target.mTvDelete = null;
  }
}
