/*
 * Binds each view field of a TeamItem.DefaultViewHolder by finding its resource id in the source
 * view and casting it to the field's type. reset clears those same sixteen fields back to null.
 * inject must run before any holder field is read.
 */
package com.selvotec.biz.servicepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TeamItem$DefaultViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws an exception naming the field from its
   * description string when the id is absent from source, so binding stops at the first missing
   * view. The casts to ImageView, TextView and LinearLayout throw ClassCastException if the layout
   * uses another widget type there. layoutTeamInfo and layoutDoctorFaceFour stay plain View, so
   * any view type fits them.
   */
  public static void inject(ButterKnife.Finder finder, final TeamItem.DefaultViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutTeamInfo, "field 'layoutTeamInfo'");
    target.layoutTeamInfo = view;
    view = finder.findRequiredView(source, R.id.iv_doctor_face_single, "field 'ivDoctorFaceSingle'");
    target.ivDoctorFaceSingle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_doctor_face_four, "field 'layoutDoctorFaceFour'");
    target.layoutDoctorFaceFour = view;
    view = finder.findRequiredView(source, R.id.iv_doctor_face1, "field 'ivDoctorFace1'");
    target.ivDoctorFace1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_face2, "field 'ivDoctorFace2'");
    target.ivDoctorFace2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_face3, "field 'ivDoctorFace3'");
    target.ivDoctorFace3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_face4, "field 'ivDoctorFace4'");
    target.ivDoctorFace4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leader_name, "field 'tvLeaderName'");
    target.tvLeaderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn'");
    target.tvBottomBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_info, "field 'tvHospitalInfo'");
    target.tvHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_point_unread, "field 'ivPointUnRead'");
    target.ivPointUnRead = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps these views reachable.
   * Any field read after this is null.
   */
  public static void reset(TeamItem.DefaultViewHolder target) {
    target.layoutTeamInfo = null;
    target.ivDoctorFaceSingle = null;
    target.layoutDoctorFaceFour = null;
    target.ivDoctorFace1 = null;
    target.ivDoctorFace2 = null;
    target.ivDoctorFace3 = null;
    target.ivDoctorFace4 = null;
    target.tvTeamName = null;
    target.tvLeaderName = null;
    target.tvPatientName = null;
    target.tvMessageContent = null;
    target.tvReplyTime = null;
    target.tvBottomBtn = null;
    target.bottomLayout = null;
    target.tvHospitalInfo = null;
    target.ivPointUnRead = null;
  }
}
