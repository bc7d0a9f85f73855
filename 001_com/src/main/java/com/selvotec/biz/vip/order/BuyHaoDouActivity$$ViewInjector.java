/*
 * Binds three fields of BuyHaoDouActivity and one click handler. inject looks up each view in the
 * source, casts it and stores it on the target, then gives one more view a debouncing listener
 * that calls the activity's onClick. reset clears the three fields again, so inject must run
 * before the fields are read.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

import pl.droidsonroids.gif.GifImageView;

public class BuyHaoDouActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.BuyHaoDouActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain every id used here. The string only names the target in that failure message.
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.giv_loading, "field 'gifImageView'");
    target.gifImageView = (GifImageView) view;
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) view;
    view = finder.findRequiredView(source, 2131298438, "method 'onClick'");
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on its view.
   */
  public static void reset(com.selvotec.biz.vip.order.BuyHaoDouActivity target) {
    target.llProgress = null;
    target.gifImageView = null;
    target.tvLoading = null;
  }
}
