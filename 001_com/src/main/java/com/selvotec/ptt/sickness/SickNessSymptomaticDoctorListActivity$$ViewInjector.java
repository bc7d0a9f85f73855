/*
 * Binds the doctor-list activity to its layout. inject looks up each view by resource id through
 * the finder and casts it into the matching activity field. On five of those views it also sets a
 * debounced click listener that forwards to the activity's single onClick. reset sets the same
 * fifteen fields back to null so the activity drops its view references, but it leaves the
 * listeners on the views.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SickNessSymptomaticDoctorListActivity$$ViewInjector {
  /**
   * The quoted text only names the binding for the error message: findRequiredView fails when
   * source has no view with that id, so every id here must exist in the activity's layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.sickness.SickNessSymptomaticDoctorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location_one, "field 'tvLocationOne'");
    target.tvLocationOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right_one, "field 'ivRightOne'");
    target.ivRightOne = (ImageView) view;
    // Each field is assigned before its listener is set, so the field is non-null by the time any
    // click can reach onClick.
    view = finder.findRequiredView(source, R.id.rl_bottom_left, "field 'rlBottomLeft' and method 'onClick'");
    target.rlBottomLeft = (RelativeLayout) view;
    // The debouncing base class drops rapid repeat clicks, so a quick double tap runs
    // target.onClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound with a direct cast and no listener; tapping the filter text reaches onClick only
    // through its parent rl_bottom_right.
    target.tvFilter = (TextView) finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom_right, "field 'rlBottomRight' and method 'onClick'");
    target.rlBottomRight = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bottom_middle, "field 'rlBottomMiddle' and method 'onClick'");
    target.rlBottomMiddle = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvSeriveType = (TextView) finder.findRequiredView(source, R.id.tv_service_type, "field 'tvSeriveType'");
    view = finder.findRequiredView(source, R.id.iv_service_type_right, "field 'ivServiceType'");
    target.ivServiceType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_area_recommend_doctor, "field 'mTvAreaRecommendDoctor'");
    target.mTvAreaRecommendDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_tip, "field 'mRlRecommendTip' and method 'onClick'");
    target.mRlRecommendTip = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back control is only a click target, with no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners stay on the views and still
   * refer to target.
   */
  public static void reset(com.selvotec.ptt.sickness.SickNessSymptomaticDoctorListActivity target) {
    target.mTitle = null;
    target.mRight = null;
    target.tvLocationOne = null;
    target.ivRightOne = null;
    target.rlBottomLeft = null;
    target.tvFilter = null;
    target.ivRight = null;
    target.rlBottomRight = null;
    target.rlBottomMiddle = null;
    target.tvSeriveType = null;
    target.ivServiceType = null;
    target.llBottom = null;
    target.shadow = null;
    target.mTvAreaRecommendDoctor = null;
    target.mRlRecommendTip = null;
  }
}
