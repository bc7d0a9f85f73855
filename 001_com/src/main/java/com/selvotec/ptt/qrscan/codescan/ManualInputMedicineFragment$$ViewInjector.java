/*
 * Binds the fragment's text input, character counter and image to their views, and routes the
 * image's clicks to target.onClick. reset nulls the three fields.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ManualInputMedicineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManualInputMedicineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_supply_data, "field 'content'");
    target.content = (EditText) view;
    view = finder.findRequiredView(source, R.id.input_count, "field 'charCount'");
    target.charCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_add_patientcourse_record, "field 'mImageView' and method 'onClick'");
    target.mImageView = (ImageView) view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the current click
    // has been handled, so rapid taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listener set in inject stays on the view; only the fields are cleared.
   */
  public static void reset(ManualInputMedicineFragment target) {
    target.content = null;
    target.charCount = null;
    target.mImageView = null;
  }
}
