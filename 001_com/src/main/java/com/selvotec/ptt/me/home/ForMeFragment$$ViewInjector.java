/*
 * Binds the views of an inflated layout to ForMeFragment's fields and wires their click handlers,
 * and reset later clears those field references. inject looks up each id in source through the
 * finder, casts the view to the field's type and, for clickable ids, installs a listener that
 * forwards the click to onClick, onAdviceClick, onLoginClick or onRecommendClick on the target.
 * inject must run before the fragment reads any of these fields. reset touches only the fields,
 * not the views or their listeners.
 */
package com.selvotec.ptt.me.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ForMeFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids makes inject
   * fail instead of leaving a null field. The text passed with each id only names the field and
   * method for that error. The single view variable is reused for every lookup, so each listener
   * is attached to the view found just before it.
   */
  public static void inject(ButterKnife.Finder finder, final ForMeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;
    // The layout id tv_balance feeds the field tv_option_balance, and the error text names the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_option_balance'");
    target.tv_option_balance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_option_haodou, "field 'tv_option_haodou'");
    target.tv_option_haodou = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_option_coupon, "field 'tv_option_coupon'");
    target.tv_option_coupon = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_person_account, "field 'layout_person_account'");
    target.layout_person_account = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_mylist, "field 'layout_mylist' and method 'onClick'");
    target.layout_mylist = (RelativeLayout) view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches target.onClick once. The clicked view is passed on so that onClick can branch on its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_option_setup, "field 'tv_option_setup' and method 'onClick'");
    target.tv_option_setup = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The advice view forwards to its own handler, onAdviceClick, instead of the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_option_advice, "field 'tv_option_advice' and method 'onAdviceClick'");
    target.tv_option_advice = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAdviceClick(p0);
        }
      });
    // The logged-out prompt forwards to onLoginClick, which only opens the login screen.
    view = finder.findRequiredView(source, R.id.tv_unlogin, "field 'tv_unlogin' and method 'onLoginClick'");
    target.tv_unlogin = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_unlogin_state_describe, "field 'tv_unlogin_state_describe'");
    target.tv_unlogin_state_describe = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_account_layout, "field 'ptt_linearlayout_option_account_layout'");
    target.ptt_linearlayout_option_account_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ptt_tv_red_message, "field 'ptt_tv_red_message'");
    target.ptt_tv_red_message = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_tv_option_treatment_effect_comment_doctor_number, "field 'comment_doctor_number'");
    target.comment_doctor_number = (TextView) view;
    // The coupon image is both a field, so its visibility can be switched, and a click source.
    // onClick handles its id before any login check.
    view = finder.findRequiredView(source, R.id.iv_biz_coupon_get, "field 'ivCouponGet' and method 'onClick'");
    target.ivCouponGet = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forme_my_service_line, "field 'tv_forme_my_service_line'");
    target.tv_forme_my_service_line = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_forme_my_service, "field 'tv_forme_my_service'");
    target.tv_forme_my_service = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_forme_gridview, "field 'mGridview'");
    target.mGridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.hyp_serve_patients, "field 'hypServePatients' and method 'onClick'");
    target.hypServePatients = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hyp_serve_patients_line, "field 'hypServePatientsLine'");
    target.hypServePatientsLine = (TextView) view;
    // From here on the ids only get a click listener and have no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ptt_tv_option_favourate, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_forme_icon_message, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_tv_option_vip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_tv_option_patient_management, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_tv_option_mykindly, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_ll_option_treatment_effect_comment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_haodou, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_linearlayout_option_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The recommend entry forwards to onRecommendClick, which makes its own network and login
    // checks.
    view = finder.findRequiredView(source, R.id.tv_option_recommend, "method 'onRecommendClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRecommendClick(p0);
        }
      });
  }

  /**
   * Sets to null the nineteen view fields that inject assigned. Views bound only for clicks have
   * no field and are not listed. Listeners installed by inject stay on their views.
   */
  public static void reset(ForMeFragment target) {
    target.tv_username = null;
    target.tv_option_balance = null;
    target.tv_option_haodou = null;
    target.tv_option_coupon = null;
    target.layout_person_account = null;
    target.layout_mylist = null;
    target.tv_option_setup = null;
    target.tv_option_advice = null;
    target.tv_unlogin = null;
    target.tv_unlogin_state_describe = null;
    target.ptt_linearlayout_option_account_layout = null;
    target.ptt_tv_red_message = null;
    target.comment_doctor_number = null;
    target.ivCouponGet = null;
    target.tv_forme_my_service_line = null;
    target.tv_forme_my_service = null;
    target.mGridview = null;
    target.hypServePatients = null;
    target.hypServePatientsLine = null;
  }
}
