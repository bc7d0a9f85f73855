/*
 * Binds and clears the views of an AudioExplainAdapter row holder. inject looks up each required
 * view by id inside source through the ButterKnife finder and casts it into the matching holder
 * field; reset sets those same eight fields back to null.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class AudioExplainAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call gets a description of its target field, which the finder puts in
   * the error it raises when a required id is absent from source. Each cast assumes the layout
   * declares a view of the matching type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final AudioExplainAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_explain_title, "field 'tvExplainTitle'");
    target.tvExplainTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_explain_price, "field 'tvExplainPrice'");
    target.tvExplainPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_explain_num, "field 'tvExplainNum'");
    target.tvExplainNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount'");
    target.rlCount = (RelativeLayout) view;
  }

  /**
   * Drops the holder's references to the row views, so inject must run again before the fields are
   * used.
   */
  public static void reset(AudioExplainAdapter.ViewHolder target) {
    target.tvExplainTitle = null;
    target.tvExplainPrice = null;
    target.tvExplainNum = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorHospital = null;
    target.tvCommentCount = null;
    target.rlCount = null;
  }
}
