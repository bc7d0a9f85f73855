/*
 * Binds the DiseaseHospitalFacultyFragment's view fields by id from a source object through
 * ButterKnife's Finder, and routes taps on the title bar's right button to the fragment's
 * onRightClick. inject has to run before the fragment touches any of these fields. reset later
 * nulls them again. Each lookup is required, so a layout without one of these ids makes inject
 * fail before the remaining fields are assigned. Fields are filled in the order written, and each
 * found view is cast to the type its field declares.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseHospitalFacultyFragment$$ViewInjector {
  /**
   * The description string passed with each id names the field or method that needed the view. It
   * only appears in the failure message when the view is missing. 18 fields are assigned here,
   * each by a cast that must match the view type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final DiseaseHospitalFacultyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_hospital, "field 'lvHospital'");
    target.lvHospital = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_add_hospital_button, "field 'llAddHospitalButton'");
    target.llAddHospitalButton = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_add_hospital, "field 'etAddHospital'");
    target.etAddHospital = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_office, "field 'etAddOffice'");
    target.etAddOffice = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_hospital, "field 'tvCancelHospital'");
    target.tvCancelHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_cancel_hospital_line, "field 'addCancelHospitalLine'");
    target.addCancelHospitalLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_hospital, "field 'tvCreateHospital'");
    target.tvCreateHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_add_hospital_layout, "field 'llAddHospitalLayout'");
    target.llAddHospitalLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv_layout_disease, "field 'sv_layout_disease'");
    target.sv_layout_disease = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_disease, "field 'diseaseGridView'");
    target.diseaseGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_disease, "field 'cancelDisease'");
    target.cancelDisease = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_disease, "field 'createDisease'");
    target.createDisease = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_add_disease, "field 'et_add_disease'");
    target.et_add_disease = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_disease_hospital, "field 'add_disease_hospital_layout'");
    target.add_disease_hospital_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_disease_layout, "field 'addDiseaseInputLayout'");
    target.addDiseaseInputLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_disease_button, "field 'addDiseaseLayout'");
    target.addDiseaseLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_add_disease, "field 'll_add_disease'");
    target.ll_add_disease = (LinearLayout) view;
    // The right title button is not stored in a field. It only gets a DebouncingOnClickListener,
    // which drops rapid repeat taps before calling onRightClick on the captured target.
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onRightClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRightClick();
        }
      });
  }

  /**
   * Nulls the same 18 fields that inject assigned, so views are not held past the fragment's view
   * lifetime. The click listener set on the right button stays attached to that view.
   */
  public static void reset(DiseaseHospitalFacultyFragment target) {
    target.lvHospital = null;
    target.llAddHospitalButton = null;
    target.etAddHospital = null;
    target.etAddOffice = null;
    target.tvCancelHospital = null;
    target.addCancelHospitalLine = null;
    target.tvCreateHospital = null;
    target.llAddHospitalLayout = null;
    target.sv_layout_disease = null;
    target.tv_title = null;
    target.diseaseGridView = null;
    target.cancelDisease = null;
    target.createDisease = null;
    target.et_add_disease = null;
    target.add_disease_hospital_layout = null;
    target.addDiseaseInputLayout = null;
    target.addDiseaseLayout = null;
    target.ll_add_disease = null;
  }
}
