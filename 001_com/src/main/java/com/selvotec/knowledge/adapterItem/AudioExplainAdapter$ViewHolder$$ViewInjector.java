/*
 * Fills and clears the view fields of AudioExplainAdapter.ViewHolder for Butter Knife. inject
 * looks up each of the eight views under the source by id and casts it to its field's type. reset
 * nulls the same eight fields, so the holder stops referring to those views.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

// Generated code from Butter Knife. Do not modify!
public class AudioExplainAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: if an id is not found under source, the finder throws, and the
   * quoted field description goes into the error message. A view of another type fails at its cast
   * instead.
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
    view = finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, 2131302814, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount'");
    target.rlCount = (RelativeLayout) view;
  }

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
