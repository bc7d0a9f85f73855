/*
 * Binds each view field of HospitalDetailsFragment to the view with the matching id inside source,
 * and can later clear those same fields. inject looks up each id through the ButterKnife Finder
 * and casts the result to the field's declared type. reset sets the same 26 fields back to null.
 * Because the fragment reads these fields directly, inject must run before any of them is used.
 * After reset, the fragment no longer holds any of those views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MTextView;

public class HospitalDetailsFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is not present under source, and the quoted text names the
   * field in that failure message. Each cast fails if the layout declares a different widget type,
   * so changes to the layout's widget types must be matched here.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalDetailsFragment target, Object source) {
    View view;
    // One local is reused for every lookup, and each result is stored into the target field at
    // once, so the lookup order has no effect.
    view = finder.findRequiredView(source, R.id.hospital_info_location_tv, "field 'hospitalLocation'");
    target.hospitalLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_info_way_tv, "field 'hospitalWay'");
    target.hospitalWay = (MTextView) view;
    view = finder.findRequiredView(source, R.id.hospital_info_phone_tv, "field 'hospitalPhone'");
    target.hospitalPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_info_detail_tv, "field 'hospitalDetail'");
    target.hospitalDetail = (MTextView) view;
    view = finder.findRequiredView(source, R.id.hospital_info_name_tv, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_phone_layout, "field 'phoneLayout'");
    target.phoneLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hospital_location_layout, "field 'locationLayout'");
    target.locationLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hospital_way_layout, "field 'wayLayout'");
    target.wayLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hospital_detail_layout, "field 'detailLayout'");
    target.detailLayout = (LinearLayout) view;
    // line and lineShow are stored as plain View with no cast, so any widget type in the layout is
    // accepted for them.
    view = finder.findRequiredView(source, R.id.last_layout_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.hospital_info_grade_tv, "field 'hospitalGrade'");
    target.hospitalGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_info_yisheng_tv, "field 'hospitalDoctor'");
    target.hospitalDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_info_patient_tv, "field 'hospitalPatient'");
    target.hospitalPatient = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_location_click_layout, "field 'locationClick'");
    target.locationClick = (RelativeLayout) view;
    // This lookup uses a numeric literal instead of an R.id constant, and it must stay equal to
    // the literal in the fragment's @InjectView for lineShow.
    view = finder.findRequiredView(source, 2131299047, "field 'lineShow'");
    target.lineShow = view;
    view = finder.findRequiredView(source, R.id.tv_fangwenliang, "field 'tv_fangwenliang'");
    target.tv_fangwenliang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_online_num, "field 'tv_patient_online_num'");
    target.tv_patient_online_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude, "field 'tv_attitude'");
    target.tv_attitude = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_rank, "field 'tv_no_rank'");
    target.tv_no_rank = (TextView) view;
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flow_layout'");
    target.flow_layout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.flow_layout_comment, "field 'flow_layout_comment'");
    target.flow_layout_comment = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.iv_ranking_pic, "field 'ivRankingPic'");
    target.ivRankingPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_rank_view, "field 'llRankView'");
    target.llRankView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_rank_tip, "field 'tvRankTip'");
    target.tvRankTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_rank, "field 'lvRank'");
    target.lvRank = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_zksq, "field 'tv_zksq'");
    target.tv_zksq = (TextView) view;
  }

  /**
   * Clears every field that inject set, in the same order, and leaves all non-view state of the
   * fragment untouched.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalDetailsFragment target) {
    target.hospitalLocation = null;
    target.hospitalWay = null;
    target.hospitalPhone = null;
    target.hospitalDetail = null;
    target.hospitalName = null;
    target.phoneLayout = null;
    target.locationLayout = null;
    target.wayLayout = null;
    target.detailLayout = null;
    target.line = null;
    target.hospitalGrade = null;
    target.hospitalDoctor = null;
    target.hospitalPatient = null;
    target.locationClick = null;
    target.lineShow = null;
    target.tv_fangwenliang = null;
    target.tv_patient_online_num = null;
    target.tv_attitude = null;
    target.tv_no_rank = null;
    target.flow_layout = null;
    target.flow_layout_comment = null;
    target.ivRankingPic = null;
    target.llRankView = null;
    target.tvRankTip = null;
    target.lvRank = null;
    target.tv_zksq = null;
  }
}
