/*
 * Looks up the fragment's views by resource id, casts each one to its field's widget type and
 * stores it in that field. inject does this for the fragment, and reset sets every one of those
 * fields back to null. Four of the views (the refund row, cancel order, cancel booking and
 * go-to-pay) also get a click listener that forwards to the fragment's single onClick(View).
 * inject has to run before the fragment touches any of these fields, and reset clears them once
 * the views should no longer be held.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SurgeryOrderDetailFragment$$ViewInjector
{
    /**
     * The Finder hides what kind of object source is and how views are looked up in it.
     * findRequiredView does not return null: a missing id makes ButterKnife throw, and the quoted
     * description names the field or method that needed the view. After this method returns, every
     * field it assigns is non-null.
     */
    public static void inject(ButterKnife.Finder finder, final SurgeryOrderDetailFragment target, Object source)
    {
        // One local is reused for each lookup, because each view is stored in its field right away
        // and the local is needed again only when a listener is attached.
        View view;
        view = finder.findRequiredView(source, R.id.tv_tip1, "field 'mTvTip1'");
        // The cast fixes the widget type. If the layout puts a different widget class under this
        // id, inject fails here with a ClassCastException rather than later in the fragment.
        target.mTvTip1 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tip2, "field 'mTvTip2'");
        target.mTvTip2 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tip3, "field 'mTvTip3'");
        target.mTvTip3 = (TextView)view;
        view = finder.findRequiredView(source, R.id.imgv_mark_icon2, "field 'mImgvIcon2'");
        target.mImgvIcon2 = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_indent_num, "field 'mTvIndentNum'");
        target.mTvIndentNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_indent_date, "field 'mTvIndentDate'");
        target.mTvIndentDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'mTvPatientInfo'");
        target.mTvPatientInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_locate, "field 'mTvPatientLocate'");
        target.mTvPatientLocate = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_diagnose_name, "field 'mTvDiagnoseName'");
        target.mTvDiagnoseName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_surgery_name, "field 'mTvSurgeryName'");
        target.mTvSurgeryName = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_doc_exhort, "field 'mLlDocExhort'");
        target.mLlDocExhort = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_doc_exhort, "field 'mTvDocExhort'");
        target.mTvDocExhort = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_doc_title, "field 'mTvDoctorTitle'");
        target.mTvDoctorTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'mTvDoctorInfo'");
        target.mTvDoctorInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_price_title, "field 'mTvPriceTitle'");
        target.mTvPriceTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_surgery_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'mTvHospitalName'");
        target.mTvHospitalName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_chargedoc_name, "field 'mTvChargeDocName'");
        target.mTvChargeDocName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_expect_operation_date, "field 'mTvOperateDate'");
        target.mTvOperateDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_inhospital_date, "field 'mTvInHospitalDate'");
        target.mTvInHospitalDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_pre_operate, "field 'mLlOperate'");
        target.mLlOperate = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_process_tips, "field 'mLlProcessTips'");
        target.mLlProcessTips = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_num1, "field 'mTvProcessStatusNum1'");
        target.mTvProcessStatusNum1 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_txt1, "field 'mTvProcessStatusTxt1'");
        target.mTvProcessStatusTxt1 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_num2, "field 'mTvProcessStatusNum2'");
        target.mTvProcessStatusNum2 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_txt2, "field 'mTvProcessStatusTxt2'");
        target.mTvProcessStatusTxt2 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_num3, "field 'mTvProcessStatusNum3'");
        target.mTvProcessStatusNum3 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_txt3, "field 'mTvProcessStatusTxt3'");
        target.mTvProcessStatusTxt3 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_num4, "field 'mTvProcessStatusNum4'");
        target.mTvProcessStatusNum4 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_process_status_txt4, "field 'mTvProcessStatusTxt4'");
        target.mTvProcessStatusTxt4 = (TextView)view;
        // The description mentions both the field and the method because this view is stored and
        // also made clickable.
        view = finder.findRequiredView(source, R.id.rl_refuned, "field 'mRlRefuned' and method 'onClick'");
        target.mRlRefuned = (RelativeLayout)view;
        // The debouncing listener filters out rapid repeat clicks before it calls doClick, so a
        // double tap does not open a screen or dialog twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View view)
            {
                // target is final so the anonymous listener can capture it. All four listeners
                // call the same onClick, which tells the views apart by view.getId().
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
        target.mRlBottom = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
        target.mTvCancelOrder = (TextView)view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View view)
            {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel_booking, "field 'mTvCancelBooking' and method 'onClick'");
        target.mTvCancelBooking = (TextView)view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View view)
            {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goto_pay, "field 'mTvGotoPay' and method 'onClick'");
        target.mTvGotoPay = (TextView)view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View view)
            {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls each field that inject set, so the fragment stops holding references to the views. It
     * does not remove the click listeners, and the order of the assignments does not matter.
     */
    public static void reset(SurgeryOrderDetailFragment target)
    {
        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mTvTip3 = null;
        target.mImgvIcon2 = null;
        target.mTvIndentNum = null;
        target.mTvIndentDate = null;
        target.mTvPatientInfo = null;
        target.mTvPatientLocate = null;
        target.mTvDiagnoseName = null;
        target.mTvSurgeryName = null;
        target.mLlDocExhort = null;
        target.mTvDocExhort = null;
        target.mTvDoctorTitle = null;
        target.mTvDoctorInfo = null;
        target.mTvPriceTitle = null;
        target.mTvPrice = null;
        target.mTvHospitalName = null;
        target.mTvChargeDocName = null;
        target.mTvOperateDate = null;
        target.mTvInHospitalDate = null;
        target.mLlOperate = null;
        target.mLlProcessTips = null;
        target.mTvProcessStatusNum1 = null;
        target.mTvProcessStatusTxt1 = null;
        target.mTvProcessStatusNum2 = null;
        target.mTvProcessStatusTxt2 = null;
        target.mTvProcessStatusNum3 = null;
        target.mTvProcessStatusTxt3 = null;
        target.mTvProcessStatusNum4 = null;
        target.mTvProcessStatusTxt4 = null;
        target.mRlRefuned = null;
        target.mRlBottom = null;
        target.mTvCancelOrder = null;
        target.mTvCancelBooking = null;
        target.mTvGotoPay = null;
    }
}
