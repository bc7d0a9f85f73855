/*
 * Binds the single text view of a PullDownPopAdapterItem row from the row's root view, failing if
 * the view is absent, and reset clears that field again.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PullDownPopAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.PullDownPopAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pop_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
  }

  public static void reset(com.selvotec.android.a_patient.intention.PullDownPopAdapterItem target) {
    target.mTvContent = null;
  }
}
