/*
 * Binds the fragment's view fields to the views found under a source by resource id and wires two
 * click targets, then clears those fields again. inject looks up each required view through the
 * finder, casts it to the field's declared type and stores it on the target. Two layouts also get
 * a debounced listener that forwards to target.onClick. reset nulls every field inject sets, so
 * inject must run once the content view exists and reset when those views are discarded.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

public class FillPatientInfoFragment$$ViewInjector
{
  /**
   * Each lookup is required, so a missing id makes the finder fail, and the description string
   * names the field, and the click method where there is one, so the error shows which binding
   * broke. The casts assume the layout declares each id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final FillPatientInfoFragment target, Object source)
  {
    target.mImgvDoctorHead = ((RoundImageView)finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mImgvDoctorHead'"));
    target.mTvDoctorName = ((TextView)finder.findRequiredView(source, 2131302823, "field 'mTvDoctorName'"));
    target.mTvDoctorGrade = ((TextView)finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'mTvDoctorGrade'"));
    target.mTvDoctorHospital = ((TextView)finder.findRequiredView(source, 2131302814, "field 'mTvDoctorHospital'"));
    target.mTvConsultPrice = ((TextView)finder.findRequiredView(source, R.id.order_price, "field 'mTvConsultPrice'"));
    target.mLlConsultTime = ((LinearLayout)finder.findRequiredView(source, R.id.ll_consult_time, "field 'mLlConsultTime'"));
    target.mTvConsultTime = ((TextView)finder.findRequiredView(source, R.id.order_time, "field 'mTvConsultTime'"));
    target.mTvConsultCity = ((TextView)finder.findRequiredView(source, R.id.order_city, "field 'mTvConsultCity'"));
    target.mLlAppointNoticeParent = ((LinearLayout)finder.findRequiredView(source, R.id.ll_appoint_notice_parent, "field 'mLlAppointNoticeParent'"));
    target.mBookingInfo = ((BookingInfoView)finder.findRequiredView(source, R.id.book_info_detail, "field 'mBookingInfo'"));
    // This view is both stored and given a listener, so the description names the field and the
    // method. DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    View view = finder.findRequiredView(source, R.id.rl_choose_patient, "field 'mRlChoosePatient' and method 'onClick'");
    target.mRlChoosePatient = ((RelativeLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The local view variable is reused for the second clickable layout, which routes into the
    // same onClick as the first.
    view = finder.findRequiredView(source, R.id.rl_patient_detail_info, "field 'mRlPatientDetailInfo' and method 'onClick'");
    target.mRlPatientDetailInfo = ((RelativeLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.mTvPatientName = ((TextView)finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'"));
    target.mTvPatientMobile = ((TextView)finder.findRequiredView(source, R.id.tv_patient_mobile, "field 'mTvPatientMobile'"));
    target.mTvDiseaseHint = ((TextView)finder.findRequiredView(source, R.id.tv_disease_hint, "field 'mTvDiseaseHint'"));
  }

  /**
   * Clears the same fifteen fields inject assigned. Listeners stay attached to the views
   * themselves and are not removed here.
   */
  public static void reset(FillPatientInfoFragment target)
  {
    target.mImgvDoctorHead = null;
    target.mTvDoctorName = null;
    target.mTvDoctorGrade = null;
    target.mTvDoctorHospital = null;
    target.mTvConsultPrice = null;
    target.mLlConsultTime = null;
    target.mTvConsultTime = null;
    target.mTvConsultCity = null;
    target.mLlAppointNoticeParent = null;
    target.mBookingInfo = null;
    target.mRlChoosePatient = null;
    target.mRlPatientDetailInfo = null;
    target.mTvPatientName = null;
    target.mTvPatientMobile = null;
    target.mTvDiseaseHint = null;
  }
}
