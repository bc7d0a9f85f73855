/*
 * Binds each view field of TaskDetailFragment from a source layout through ButterKnife's Finder,
 * and hooks three of those views to the fragment's OnClick handler. inject must run before the
 * fragment reads any of these fields. reset undoes inject by clearing the same fields back to
 * null.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TaskDetailFragment$$ViewInjector {
  /**
   * findRequiredView looks up each id in source and throws if it is missing; the description
   * string names the field, and the method when one is bound, for that error. The single view
   * local is reused for every lookup, so each cast and assignment must happen before the next
   * lookup overwrites it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.senddoctormission.TaskDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_task_detail_doc_icon, "field 'ivTaskDetailDocIcon'");
    target.ivTaskDetailDocIcon = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_doctor_name, "field 'tvTaskDetailDoctorName'");
    target.tvTaskDetailDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_doctor_title, "field 'tvTaskDetailDoctorTitle'");
    target.tvTaskDetailDoctorTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_hospital, "field 'tvTaskDetailHospital'");
    target.tvTaskDetailHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_office, "field 'tvTaskDetailOffice'");
    target.tvTaskDetailOffice = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrow_icon, "field 'arrowIcon'");
    target.arrowIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_type, "field 'tvTaskDetailType'");
    target.tvTaskDetailType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_patient_name, "field 'tvTaskDetailPatientName'");
    target.tvTaskDetailPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_date, "field 'tvTaskDetailDate'");
    target.tvTaskDetailDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tv_task_detail_date, "field 'llTvTaskDetailDate'");
    target.llTvTaskDetailDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_warn, "field 'tvTaskDetailWarn'");
    target.tvTaskDetailWarn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_questionaire_name, "field 'tvTaskDetailQuestionaireName' and method 'OnClick'");
    target.tvTaskDetailQuestionaireName = (TextView) view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. doClick passes the clicked view
    // on, so OnClick can branch on its id. Three views share the one handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_task_detail_questionaire_name, "field 'llTaskDetailQuestionaireName'");
    target.llTaskDetailQuestionaireName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_task_detail_state, "field 'tvTaskDetailState'");
    target.tvTaskDetailState = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_task_detail_action, "field 'btnTaskDetailAction' and method 'OnClick'");
    target.btnTaskDetailAction = (Button) view;
    // The action button goes to the same OnClick as the questionnaire name, which tells them apart
    // only by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The doctor row is the third view routed into OnClick. There it opens the doctor page only
    // for a non-empty doctorId other than "0".
    view = finder.findRequiredView(source, R.id.rl_doctor_message, "field 'rlDocMsg' and method 'OnClick'");
    target.rlDocMsg = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lable_date, "field 'tvLableDate'");
    target.tvLableDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_item_name, "field 'tvCheckItemName'");
    target.tvCheckItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_check_item, "field 'llCheckItem'");
    target.llCheckItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_divide_line, "field 'viewDivideLine'");
    target.viewDivideLine = (View) view;
    // The field name mIvHaodou and the id pre_task_detail_show_beans differ, so a search by one
    // will not find the other.
    view = finder.findRequiredView(source, R.id.pre_task_detail_show_beans, "field 'mIvHaodou'");
    target.mIvHaodou = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the fragment keeps no reference
   * to the bound views. A field added to inject must also be cleared here.
   */
  public static void reset(com.selvotec.prehospital.senddoctormission.TaskDetailFragment target) {
    target.ivTaskDetailDocIcon = null;
    target.tvTaskDetailDoctorName = null;
    target.tvTaskDetailDoctorTitle = null;
    target.tvTaskDetailHospital = null;
    target.tvTaskDetailOffice = null;
    target.arrowIcon = null;
    target.tvTaskDetailType = null;
    target.tvTaskDetailPatientName = null;
    target.tvTaskDetailDate = null;
    target.llTvTaskDetailDate = null;
    target.tvTaskDetailWarn = null;
    target.tvTaskDetailQuestionaireName = null;
    target.llTaskDetailQuestionaireName = null;
    target.tvTaskDetailState = null;
    target.btnTaskDetailAction = null;
    target.rlDocMsg = null;
    target.tvLableDate = null;
    target.tvCheckItemName = null;
    target.llCheckItem = null;
    target.viewDivideLine = null;
    target.mIvHaodou = null;
  }
}
