/*
 * Binds the ten widget fields of AddNewPatientFragment to views looked up by resource id, and
 * clears them again. inject fetches each view through the ButterKnife finder and casts it to the
 * field's type. reset nulls the same ten fields so the fragment stops holding those views.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddNewPatientFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here instead of
   * leaving a null field; the quoted string names the field in that failure. A view whose class
   * differs from the field's type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.AddNewPatientFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_patient_name, "field 'etPatientName'");
    target.etPatientName = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_select_sex, "field 'llSelectSex'");
    target.llSelectSex = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_select_birthday, "field 'llSelectBirthday'");
    target.llSelectBirthday = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_relation, "field 'llRelation'");
    target.llRelation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_select_location, "field 'llSelectlocation'");
    target.llSelectlocation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_patient_telephone, "field 'etPatientTelephone'");
    target.etPatientTelephone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
    target.tvPatientSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_birthday, "field 'tvPatientBirthday'");
    target.tvPatientBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_relationship, "field 'tvPatientRelationship'");
    target.tvPatientRelationship = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_location, "field 'tvPatientLocation'");
    target.tvPatientLocation = (TextView) view;
  }

  /**
   * Must clear exactly the fields inject sets; a field added to only one of the two methods would
   * be left bound or never bound.
   */
  public static void reset(com.selvotec.biz.vip.order.AddNewPatientFragment target) {
    target.etPatientName = null;
    target.llSelectSex = null;
    target.llSelectBirthday = null;
    target.llRelation = null;
    target.llSelectlocation = null;
    target.etPatientTelephone = null;
    target.tvPatientSex = null;
    target.tvPatientBirthday = null;
    target.tvPatientRelationship = null;
    target.tvPatientLocation = null;
  }
}
