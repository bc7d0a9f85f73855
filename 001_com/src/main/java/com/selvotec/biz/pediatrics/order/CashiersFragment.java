/*
 * Runs the cashier screen for one order. It reads the order id and cost from the hosting
 * activity's intent, resets the shared PayDto and fills in its order fields, then requests pay
 * info through PayInfoApi. When initView gets that info, it chooses from isBalance whether the
 * payment-method rows are shown, fills in the labels and marks the screen successful. Tapping a
 * method row stores a pay type string in both mPayType and the PayDto. Tapping pay hands this
 * fragment to the PayGate that PayFactory returns for that type, and startPaySuccessActivity and
 * closeProgress release the busy state afterwards.
 */
package com.selvotec.biz.pediatrics.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.paygate.PayFactory;
import com.selvotec.biz.pay.paygate.PayGate;
import com.selvotec.biz.pediatrics.order.api.PayInfoApi;
import com.selvotec.biz.pediatrics.order.entity.PayInfoEntity;

public class CashiersFragment extends PayFragment {
    @InjectView(R.id.order_id)
    TextView orderId;
    @InjectView(R.id.order_price_pediatrics)
    TextView order_price_pediatrics;
    @InjectView(R.id.ll_pay)
    LinearLayout payLayout;
    @InjectView(R.id.balance_pay_pediatrics)
    TextView balance_pay_pediatrics;
    @InjectView(R.id.iv_micromsg_payment_checkbox)
    ImageView ivMicromsgPaymentCheckbox;
    @InjectView(R.id.iv_alipay_payment_checkbox)
    ImageView ivAlipayPaymentCheckbox;
    @InjectView(R.id.need_pay_pediatrics)
    TextView need_pay_pediatrics;
    @InjectView(R.id.ll_need_pay)
    LinearLayout ll_need_pay;
    @InjectView(R.id.return_price)
    TextView returnPrice;


    /**
     * Taken from the "orderId" extra and null when that extra is absent; passed unchanged to
     * PayInfoApi, the PayDto and OrderPaySuccessActivity.
     */
    private String mOrderId;

    /**
     * 支付方式
     */
    private String mPayType;
    /**
     * Instance from PayDto.getInstance(), fetched right after resetPayDto(). This fragment writes
     * the pay type, order id, balance flag, order type and price into it.
     */
    private PayDto mPayDto;
    private float mNeedPay;
    private String mOrderCost;
    /**
     * Written to the PayDto as the balance flag, and compared with isBalance in initView to decide
     * whether the payment rows are hidden.
     */
    private final String USEBALANCE = "1";
    private final String NOTUSEBALANCE = "0";
    private final String YUAN = "元";
    private Boolean isClickable = true;

    @Override
    protected void onRefresh() {
        refresh();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_pediatrics_cashiers;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are injected before refresh, because initView later writes to these fields.
        ButterKnife.inject(this, contentView);
        initIntentExtra();
        initPayDto();
        refresh();
    }

    /**
     * 初始化从activity中获取的数据。
     */
    private void initIntentExtra() {
        Intent intent = getActivity().getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mOrderCost = intent.getStringExtra("orderCost");
        // A missing "orderCost" extra becomes "0", so mOrderCost is never null after this line.
        mOrderCost = (mOrderCost == null) ? "0" : mOrderCost;
    }

    /**
     * Runs after initIntentExtra in init, so mOrderId is already loaded when setOrderType copies
     * it into the PayDto.
     */
    private void initPayDto() {
        PayDto.resetPayDto();
        mPayDto = PayDto.getInstance();
        setOrderType();

    }
    private void setOrderType() {
        // The pay type starts as "0" and stays so until choosePayMethod sets "2" or "1". The
        // balance flag is always USEBALANCE here, and the order type is fixed at "9".
        mPayType = "0";
        mPayDto.setPayType(mPayType);
        mPayDto.setOrderId(mOrderId);
        mPayDto.setUseBalance(USEBALANCE);
        mPayDto.setOrderType("9");
    }

    /**
     * 比较账户金额与需要支付的金额，判断是否可以使用余额支付。需要支付的金额大于账户余额，返回false;否则返回true
     */
    private boolean judgeBalanceEnough(float orderCost, float balance) {
        // Equal amounts count as enough. Example: orderCost 50.0 with balance 50.0 gives true, and
        // with balance 49.9 gives false.
        return balance >= orderCost ? true : false;
    }

    private void refresh() {
        // Status is set before the request so the screen shows its loading state until initView
        // sets FRAGMENT_STATUS_SUCCESS.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // The request carries this fragment and mOrderId, so initIntentExtra must have run before
        // the first refresh.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new PayInfoApi(this, mOrderId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the inject from init, so the fragment keeps no references to views once its view
        // is gone.
        ButterKnife.reset(this);
    }

    /**
     * 监听选择支付方式，支付按钮
     */
    @Override
    @OnClick({R.id.rl_micromsg_payment, R.id.rl_alipay_payment, R.id.btn_pay})
    public void onClick(View v) {
        // Both payment rows go through the same choosePayMethod path with their own id.
        switch (v.getId()) {
            case R.id.rl_micromsg_payment:
            case R.id.rl_alipay_payment:
                choosePayMethod(v.getId());
                break;
            case R.id.btn_pay:
                //添加友盟统计
                UmengUtil.umengClick(getActivity(),"UMengPaediatricsBooking_PayPage_ConfirmPay");
                // Payment starts only when the network check passes and the fragment is clickable.
                // setClickable(false) then blocks repeat taps until startPaySuccessActivity sets
                // it back to true.
                if (checkNetWork(true) && isClickable()) {
                    payOrder(mPayType);
                    setClickable(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null balance, price or needToPay become 0, and a non-numeric string makes Float.parseFloat
     * throw NumberFormatException. Example: balance "20" and price "50" give mNeedPay 30.0, while
     * the shown amount still to pay comes from needToPay as sent.
     */
    public void initView(PayInfoEntity payInfoEntity) {
        String amountStr = payInfoEntity.content.balance == null ? "0" : payInfoEntity.content.balance;
        float amount = Float.parseFloat(amountStr);
        //预此订单需要支付的总价
        float orderCosts = (payInfoEntity.content.price == null) ? 0 : Float.parseFloat(payInfoEntity.content.price);
        //还需要支付价格
        float need_price = (payInfoEntity.content.needToPay == null) ? 0 : Float.parseFloat(payInfoEntity.content.needToPay);
        mNeedPay = orderCosts - amount;
        String isBanlance = payInfoEntity.content.isBalance;
        // With an empty isBalance, both branches are skipped, so visibility is unchanged and no
        // method is preselected, leaving mPayType at "0". With "1", the method rows and the
        // still-to-pay row are hidden and the balance label shows the full price. Any other value
        // shows them, shows the balance and need_price, and preselects the micromsg row, so
        // mPayType becomes "2".
        if (!TextUtils.isEmpty(isBanlance)) {
            if (USEBALANCE.equals(isBanlance)) {
                payLayout.setVisibility(View.GONE);
                ll_need_pay.setVisibility(View.GONE);
                balance_pay_pediatrics.setText(payInfoEntity.content.price + YUAN);
            } else {
                payLayout.setVisibility(View.VISIBLE);
                ll_need_pay.setVisibility(View.VISIBLE);
                balance_pay_pediatrics.setText(amountStr + YUAN);
                // need_price is a float, so a needToPay of "30" is shown as "30.0元".
                need_pay_pediatrics.setText(need_price + YUAN);
                choosePayMethod(R.id.rl_micromsg_payment);
            }
        }
        if (!TextUtils.isEmpty(payInfoEntity.content.prePayDesc)) {
            returnPrice.setText(payInfoEntity.content.prePayDesc);
        }
        order_price_pediatrics.setText(payInfoEntity.content.price + YUAN);
        orderId.setText(payInfoEntity.content.orderName);
        // The price reaches the PayDto only here, so it is unset until the pay info has arrived.
        mPayDto.setPrice(payInfoEntity.content.price);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 选择支付模式
     */
    private void choosePayMethod(int id) {
        // Each case swaps the two checkbox images so that exactly one shows as selected. An
        // unknown id changes neither image but still writes the current mPayType to the PayDto.
        switch (id) {
            case R.id.rl_micromsg_payment:
                mPayType = "2";
                ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
                ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
                break;
            case R.id.rl_alipay_payment:
                mPayType = "1";
                ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
                ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
                break;
            default:
                break;
        }
        mPayDto.setPayType(mPayType);
    }

    private void payOrder(String payType) {
        // showProgress also turns clicking off. If PayFactory returns no gate for the type,
        // nothing is paid.
        showProgress(getString(R.string.pay_member_now));
        PayGate payGate = PayFactory.getPayGate(payType);
        if (payGate != null) {
            payGate.pay(this);
        }
    }

    /**
     * 支付成功的回调
     */
    @Override
    public void startPaySuccessActivity() {
        // Closes the progress, shows a toast, turns clicking back on and resets the click count
        // before leaving the screen.
        closeProgress();
        ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pay_success, Toast.LENGTH_LONG);
        setClickable(true);
        resetClickCount();
        // Skipped when the fragment is no longer attached. Otherwise it opens
        // OrderPaySuccessActivity with the order id and finishes the hosting activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), OrderPaySuccessActivity.class);
            intent.putExtra("orderId", mOrderId);
            getActivity().startActivityForResult(intent, 245);
            getActivity().finish();
        }
    }

    private void showProgress(String msg) {
        if (hasActivity()) {
            // The cast assumes this fragment is hosted by CashiersActivity; any other host throws
            // ClassCastException.
            setClickable(false);
            ((CashiersActivity) getActivity()).showProgress(msg);
        }
    }

    @Override
    public void closeProgress() {
        // The activity's progress is closed only when attached, but resetClickCount runs either
        // way.
        if (getActivity() != null) {
            ((CashiersActivity) getActivity()).closeProgress();
        }
        resetClickCount();
    }
}
