/*
 * Binds the fragment's three views to its fields by resource id, and clears them again in reset.
 * findRequiredView fails with the quoted field description when a view is missing from the layout.
 */
package com.selvotec.prehospital.drgroup.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SpaceQuestionConsultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpaceQuestionConsultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_spaceques_headurl, "field 'pre_spaceques_headurl'");
    target.pre_spaceques_headurl = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_spaceques_doctorname, "field 'pre_spaceques_doctorname'");
    target.pre_spaceques_doctorname = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_spaceques_content, "field 'pre_spaceques_content'");
    target.pre_spaceques_content = (TextView) view;
  }

  /**
   * Only nulls the three fields, so the fragment stops holding views after its own view is gone.
   */
  public static void reset(SpaceQuestionConsultFragment target) {
    target.pre_spaceques_headurl = null;
    target.pre_spaceques_doctorname = null;
    target.pre_spaceques_content = null;
  }
}
