/*
 * Binds the views of an EvaluateOrderFragment and releases them again. inject looks up each of
 * eleven views by resource id in source through the ButterKnife finder, casts it to the type of
 * the matching field and stores it on target. reset sets the same eleven fields back to null. The
 * two calls pair up around the life of the fragment's view: inject runs once its content view
 * exists, and reset runs when that view is destroyed, so the fragment keeps no references to views
 * that are gone.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class EvaluateOrderFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, EvaluateOrderFragment target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking any of these views stops injection here rather than leaving a null
    // field.
    View view = finder.findRequiredView(source, R.id.tv_judge_message, "field 'tvJudgeMessage'");
    target.tvJudgeMessage = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = ((ImageView)view);
    view = finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
    target.tvDoctorName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_hospital_name_faculty, "field 'tvHospitalNameFaculty'");
    target.tvHospitalNameFaculty = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rating_star, "field 'ratingStar'");
    target.ratingStar = ((RatingBar)view);
    view = finder.findRequiredView(source, R.id.gv_comment_tag, "field 'gvCommentTag'");
    target.gvCommentTag = ((GridView)view);
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = ((EditText)view);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = ((Button)view);
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.scrollView, "field 'scrollView'");
    target.scrollView = ((ScrollView)view);
    view = finder.findRequiredView(source, R.id.tv_comment_length_hint, "field 'tvCommentLengthHint'");
    target.tvCommentLengthHint = ((TextView)view);
  }

  public static void reset(EvaluateOrderFragment target)
  {
    target.tvJudgeMessage = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvHospitalNameFaculty = null;
    target.ratingStar = null;
    target.gvCommentTag = null;
    target.etComment = null;
    target.btnSubmit = null;
    target.scrollView = null;
    target.tvCommentLengthHint = null;
  }
}
