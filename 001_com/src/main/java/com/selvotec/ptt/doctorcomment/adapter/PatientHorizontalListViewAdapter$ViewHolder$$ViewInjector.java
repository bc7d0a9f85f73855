/*
 * Binds the four views of one patient row into a view holder and clears them again. inject looks
 * up each view by its resource id in the source and casts it to its field's type; reset nulls the
 * same four fields so the holder no longer refers to those views.
 */
package com.selvotec.ptt.doctorcomment.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientHorizontalListViewAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup is a required find, so a row layout lacking any of these four ids fails here
   * rather than later at bind time. The string names the field for that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, PatientHorizontalListViewAdapter.ViewHolder target, Object source)
  {
    target.layout = ((RelativeLayout)finder.findRequiredView(source, R.id.ptt_comment_item_rl_patient, "field 'layout'"));
    target.patientName = ((TextView)finder.findRequiredView(source, R.id.ptt_comment_item_tv_patient_name, "field 'patientName'"));
    target.addPatientIcon = ((ImageView)finder.findRequiredView(source, R.id.ptt_comment_item_iv_add_patient_icon, "field 'addPatientIcon'"));
    target.patientRelation = ((TextView)finder.findRequiredView(source, R.id.ptt_comment_item_tv_patient_relation, "field 'patientRelation'"));
  }

  /**
   * Clears exactly the four fields that inject sets.
   */
  public static void reset(PatientHorizontalListViewAdapter.ViewHolder target)
  {
    target.layout = null;
    target.patientName = null;
    target.addPatientIcon = null;
    target.patientRelation = null;
  }
}
