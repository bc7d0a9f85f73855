/*
 * Shows a service package's price and the user's bean balance, and offers to pay with that balance
 * or to buy more beans. Each onResume shows a loading state and queues a ConvertServicePackageApi
 * request built with this fragment. setServicePackContent takes the loaded package, stores it,
 * fills the price and balance texts and lays out the bottom area through refreshOperateArea. Taps
 * on the toggle and the buttons do nothing until a package is stored. Paying goes through pay,
 * which fills the shared PayDto and hands the fragment to a PayGate. Success ends in
 * BuyServicePackageSuccessActivity, reached through startPaySuccessActivity or a
 * ServicePackBuySuccess event.
 */
package com.selvotec.biz.vip.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.paygate.PayFactory;
import com.selvotec.biz.pay.paygate.PayGate;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.order.api.ConvertServicePackageApi;
import com.selvotec.reservation.vip.order.entity.ConvertServicePackage;
import com.selvotec.reservation.vip.order.entity.ServicePackBuySuccess;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class BuyServicePackActivityFragment extends PayFragment
        implements View.OnClickListener {
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tb_haodou_balance_pay)
    ToggleButton tbHaodouBalancePay;
    @InjectView(R.id.btn_direct_buy_haodou)
    Button btnDirectBuyHaodou;
    @InjectView(R.id.btn_continue_next_step)
    Button btnContinueNextStep;
    @InjectView(R.id.tv_haodou_balance_pay_value)
    TextView tvHaoDouBalancePayValue;
    @InjectView(R.id.tv_haodou_need_more)
    TextView tvHaoDouNeedBuy;
    @InjectView(R.id.rl_haodou_total_pay)
    RelativeLayout rlHaoDouTotalPay;
    @InjectView(R.id.ll_haodou)
    LinearLayout llHaodou;
    private BuyServicePackActivity mBuyServicePackActivity;
    /**
     * Sent as the "from" extra to the earn-beans web view and as the "action" extra to the
     * bean-purchase screen.
     */
    public static final String APPOINT_CONFIRM = "appointConfirm";

    /**
     * Null until setServicePackContent runs. Each click path that reads it checks for null first,
     * and pay and initPayDto are only reached after that check.
     */
    private ConvertServicePackage mServicePack;
    private Boolean isClickable = true;
    private PayDto mPayDto;

    public BuyServicePackActivityFragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_buy_service_pack;
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }


    @Override
    protected void init(Bundle savedInstanceState, View mView) {
        ButterKnife.inject(this, mView);
        // Registered here and unregistered in onDestroyView, so the ServicePackBuySuccess handler
        // only fires while the view exists.
        EventBus.getDefault().register(this);
        // The cast requires the host to be BuyServicePackActivity; showProgress forwards to it.
        mBuyServicePackActivity = (BuyServicePackActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the bean purchase or the earn-beans page
        // reloads the package and the current balance.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        ConvertServicePackageApi convertServicePackageApi = new ConvertServicePackageApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(convertServicePackageApi);
        // A button disabled by a tap gets enabled again here, once the user returns from the
        // screen or payment that tap started.
        btnDirectBuyHaodou.setEnabled(true);
        btnContinueNextStep.setEnabled(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // The isRegistered guard keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tb_haodou_balance_pay, R.id.btn_do_task_earn_haodou, R.id.btn_direct_buy_haodou, R.id.btn_continue_next_step})
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // Only relays out the bottom area from the toggle's new checked state; nothing is
            // charged here.
            case R.id.tb_haodou_balance_pay:
                if (mServicePack != null) {
                    refreshOperateArea(tbHaodouBalancePay.isChecked());
                }
                break;
            case R.id.btn_do_task_earn_haodou:
                Intent intent = new Intent(getActivity(), VipWebViewActivity.class);
                intent.putExtra("from", APPOINT_CONFIRM);
                intent.putExtra("title", getString(R.string.earn_haodou));
                intent.putExtra("url", "http://m.consult.example/touch/consultation/vipexchangeingotforfree");
                startActivity(intent);
                break;
            case R.id.btn_direct_buy_haodou:
                if (mServicePack != null && checkNetWork(true)) {
                    // Disabled to block a repeat tap until onResume enables it again.
                    btnDirectBuyHaodou.setEnabled(false);
                    Intent intent_bug_haodou = new Intent(getActivity(), BuyHaoDouActivity.class);
                    intent_bug_haodou.putExtra("action", APPOINT_CONFIRM);
                    // mServicePack is set only after the package request succeeds; a tap before
                    // that is ignored.
                    intent_bug_haodou.putExtra("orderId", mServicePack.content.servicePackageOrderId);
                    intent_bug_haodou.putExtra("isUseHaoDou", tbHaodouBalancePay.isChecked());
                    // The bean count to buy is computed by the package from whether the balance is
                    // used. Concatenating with "" and then calling String.valueOf simply yields
                    // that number as text.
                    intent_bug_haodou.putExtra("haoDou", String.valueOf("" +
                            mServicePack.getNeedPayHaoDou(tbHaodouBalancePay.isChecked())));
                    startActivity(intent_bug_haodou);
                }
                break;
            case R.id.btn_continue_next_step:
                if (mServicePack != null && checkNetWork(true)) {
                    btnContinueNextStep.setEnabled(false);
                    // Payment type "3" picks the PayGate and matches the pay type that initPayDto
                    // writes.
                    pay("3");
                }
                break;
        }
    }

    /**
     * Does nothing without a network. initPayDto runs before the gate is called, so the shared
     * PayDto already holds this order. If PayFactory returns no gate for the type, no payment
     * starts.
     */
    private void pay(String payType) {
        if (checkNetWork(true)) {
            if (isClickable) {
                showProgress(getString(R.string.pay_now));
                initPayDto();
                PayGate payGate = PayFactory.getPayGate(payType);
                if (payGate != null) {
                    payGate.pay(this);
                }
            }
        }
    }

    private void showProgress(String msg) {
        setClickable(false);
        mBuyServicePackActivity.showProgress(msg);
    }

    /**
     * 刷新底部操作区域
     */
    private void refreshOperateArea(boolean isHaoDouBalancePay) {
        // The toggle can only be used with a positive balance; with a balance of 0 it is disabled.
        tbHaodouBalancePay.setEnabled(mServicePack.content.haoDouBalance > 0);
        if (isHaoDouBalancePay) {//勾选专家服务豆支付
            // With the balance in use but below the price, the layout shows how many beans are
            // still needed and the buy area, and hides the continue button. When the balance
            // covers the price, the toggle is kept on and the continue button becomes bean
            // payment.
            if (!mServicePack.isBalanceMoreThanPrice()) {
                rlHaoDouTotalPay.setVisibility(View.VISIBLE);
                tvHaoDouNeedBuy.setText(getString(R.string.haodou_need_buy, mServicePack.getNeedPayHaoDou(tbHaodouBalancePay.isChecked())));
                llHaodou.setVisibility(View.VISIBLE);
                btnContinueNextStep.setVisibility(View.GONE);
            } else {
                tbHaodouBalancePay.setChecked(true);
                rlHaoDouTotalPay.setVisibility(View.GONE);
                llHaodou.setVisibility(View.GONE);
                btnContinueNextStep.setVisibility(View.VISIBLE);
                btnContinueNextStep.setText(R.string.haodou_pay);
            }
        } else {//不勾选专家服务豆支付
            // Without the balance, the layout matches the short-balance case. The needed amount is
            // computed with the toggle's current state.
            rlHaoDouTotalPay.setVisibility(View.VISIBLE);
            tvHaoDouNeedBuy.setText(getString(R.string.haodou_need_buy, mServicePack.getNeedPayHaoDou(tbHaodouBalancePay.isChecked())));
            llHaodou.setVisibility(View.VISIBLE);
            btnContinueNextStep.setVisibility(View.GONE);
        }
    }

    public void setServicePackContent(ConvertServicePackage convertServicePackage) {
        mServicePack = convertServicePackage;

        tvPrice.setText(getString(R.string.service_pack_price, convertServicePackage.content.servicePackagePrice));
        tvHaoDouBalancePayValue.setText(getString(R.string.some_haodou, convertServicePackage.content.haoDouBalance));
        // The first layout follows the balance. With a balance of 0, the unchecked branch runs and
        // the toggle is disabled. With a balance at least the price, the checked branch turns the
        // toggle on and shows the continue button.
        refreshOperateArea(convertServicePackage.content.haoDouBalance>0);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initPayDto() {
        // The singleton is reset first and fetched again afterwards, so mPayDto refers to the
        // instance that holds only this order's type "5", pay type "3" and order ID.
        PayDto.resetPayDto();
        mPayDto = PayDto.getInstance();
        mPayDto.setOrderType("5");
        mPayDto.setPayType("3");
        mPayDto.setOrderId(mServicePack.content.servicePackageOrderId);
    }

    /**
     * Same outcome as startPaySuccessActivity: open the success screen and close this activity.
     */
    public void onEvent(ServicePackBuySuccess spbs) {
        BuyServicePackageSuccessActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void startPaySuccessActivity() {
        BuyServicePackageSuccessActivity.startActivity(getActivity());
        getActivity().finish();
    }


}
