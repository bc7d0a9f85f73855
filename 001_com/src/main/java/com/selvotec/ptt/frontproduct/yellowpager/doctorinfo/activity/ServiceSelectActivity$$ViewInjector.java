/*
 * Binds the fourteen view fields of ServiceSelectActivity to views found by id in a source object,
 * and clears them again. inject must run before the activity touches any of these fields, because
 * they stay null until then. reset undoes every assignment inject makes, so both lists must change
 * together whenever a field is added or removed.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ServiceSelectActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * the id is absent from source, so a layout missing any of these ids stops injection at that
   * field. Views stored in typed fields are cast, so an id bound to a different widget class
   * raises ClassCastException; fields declared as plain View take the result uncast.
   */
  public static void inject(ButterKnife.Finder finder, final ServiceSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivDoctorFace, "field 'ivDoctorFace'");
    target.ivDoctorFace = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivSanjia, "field 'ivSanjia'");
    target.ivSanjia = view;
    view = finder.findRequiredView(source, R.id.tvDoctorName, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorGrade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvHospitalFaculty, "field 'tvHospitalFaculty'");
    target.tvHospitalFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutAssistant, "field 'layoutAssistant'");
    target.layoutAssistant = view;
    view = finder.findRequiredView(source, R.id.rvAssistant, "field 'rvAssistant'");
    target.rvAssistant = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tvGuarantee1, "field 'tvGuarantee1'");
    target.tvGuarantee1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGuarantee2, "field 'tvGuarantee2'");
    target.tvGuarantee2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGuarantee3, "field 'tvGuarantee3'");
    target.tvGuarantee3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutService, "field 'layoutService'");
    target.layoutService = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep'");
    target.btnNextStep = view;
    view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.layoutEmpty = view;
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = view;
  }

  /**
   * Nulls every field set by inject so the activity no longer holds the views.
   */
  public static void reset(ServiceSelectActivity target) {
    target.ivDoctorFace = null;
    target.ivSanjia = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvHospitalFaculty = null;
    target.layoutAssistant = null;
    target.rvAssistant = null;
    target.tvGuarantee1 = null;
    target.tvGuarantee2 = null;
    target.tvGuarantee3 = null;
    target.layoutService = null;
    target.btnNextStep = null;
    target.layoutEmpty = null;
    target.layoutBottom = null;
  }
}
