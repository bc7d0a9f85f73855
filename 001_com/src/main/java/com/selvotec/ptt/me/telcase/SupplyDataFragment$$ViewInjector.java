/*
 * Binds SupplyDataFragment's views after its layout is inflated. It stores the et_supply_data text
 * field in et_condition_desc and sends clicks on the add-record button to target.onClick. reset
 * clears the stored field reference.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SupplyDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.telcase.SupplyDataFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted description is used
    // in that failure message.
    view = finder.findRequiredView(source, R.id.et_supply_data, "field 'et_condition_desc'");
    target.et_condition_desc = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_add_patientcourse_record, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so the voice dialog is not opened twice
    // by one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.me.telcase.SupplyDataFragment target) {
    target.et_condition_desc = null;
  }
}
