/*
 * Binds the evaluation screen's views onto a RemoteEvaluateActivity. inject looks up each view by
 * id through the ButterKnife finder, casts it to the field's declared type and stores it on the
 * target. reset clears those same fields. The submit button is the only view that also gets a
 * click handler, which calls the activity's submitClick. inject must run before the activity reads
 * any of these fields, and after reset they are null again.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class RemoteEvaluateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RemoteEvaluateActivity target, Object source) {
    View view;
    // Each lookup passes a description of the field or method being bound, which the finder uses
    // to name the binding if the id is not found. The cast on the next line must match the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_judge_message, "field 'tvJudgeMessage'");
    target.tvJudgeMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name_faculty, "field 'tvHospitalNameFaculty'");
    target.tvHospitalNameFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_star, "field 'ratingStar'");
    target.ratingStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.gv_comment_tag, "field 'gvCommentTag'");
    target.gvCommentTag = (GridView) view;
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'edtComment'");
    target.edtComment = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submitClick'");
    target.btnSubmit = (Button) view;
    // DebouncingOnClickListener delivers taps through doClick, so the handler goes there instead
    // of overriding onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitClick();
        }
      });
    // The scroll view's id comes from a different generated R class than the other views, matching
    // the annotation on the activity's field.
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
  }

  /**
   * Only the fields are cleared; the click listener set on the submit button stays on the view.
   */
  public static void reset(RemoteEvaluateActivity target) {
    target.tvJudgeMessage = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvHospitalNameFaculty = null;
    target.ratingStar = null;
    target.gvCommentTag = null;
    target.edtComment = null;
    target.btnSubmit = null;
    target.scrollView = null;
  }
}
