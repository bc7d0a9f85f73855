/*
 * Cashier screen for a VIP consultation order. init binds the views, reads the order details from
 * the host activity's intent, copies them into the shared PayDto, and requests the user's status
 * through UserStatusInfoApi while a loading state is shown. initView then compares the returned
 * balance with the order cost and shows either the balance section or the online-payment section.
 * The pay button passes mPayType to the gate from PayFactory. The success callback opens the
 * disease detail screen and finishes the host activity.
 */
package com.selvotec.biz.vip.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.UserStatusInfo;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.paygate.PayFactory;
import com.selvotec.biz.pay.paygate.PayGate;
import com.selvotec.biz.vip.order.api.UserStatusInfoApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

public class CashiersFragment extends PayFragment
{
	@Override
	public void setFragmentType(int fragmentType) {
		
	}

	@Override
	protected void onRefresh() {
		// Pull-to-refresh reuses the same status request that init issues.
		refresh();
	}

	@InjectView(R.id.order_id)
	TextView orderId;
	@InjectView(R.id.order_cost)
	TextView orderCost;

	@InjectView(R.id.ll_pay)
	LinearLayout payLayout;

	@InjectView(R.id.ll_balance)
	RelativeLayout balanceLayout;

	@InjectView(R.id.balance_content)
	TextView balanceContent;

	@InjectView(R.id.iv_micromsg_payment_checkbox)
	ImageView ivMicromsgPaymentCheckbox;

	@InjectView(R.id.iv_alipay_payment_checkbox)
	ImageView ivAlipayPaymentCheckbox;

	@InjectView(R.id.doctor_name)
	TextView tvDoctorName;

	@InjectView(R.id.order_time)
	TextView orderTime;

	@InjectView(R.id.order_address)
	TextView orderAddress;

	@InjectView(R.id.balance_content_cost)
	TextView balanceContentCost;

	private String mOrderId, mOrderCost, doctorName, mOrderTime, mOrderAddress;

	private String mSpaceId;
	private PayDto mPayDto;
	private String mPayType;

	private Boolean isClickable = true;

	@Override
	protected int getContentLayout() {
		return R.layout.biz_fragment_cashiers;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		// This call must come before initPayDto, because setOrderType copies mOrderCost and
		// mOrderId into the DTO.
		initIntentExtra();
		initPayDto();
		refresh();
	}

	private void initIntentExtra() {
		Intent intent = getActivity().getIntent();
		mOrderId = intent.getStringExtra("orderId");
		mOrderCost = intent.getStringExtra("orderCost");
		// The default keeps Float.parseFloat in initView from receiving null, which would throw. A
		// non-numeric extra would still throw there.
		mOrderCost = mOrderCost == null ? "0" : mOrderCost;
		doctorName = intent.getStringExtra("doctorName");
		mOrderAddress = intent.getStringExtra("docAddress");
		mOrderTime = intent.getStringExtra("docTime");
		mSpaceId = intent.getStringExtra("spaceId");
	}

	private void initPayDto() {
		PayDto.resetPayDto();
		mPayDto = PayDto.getInstance();
		setOrderType();
	}

	private void setOrderType() {
		// "0" is the starting type and remains the type when the balance covers the cost;
		// choosePayMethod replaces it with "2" or "1". The order type is always "8" on this
		// screen.
		mPayType = "0";

		mPayDto.setPrice(mOrderCost);
		mPayDto.setPayType(mPayType);
		mPayDto.setOrderId(mOrderId);
		mPayDto.setOrderType("8");
	}

	/**
	 * The comparison is inclusive, so a balance of 50.0 against a cost of 50.0 counts as enough.
	 */
	private boolean judgeBalanceEnough(float orderCost, float balance) {
		if (balance >= orderCost) {
			return true;
		}
		return false;
	}

	private void refresh() {
		// The loading status stays until initView sets success.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new UserStatusInfoApi(this, mSpaceId));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	@OnClick({ R.id.btn_pay, R.id.rl_micromsg_payment, R.id.rl_alipay_payment })
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
		case R.id.btn_pay:
			if (Config.RELEASE) {
				MobclickAgent.onEvent(getActivity(), "UMengVipConsultationPayOrder");
			}
			// This guards against a double submit: the clickable flag is cleared once payment
			// starts and is set back in startPaySuccessActivity.
			if (checkNetWork(true) && this.isClickable()) {
				payOrder(mPayType);
				this.setClickable(false);
			}
			break;
		case R.id.rl_micromsg_payment:
		// Both payment rows go through choosePayMethod, which keeps the checkboxes, mPayType and
		// the DTO in step.
		case R.id.rl_alipay_payment:
			choosePayMethod(v.getId());
			break;
		default:
			break;
		}
	}

	public void initView(UserStatusInfo userStatusInfo) {
		// A null balance is treated as zero. Example: amount "30" and cost "45.5" give 30 < 45.5,
		// so the pay layout is shown and micromsg is preselected, setting mPayType to "2". Amount
		// "100" shows the balance layout instead and leaves mPayType unchanged.
		String amount = userStatusInfo.content.amount == null ? "0" : userStatusInfo.content.amount;
		float parsedAmount = Float.parseFloat(amount);
		float parsedOrderCost = Float.parseFloat(mOrderCost);
		if (judgeBalanceEnough(parsedOrderCost, parsedAmount)) {
			balanceLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			balanceContentCost.setText("￥" + mOrderCost);
		} else {
			balanceLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			choosePayMethod(R.id.rl_micromsg_payment);
		}
		orderCost.setText("￥" + mOrderCost);
		orderId.setText(mOrderId);
		tvDoctorName.setText(doctorName);
		orderTime.setText(mOrderTime);
		orderAddress.setText(mOrderAddress);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void choosePayMethod(int resId) {
		// An unknown id leaves mPayType as it was, but the DTO is still rewritten with that value
		// below.
		switch (resId) {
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
		showProgress(getString(R.string.pay_member_now));
		// PayFactory chooses the gate from the type string, for example "0", "1" or "2". If it
		// returns null, nothing is paid.
		PayGate payGate = PayFactory.getPayGate(payType);
		if (payGate != null) payGate.pay(this);
	}

	@Override
	public void startPaySuccessActivity() {
		// Runs after a payment succeeds: it closes progress, re-enables the pay button and clears
		// the click count before navigating.
		closeProgress();
		ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pay_success, 0);
		this.setClickable(true);
		resetClickCount();// 如果成功了就清零
		if (getActivity() != null) {
			// Both branches pass the order id, the doctor name and "fromCashiers". Only the second
			// one uses request code 245.
			if (PluginSharedPreference.getInstance().getCloudSwitch()){
				new ReservationPlugin.DiseaseDetailActivityCompat(getActivity(), mOrderId, doctorName, "fromCashiers")
						.startActivity();
			} else {
				Intent intent = new Intent(getActivity(), DiseaseDetailActivity.class);
				intent.putExtra("orderId", mOrderId);
				intent.putExtra(DiseaseDetailActivity.DOCTOR_INFO, doctorName);
				intent.putExtra("from", "fromCashiers");
				getActivity().startActivityForResult(intent, 245);
			}
			getActivity().finish();
		}
	}

	private void showProgress(String msg) {
		// The host activity must be a CashiersActivity, or the cast throws. Clicks are disabled
		// while progress is shown.
		if (hasActivity()) {
			this.setClickable(false);
			((CashiersActivity) getActivity()).showProgress(msg);
		}
	}

	@Override
	public void closeProgress() {
		if (getActivity() != null) {
			((CashiersActivity) getActivity()).closeProgress();
		}
		// The click count is reset even when the fragment is no longer attached.
		resetClickCount();
	}
}
