/*
 * Binds the fragment's reminder text, patient label, phone, disease and problem fields and the
 * submit button from its inflated view. Clicks on the submit button and the choose-patient row go
 * to the fragment's onClick through debouncing listeners, which drop rapid repeat taps. reset
 * nulls the bound fields but leaves the listeners on the views.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseDetailFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DiseaseDetailFragment target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.tv_cancel_appointment_remind, "field 'tvCancelAppointmentRemind'");
    target.tvCancelAppointmentRemind = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.tv_choose_patient_value, "field 'tvChoosePatientValue'");
    target.tvChoosePatientValue = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = ((EditText)localView);
    localView = finder.findRequiredView(source, R.id.et_the_disease, "field 'etTheDisease'");
    target.etTheDisease = ((EditText)localView);
    localView = finder.findRequiredView(source, R.id.et_problem, "field 'etProblem'");
    target.etProblem = ((EditText)localView);
    // The submit button is both stored and given a click handler, so the fragment can disable it
    // while a submission is pending.
    localView = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = ((Button)localView);
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    localView = finder.findRequiredView(source, R.id.rl_choose_patient, "method 'onClick'");
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
  }
  
  /**
   * Called from the fragment's onDestroyView. After it runs, every bound field is null, so any
   * later callback must check a field before using it.
   */
  public static void reset(DiseaseDetailFragment target)
  {
    target.tvCancelAppointmentRemind = null;
    target.tvChoosePatientValue = null;
    target.etContactPhone = null;
    target.etTheDisease = null;
    target.etProblem = null;
    target.btnSubmit = null;
  }
}
