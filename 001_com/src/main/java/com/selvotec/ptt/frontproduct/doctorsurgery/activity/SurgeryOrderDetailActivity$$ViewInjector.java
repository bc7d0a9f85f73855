/*
 * Binds SurgeryOrderDetailActivity's back image, error layout, loading layout and reload button
 * from the source by ID, casting each to its field's type. reset nulls all four fields, and no
 * click listeners are attached here.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SurgeryOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity target, Object source) {
    View view;
    // Each cast expects the view with that ID to have the matching widget type, and a different
    // type fails with ClassCastException.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mBtnLeft'");
    target.mBtnLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'mRefreshBtn'");
    target.mRefreshBtn = (Button) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity target) {
    target.mBtnLeft = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mRefreshBtn = null;
  }
}
