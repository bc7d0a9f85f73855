/*
 * Looks up the views behind TopicListAdapter's annotated fields in a topic row and stores them,
 * and it can clear those fields again. inject fetches each id from source through the Finder and
 * casts it to the field's type. reset sets the same ten fields to null.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TopicListAdapter$$ViewInjector {
  /**
   * Each lookup carries a text naming its field, so a missing id is reported by that name. A view
   * of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final TopicListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listen_time, "field 'tvListenTime'");
    target.tvListenTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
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
    // The view with this id goes into ivDoctorHeadBack, a field whose name differs from the id.
    view = finder.findRequiredView(source, R.id.iv_doctor_head_background, "field 'ivDoctorHeadBack'");
    target.ivDoctorHeadBack = (RoundImageView) view;
  }

  /**
   * Clears the same fields that inject fills, so the item drops its references to the row's views.
   */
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
