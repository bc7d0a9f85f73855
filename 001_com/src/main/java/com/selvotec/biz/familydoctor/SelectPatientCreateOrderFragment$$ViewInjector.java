/*
 * Binds the patient grid, add-patient row, confirm button, notice text and scroll view of
 * SelectPatientCreateOrderFragment, and wires taps on the add row and the confirm button to its
 * onClick; reset nulls all five fields.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.widget.MyGridView;

public class SelectPatientCreateOrderFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SelectPatientCreateOrderFragment target, Object source)
  {
    // Each lookup fails when the id is missing from the given root view, so the layout must carry
    // all five ids.
    View view = finder.findRequiredView(source, R.id.gv_patient_list, "field 'gvPatientList'");
    target.gvPatientList = ((MyGridView)view);
    view = finder.findRequiredView(source, R.id.ll_add_new_patient, "field 'llAddNewPatient' and method 'onClick'");
    target.llAddNewPatient = ((LinearLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The confirm button shares onClick with the add row; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_confirm_info, "field 'btn_confirm_info' and method 'onClick'");
    target.btn_confirm_info = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tv_notice = ((TextView)finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'"));
    view = finder.findRequiredView(source, R.id.sl_content, "field 'sl_content'");
    target.sl_content = ((ScrollView)view);
  }

  /**
   * Drops the references so they do not outlive the fragment's view.
   */
  public static void reset(SelectPatientCreateOrderFragment target)
  {
    target.gvPatientList = null;
    target.llAddNewPatient = null;
    target.btn_confirm_info = null;
    target.tv_notice = null;
    target.sl_content = null;
  }
}
