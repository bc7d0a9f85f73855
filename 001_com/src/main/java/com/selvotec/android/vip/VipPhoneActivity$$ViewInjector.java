/*
 * Binds VipPhoneActivity's phone title text and phone input to their layout views, and routes taps
 * on the submit button to its submit method through a debouncing click listener; reset clears the
 * two view fields again.
 */
package com.selvotec.android.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VipPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VipPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_phone_title, "field 'tvPhoneTitle'");
    target.tvPhoneTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = (EditText) view;
    // The submit button is looked up only to attach the listener and is never stored, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Only the two fields are nulled; the click listener stays attached to the button.
   */
  public static void reset(VipPhoneActivity target) {
    target.tvPhoneTitle = null;
    target.etPhoneNumber = null;
  }
}
