/*
 * Binds the seven row views of DoctorCaseListItem from the item's content view and clears them
 * again. inject finds each id through Butter Knife's Finder and casts the result to the field's
 * widget type. reset sets all seven fields back to null.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class DoctorCaseListItem$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, and its message quotes the field description.
   * So the row layout must contain all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.drconsult.DoctorCaseListItem target, Object source) {
    View view;
    // The casts do not check the layout. If the view at an id is not the field's widget type, the
    // cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.patient_last_post_tv, "field 'lastPost'");
    target.lastPost = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.patient_post_privacy_icon, "field 'privacyIcon'");
    target.privacyIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.post_diease_info_tv, "field 'diseaseInfo'");
    target.diseaseInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_name_tv, "field 'postName'");
    target.postName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_number_tv, "field 'postNumber'");
    target.postNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_time_tv, "field 'postTime'");
    target.postTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.is_charged_tv, "field 'tv_IsCharged'");
    target.tv_IsCharged = (android.widget.TextView) view;
  }

  /**
   * After reset, every view field is null. Binding data again needs a fresh inject call.
   */
  public static void reset(com.selvotec.ptt.consulting.drconsult.DoctorCaseListItem target) {
    target.lastPost = null;
    target.privacyIcon = null;
    target.diseaseInfo = null;
    target.postName = null;
    target.postNumber = null;
    target.postTime = null;
    target.tv_IsCharged = null;
  }
}
