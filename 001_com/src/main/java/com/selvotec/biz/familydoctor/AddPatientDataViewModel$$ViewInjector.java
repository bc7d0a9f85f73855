/*
 * Binds the views of the add-patient screen to the package-private fields of an
 * AddPatientDataViewModel, and later clears them. inject finds each view by its resource id
 * through a ButterKnife Finder, casts it to the field's type and assigns it. reset sets the same
 * fields back to null. Both methods cover the same 24 fields, so a field added to or removed from
 * the target needs a matching line in each.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

/**
 * Holds only static methods and no state. It must stay in the same package as
 * AddPatientDataViewModel, because the fields it writes have no access modifier.
 */
public class AddPatientDataViewModel$$ViewInjector {
  /**
   * source is the object that was passed to ButterKnife.inject; the view model passes its
   * activity. findRequiredView throws if an id is absent from the layout, and its last argument
   * names the field in that error. A missing view therefore fails during injection instead of
   * showing up later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, AddPatientDataViewModel target, Object source) {
    View view;
    // Each cast must match the real widget class in the layout; a mismatch throws
    // ClassCastException right here.
    view = finder.findRequiredView(source, R.id.base_title_text_view, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv_add_patient, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.et_input_content, "field 'mEditTextContent'");
    target.mEditTextContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_sound_input, "field 'ivSoundInput'");
    target.ivSoundInput = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_input_count, "field 'mTextViewInputTextCount'");
    target.mTextViewInputTextCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_upload_subtitle, "field 'tvUploadSubtitle'");
    target.tvUploadSubtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_ct_notice, "field 'tvShowCtNotice'");
    target.tvShowCtNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_choose_photo, "field 'flChoosePhoto'");
    target.flChoosePhoto = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_upload_history_hint, "field 'tvUploadHistoryHint'");
    target.tvUploadHistoryHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_history, "field 'tvShowHistory'");
    target.tvShowHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep'");
    target.tvNextStep = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_time_item_1, "field 'mCourseTimeItem1'");
    target.mCourseTimeItem1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_time_item_2, "field 'mCourseTimeItem2'");
    target.mCourseTimeItem2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_time_item_3, "field 'mCourseTimeItem3'");
    target.mCourseTimeItem3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_time_item_4, "field 'mCourseTimeItem4'");
    target.mCourseTimeItem4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.has_hospital, "field 'mHasHospital'");
    target.mHasHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.has_not_hospital, "field 'mHasNotHospital'");
    target.mHasNotHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'mEditTextHospitalName'");
    target.mEditTextHospitalName = (EditText) view;
    view = finder.findRequiredView(source, R.id.hospital_faculty_name, "field 'mEditTextHospitalFacultyName'");
    target.mEditTextHospitalFacultyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_choose_item1, "field 'mDiseaseItem1'");
    target.mDiseaseItem1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_choose_item2, "field 'mDiseaseItem2'");
    target.mDiseaseItem2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_choose_item3, "field 'mDiseaseItem3'");
    target.mDiseaseItem3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_disease_desc, "field 'edtDiseaseDesc'");
    target.edtDiseaseDesc = (EditTextPlus) view;
    // btnAddFromHistory is kept as a plain View with no cast, so the layout may use any widget
    // type for it.
    view = finder.findRequiredView(source, R.id.btn_add_from_history, "field 'btnAddFromHistory'");
    target.btnAddFromHistory = view;
  }

  /**
   * Drops every reference that inject assigned, so the target no longer holds the views once they
   * are torn down. After this call, any use of those fields throws NullPointerException.
   */
  public static void reset(AddPatientDataViewModel target) {
    target.tvTitle = null;
    target.mScrollView = null;
    target.mEditTextContent = null;
    target.ivSoundInput = null;
    target.mTextViewInputTextCount = null;
    target.tvUploadSubtitle = null;
    target.tvShowCtNotice = null;
    target.flChoosePhoto = null;
    target.tvUploadHistoryHint = null;
    target.tvShowHistory = null;
    target.tvNextStep = null;
    target.mCourseTimeItem1 = null;
    target.mCourseTimeItem2 = null;
    target.mCourseTimeItem3 = null;
    target.mCourseTimeItem4 = null;
    target.mHasHospital = null;
    target.mHasNotHospital = null;
    target.mEditTextHospitalName = null;
    target.mEditTextHospitalFacultyName = null;
    target.mDiseaseItem1 = null;
    target.mDiseaseItem2 = null;
    target.mDiseaseItem3 = null;
    target.edtDiseaseDesc = null;
    target.btnAddFromHistory = null;
  }
}
