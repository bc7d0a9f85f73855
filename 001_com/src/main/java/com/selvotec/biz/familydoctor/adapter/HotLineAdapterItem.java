/*
 * Shows one hotline-consultation order in a list row and turns taps on it into navigation. init
 * injects the views and then registers this object as the click listener on the row and its three
 * buttons. bindData stores the order and fills the views. onClick reads the most recently stored
 * order to open evaluation, rebooking, payment or order detail, so bindData must run before the
 * row is tapped.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.familydoctor.entity.HotLineEntity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 热线问诊列表意向
 */
public class HotLineAdapterItem extends AbsAdapterItem<HotLineEntity.Intention> implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject through HotLineAdapterItem$$ViewInjector, which assigns these
     * package-private fields directly.
     */
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView ivDoctorHeadTemp;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @InjectView(R.id.tv_cost)
    TextView tvCost;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.tv_re_booking)
    TextView tvRebooking;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.ll_item)
    LinearLayout llItem;
    /**
     * The order bound last; onClick reads its activity and ids, so every click acts on this value.
     */
    private HotLineEntity.Intention mIntention;

    /**
     * The fragment argument is not stored or used.
     */
    public HotLineAdapterItem(AbsBaseFragment context) {
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_hotline_intention;
    }

    @Override
    public void init(View contentView) {
        // Injection must come first, because setListener dereferences the injected views and would
        // throw on null fields.
        ButterKnife.inject(this, contentView);
        setListener();
    }

    private void setListener() {
        llItem.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvRebooking.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void bindData(HotLineEntity.Intention intention) {
        mIntention = intention;
        initViewData();
    }

    private void initViewData() {
        tv_doctorName.setText(mIntention.doctorName);
        tvHospitalName.setText(mIntention.hospitialAndDepartMentMsg);
        tvStatus.setText(mIntention.orderStatus);
        tvPatientName.setText("患者：" + mIntention.patientName);
        tvSubmitTime.setText("通话时间：" + mIntention.telTimeStr);
        tvCost.setText(mIntention.cost);
        // The pay, evaluate and rebook buttons each follow their own flag on the order, so one row
        // can show any mix of them.
        if (mIntention.isShowPayBtn()) {
            tvPay.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
        }
        if (mIntention.isShowEvaluateBtn()) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        if (mIntention.isShowAppointmentBtn()) {
            tvRebooking.setVisibility(View.VISIBLE);
        } else {
            tvRebooking.setVisibility(View.GONE);
        }
        // The cost view is hidden when the text is null or empty, rather than showing a blank
        // line.
        if (!TextUtils.isEmpty(mIntention.cost)) {
            tvCost.setVisibility(View.VISIBLE);
            tvCost.setText(mIntention.cost);
        } else {
            tvCost.setVisibility(View.GONE);
        }

        // Both images get a corner radius of 9, but only ivDoctorHead receives the loaded photo,
        // with the default doctor drawable passed to the loader.
        ivDoctorHeadTemp.setRectAdius(9);
        ivDoctorHead.setRectAdius(9);
        HelperFactory.getInstance().getImaghelper().load(mIntention.headImg, ivDoctorHead, R.drawable.icon_default_doctor_head);
    }

    @Override
    public void onClick(View view) {
        // Every click, including ids not handled below, is first reported to
        // MobileDispatcher.monitorListener with the view, this class path and the onClick
        // signature.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/adapter/HotLineAdapterItem", "onClick", "onClick(Landroid/view/View;)V");

        switch (view.getId()) {
            // Evaluation uses telOrderId, while payment and detail use orderId. Evaluation and
            // detail both start with request code 101, so the host activity receives the same code
            // for either result.
            case R.id.tv_comment: { // 评价
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListEvaluateUMengEventpageButtonClick");
                EvaluateOrderBlueActivity.startActivityForResult((Activity)mIntention.activity, mIntention.telOrderId, 101);
            }
            break;
            case R.id.tv_re_booking: { // 重新预约
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListOrderUMengEventpageButtonClick");
                TelOrderBookActivity.startActivity((Activity)mIntention.activity, mIntention.spaceId, mIntention.patientId, "");
            }
            break;
            case R.id.tv_pay: { // 去支付
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListPaymentUMengEventpageButtonClick");
                // Payment works from the top activity given by HelperFactory, not from the order's
                // activity. A loading dialog is shown on that activity's fragment manager, then
                // GetTelCommPayInfoApi is queued with the order id.
                FragmentActivity fragmentActivity = HelperFactory.getInstance().getTopActivity();
                LoadingDialog.getLoadingDialogInstance().show(fragmentActivity.getSupportFragmentManager(), null, false);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTelCommPayInfoApi(null, fragmentActivity, "", mIntention.orderId));
            }
            break;
            case R.id.ll_item: {
                UmengUtil.umengClick((Activity) mIntention.activity, "Submitapplicationlist");
                TelOrderDetailActivity.startActivityForResult((Activity) mIntention.activity, mIntention.orderId, "", 101);
            }
            break;
            default:
                break;
        }
    }
}
