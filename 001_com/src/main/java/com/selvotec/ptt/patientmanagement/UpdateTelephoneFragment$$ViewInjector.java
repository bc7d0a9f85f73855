/*
 * Binds UpdateTelephoneFragment's phone input, delete icon and focus button to its fields.
 * Delete-icon clicks go to the fragment's onClick through a debouncing listener. The focus button
 * is bound without a listener, since the activity only moves focus to it. reset sets all three
 * fields back to null.
 */
package com.selvotec.ptt.patientmanagement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UpdateTelephoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.patientmanagement.UpdateTelephoneFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_tel, "field 'mEtInputTel'");
    target.mEtInputTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_delete_tele, "field 'mIvDeleteTel' and method 'onClick'");
    target.mIvDeleteTel = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    target.mBtnForcus = (Button) finder.findRequiredView(source, R.id.btn_forcus, "field 'mBtnForcus'");
  }

  public static void reset(com.selvotec.ptt.patientmanagement.UpdateTelephoneFragment target) {
    target.mEtInputTel = null;
    target.mIvDeleteTel = null;
    target.mBtnForcus = null;
  }
}
