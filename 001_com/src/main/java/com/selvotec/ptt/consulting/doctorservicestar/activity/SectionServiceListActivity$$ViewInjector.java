/*
 * Assigns SectionServiceListActivity's back image view and its title text view from the ids found
 * in the given source, casting each to its widget type. reset clears both references. The activity
 * later writes its combined hospital and department title into that text view.
 */
package com.selvotec.ptt.consulting.doctorservicestar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SectionServiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.doctorservicestar.activity.SectionServiceListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.consulting.doctorservicestar.activity.SectionServiceListActivity target) {
    target.back = null;
    target.hospitalName = null;
  }
}
