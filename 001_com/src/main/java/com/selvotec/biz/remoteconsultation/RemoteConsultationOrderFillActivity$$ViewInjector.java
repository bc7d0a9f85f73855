/*
 * Binds the order-fill activity's fields to views from its layout and routes their clicks and text
 * edits to the activity's handler methods. inject looks up each view by id, stores it in the
 * matching field cast to its widget type, and attaches listeners that call back into the target;
 * reset clears the same fields afterwards. inject must run before any activity code touches those
 * fields, and the handlers it wires assume the fields are already set.
 */
package com.selvotec.biz.remoteconsultation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class RemoteConsultationOrderFillActivity$$ViewInjector
{
  /**
   * source is the root view passed in by the activity. finder.findRequiredView fails with the
   * given description when an id is absent from the layout, so every view listed here must exist
   * in it.
   */
  public static void inject(ButterKnife.Finder finder, final RemoteConsultationOrderFillActivity target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mPatientName' and method 'goToSelectPatient'");
    target.mPatientName = ((TextView)view1);
    // DebouncingOnClickListener calls doClick instead of onClick and ignores a second click
    // arriving in quick succession, so rapid taps reach goToSelectPatient once.
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.goToSelectPatient(view);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.et_phone_number, "field 'mPhoneNumber' and method 'onPhoneNumberClick'");
    target.mPhoneNumber = ((EditText)view2);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onPhoneNumberClick(view);
      }
    });
    // The disease field gets two bindings: a click handler that shows the cursor, and a
    // TextWatcher whose afterTextChanged trims overlong input. The before and on callbacks stay
    // empty.
    View view3 = finder.findRequiredView(source, R.id.et_disease_name, "field 'mDiseaseName', method 'onDiseaseNameClick', and method 'onAfterDiseaseChanged'");
    target.mDiseaseName = ((EditText)view3);
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onDiseaseNameClick(view);
      }
    });
    ((TextView)view3).addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable s)
      {
        target.onAfterDiseaseChanged(s);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    });
    View view4 = finder.findRequiredView(source, R.id.tv_city, "field 'mCity' and method 'onCityClick'");
    target.mCity = ((TextView)view4);
    view4.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onCityClick(view);
      }
    });
    // The purpose checkboxes, the hospital radio group and the price view are bound as fields
    // only, with no listeners; the activity sets the radio group's change listener itself after
    // injection.
    target.mConfirm = ((CheckBox)finder.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm'"));
    View view5 = finder.findRequiredView(source, R.id.tv_give_suggest, "field 'mGiveSuggest'");
    target.mGiveSuggest = ((CheckBox)view5);
    View view6 = finder.findRequiredView(source, R.id.tv_consultation, "field 'mConsultation'");
    target.mConsultation = ((CheckBox)view6);
    View view7 = finder.findRequiredView(source, R.id.cb_other, "field 'mOther'");
    target.mOther = ((CheckBox)view7);
    View view8 = finder.findRequiredView(source, R.id.radioGroupInHospital, "field 'radioGroupInHospital'");
    target.radioGroupInHospital = ((RadioGroup)view8);
    View view9 = finder.findRequiredView(source, R.id.tv_in_hospital, "field 'mInHospital'");
    target.mInHospital = ((RadioButton)view9);
    View view10 = finder.findRequiredView(source, R.id.tv_not_in_hospital, "field 'mNotInHospital'");
    target.mNotInHospital = ((RadioButton)view10);
    View view11 = finder.findRequiredView(source, R.id.ll_in_hospital, "field 'mInHospitalArea'");
    target.mInHospitalArea = ((ViewGroup)view11);
    View view12 = finder.findRequiredView(source, R.id.et_hospital_info, "field 'mHospitalInfo' and method 'onAfterHospitalChanged'");
    target.mHospitalInfo = ((EditText)view12);
    ((TextView)view12).addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable s)
      {
        target.onAfterHospitalChanged(s);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    });
    View view13 = finder.findRequiredView(source, R.id.et_doctor_info, "field 'mDoctorInfo' and method 'onAfterDoctorChanged'");
    target.mDoctorInfo = ((EditText)view13);
    ((TextView)view13).addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable s)
      {
        target.onAfterDoctorChanged(s);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    });
    View view14 = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = ((TextView)view14);
    // The submit button is looked up only to attach its click handler and is not stored in any
    // field.
    finder.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onSubmitClick(view);
      }
    });
  }

  /**
   * Clears only the view fields set by inject. The listeners attached in inject stay on the views,
   * and any field read after reset is null.
   */
  public static void reset(RemoteConsultationOrderFillActivity target)
  {
    target.mPatientName = null;
    target.mPhoneNumber = null;
    target.mDiseaseName = null;
    target.mCity = null;
    target.mConfirm = null;
    target.mGiveSuggest = null;
    target.mConsultation = null;
    target.mOther = null;
    target.radioGroupInHospital = null;
    target.mInHospital = null;
    target.mNotInHospital = null;
    target.mInHospitalArea = null;
    target.mHospitalInfo = null;
    target.mDoctorInfo = null;
    target.mPrice = null;
  }
}
