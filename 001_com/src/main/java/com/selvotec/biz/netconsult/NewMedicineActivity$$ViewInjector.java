/*
 * Binds NewMedicineActivity's two text inputs, save button and scroll view to its fields and
 * routes save-button clicks to onClick. reset later nulls all four fields.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class NewMedicineActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NewMedicineActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.et_medicine_name, "field 'mEtMedicineName'");
    target.mEtMedicineName = ((EditText)view);
    view = finder.findRequiredView(source, R.id.et_medicine_usage, "field 'mEtMedicineUsage'");
    target.mEtMedicineUsage = ((EditText)view);
    // The save button is both a field and a click target, so the one view found here is cast and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = ((Button)view);
    // The debouncing listener drops rapid repeat taps on save.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick();
      }
    });
    // The scroll view is looked up and cast in one step, since it needs no listener here.
    target.mScrollView = ((ScrollView)finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"));
  }

  public static void reset(NewMedicineActivity target)
  {
    target.mEtMedicineName = null;
    target.mEtMedicineUsage = null;
    target.mBtnSave = null;
    target.mScrollView = null;
  }
}
