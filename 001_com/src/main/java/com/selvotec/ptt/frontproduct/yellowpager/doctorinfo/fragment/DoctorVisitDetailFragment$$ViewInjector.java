/*
 * Binds the detail fragment's views and its correction-entry click handler by resource id, and
 * releases them again. Every lookup is required, so inject must run after the fragment's layout
 * exists. reset is the counterpart of inject and clears only the view fields, leaving the click
 * listener on the view itself.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorVisitDetailFragment$$ViewInjector
{
  /**
   * Looks up each id in source through finder and casts it to the field's widget type.
   * findRequiredView fails with the given description when an id is absent, so a layout lacking
   * one of these ids stops injection there, with the earlier fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorVisitDetailFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.pre_stopSchedule_value, "field 'mStopSchedule'");
    target.mStopSchedule = ((TextView)view);
    view = finder.findRequiredView(source, R.id.pre_visitSchedule_value, "field 'mVisitSchedule'");
    target.mVisitSchedule = ((TextView)view);
    view = finder.findRequiredView(source, R.id.pre_adminComment_value, "field 'mAdminComment'");
    target.mAdminComment = ((TextView)view);
    view = finder.findRequiredView(source, R.id.pre_hospital_address_value, "field 'mHospitalAddress'");
    target.mHospitalAddress = ((TextView)view);
    view = finder.findRequiredView(source, R.id.pre_remark_value, "field 'mRemark'");
    target.mRemark = ((TextView)view);
    view = finder.findRequiredView(source, R.id.pre_llayout_stopSchedule, "field 'mLlayoutStopSchedule'");
    target.mLlayoutStopSchedule = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pre_llayout_visitSchedule, "field 'mLlayoutVisitSchedule'");
    target.mLlayoutVisitSchedule = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pre_llayout_adminComment, "field 'mLlayoutAdminComment'");
    target.mLlayoutAdminComment = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pre_llayout_hospital_address, "field 'mLlayoutHospitalAddress'");
    target.mLlayoutHospitalAddress = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pre_llayout_remark, "field 'mLlayoutRemark'");
    target.mLlayoutRemark = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pre_llayout_drvisit_time, "field 'mLlayoutDrvisitTime'");
    target.mLlayoutDrvisitTime = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pre_drvisit_time_list, "field 'mDrvisitTimeList'");
    target.mDrvisitTimeList = ((ListView)view);
    // These three targets are plain View fields, so the found view is stored without a cast and
    // any widget type is accepted.
    view = finder.findRequiredView(source, R.id.pre_line_stopSchedule, "field 'mLineStopSchedule'");
    target.mLineStopSchedule = view;
    view = finder.findRequiredView(source, R.id.pre_line_visitSchedule, "field 'mLineVisitSchedule'");
    target.mLineVisitSchedule = view;
    view = finder.findRequiredView(source, R.id.pre_ll_business_info, "field 'mLlayoutBusinessInfo'");
    target.mLlayoutBusinessInfo = view;
    view = finder.findRequiredView(source, R.id.pre_iv_doctor_head, "field 'mDoctorHead'");
    target.mDoctorHead = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.pre_tv_business_info, "field 'mTvBusinessInfo'");
    target.mTvBusinessInfo = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rl_familydoctor_service, "field 'mRlFamilyDoctorService'");
    target.mRlFamilyDoctorService = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.tvFamilyDoctorTip, "field 'mTvFamilyDoctorTip'");
    target.mTvFamilyDoctorTip = ((TextView)view);
    view = finder.findRequiredView(source, R.id.btn_buy_family_doctor, "field 'mBtnFamilyDoctorBuy'");
    target.mBtnFamilyDoctorBuy = ((Button)view);
    // The correction entry is not kept in a field; only a listener is attached to it.
    // ButterKnife's debouncing wrapper drops rapid repeat clicks before they reach the fragment.
    finder.findRequiredView(source, R.id.ll_correct_info, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // Forwards the clicked view to the fragment's onClick, which chooses its action by the
        // view id.
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every injected view field so the fragment holds no views after its layout is gone; the
   * correction entry's listener is not removed here.
   */
  public static void reset(DoctorVisitDetailFragment target)
  {
    target.mStopSchedule = null;
    target.mVisitSchedule = null;
    target.mAdminComment = null;
    target.mHospitalAddress = null;
    target.mRemark = null;
    target.mLlayoutStopSchedule = null;
    target.mLlayoutVisitSchedule = null;
    target.mLlayoutAdminComment = null;
    target.mLlayoutHospitalAddress = null;
    target.mLlayoutRemark = null;
    target.mLlayoutDrvisitTime = null;
    target.mDrvisitTimeList = null;
    target.mLineStopSchedule = null;
    target.mLineVisitSchedule = null;
    target.mLlayoutBusinessInfo = null;
    target.mDoctorHead = null;
    target.mTvBusinessInfo = null;
    target.mRlFamilyDoctorService = null;
    target.mTvFamilyDoctorTip = null;
    target.mBtnFamilyDoctorBuy = null;
  }
}
