/*
 * Binds each view field of ServiceStarListItem to the view with the matching id under a source
 * object, and clears those fields again. inject looks up every id through the ButterKnife finder,
 * which throws when a required view is absent, naming the field from the description string; reset
 * nulls the same nine fields.
 */
package com.selvotec.ptt.consulting.doctorservicestar.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class ServiceStarListItem$$ViewInjector
{
  /**
   * Each lookup result is cast to the declared field type, so a layout whose id points at a
   * different widget class fails here with a ClassCastException rather than later in bindData.
   */
  public static void inject(ButterKnife.Finder finder, ServiceStarListItem target, Object source)
  {
    target.doctorHead = ((ImageView)finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorHead'"));
    target.doctorName = ((TextView)finder.findRequiredView(source, R.id.tv_doctor_name, "field 'doctorName'"));
    target.doctorGrade = ((TextView)finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'doctorGrade'"));
    target.doctorHospital = ((TextView)finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'doctorHospital'"));
    target.mFlowLayout = ((FlowLayout)finder.findRequiredView(source, R.id.ptt_experience_detials, "field 'mFlowLayout'"));
    target.doctorCase = ((ImageView)finder.findRequiredView(source, R.id.iv_case_ok, "field 'doctorCase'"));
    target.doctorBook = ((ImageView)finder.findRequiredView(source, R.id.iv_book_ok, "field 'doctorBook'"));
    target.doctorPatient = ((FlowLayout)finder.findRequiredView(source, R.id.flow_layout_doctor_patient, "field 'doctorPatient'"));
    View onlinePhoneView = finder.findRequiredView(source, R.id.rl_online_phone, "field 'btnOnlinePhone'");
    target.btnOnlinePhone = onlinePhoneView;
  }

  /**
   * Clears exactly the fields inject assigns, so inject must run again before bindData can touch
   * the views.
   */
  public static void reset(ServiceStarListItem target)
  {
    target.doctorHead = null;
    target.doctorName = null;
    target.doctorGrade = null;
    target.doctorHospital = null;
    target.mFlowLayout = null;
    target.doctorCase = null;
    target.doctorBook = null;
    target.doctorPatient = null;
    target.btnOnlinePhone = null;
  }
}
