/*
 * Looks up the ten child views of a team member row inside the given source view and assigns them
 * to the matching TeamMemberAdapter fields, casting each to its declared type. reset sets the same
 * ten fields back to null. Each lookup goes through findRequiredView, which fails with the quoted
 * field description when an id is absent. The row layout must therefore contain every id listed
 * here.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TeamMemberAdapter$$ViewInjector {
  /**
   * source is the row view that TeamMemberAdapter.init passes to ButterKnife.inject. A cast throws
   * ClassCastException if an id belongs to a different widget type than the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.adapter.TeamMemberAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_icon, "field 'ivDoctorIcon'");
    target.ivDoctorIcon = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.export_doctor_icon, "field 'ivLeaderIcon'");
    target.ivLeaderIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_grade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_opened_icon, "field 'ivPhoneOpenedIcon'");
    target.ivPhoneOpenedIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.booking_opened_icon, "field 'ivBookingOpenedIcon'");
    target.ivBookingOpenedIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_info, "field 'tvHospitalInfo'");
    target.tvHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_rating, "field 'mIvRating'");
    target.mIvRating = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_text, "field 'tv_ratingbar_text'");
    target.tv_ratingbar_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'");
    target.mIvRankShow = (ImageView) view;
  }

  /**
   * Drops each injected reference so the adapter no longer points at the row's views.
   */
  public static void reset(com.selvotec.drcooperation.expertteam.adapter.TeamMemberAdapter target) {
    target.ivDoctorIcon = null;
    target.ivLeaderIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.ivPhoneOpenedIcon = null;
    target.ivBookingOpenedIcon = null;
    target.tvHospitalInfo = null;
    target.mIvRating = null;
    target.tv_ratingbar_text = null;
    target.mIvRankShow = null;
  }
}
