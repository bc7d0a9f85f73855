/*
 * Binds six views of an InsuranceFlowDialog from the source by id and casts each to its field's
 * type. The close button also gets a click listener that calls target.close(). reset sets the six
 * fields back to null but leaves that listener on the view.
 */
package com.selvotec.ptt.frontproduct.insurance.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class InsuranceFlowDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InsuranceFlowDialog target, Object source) {
    View view;
    // Each lookup is required; the quoted text names the field the id binds to, and for close it
    // also names the method.
    view = finder.findRequiredView(source, R.id.insurance_icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.compensate_price, "field 'compensatePrice'");
    target.compensatePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = (Button) view;
    // DebouncingOnClickListener merges rapid repeated taps, so close runs once per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  /**
   * Clearing the fields does not detach the close listener, which still holds target.
   */
  public static void reset(InsuranceFlowDialog target) {
    target.icon = null;
    target.price = null;
    target.type = null;
    target.compensatePrice = null;
    target.state = null;
    target.close = null;
  }
}
