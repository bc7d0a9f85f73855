/*
 * Binds ten views of a topic list row to the fields of TopicListAdapter, and clears them again.
 * inject looks up each id through the ButterKnife Finder, failing with the field name when an id
 * is missing, and casts the view to the field's type. reset sets every one of those fields back to
 * null.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TopicListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TopicListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;

    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_listen_time, "field 'tvListenTime'");
    target.tvListenTime = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;

    // rl_doctor_info is cast to LinearLayout, so the view with that id must be a LinearLayout in
    // the layout.
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rlDoctorInfo'");
    target.rlDoctorInfo = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) view;

    view = finder.findRequiredView(source, R.id.iv_topic, "field 'ivTopic'");
    target.ivTopic = (ImageView) view;

    // The background head image is a RoundImageView like the head image, since both get a corner
    // radius when data is bound.
    view = finder.findRequiredView(source, R.id.iv_doctor_head_background, "field 'ivDoctorHeadBack'");
    target.ivDoctorHeadBack = (RoundImageView) view;
  }

  public static void reset(TopicListAdapter target) {
    target.ivDoctorHead = null;
    target.tvDoctorInfo = null;
    target.tvListenTime = null;
    target.tvPrice = null;
    target.rlDoctorInfo = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvTag = null;
    target.ivTopic = null;
    target.ivDoctorHeadBack = null;
  }
}
