/*
 * Binds every view field of AudioExplainOrderDetailActivity to the view with its resource id
 * inside source, and routes clicks on the help button to onViewClicked. inject has to run before
 * the activity reads any of these fields. reset sets the same eleven fields back to null so the
 * views are no longer referenced.
 */
package com.selvotec.ptt.knowledge.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class AudioExplainOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AudioExplainOrderDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from source,
    // so a layout that lacks any of these ids breaks injection.
    view = finder.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo'");
    target.tvOrderInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grad, "field 'tvDoctorGrad'");
    target.tvDoctorGrad = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_artical_title, "field 'tvArticalTitle'");
    target.tvArticalTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_artical_content, "field 'tvArticalContent'");
    target.tvArticalContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_audio_view, "field 'llAudioView'");
    target.llAudioView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_get_help_btn, "field 'tvGetHelpBtn' and method 'onViewClicked'");
    target.tvGetHelpBtn = (TextView) view;
    // DebouncingOnClickListener ignores a click that arrives straight after another, so quick
    // repeated taps on the help button open the assistance screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvOrderNumber = (TextView) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
  }

  /**
   * Must clear exactly the fields that inject assigns, so a field added there needs a matching
   * line here.
   */
  public static void reset(AudioExplainOrderDetailActivity target) {
    target.tvOrderInfo = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorGrad = null;
    target.tvDoctorHospital = null;
    target.tvArticalTitle = null;
    target.tvArticalContent = null;
    target.llAudioView = null;
    target.tvGetHelpBtn = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
  }
}
