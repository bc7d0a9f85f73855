/*
 * Binds CancelOrderFragment's nine view fields from the fragment's content view: the doctor and
 * time labels, the reason EditText, the commit button, the two rule-notice rows and the rule
 * container. Only the commit button gets a click listener, and it forwards to the fragment's
 * OnClick. reset nulls every bound field, so the fragment drops its view references.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CancelOrderFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final CancelOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_consult_doctor, "field 'mDoctorName'");
    target.mDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_consult_time, "field 'mConsultTime'");
    target.mConsultTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_cancel_reason, "field 'mCancelReason'");
    target.mCancelReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.commit_cancel_reason, "field 'mCommitBtn' and method 'OnClick'");
    target.mCommitBtn = (TextView) view;
    // Clicks go through a DebouncingOnClickListener; doClick passes the view to OnClick, whose
    // switch accepts the commit_cancel_reason id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time_notice1, "field 'mTimeNotice1'");
    target.mTimeNotice1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice1, "field 'mTvNotice1'");
    target.mTvNotice1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_notice2, "field 'mTimeNotice2'");
    target.mTimeNotice2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice2, "field 'mTvNotice2'");
    target.mTvNotice2 = (TextView) view;
    // This is the container that getAllInfo hides when isInTowHour is "1".
    view = finder.findRequiredView(source, R.id.rl_cancel_order_rule, "field 'mCancelRl'");
    target.mCancelRl = (RelativeLayout) view;
  }

  /**
   * Mirrors inject field by field. Only the field references are cleared; the listener set on the
   * commit button is left in place.
   */
  public static void reset(CancelOrderFragment target) {
    target.mDoctorName = null;
    target.mConsultTime = null;
    target.mCancelReason = null;
    target.mCommitBtn = null;
    target.mTimeNotice1 = null;
    target.mTvNotice1 = null;
    target.mTimeNotice2 = null;
    target.mTvNotice2 = null;
    target.mCancelRl = null;
  }
}
