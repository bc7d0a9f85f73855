/*
 * Binds the two views of a RankDiseaseActivity: inject fills back and hospitalName from source,
 * and reset clears them again.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RankDiseaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RankDiseaseActivity target, Object source) {
    View view;
    // Each lookup searches source by id and casts the result to the field's type; the quoted text
    // names the field in the finder's message.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
  }

  public static void reset(RankDiseaseActivity target) {
    target.back = null;
    target.hospitalName = null;
  }
}
