/*
 * Binds the views of a DeBugActivityAbs from a layout source. inject finds debug_list,
 * debug_button and debug_et by id, casts them and stores them in the activity's fields. It then
 * wires debug_button to on222 and debug_button2 to on2 through debouncing click listeners. reset
 * nulls the three stored fields.
 */
package com.selvotec.prehospital.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DeBugActivityAbs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeBugActivityAbs target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.debug_list, "field 'debug_list'");
    target.debug_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.debug_button, "field 'debug_button' and method 'on222'");
    target.debug_button = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.on222(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.debug_et, "field 'debug_et'");
    target.debug_et = (EditText) view;
    // debug_button2 is never stored in a field and only gets its click handler, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.debug_button2, "method 'on2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.on2(p0);
        }
      });
  }

  public static void reset(DeBugActivityAbs target) {
    target.debug_list = null;
    target.debug_button = null;
    target.debug_et = null;
  }
}
