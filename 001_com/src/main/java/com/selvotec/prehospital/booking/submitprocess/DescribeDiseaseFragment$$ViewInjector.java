/*
 * Connects DescribeDiseaseFragment to its layout. inject looks up six views by id from the source,
 * stores five of them in the fragment's fields, and routes taps on four of them to the fragment's
 * onMyClick. reset clears those five fields again. inject needs the inflated layout, and the
 * fragment calls reset when its view is destroyed.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DescribeDiseaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DescribeDiseaseFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source, so
    // every id used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.describe_disease_describe_edt, "field 'describeDiseaseDescribeEdt'");
    target.describeDiseaseDescribeEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.describe_disease_describe_tip, "field 'describeDiseaseDescribeTip'");
    target.describeDiseaseDescribeTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_describe_disease_illness_title_txt, "field 'lastDescribeDiseaseIllnessTitleTxt' and method 'onMyClick'");
    target.lastDescribeDiseaseIllnessTitleTxt = (TextView) view;
    // The debouncing wrapper ignores further taps until the current one has been handled, so a
    // fast double tap does not run onMyClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plus_group4_purpose_layout, "field 'plusGroup4PurposeLayout' and method 'onMyClick'");
    target.plusGroup4PurposeLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plus_service_terms_tv, "field 'plusServiceTermsTv' and method 'onMyClick'");
    target.plusServiceTermsTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMyClick(p0);
        }
      });
    // The record view is bound only for its click; no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.last_describe_disease_illness_record, "method 'onMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMyClick(p0);
        }
      });
  }

  /**
   * Nulls the five view fields. The click listeners set in inject stay attached to the views.
   */
  public static void reset(DescribeDiseaseFragment target) {
    target.describeDiseaseDescribeEdt = null;
    target.describeDiseaseDescribeTip = null;
    target.lastDescribeDiseaseIllnessTitleTxt = null;
    target.plusGroup4PurposeLayout = null;
    target.plusServiceTermsTv = null;
  }
}
