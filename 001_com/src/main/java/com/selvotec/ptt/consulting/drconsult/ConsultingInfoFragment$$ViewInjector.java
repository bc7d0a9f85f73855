/*
 * Binds the fragment's header and case-detail views by resource id and releases them again. inject
 * asks the ButterKnife finder for each required view under source and casts it into the matching
 * package-visible field of the target. reset writes null back into every field that inject
 * assigned. The fragment's init calls ButterKnife.inject with the inflated root view, and that
 * call leads here, so these fields are usable only after that call.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds no state; both methods are static and act only on the target they are given.
 */
public class ConsultingInfoFragment$$ViewInjector {
  /**
   * Fills all 34 view fields of the target in one pass, with the same local view reused for each
   * lookup. The order of lookups carries no meaning, because no lookup depends on another. If an
   * id is missing under source, findRequiredView fails at once, and the quoted field text names
   * the field in that failure. Each cast throws ClassCastException if the layout puts a different
   * view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.drconsult.ConsultingInfoFragment target, Object source) {
    View view;
    // The first 25 lookups fill the case section of the fragment: a title TextView and a matching
    // description TextView for each case topic, plus the update-time text.
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_updatetime, "field 'pre_consiltng_info_updatetime'");
    target.pre_consiltng_info_updatetime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_title, "field 'pre_consiltng_info_title'");
    target.pre_consiltng_info_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_title_desc, "field 'pre_consiltng_info_title_desc'");
    target.pre_consiltng_info_title_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_disease, "field 'pre_consiltng_info_disease'");
    target.pre_consiltng_info_disease = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_disease_desc, "field 'pre_consiltng_info_disease_desc'");
    target.pre_consiltng_info_disease_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_illness, "field 'pre_consiltng_info_illness'");
    target.pre_consiltng_info_illness = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_illness_desc, "field 'pre_consiltng_info_illness_desc'");
    target.pre_consiltng_info_illness_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_condition_checkandtreat_title, "field 'pre_condition_checkandtreat_title'");
    target.pre_condition_checkandtreat_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_condition_checkandtreat_desc, "field 'pre_condition_checkandtreat_desc'");
    target.pre_condition_checkandtreat_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_help, "field 'pre_consiltng_info_help'");
    target.pre_consiltng_info_help = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_help_desc, "field 'pre_consiltng_info_help_desc'");
    target.pre_consiltng_info_help_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_clinic_department, "field 'pre_consiltng_info_clinic_department'");
    target.pre_consiltng_info_clinic_department = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_clinic_department_desc, "field 'pre_consiltng_info_clinic_department_desc'");
    target.pre_consiltng_info_clinic_department_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_treatment, "field 'pre_consiltng_info_treatment'");
    target.pre_consiltng_info_treatment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_treatment_desc, "field 'pre_consiltng_info_treatment_desc'");
    target.pre_consiltng_info_treatment_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_drug, "field 'pre_consiltng_info_drug'");
    target.pre_consiltng_info_drug = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_drug_desc, "field 'pre_consiltng_info_drug_desc'");
    target.pre_consiltng_info_drug_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_medicalHistory, "field 'pre_consiltng_info_medicalHistory'");
    target.pre_consiltng_info_medicalHistory = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_medicalHistory_desc, "field 'pre_consiltng_info_medicalHistory_desc'");
    target.pre_consiltng_info_medicalHistory_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_data_photo, "field 'pre_consiltng_info_data_photo'");
    target.pre_consiltng_info_data_photo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_data_photo_desc, "field 'pre_consiltng_info_data_photo_desc'");
    target.pre_consiltng_info_data_photo_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_inspection_report, "field 'pre_consiltng_info_inspection_report'");
    target.pre_consiltng_info_inspection_report = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_inspection_report_desc, "field 'pre_consiltng_info_inspection_report_desc'");
    target.pre_consiltng_info_inspection_report_desc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_archive, "field 'pre_consiltng_info_archive'");
    target.pre_consiltng_info_archive = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_consiltng_info_archive_desc, "field 'pre_consiltng_info_archive_desc'");
    target.pre_consiltng_info_archive_desc = (android.widget.TextView) view;
    // From here on, the lookups fill the doctor summary strip: two container layouts, the avatar
    // and the name, position, count, rating and action labels.
    view = finder.findRequiredView(source, R.id.ll_doctor_info, "field 'mLlDoctorInfo'");
    target.mLlDoctorInfo = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'mTvDoctorPosition'");
    target.mTvDoctorPosition = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_help_count, "field 'mTvHelpCount'");
    target.mTvHelpCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_effect, "field 'mTvEffect'");
    target.mTvEffect = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude, "field 'mTvAttitude'");
    target.mTvAttitude = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_or_toask, "field 'mTvInfoAsk'");
    target.mTvInfoAsk = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_head_name, "field 'mRlDoctorHeadName'");
    target.mRlDoctorHeadName = (android.widget.RelativeLayout) view;
    // This cast targets the project's RoundImageView, so the layout must use that class and not a
    // plain ImageView.
    view = finder.findRequiredView(source, R.id.iv_doctor_logo, "field 'mCivDoctorLogo'");
    target.mCivDoctorLogo = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_bottom_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (android.widget.TextView) view;
  }

  /**
   * Clears every field assigned by inject, in the same order, so the fragment holds no view
   * references after it runs; no view is touched, only the fields.
   */
  public static void reset(com.selvotec.ptt.consulting.drconsult.ConsultingInfoFragment target) {
    target.pre_consiltng_info_updatetime = null;
    target.pre_consiltng_info_title = null;
    target.pre_consiltng_info_title_desc = null;
    target.pre_consiltng_info_disease = null;
    target.pre_consiltng_info_disease_desc = null;
    target.pre_consiltng_info_illness = null;
    target.pre_consiltng_info_illness_desc = null;
    target.pre_condition_checkandtreat_title = null;
    target.pre_condition_checkandtreat_desc = null;
    target.pre_consiltng_info_help = null;
    target.pre_consiltng_info_help_desc = null;
    target.pre_consiltng_info_clinic_department = null;
    target.pre_consiltng_info_clinic_department_desc = null;
    target.pre_consiltng_info_treatment = null;
    target.pre_consiltng_info_treatment_desc = null;
    target.pre_consiltng_info_drug = null;
    target.pre_consiltng_info_drug_desc = null;
    target.pre_consiltng_info_medicalHistory = null;
    target.pre_consiltng_info_medicalHistory_desc = null;
    target.pre_consiltng_info_data_photo = null;
    target.pre_consiltng_info_data_photo_desc = null;
    target.pre_consiltng_info_inspection_report = null;
    target.pre_consiltng_info_inspection_report_desc = null;
    target.pre_consiltng_info_archive = null;
    target.pre_consiltng_info_archive_desc = null;
    target.mLlDoctorInfo = null;
    target.mTvDoctorPosition = null;
    target.mTvHelpCount = null;
    target.mTvEffect = null;
    target.mTvAttitude = null;
    target.mTvInfoAsk = null;
    target.mRlDoctorHeadName = null;
    target.mCivDoctorLogo = null;
    target.mTvDoctorName = null;
  }
}
