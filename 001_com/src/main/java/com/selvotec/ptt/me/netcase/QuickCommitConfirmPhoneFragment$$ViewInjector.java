/*
 * Copies the next button and the mobile field into QuickCommitConfirmPhoneFragment and sends
 * clicks on the button to onNextClick. reset nulls both fields.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.PasteEditText;

public class QuickCommitConfirmPhoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.QuickCommitConfirmPhoneFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = (TextView) view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a fast double tap calls onNextClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onNextClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mMobile'");
    target.mMobile = (PasteEditText) view;
  }

  /**
   * Only the field references are cleared; the click listener stays on the button view.
   */
  public static void reset(com.selvotec.ptt.me.netcase.QuickCommitConfirmPhoneFragment target) {
    target.btnNext = null;
    target.mMobile = null;
  }
}
