/*
 * Binds each view field of the list row holder to its child view in a row layout, and clears those
 * fields again. inject looks up every id through the supplied Finder on the source object and
 * casts the result to the field's declared type. reset sets the same fields back to null. Both
 * methods must cover the same fields as the holder's annotated fields, so adding or removing a
 * field there means changing both methods here.
 */
package com.selvotec.biz.telorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

// Generated code from Butter Knife. Do not modify!
public class SeeRayDocListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required: Butter Knife's findRequiredView throws when the id is absent from
   * source, and uses the quoted field description in its message. A row layout lacking any of
   * these ids therefore fails on the first bind rather than leaving a null field. A view of the
   * wrong class fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, SeeRayDocListAdapter.ViewHolder target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
    target.ivDoctorHeadTemp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'ivMydoctorHead'");
    target.ivMydoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_service_tag, "field 'ivSanjiaServiceTag'");
    target.ivSanjiaServiceTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
    target.tvMydoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_online, "field 'rlOnline'");
    target.rlOnline = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'tvMydoctorHospitalInfo'");
    target.tvMydoctorHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'tvMydoctorGrade'");
    target.tvMydoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_price_vip_order, "field 'llPriceVipOrder'");
    target.llPriceVipOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_certification, "field 'tvCertification'");
    target.tvCertification = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_attention, "field 'tvAddAttention'");
    target.tvAddAttention = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication'");
    target.rlAuthentication = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rlDoctorInfo'");
    target.rlDoctorInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_intro_line, "field 'viewIntroLine'");
    // viewIntroLine is declared as a plain View, so no cast is needed.
    target.viewIntroLine = view;
    // This is the same required lookup as the others, written as a single cast expression.
    target.tvGoodat = (TextView) finder.findRequiredView(source, R.id.tv_goodat, "field 'tvGoodat'");
    view = finder.findRequiredView(source, R.id.layout_tag, "field 'layoutTag'");
    target.layoutTag = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'");
    target.tvEffect = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_effect, "field 'rbEffect'");
    target.rbEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_attitude, "field 'tvAttitude'");
    target.tvAttitude = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_attitude, "field 'rbAttitude'");
    target.rbAttitude = (RatingBar) view;
  }

  /**
   * Drops every reference the holder keeps to the row's views. Until inject runs again, any access
   * to these fields gives null.
   */
  public static void reset(SeeRayDocListAdapter.ViewHolder target) {

    target.ivDoctorHeadTemp = null;
    target.ivMydoctorHead = null;
    target.ivSanjiaServiceTag = null;
    target.tvMydoctorName = null;
    target.rlOnline = null;
    target.tvMydoctorHospitalInfo = null;
    target.tvMydoctorGrade = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.llPriceVipOrder = null;
    target.tvCertification = null;
    target.tvAddAttention = null;
    target.rlAuthentication = null;
    target.rlDoctorInfo = null;
    target.viewIntroLine = null;
    target.tvGoodat = null;
    target.layoutTag = null;

    target.tvEffect = null;
    target.rbEffect = null;
    target.tvAttitude = null;
    target.rbAttitude = null;

  }
}
