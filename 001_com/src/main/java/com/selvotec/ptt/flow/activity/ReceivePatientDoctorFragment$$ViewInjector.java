/*
 * Binds each view in the doctor detail fragment's layout to the matching public field of
 * ReceivePatientDoctorFragment, wires click handling, and clears those fields again. inject looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. The chat button, the service button and the doctor row also forward
 * debounced clicks to the target's onClick, which branches on the clicked view's id. reset nulls
 * every field that inject assigned, so the fragment's code must not use those views after it.
 */
package com.selvotec.ptt.flow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

// Generated code from Butter Knife. Do not modify!
public class ReceivePatientDoctorFragment$$ViewInjector {
  /**
   * source is the object the Finder searches, here the fragment's content view passed to
   * ButterKnife.inject in init; target is final so the anonymous click listeners below can capture
   * it. Every lookup is required, so a layout lacking any of these ids stops injection with an
   * error whose message includes the quoted field or method description.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.activity.ReceivePatientDoctorFragment target, Object source) {
    View view;
    // The single local view is reused for every lookup; each assignment casts it to the field's
    // type, so an id bound to a view of a different class fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_doctor_face, "field 'iv_doctor_face'");
    target.iv_doctor_face = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'tv_vote_num'");
    target.tv_vote_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_num, "field 'tv_patient_num'");
    target.tv_patient_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.replay_rate, "field 'replay_rate'");
    target.replay_rate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingbar_effect'");
    target.ratingbar_effect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingbar_attitude'");
    target.ratingbar_attitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.effect_percent, "field 'effect_percent'");
    target.effect_percent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_empty, "field 'tv_attitude_empty'");
    target.tv_attitude_empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_effect_empty, "field 'tv_effect_empty'");
    target.tv_effect_empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.attitude_percent, "field 'attitude_percent'");
    target.attitude_percent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_info, "field 'tv_more_info'");
    target.tv_more_info = (TextView) view;
    // tv_go_chat is both a field and a click source, so its description names both, and the
    // listener goes onto the same view that was just stored.
    view = finder.findRequiredView(source, R.id.tv_go_chat, "field 'tv_go_chat' and method 'onClick'");
    target.tv_go_chat = (TextView) view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // triggers onClick only once; doClick passes the clicked view on so onClick can switch on its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_limit, "field 'll_limit'");
    target.ll_limit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_state, "field 'rl_state'");
    target.rl_state = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_refuse, "field 'll_refuse'");
    target.ll_refuse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_wait, "field 'll_wait'");
    target.ll_wait = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'll_notice'");
    target.ll_notice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_notice, "field 'tv_title_notice'");
    target.tv_title_notice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content_notice, "field 'tv_content_notice'");
    target.tv_content_notice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wait_1, "field 'tv_wait_1'");
    target.tv_wait_1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wait_2, "field 'tv_wait_2'");
    target.tv_wait_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refuse_title1, "field 'tv_refuse_title1'");
    target.tv_refuse_title1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refuse_des1, "field 'tv_refuse_des1'");
    target.tv_refuse_des1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refuse_title2, "field 'tv_refuse_title2'");
    target.tv_refuse_title2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refuse_des2, "field 'tv_refuse_des2'");
    target.tv_refuse_des2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'iv_sanjia_tag'");
    target.iv_sanjia_tag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_online_des, "field 'tv_online_des'");
    target.tv_online_des = (TextView) view;
    // rl_goto_doctor has no field on the fragment, only a click handler, so it is looked up and
    // given a listener without any assignment, and it is absent from reset.
    view = finder.findRequiredView(source, R.id.rl_goto_doctor, "method 'onClick'");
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
   * Drops the fragment's references to the old view tree; the listeners set in inject stay
   * attached to the views themselves, and rl_goto_doctor, never stored, needs no clearing.
   */
  public static void reset(com.selvotec.ptt.flow.activity.ReceivePatientDoctorFragment target) {
    target.iv_doctor_face = null;
    target.tv_doctor_name = null;
    target.tv_hospital = null;
    target.tv_vote_num = null;
    target.tv_patient_num = null;
    target.replay_rate = null;
    target.ratingbar_effect = null;
    target.ratingbar_attitude = null;
    target.effect_percent = null;
    target.tv_attitude_empty = null;
    target.tv_effect_empty = null;
    target.attitude_percent = null;
    target.tv_more_info = null;
    target.tv_go_chat = null;
    target.tv_phone = null;
    target.tv_status = null;
    target.ll_limit = null;
    target.rl_state = null;
    target.ll_refuse = null;
    target.ll_wait = null;
    target.ll_notice = null;
    target.tv_title_notice = null;
    target.tv_content_notice = null;
    target.tv_wait_1 = null;
    target.tv_wait_2 = null;
    target.tv_refuse_title1 = null;
    target.tv_refuse_des1 = null;
    target.tv_refuse_title2 = null;
    target.tv_refuse_des2 = null;
    target.iv_sanjia_tag = null;
    target.tv_online_des = null;
  }
}
