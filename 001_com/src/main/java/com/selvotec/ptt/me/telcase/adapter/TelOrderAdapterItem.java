/*
 * Renders one telephone-consultation order row and routes taps on it to the matching screen. init
 * binds the views and registers this item as the click listener for the row, the action button and
 * the re-booking button. bindData stores the order and fills every view from it. One button,
 * tv_pay, acts as either the pay or the review action depending on the order's flags, and onClick
 * checks the same flags again. Every screen launch uses the order's activity field cast to
 * Activity, so an order must be bound before any click.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.TelOrderPayActivity;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;
import com.selvotec.ptt.me.telcase.entity.TelOrderData;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class TelOrderAdapterItem extends AbsAdapterItem<TelOrderData.TelOrder> implements View.OnClickListener {

    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospitalName;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_patient_name)
    TextView tv_patientName;
    @InjectView(R.id.tv_submit_time)
    TextView tv_callTime;
    @InjectView(R.id.tv_cost)
    TextView tv_cost;
    @InjectView(R.id.tv_pay)
    TextView tv_pay;
    @InjectView(R.id.ll_item)
    LinearLayout ll_item;
    @InjectView(R.id.tv_tel_consultation_activity_mark)
    TextView tvTelConsultationActivityMark;
    @InjectView(R.id.tv_re_booking)
    TextView tvReBooking;

    /**
     * Holds the order from the most recent bindData; onClick reads it, so a tap acts on whichever
     * order was bound last.
     */
    private TelOrderData.TelOrder mTelOrder;

    public TelOrderAdapterItem() {
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_tel_intention;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
        setListener();
    }

    private void setListener() {
        ll_item.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tvReBooking.setOnClickListener(this);
    }

    @Override
    public void bindData(TelOrderData.TelOrder telOrder) {
        this.mTelOrder = telOrder;
        initViewData();
    }

    /**
     * Each bind sets every view's text and visibility explicitly, so no state carries over from a
     * previously bound order.
     */
    private void initViewData() {
        tv_doctorName.setText(mTelOrder.doctorName);
        tv_hospitalName.setText(mTelOrder.hospital + " " + mTelOrder.section);

        tv_status.setText(mTelOrder.orderStatus);

        tv_patientName.setText("患者: " + mTelOrder.patientName);

        tv_callTime.setText("通话时间: " + mTelOrder.callTime);
        tv_cost.setText(mTelOrder.cost);
        // Pay outranks review: with isNeedShowPay and isNeedShowReview both "1" the button reads
        // "去付费", and with neither flag set it is hidden.
        if (needShowPay()) {
            tv_pay.setVisibility(View.VISIBLE);
            tv_pay.setText("去付费");
        } else if (needShowReview()) {
            tv_pay.setVisibility(View.VISIBLE);
            tv_pay.setText("去评价");
        } else {
            tv_pay.setVisibility(View.GONE);
        }

        // TextUtils.equals accepts null, so a missing promotion flag simply hides the mark.
        if (TextUtils.equals(mTelOrder.isShowPromotionIcon,"1")) {
            tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
        }else {
            tvTelConsultationActivityMark.setVisibility(View.GONE);
        }

        // Width is 90 dp converted to pixels for the order's activity, and height fills the
        // parent; a fresh params object is built on each bind.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(((Activity) mTelOrder.activity), 90), RelativeLayout.LayoutParams.MATCH_PARENT);
        if (TextUtils.equals(mTelOrder.isShowAppointmentAgain,"1")) {
            tvReBooking.setVisibility(View.VISIBLE);
            // This reads the tv_pay visibility chosen above, so it must stay after that block: the
            // re-booking button sits left of a shown tv_pay, otherwise at the parent's right edge.
            if (tv_pay.getVisibility() == View.VISIBLE) {
                params.addRule(RelativeLayout.LEFT_OF, R.id.tv_pay);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            tvReBooking.setLayoutParams(params);
        } else {
            tvReBooking.setVisibility(android.view.View.GONE);
        }

        // Both images get a corner radius of 9, but only iv_doctorHead receives the loaded
        // portrait, with a default drawable shown in its place.
        iv_doctorHeadTemp.setRectAdius(9);
        iv_doctorHead.setRectAdius(9);
        HelperFactory.getInstance().getImaghelper().load(mTelOrder.headPortrait, iv_doctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
    }

    /**
     * Calls equals on the flag itself, so isNeedShowReview must be non-null; only the exact text
     * "1" counts.
     */
    private boolean needShowReview(){
        return mTelOrder.isNeedShowReview.equals("1");
    }

    /**
     * Same rule for isNeedShowPay: it must be non-null, and only "1" shows the pay action.
     */
    private boolean needShowPay(){
        return mTelOrder.isNeedShowPay.equals("1");
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_item:
                UmengUtil.umengClick(((Activity) mTelOrder.activity),"Telephoneconsultationorderlistpage");
                // Opens the order detail for a result with request code 242, passing the order id,
                // the three flag strings and the value 3.
                TelCaseDetailActivity.startTelCaseDetailActivityForResult(((Activity) mTelOrder.activity), 242, mTelOrder.orderId,mTelOrder.isShowPromotionIcon,mTelOrder.isShowAppointmentAgain,mTelOrder.isEnjoyTelPromotion,3);
                break;
            case R.id.tv_pay:
                // Re-checks the flags in the same order as initViewData, so the action matches the
                // label: payment uses orderId, while review uses telOrderId with request code 101.
                if (needShowPay()){
                    UmengUtil.umengClick(((Activity) mTelOrder.activity),"Telephoneconsultationorderlistpayment button");
                    TelOrderPayActivity.startActivity(((Activity) mTelOrder.activity), "",mTelOrder.orderId);
                }else if (needShowReview()){
                    EvaluateOrderBlueActivity.startActivityForResult(((Activity) mTelOrder.activity), mTelOrder.telOrderId, 101);
                }
                break;
            case R.id.tv_re_booking:
                //再次预约
                if (TextUtils.equals(mTelOrder.isEnjoyTelPromotion, "1")) {
                    TelOrderBookActivity.startActivity(((Activity) mTelOrder.activity), mTelOrder.spaceId, mTelOrder.patientId, "red_packet");
                } else {
                    TelOrderBookActivity.startActivity(((Activity) mTelOrder.activity), mTelOrder.spaceId, mTelOrder.patientId, "");
                }
                break;
        }
    }
}
