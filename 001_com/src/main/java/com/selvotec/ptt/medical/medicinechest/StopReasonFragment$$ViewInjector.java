/*
 * Binds the views of a StopReasonFragment to its fields by resource id, and clears them again.
 * inject takes each of the nine views from the source through ButterKnife's Finder and casts it to
 * that field's widget type; reset sets the same nine fields back to null.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class StopReasonFragment$$ViewInjector {
  /**
   * Views are looked up one at a time in this order. A missing required id makes findRequiredView
   * throw, with the quoted field description in the message, so the fields bound before it stay
   * set.
   */
  public static void inject(ButterKnife.Finder finder, final StopReasonFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stopmedicinereason_rg_reasions, "field 'myReasons'");
    target.myReasons = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.stopmecine_rb_followdoctor, "field 'myFollowdoctor'");
    target.myFollowdoctor = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stopmecine_rb_allergy, "field 'myAllergy'");
    target.myAllergy = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stopmecine_rb_sideeffect, "field 'mySideeffect'");
    target.mySideeffect = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stopmecine_rb_goodcodition, "field 'myGoodcodition'");
    target.myGoodcodition = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stopmecine_rb_nogoodcodition, "field 'myNoGoodcodition'");
    target.myNoGoodcodition = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stopmecine_rb_otherreason, "field 'myOtherreason'");
    target.myOtherreason = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stopmedicinereason_et_otherreason, "field 'myEditOtherReason'");
    target.myEditOtherReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.stopmedicinereason_iv_talk, "field 'myTalkReason'");
    target.myTalkReason = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so the fragment no longer holds the destroyed
   * views.
   */
  public static void reset(StopReasonFragment target) {
    target.myReasons = null;
    target.myFollowdoctor = null;
    target.myAllergy = null;
    target.mySideeffect = null;
    target.myGoodcodition = null;
    target.myNoGoodcodition = null;
    target.myOtherreason = null;
    target.myEditOtherReason = null;
    target.myTalkReason = null;
  }
}
