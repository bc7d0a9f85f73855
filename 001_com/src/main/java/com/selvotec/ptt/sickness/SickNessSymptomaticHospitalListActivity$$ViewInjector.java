/*
 * Binds the hospital list activity's layout views to its fields and routes three clickable views
 * to its onClick, then clears those fields on reset. inject looks each id up through the Finder
 * against the source object, casts it to the field's type and, for the two bottom-bar views and
 * the action-bar back view, installs a debouncing listener that forwards to target.onClick. reset
 * nulls the nine bound fields.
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

public class SickNessSymptomaticHospitalListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.sickness.SickNessSymptomaticHospitalListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the binding for that failure message.
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location_one, "field 'tvLocationOne'");
    target.tvLocationOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right_one, "field 'ivRightOne'");
    target.ivRightOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom_left, "field 'rlBottomLeft' and method 'onClick'");
    target.rlBottomLeft = (RelativeLayout) view;
    // DebouncingOnClickListener calls doClick, so rapid repeated taps are collapsed before
    // reaching the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = (TextView) view;
    // This view has only a click binding and no field, so reset has nothing to clear for it.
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
   * Only clears field references; listeners set in inject stay on the views.
   */
  public static void reset(com.selvotec.ptt.sickness.SickNessSymptomaticHospitalListActivity target) {
    target.mTitle = null;
    target.mRight = null;
    target.tvLocationOne = null;
    target.ivRightOne = null;
    target.rlBottomLeft = null;
    target.rlBottomRight = null;
    target.llBottom = null;
    target.shadow = null;
    target.tvFilter = null;
  }
}
