/*
 * Fills each view field of NoDoctorItem's DefaultViewHolder by looking up an id in the given
 * source through a ButterKnife Finder and casting the result to that field's widget type; reset
 * sets the same fields back to null. The holder's fields must not be read before inject has run,
 * and after reset they hold no view references.
 */
package com.selvotec.biz.servicepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NoDoctorItem$DefaultViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when the id is not found; the quoted text names the field in that
   * failure, so a layout missing any of these nine views stops the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.servicepage.adapter.NoDoctorItem.DefaultViewHolder target, Object source) {
    View view;
    // The casts assume each id's view in the layout really is the widget type declared on the
    // field; a different type fails with a ClassCastException.
    view = finder.findRequiredView(source, 2131298512, "field 'ivDoctorFace'");
    target.ivDoctorFace = (ImageView) view;
    view = finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn'");
    target.tvBottomBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_btn_layout, "field 'rlBtnLayout'");
    target.rlBtnLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) view;
  }

  /**
   * Clears exactly the nine fields that inject assigns, in the same order.
   */
  public static void reset(NoDoctorItem.DefaultViewHolder target) {
    target.ivDoctorFace = null;
    target.tvDoctorName = null;
    target.tvTag = null;
    target.tvPatientName = null;
    target.tvMessageContent = null;
    target.tvReplyTime = null;
    target.tvBottomBtn = null;
    target.rlBtnLayout = null;
    target.bottomLayout = null;
  }
}
