/*
 * Binds a patient row holder's avatar, name and info fields to views found by id in the source
 * through ButterKnife's finder, which reports the field name if a required view is missing, and
 * reset clears the same three fields.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientFragment$PatientViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientFragment.PatientViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mInfo'");
    target.mInfo = (TextView) view;
  }

  /**
   * After this, inject must run again before bindData can use the three views.
   */
  public static void reset(PatientFragment.PatientViewHolder target) {
    target.mAvatar = null;
    target.mName = null;
    target.mInfo = null;
  }
}
