/*
 * Shows a VIP order's doctor and appointment details, read from the hosting OrderConfirmActivity,
 * and runs the confirm-and-pay flow. Tapping confirm sends CheckOrderStatusApi. processOrderStatus
 * then requests the cancellation rules, which arrive as a CancelRule EventBus event and are shown
 * in a dialog. Agreeing to the rules calls pay(). A free order is paid through ServicePackPayApi,
 * whose result returns as a ServicePackPayEntity event. Any other order goes to the cashier
 * screen. isOneClick and mClickCount stop repeated taps from starting duplicate requests. The
 * fragment registers with EventBus in init and unregisters in onDestroyView, so the onEvent
 * methods only fire in between.
 */
package com.selvotec.reservation.vip.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.entity.User;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.CashiersActivityCompat;
import com.selvotec.reservation.vip.order.api.CancelVipOrderApi;
import com.selvotec.reservation.vip.order.api.CheckOrderStatusApi;
import com.selvotec.reservation.vip.order.api.GetCancelRuleApi;
import com.selvotec.reservation.vip.order.api.ServicePackPayApi;
import com.selvotec.reservation.vip.order.entity.CancelRule;
import com.selvotec.reservation.vip.order.entity.CheckOrderStatus;
import com.selvotec.reservation.vip.order.entity.ServicePackPayEntity;
import com.selvotec.reservation.vip.order.entity.VipOrderConfirm;
import com.selvotec.reservation.vip.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class OrderConfirmFragment extends AbsBaseFragment {

    /**
     * Sent as the "from" extra to DiseaseDetailActivity after a successful free-order payment.
     */
    private static final String FROM_CASHIERS = "fromCashiers";
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_serial_number_value)
    TextView tvSerialNumberValue;
    @InjectView(R.id.tv_appointment_date_value)
    TextView tvAppointmentDateValue;
    @InjectView(R.id.tv_place_value)
    TextView tvPlaceValue;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.ll_order_notices)
    LinearLayout llOrderNotices;

    /**
     * Taken from the host activity in initContent and null before that. checkOrderInfo reports
     * whether it has been set.
     */
    private VipOrderConfirm.OrderInfo mOrderInfo;
    private DoctorListEntity.DoctorInfo mDoctorInfo;
    /**
     * Shared by the cancel-order dialog and the cancel-rule dialog, so dismissDialog always acts
     * on whichever of them was created last.
     */
    private Dialog mDialog;
    /**
     * Counts pay() calls that have a network; only the first one starts a payment, and it is reset
     * to 0 only when a free-order payment reports an error.
     */
    private int mClickCount;
    /**
     * price, docTime and docAddress are kept only to be handed to CashiersActivityCompat in pay().
     */
    private String price;
    private String docTime;
    private String docAddress;
    /**
     * A confirm tap only starts the status check while this is true. The tap sets it to false, and
     * it becomes true again when a CancelRule event arrives or setIsOneClick is called.
     */
    private boolean isOneClick = true; // 判断两次点击

    /**
     * The cast in initContent means this fragment must be hosted by OrderConfirmActivity, or it
     * fails with a ClassCastException.
     */
    private OrderConfirmActivity mOrderConfirmActivity;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come before initContent, because initContent writes into the injected
        // views.
        ButterKnife.inject(this, contentView);
        // Registration lets onEvent(ServicePackPayEntity) and onEvent(CancelRule) receive the API
        // results.
        EventBus.getDefault().register(this);
        initContent();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    private void initContent() {
        mOrderConfirmActivity = (OrderConfirmActivity) getActivity();
        mOrderInfo = mOrderConfirmActivity.getOrderInfo();
        mDoctorInfo = mOrderConfirmActivity.getDoctorInfo();
        price = mOrderConfirmActivity.getDoctorPrice();
        // The notices block is made visible only for free orders. For other orders it keeps its
        // visibility from the layout.
        if( mOrderInfo.isFreeOrder()){
            llOrderNotices.setVisibility(View.VISIBLE);
        }
        // Loads the doctor's icon into the round image view, using common_doctor_head as the
        // fallback drawable.
        HelperFactory.getInstance().getImaghelper()
                .load(mOrderInfo.doctorInfo.icon, ivDoctorHead, R.drawable.common_doctor_head);
        tvDoctorName.setText(mOrderInfo.doctorInfo.doctorName);
        tvDoctorGrade.setText(mOrderInfo.doctorInfo.grade);
        tvDoctorHospital.setText(
                getString(R.string.format_doctor_info, mOrderInfo.doctorInfo.hospital,
                        mOrderInfo.doctorInfo.hospitalFaculty));
        tvSerialNumberValue.setText(mOrderInfo.getOrderId());
        tvAppointmentDateValue.setText(mOrderInfo.orderTime);
        tvPlaceValue.setText(mOrderInfo.orderAddress);
        docTime = mOrderInfo.orderTime;
        docAddress = mOrderInfo.orderAddress;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_order_confrim;
    }

    @OnClick({R.id.btn_confirm_order})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_confirm_order:
                //先检查订单状态，再获取并弹出取消须知
                if(isOneClick) {
                    Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipConsultationOrderConfirm");
                    isOneClick = false;
                    checkOrderStatus(mOrderInfo.orderId); //检查此订单是否可以支付
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check means unregister is only called when the fragment is still
        // registered.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 支付
     */
    private void pay() {
        // Counted only when a network is present, so a tap with no network leaves the single
        // allowed attempt unused until resetClickCount runs.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet,0);
        } else if (++mClickCount < 2) {
            mOrderConfirmActivity.showProgress(getString(R.string.biz_confirming));
            if(mOrderInfo.isFreeOrder()){//只有0元订单走此接口，否则去收银台
                //方式仅限0元支付
                ServicePackPayApi api = new ServicePackPayApi(this,mOrderInfo.orderId, "3");
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            }else{//直接支付
                // No request is sent on this branch, so the progress shown just above is cancelled
                // at once.
                mOrderConfirmActivity.cancleProgress();
                new CashiersActivityCompat(mOrderInfo.orderId,price,mDoctorInfo.name, docAddress,docTime, mDoctorInfo.spaceId).startActivity(getActivity());
                getActivity().finish();
                BaseApplication.getInstance().exit(false);
            }


        }
    }

    public void onEvent(ServicePackPayEntity servicePackPayEntity) {
        // On error, the progress is hidden and the count is reset, so the user can agree to the
        // rules and pay again.
        if (servicePackPayEntity.isError()) {
            mOrderConfirmActivity.cancleProgress();
            resetClickCount();
        } else {
            //支付成功
            Intent intentDiseaseDetail = new Intent(getActivity(), DiseaseDetailActivity.class);
            intentDiseaseDetail.putExtra("orderId", mOrderInfo.getOrderId());
            // The "orderTime" extra carries leftTime, not orderTime.
            intentDiseaseDetail.putExtra("orderTime", mOrderInfo.leftTime);
            intentDiseaseDetail.putExtra(DiseaseDetailActivity.DOCTOR_INFO, mDoctorInfo);
            intentDiseaseDetail.putExtra("from", FROM_CASHIERS);
            getActivity().startActivity(intentDiseaseDetail);
            getActivity().finish();
        }
    }

    private void resetClickCount() {
        mClickCount = 0;
    }

    public boolean checkOrderInfo() {
        return mOrderInfo != null;
    }


    /**
     * 取消订单 在订单确定页取消订单
     */
    public void cancelVipOrder() {
        // Opens a two-button dialog. The left button only dismisses it. The right button sends the
        // cancel request if checkNetWork passes, then dismisses the dialog and finishes the
        // activity either way, without waiting for the result.
        String title = getString(R.string.cancel_this_vip_service);
        String leftBtnStr = getString(R.string.i_think_again);
        String rightBtnStr = getString(R.string.give_up);
        mDialog = DialogUtils.get2BtnDialog(getActivity(), title, "", leftBtnStr,
                rightBtnStr, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        switch (v.getId()) {
                            case R.id.btn_left:
                                dismissDialog();
                                break;
                            case R.id.btn_right:
                                //取消订单
                                if (checkNetWork(false)) {
                                    String userId = String.valueOf(User.newInstance().getUserId());
                                    CancelVipOrderApi cancelVipOrderApi =
                                            new CancelVipOrderApi(OrderConfirmFragment.this, userId,
                                                    mOrderInfo.getOrderId());
                                    HelperFactory.getInstance()
                                            .getAPIHelper()
                                            .putNewAPI(cancelVipOrderApi);
                                }
                                dismissDialog();
                                getActivity().finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
        mDialog.show();
    }

    /**
     * Safe to call when no dialog was ever created or the current one is already closed.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取取消流程事件
     */
    public void onEvent(CancelRule cancelRule) {
        // Re-enables the confirm button before showing the rules, so a later confirm tap can start
        // a new status check.
        isOneClick = true;
        showCancelOrderRuleDialog(cancelRule);

    }

    /**
     * 点击确定支付，弹出需求前现检查该订单是否支持支付
     */
    private void checkOrderStatus(String orderid) {
        // The request is only queued here. Its outcome reaches processOrderStatus or
        // showOverDueDialog through code outside this class.
        CheckOrderStatusApi checkOrderStatusApi = new CheckOrderStatusApi(this, orderid);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(checkOrderStatusApi);
    }

    /**
     * 订单状态检查通过后，获取取消须知
     */
    public void processOrderStatus(CheckOrderStatus checkOrderStatus) {
        // The checkOrderStatus argument is not read. Rules are always fetched for
        // mOrderInfo.orderId.
        GetCancelRuleApi api = new GetCancelRuleApi(this, mOrderInfo.orderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * 去支付流程
     */
    public void showCancelOrderRuleDialog(CancelRule cancelRule) {
        // The event can arrive after the fragment has lost its activity. In that case the dialog
        // is not built.
        if (!hasActivity()) return;

        // Joins the rules with "\r\n" and numbers them only when there are at least two. For
        // example, rules A and B give "1.A\r\n2.B", a single rule A gives "A", and an empty list
        // gives an empty string.
        StringBuffer rule = new StringBuffer();
        int ruleSize = cancelRule.content.size();
        for (int i = 0; i < ruleSize ;i++){
            if(i>0){
                rule.append("\r\n");
            }
            if(ruleSize> 1){
                rule.append((i+1)+"."); //多于一条时加序号
            }

            rule.append(cancelRule.content.get(i).rule);
        }

        // Any dialog still showing is cancelled before mDialog is replaced, because once the
        // reference is overwritten it could no longer be dismissed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        mDialog = DialogUtils.getVIPSpecialDialog(getActivity(),
                getString(R.string.cancel_order_rule_title), rule.toString(),
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        switch (v.getId()) {
                            case R.id.btn_left:
                                dismissDialog();
                                Umeng.getInstance().evenClick(getActivity().getApplicationContext(),"UMengCancelVipConsultationThink");
                                break;
                            case R.id.btn_right:
                                Umeng.getInstance().evenClick(getActivity().getApplicationContext(),"UMengCancelVipConsultationAgree");
                                dismissDialog();
                                // The dialog is dismissed first, then pay() applies its network
                                // check and mClickCount gate.
                                pay();
                                break;
                            default:
                                break;
                        }
                    }
                });
        mDialog.show();
    }

    /**
     * Lets the host re-enable the confirm button, for example after the status check did not lead
     * to the rules dialog.
     */
    public void setIsOneClick(boolean mIsOneClick){
        isOneClick = mIsOneClick;
    }

    /**
     * 订单过期提示框
     */
    private Dialog overDueDialog;
    /**
     * Only the right button finishes the activity. Other clicks are ignored here.
     */
    private View.OnClickListener overDueOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.btn_right:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void showOverDueDialog(String msg) {
        // Kept in its own field, so it does not replace mDialog.
        overDueDialog = DialogUtils.getVipOverDueDialog(getActivity(), msg, overDueOnClickListener);
        overDueDialog.show();
    }
}
