/*
 * Binds the add-medicine image of MedicineChestHomeFragment and routes its clicks to the
 * fragment's onCilck handler. reset nulls the field again.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicineChestHomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MedicineChestHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medicinechest_addmedicine, "field 'myaddmedicine' and method 'onCilck'");
    target.myaddmedicine = (ImageView) view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so a quick double tap calls onCilck only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCilck(p0);
        }
      });
  }

  /**
   * Only the field is cleared; the click listener set in inject stays attached to the view.
   */
  public static void reset(MedicineChestHomeFragment target) {
    target.myaddmedicine = null;
  }
}
