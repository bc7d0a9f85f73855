/*
 * Connects ForMeV2Fragment's annotated fields and its click handler to the views of an inflated
 * layout. inject walks the layout ids in a fixed order. It looks each id up in source through the
 * Finder, casts the view to the field's declared type and stores it on the target. The thirteen
 * ids tied to onNeedLoginClick also get a debounced listener that forwards the clicked view to
 * that one method. reset later clears every field that inject filled, while the listeners stay on
 * the views themselves.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class ForMeV2Fragment$$ViewInjector {
  /**
   * target is the fragment whose fields are filled, and source is what the Finder searches, here
   * the content view passed in by the fragment's init; target is final because every anonymous
   * listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment.ForMeV2Fragment target, Object source) {
    // One local is reused for every lookup, and each cast reads it right after the lookup that set
    // it, so a lookup and its assignment must stay adjacent or the wrong view gets bound.
    View view;
    // The third argument names the bound field or method and goes into the failure message when
    // the id is missing from source, so every binding here is required and a layout lacking one of
    // these ids stops inject at that lookup.
    view = finder.findRequiredView(source, R.id.nsv_container, "field 'scrollViewContainer'");
    // The cast uses the field's declared type; if the layout gives this id a different widget
    // class, the cast throws ClassCastException.
    target.scrollViewContainer = (android.support.v4.widget.NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = (android.widget.TextView) view;
    // tvLogin is both a field and a click source, so this one lookup feeds the field assignment
    // and the listener below.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onNeedLoginClick'");
    target.tvLogin = (android.widget.TextView) view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener in this method calls the same onNeedLoginClick, which switches on the
          // view's id, so the clicked view must be passed through unchanged for that switch to
          // choose the right branch.
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_set_nickname, "field 'tvSetNickName'");
    target.tvSetNickName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_haodou, "field 'tvHaodou'");
    target.tvHaodou = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'");
    target.tvYouhuiquan = (android.widget.TextView) view;
    // The field names count First to Fifth while the ids name the order states; the pairing here
    // is the only link: unpay to First, doing to Second, finish to Third, cancel to Fourth and all
    // to Fifth.
    view = finder.findRequiredView(source, R.id.rl_order_unpay, "field 'rlOrderFirst' and method 'onNeedLoginClick'");
    target.rlOrderFirst = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_unpay, "field 'ivOrderFirst'");
    target.ivOrderFirst = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_unpay, "field 'tvOrderFirst'");
    target.tvOrderFirst = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_first_redpoint, "field 'tvOrderFirstRedPoint'");
    target.tvOrderFirstRedPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_order_doing, "field 'rlOrderDoing' and method 'onNeedLoginClick'");
    target.rlOrderDoing = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_doing, "field 'ivOrderSecond'");
    target.ivOrderSecond = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_doing, "field 'tvOrderSecond'");
    target.tvOrderSecond = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_second_red_point, "field 'tvOrderSecondRedPoint'");
    target.tvOrderSecondRedPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_order_finish, "field 'rlOrderFinish' and method 'onNeedLoginClick'");
    target.rlOrderFinish = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_finish, "field 'ivOrderThird'");
    target.ivOrderThird = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_finish, "field 'tvOrderThird'");
    target.tvOrderThird = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_third_red_point, "field 'tvOrderThirdRedPoint'");
    target.tvOrderThirdRedPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_order_cancel, "field 'rlOrderCancel' and method 'onNeedLoginClick'");
    target.rlOrderCancel = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_cancel, "field 'ivOrderFourth'");
    target.ivOrderFourth = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderFourth'");
    target.tvOrderFourth = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_fourth_red_point, "field 'tvOrderFourthRedPoint'");
    target.tvOrderFourthRedPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_order_all, "field 'rlOrderAll' and method 'onNeedLoginClick'");
    target.rlOrderAll = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_all, "field 'ivOrderFifth'");
    target.ivOrderFifth = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderFifth'");
    target.tvOrderFifth = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_fifth_red_point, "field 'tvOrderFifthRedPoint'");
    target.tvOrderFifthRedPoint = (android.widget.TextView) view;
    // The tool grid and its container are looked up like any other view; the fragment sets the
    // grid's adapter and the container's visibility later.
    view = finder.findRequiredView(source, R.id.rv_tool_service, "field 'rvToolService'");
    target.rvToolService = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'tvAdvice'");
    target.tvAdvice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message_red_point, "field 'tvMessageRedPoint'");
    target.tvMessageRedPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_advice_red_point, "field 'tvAdviceRedPoint'");
    target.tvAdviceRedPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_memberclub_redpoint, "field 'ivMemberClubRedPoint'");
    target.ivMemberClubRedPoint = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_tool_service_container, "field 'llToolServiceContainer'");
    target.llToolServiceContainer = (android.widget.LinearLayout) view;
    // These three VIP views get fields but no listener here; the fragment attaches their click
    // handlers itself each time it redraws the VIP area.
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
    target.tv_vip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_vip, "field 'btn_vip'");
    target.btn_vip = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.rl_vip, "field 'rl_vip'");
    target.rl_vip = (android.widget.RelativeLayout) view;
    // From here on the ids are bound only to the method: each view gets a listener but no field
    // keeps a reference, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_advice, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_setup, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_money, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_haoDou, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_youhuiquan, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
    // The member club row forwards to onNeedLoginClick like the rest, and that handler sends a
    // request before routing rather than opening a screen directly.
    view = finder.findRequiredView(source, R.id.ll_member_club, "method 'onNeedLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeedLoginClick(p0);
        }
      });
  }

  /**
   * Sets every field from inject back to null so the fragment stops referring to the views of a
   * discarded layout; the click listeners remain on those views and are not removed here.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment.ForMeV2Fragment target) {
    target.scrollViewContainer = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvNickName = null;
    target.tvLogin = null;
    target.tvSetNickName = null;
    target.tvMoney = null;
    target.tvHaodou = null;
    target.tvYouhuiquan = null;
    target.rlOrderFirst = null;
    target.ivOrderFirst = null;
    target.tvOrderFirst = null;
    target.tvOrderFirstRedPoint = null;
    target.rlOrderDoing = null;
    target.ivOrderSecond = null;
    target.tvOrderSecond = null;
    target.tvOrderSecondRedPoint = null;
    target.rlOrderFinish = null;
    target.ivOrderThird = null;
    target.tvOrderThird = null;
    target.tvOrderThirdRedPoint = null;
    target.rlOrderCancel = null;
    target.ivOrderFourth = null;
    target.tvOrderFourth = null;
    target.tvOrderFourthRedPoint = null;
    target.rlOrderAll = null;
    target.ivOrderFifth = null;
    target.tvOrderFifth = null;
    target.tvOrderFifthRedPoint = null;
    target.rvToolService = null;
    target.tvAdvice = null;
    target.tvMessageRedPoint = null;
    target.tvAdviceRedPoint = null;
    target.ivMemberClubRedPoint = null;
    target.llToolServiceContainer = null;
    target.tv_vip = null;
    target.btn_vip = null;
    target.rl_vip = null;
  }
}
