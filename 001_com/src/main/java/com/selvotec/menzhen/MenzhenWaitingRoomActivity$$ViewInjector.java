/*
 * Binds the waiting-room screen's view fields: inject looks up each layout id in the given source
 * and casts it into the matching field of MenzhenWaitingRoomActivity, and reset sets the same
 * fourteen fields back to null. inject has to run before the activity reads any of these fields,
 * and reset is meant for after the activity stops using them.
 */
package com.selvotec.menzhen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.libs.widgets.RoundImageView;

public class MenzhenWaitingRoomActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the source;
   * the quoted field name is the text used for that failure. Every cast must agree with the view
   * type declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MenzhenWaitingRoomActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tvFaculty'");
    target.tvFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    target.tvDoctorTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
    target.ivDoctorAvatar = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_info, "field 'llDoctorInfo'");
    target.llDoctorInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_title, "field 'tvPatientTitle'");
    target.tvPatientTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_number, "field 'tvPatientNumber'");
    target.tvPatientNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
    target.tvPatientInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_patient_info, "field 'llPatientInfo'");
    target.llPatientInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_waiting_room_title, "field 'tvWaitingRoomTitle'");
    target.tvWaitingRoomTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_empty_room, "field 'tvEmptyRoom'");
    target.tvEmptyRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_waiting_room_container, "field 'llWaitingRoomContainer'");
    target.llWaitingRoomContainer = (LinearLayout) view;
  }

  /**
   * Clears only the references held by the activity; the views themselves are not touched.
   */
  public static void reset(MenzhenWaitingRoomActivity target) {
    target.tvTip = null;
    target.tvFaculty = null;
    target.tvDoctorTitle = null;
    target.ivDoctorAvatar = null;
    target.tvDoctorInfo = null;
    target.tvHospital = null;
    target.llDoctorInfo = null;
    target.tvPatientTitle = null;
    target.tvPatientNumber = null;
    target.tvPatientInfo = null;
    target.llPatientInfo = null;
    target.tvWaitingRoomTitle = null;
    target.tvEmptyRoom = null;
    target.llWaitingRoomContainer = null;
  }
}
