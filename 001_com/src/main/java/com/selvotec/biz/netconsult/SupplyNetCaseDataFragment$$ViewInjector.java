/*
 * Binds the fragment's description and title fields and the voice-input click handler to views
 * found in source, and reset clears the two field references again.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SupplyNetCaseDataFragment$$ViewInjector {
  /**
   * Each findRequiredView looks a view up by id, and the string names the binding in the error
   * raised if it is absent; note et_condition_desc is bound to the et_supply_data id.
   */
  public static void inject(ButterKnife.Finder finder, final SupplyNetCaseDataFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_supply_data, "field 'et_condition_desc'");
    target.et_condition_desc = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_netcase_title, "field 'et_netcase_title'");
    target.et_netcase_title = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_add_patientcourse_record, "method 'onClick'");
    // The debouncing listener's doClick passes the clicked view straight to the fragment's
    // onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(SupplyNetCaseDataFragment target) {
    target.et_condition_desc = null;
    target.et_netcase_title = null;
  }
}
