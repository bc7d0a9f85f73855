/*
 * Binds the five views of a ConsultingDieaseListItem from its row layout by id, and clears them
 * again on reset. Each lookup uses findRequiredView, so a layout missing any of these ids fails at
 * inject time instead of leaving a null field.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class ConsultingDieaseListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConsultingDieaseListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptt_consulting_riv_doctorpic, "field 'doctorPic'");
    target.doctorPic = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_question, "field 'question'");
    target.question = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'answer'");
    target.answer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'doctor'");
    target.doctor = (TextView) view;
  }

  /**
   * Nulls every bound field so the item no longer holds references to the row's views.
   */
  public static void reset(ConsultingDieaseListItem target) {
    target.doctorPic = null;
    target.question = null;
    target.answer = null;
    target.time = null;
    target.doctor = null;
  }
}
