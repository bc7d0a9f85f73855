/*
 * Binds DoctorExperienceActivity's three action-bar views: inject looks each one up by id and
 * casts it into its field, and reset clears the same fields.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorExperienceActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is missing from the layout,
   * and each cast must match the field's declared view type.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorExperienceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft'");
    target.mActionBarLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
  }

  /**
   * Sets every bound field to null so the views are no longer held by the target.
   */
  public static void reset(DoctorExperienceActivity target) {
    target.mActionBarLeft = null;
    target.mActionBarRight = null;
    target.mActionBarTitle = null;
  }
}
