/*
 * Binds LocalConsultationDetailActivity's views. inject looks up the title button, booking button,
 * price text and bottom bar by id. It casts them to TextView or RelativeLayout and stores them on
 * the target. Debounced taps on the booking button go to target.onClick. reset nulls all four, and
 * the activity calls it through ButterKnife.reset in onDestroy.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class LocalConsultationDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocalConsultationDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft'");
    target.mBtnLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_booking, "field 'mBtnGotoBooking' and method 'onClick'");
    target.mBtnGotoBooking = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = (RelativeLayout) view;
  }

  public static void reset(LocalConsultationDetailActivity target) {
    target.mBtnLeft = null;
    target.mBtnGotoBooking = null;
    target.mTvPrice = null;
    target.mRlBottom = null;
  }
}
