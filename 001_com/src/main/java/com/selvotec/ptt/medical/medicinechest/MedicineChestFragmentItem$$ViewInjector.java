/*
 * Binds the nine views of a MedicineChestFragmentItem row to its fields, finding each by id in the
 * given source, and clears those fields again in reset. inject has to run before the item's bind
 * methods use any of the fields.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MedicineChestFragmentItem$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the inflated layout raises an error, and the
   * quoted string names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final MedicineChestFragmentItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medicinechest_iv_medicinepic, "field 'medicinePic'");
    // The cast throws ClassCastException if the layout gives this id a different widget type than
    // the field expects.
    target.medicinePic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.medicinechest_tv_medicinename, "field 'medicineName'");
    target.medicineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.medicinechest_rl_medicinechestinfo, "field 'medicinechestinfo'");
    target.medicinechestinfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.medicinechest_line, "field 'medicinechestLine'");
    target.medicinechestLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.medicinechest_tv_stopmedicine, "field 'stopmedicine'");
    target.stopmedicine = (TextView) view;
    view = finder.findRequiredView(source, R.id.medicinechest_rl_stopmedicine, "field 'rlStopmedicine'");
    target.rlStopmedicine = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.medicinechest_tv_days_resume, "field 'myResume'");
    target.myResume = (TextView) view;
    view = finder.findRequiredView(source, R.id.medicinechest_tv_days_num, "field 'myNumDays'");
    target.myNumDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.medicinechest_tv_days_last, "field 'myDays'");
    target.myDays = (TextView) view;
  }

  /**
   * Sets all nine injected fields back to null, so the target keeps no references to the views.
   */
  public static void reset(MedicineChestFragmentItem target) {
    target.medicinePic = null;
    target.medicineName = null;
    target.medicinechestinfo = null;
    target.medicinechestLine = null;
    target.stopmedicine = null;
    target.rlStopmedicine = null;
    target.myResume = null;
    target.myNumDays = null;
    target.myDays = null;
  }
}
