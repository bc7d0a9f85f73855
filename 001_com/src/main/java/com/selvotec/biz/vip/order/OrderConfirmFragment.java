/*
 * Shows a VIP order's doctor, serial number, time and place, and drives the confirm flow that ends
 * in either a service-pack payment for free orders or a hand-off to the cashier screen.
 * initContent copies order and doctor data from the hosting OrderConfirmActivity. A confirm tap
 * sends an order-status check, whose result triggers a cancel-rule request. The CancelRule reply
 * shows a rules dialog, and agreeing there calls pay. The onEvent handlers receive replies only
 * while the fragment is registered with EventBus, which lasts from init until onDestroyView.
 */
package com.selvotec.biz.vip.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.order.api.CancelVipOrderApi;
import com.selvotec.biz.vip.order.api.CheckOrderStatusApi;
import com.selvotec.biz.vip.order.api.GetCancelRuleApi;
import com.selvotec.reservation.vip.order.api.ServicePackPayApi;
import com.selvotec.biz.vip.order.entity.CancelRule;
import com.selvotec.reservation.vip.order.entity.CheckOrderStatus;
import com.selvotec.reservation.vip.order.entity.ServicePackPayEntity;
import com.selvotec.reservation.vip.order.entity.VipOrderConfirm;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class OrderConfirmFragment extends PayFragment {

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

	private Dialog mDialog;
	/**
	 * Guards the confirm button. A tap sets it false, and it becomes true again only when a
	 * CancelRule arrives or setIsOneClick is called, so repeated taps during the status and rule
	 * requests send no extra requests.
	 */
	private boolean isOneClick = true;

	private VipOrderConfirm.OrderInfo mOrderInfo;
	private DoctorListEntity.DoctorInfo mDoctorInfo;

	/**
	 * Copies of the order's time and address, used only when handing a paid order to
	 * CashiersActivity.
	 */
	private String docTime, docAddress;

	private Dialog overDueDialog;
	/**
	 * The doctor price from the host activity; it is passed on only for orders that are not free.
	 */
	private String price;

	private OrderConfirmActivity mOrderConfirmActivity;

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Injection must precede initContent, which writes to the injected views, and registration
		// must precede any request so that no reply is posted before the subscriber exists.
		ButterKnife.inject(this, contentView);
		EventBus.getDefault().register(this);

		initContent();

		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void initContent() {
		// The cast requires the host to be an OrderConfirmActivity; any other host throws
		// ClassCastException here.
		mOrderConfirmActivity = (OrderConfirmActivity) getActivity();
		mOrderInfo = mOrderConfirmActivity.getOrderInfo();
		mDoctorInfo = mOrderConfirmActivity.getDoctorInfo();
		price = mOrderConfirmActivity.getDoctorPrice();

		// The notices layout is only ever made visible here, so for paid orders it keeps the
		// visibility set in the layout.
		if (mOrderInfo.isFreeOrder()) {
			llOrderNotices.setVisibility(View.VISIBLE);
		}

		HelperFactory.getInstance().getImaghelper()
				.load(mOrderInfo.doctorInfo.icon, ivDoctorHead, R.drawable.common_doctor_head);
		tvDoctorName.setText(mOrderInfo.doctorInfo.doctorName);
		tvDoctorGrade.setText(mOrderInfo.doctorInfo.grade);
		// format_doctor_info receives the hospital and the faculty as its two format arguments.
		tvDoctorHospital.setText(getString(R.string.format_doctor_info,
				mOrderInfo.doctorInfo.hospital, mOrderInfo.doctorInfo.hospitalFaculty));

		tvSerialNumberValue.setText(mOrderInfo.getOrderId());
		tvAppointmentDateValue.setText(mOrderInfo.orderTime);

		tvPlaceValue.setText(mOrderInfo.orderAddress);

		docTime = mOrderInfo.orderTime;
		docAddress = mOrderInfo.orderAddress;
	}

	@OnClick({R.id.btn_confirm_order})
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.btn_confirm_order:// 确认订单
			if (isOneClick) {
				UmengUtil.umengClick(getActivity(), "UMengVipConsultationOrderConfirm");
				isOneClick = false;
				checkOrderStatus(mOrderInfo.orderId);
			}

			break;
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.biz_fragment_order_confrim;
	}

	@Override
	public void setFragmentType(int fragmentType) {}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	// 去支付
	private void pay() {
		// mClickCount is counted only after the network check, so a tap made while offline leaves
		// the single allowed attempt unused.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.customRectangleShow(R.string.no_internet, 0);
			return;
		}
		// The request goes out only while the incremented count stays below 2. The error branch of
		// onEvent calls resetClickCount, so a failed free payment can be retried.
		if (++mClickCount < 2) {
			mOrderConfirmActivity.showProgress(getString(R.string.biz_confirming));

			if (mOrderInfo.isFreeOrder()) {
				// Free orders are settled in place; the ServicePackPayEntity reply decides what
				// follows.
				ServicePackPayApi api = new ServicePackPayApi(this, mOrderInfo.orderId, "3");
				HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
			} else {
				// No request is sent on this branch, so the progress shown just above is cancelled
				// at once. The activity then finishes, so going back from the cashier screen does
				// not return here.
				mOrderConfirmActivity.cancleProgress();
				CashiersActivity.startActivity(getActivity(), mOrderInfo.orderId, price, mDoctorInfo.name, docAddress, docTime, mDoctorInfo.spaceId);
				getActivity().finish();
			}
		}
	}

	/**
	 * Reply to the ServicePackPayApi sent by pay. On error, the progress is hidden and the click
	 * count is reset so the user can try again. On success, the disease-detail screen opens and
	 * this activity finishes.
	 */
	public void onEvent(ServicePackPayEntity servicePackPayEntity) {
		if (servicePackPayEntity.isError()) {
			mOrderConfirmActivity.cancleProgress();
			resetClickCount();
		} else {
			Intent intentDiseaseDetail = new Intent(getActivity(), DiseaseDetailActivity.class);
			intentDiseaseDetail.putExtra("orderId", mOrderInfo.getOrderId());
			// The "orderTime" extra carries leftTime, not orderTime.
			intentDiseaseDetail.putExtra("orderTime", mOrderInfo.leftTime);
			intentDiseaseDetail.putExtra(DiseaseDetailActivity.DOCTOR_INFO, mDoctorInfo);
			intentDiseaseDetail.putExtra("from", "fromCashiers");
			getActivity().startActivity(intentDiseaseDetail);
			getActivity().finish();
		}
	}

	/**
	 * Lets callers check whether order info was loaded before acting on it.
	 */
	public boolean checkOrderInfo() {
		return mOrderInfo != null;
	}

	/**
	 * 取消VIP订单
	 */
	public void cancelVipOrder() {

		String title = getString(R.string.cancel_this_vip_service);
		String leftBtnStr = getString(R.string.i_think_again);
		String rightBtnStr = getString(R.string.give_up);

		mDialog = DialogUtils.get2BtnDialog(getActivity(), title, "", leftBtnStr, rightBtnStr, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				switch (v.getId()) {
				// 取消
				case R.id.btn_left:
					dismissDialog();
					break;
				case R.id.btn_right:
					// 确定
					if (checkNetWork(false)) {
						String userId = String.valueOf(User.newInstance()
								.getUserId());
						CancelVipOrderApi cancelVipOrderApi = new CancelVipOrderApi(OrderConfirmFragment.this, userId, mOrderInfo.getOrderId());
						HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelVipOrderApi);
					}

					dismissDialog();
					getActivity().finish();
					break;
				}
			}
		});

		mDialog.show();
	}

	private void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * Re-enables the confirm button once the rules arrive, because the rules dialog now controls
	 * whether pay runs.
	 */
	public void onEvent(CancelRule cancelRule) {
		isOneClick = true;
		showCancelOrderRuleDialog(cancelRule);
	}

	/**
	 * 检查订单状态
	 */
	private void checkOrderStatus(String orderId) {
		CheckOrderStatusApi checkOrderStatusApi = new CheckOrderStatusApi(this, orderId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(checkOrderStatusApi);
	}

	/**
	 * 处理检查订单状态的结果
	 * 
	 * @param checkOrderStatus
	 */
	@Override
	public void processOrderStatus(CheckOrderStatus checkOrderStatus) {
		GetCancelRuleApi api = new GetCancelRuleApi(this, mOrderInfo.orderId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	/**
	 * 订单取消规则的弹出框
	 * 
	 * @param cancelRule
	 */
	public void showCancelOrderRuleDialog(CancelRule cancelRule) {
		// When hasActivity() is false, nothing is built or shown.
		if (hasActivity()) {

			StringBuffer rule = new StringBuffer();

			int ruleSize = cancelRule.content.size();

			// Numbers the rules only when there is more than one, separating them with CRLF. For
			// example, rules a, b and c give "1.a\r\n2.b\r\n3.c", a single rule a gives "a", and
			// an empty list gives "".
			for (int i = 0; i < ruleSize; i++) {

				if (i > 0) {
					rule.append("\r\n");
				}

				if (ruleSize > 1) {
					rule.append(String.valueOf(i + 1) + ".");
				}

				rule.append(cancelRule.content.get(i).rule);
			}
			// Replaces any dialog still open in mDialog, such as the cancel confirmation, so that
			// mDialog only ever tracks one dialog.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
			}
			mDialog = DialogUtils.getVIPSpecialDialog(getActivity(), getString(R.string.cancel_order_rule_title), rule.toString(), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					switch (v.getId()) {
					case R.id.btn_left:
						dismissDialog();
						UmengUtil.umengClick(getActivity(), "UMengCancelVipConsultationThink");
						break;
					case R.id.btn_right:
						UmengUtil.umengClick(getActivity(), "UMengCancelVipConsultationAgree");
						// The rules dialog is dismissed before pay so that only the progress
						// indicator remains on screen.
						dismissDialog();
						pay();
						// 跳转到支付页
						break;
					default:
						break;
					}
				}
			});

			mDialog.show();
		}
	}

	public void setIsOneClick(boolean isOneClick) {
		this.isOneClick = isOneClick; 
	} 
	public void showOverDueDialog(String msg) {
		// Kept in its own field, so showing it does not displace the dialog held in mDialog.
		overDueDialog = DialogUtils.getVipOverDueDialog(getActivity(), msg, overDueOnClickListener);
		overDueDialog.show();
	}

	/**
	 * Only the right button acts, by finishing the activity; other ids fall through without effect
	 * here.
	 */
	private View.OnClickListener overDueOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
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
}
