/*
 * Binds the four OpenSuccessFragment views by ID into its fields and routes clicks on the
 * how-to-get-more text and the continue button to target.onClick; reset clears the fields again.
 */
package com.selvotec.biz.vip.member;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OpenSuccessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpenSuccessFragment target, Object source) {
    View view;
    // findRequiredView fails, quoting this field description, when the ID is missing from source,
    // so every ID here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_congratulations_open_vip_success, "field 'tvCongratulationsOpenVipSuccess'");
    target.tvCongratulationsOpenVipSuccess = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_get_some_haodou, "field 'tvGetSomeHaoDou'");
    target.tvGetSomeHaoDou = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_how_to_get_more_haodou, "field 'tvHowToGetMoreHaoDou' and method 'onClick'");
    target.tvHowToGetMoreHaoDou = (TextView) view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_continue_vip_appointment, "field 'btnContinueVipAppointment' and method 'onClick'");
    target.btnContinueVipAppointment = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fragment's references are cleared; the click listeners stay attached to the views.
   */
  public static void reset(OpenSuccessFragment target) {
    target.tvCongratulationsOpenVipSuccess = null;
    target.tvGetSomeHaoDou = null;
    target.tvHowToGetMoreHaoDou = null;
    target.btnContinueVipAppointment = null;
  }
}
