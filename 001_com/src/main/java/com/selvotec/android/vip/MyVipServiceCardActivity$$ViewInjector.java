/*
 * Binds every view field of MyVipServiceCardActivity to a view found by resource id, and clears
 * those fields again. inject goes through the ids in a fixed order, asks the Finder for each view
 * in source, and casts it to the field's declared type. reset sets the same fields back to null.
 * The activity calls ButterKnife.inject(this, view) from onViewCreated, which reaches inject here,
 * so the fields are filled before its other methods touch them.
 */
package com.selvotec.android.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.view.XListView;

/**
 * Holds only two static methods, both tied to the same field list, so a view field added to the
 * activity must be handled in both inject and reset.
 */
public class MyVipServiceCardActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any one of these ids fails
   * the whole injection instead of leaving that field null. The quoted text names the field in
   * that failure. A view whose class does not match its cast throws ClassCastException at that
   * assignment.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.vip.MyVipServiceCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_actoinbar, "field 'rlActoinbar'");
    target.rlActoinbar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vip_tag, "field 'tvVipTag'");
    target.tvVipTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shengxiao, "field 'ivShengxiao'");
    target.ivShengxiao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vip_no, "field 'tvVipNo'");
    target.tvVipNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vip_date, "field 'tvVipDate'");
    target.tvVipDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so it is assigned with no cast.
    target.viewLine = view;
    // This is the same required lookup as the others, with the cast done inline instead of through
    // the shared local.
    target.tvEnterLookAll = (TextView) finder.findRequiredView(source, R.id.tv_enter_look_all, "field 'tvEnterLookAll'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorName, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnAction, "field 'btnAction'");
    target.btnAction = (Button) view;
    view = finder.findRequiredView(source, R.id.ivTag, "field 'ivTag'");
    target.ivTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorIntro, "field 'tvDoctorIntro'");
    target.tvDoctorIntro = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivAvatar2, "field 'ivAvatar2'");
    target.ivAvatar2 = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorName2, "field 'tvDoctorName2'");
    target.tvDoctorName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvInfoLine1, "field 'tvInfoLine1'");
    target.tvInfoLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnAction2, "field 'btnAction2'");
    target.btnAction2 = (Button) view;
    view = finder.findRequiredView(source, R.id.ivTag2, "field 'ivTag2'");
    target.ivTag2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorIntro2, "field 'tvDoctorIntro2'");
    target.tvDoctorIntro2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_member_one, "field 'rlMemberOne'");
    target.rlMemberOne = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_member_two, "field 'rlMemberTwo'");
    target.rlMemberTwo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_service_tip, "field 'tvServiceTip'");
    target.tvServiceTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
    target.serviceList = (XListView) view;
    view = finder.findRequiredView(source, R.id.suggestion_box, "field 'suggestionBox'");
    target.suggestionBox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_service_info, "field 'rlServiceInfo'");
    target.rlServiceInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vip_init, "field 'tvVipInit'");
    target.tvVipInit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore'");
    target.tvLookMore = (TextView) view;
    // The ids tvDoctorMsg2 and tvDoctorMsg fill fields named tvMessage2 and tvMessage. The quoted
    // text follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.tvDoctorMsg2, "field 'tvMessage2'");
    target.tvMessage2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorMsg, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_history2, "field 'tvHistory2'");
    target.tvHistory2 = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order. Any use of these fields after
   * this and before another inject throws NullPointerException.
   */
  public static void reset(com.selvotec.android.vip.MyVipServiceCardActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlActoinbar = null;
    target.tvVipTag = null;
    target.ivShengxiao = null;
    target.tvPatientName = null;
    target.tvVipNo = null;
    target.tvVipDate = null;
    target.viewLine = null;
    target.tvEnterLookAll = null;
    target.ivAvatar = null;
    target.tvDoctorName = null;
    target.btnAction = null;
    target.ivTag = null;
    target.tvDoctorIntro = null;
    target.ivAvatar2 = null;
    target.tvDoctorName2 = null;
    target.tvInfoLine1 = null;
    target.btnAction2 = null;
    target.ivTag2 = null;
    target.tvDoctorIntro2 = null;
    target.rlMemberOne = null;
    target.rlMemberTwo = null;
    target.tvServiceTip = null;
    target.serviceList = null;
    target.suggestionBox = null;
    target.rlServiceInfo = null;
    target.tvVipInit = null;
    target.tvLookMore = null;
    target.tvMessage2 = null;
    target.tvMessage = null;
    target.tvHistory = null;
    target.tvHistory2 = null;
  }
}
