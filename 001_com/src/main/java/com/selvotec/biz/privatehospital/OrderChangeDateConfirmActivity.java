/*
 * Shows a confirmation screen for moving an existing registration order to a new appointment, then
 * carries out the change and any extra payment. onViewCreated reads the old order id and ware id
 * from the launching intent and loads doctor, time and fee details. It uses priceDiff to choose
 * which price-difference block is shown. Either action button first asks the server whether the
 * change is allowed, then confirms it. The confirm reply either shows a success dialog or starts
 * the payment flow, whose result returns through onActivityResult. Both end paths open the home
 * screen's order list and then the new order's detail screen.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.api.RegistrPayInfoApi;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;

public class OrderChangeDateConfirmActivity extends BaseActivity {

	/**
	 * Intent extra keys written by startActivity and read back in onViewCreated; both values are
	 * sent with every request this screen makes.
	 */
	public static final String ORDER_ID = "orderId";
	public static final String REGISTER_WARE_ID = "registrWareId";
	/**
	 * Request code for the payment screen started by RegistrPayInfoApi.gotoPay; onActivityResult
	 * acts only on this code.
	 */
	public static final int REQUEST_PAY = 8;
	@InjectView(R.id.iv_doctordetails_name)
	RoundImageView iv_doctordetails_name;
	@InjectView(R.id.iv_sanjia_tag)
	ImageView iv_sanjia_tag;
	@InjectView(R.id.tv_change_date_name)
	TextView tv_change_date_name;
	@InjectView(R.id.tv_change_date_occupation)
	TextView tv_change_date_occupation;
	@InjectView(R.id.tv_hospital_name)
	TextView tv_hospital_name;
	@InjectView(R.id.tv_jiuzhen_time)
	TextView tv_jiuzhen_time;
	@InjectView(R.id.tv_jiuzhen_hospital)
	TextView tv_jiuzhen_hospital;
	@InjectView(R.id.tv_jiuzhen_newfee)
	TextView tv_jiuzhen_newfee;
	@InjectView(R.id.tv_jiuzhen_oldfee)
	TextView tv_jiuzhen_oldfee;
	@InjectView(R.id.tv_comfirm_change_date)
	TextView tv_comfirm_change_date;
	@InjectView(R.id.ll_change_date_minus)
	LinearLayout ll_change_date_minus;
	@InjectView(R.id.ll_change_date_plus)
	LinearLayout ll_change_date_plus;
	@InjectView(R.id.tv_hint_minus)
	TextView tv_hint_minus;
	@InjectView(R.id.tv_change_date_topay)
	TextView tv_change_date_topay;
	@InjectView(R.id.tv_hint_plus)
	TextView tv_hint_plus;
	@InjectView(R.id.tv_hint_money_plus)
	TextView tv_hint_money_plus;

	private String orderId;
	private String registrWareId;
	/**
	 * Id of the new registration order, set in getPayMsg before payment starts so onActivityResult
	 * can open that order afterwards.
	 */
	private String mRegisterOrderId;

	/**
	 * Built on the first showChangeSuccessDialog call and reused afterwards.
	 */
	private GeneralDialog changeSuccessDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_change_date_confirm;
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("确认改约");
	}

	@Override
	protected void onViewCreated(View content) {
		// Views must be injected before request runs, because its success callback writes into
		// them.
		ButterKnife.inject(this);
		orderId = getIntent().getStringExtra(ORDER_ID);
		registrWareId = getIntent().getStringExtra(REGISTER_WARE_ID);
		request();
	}

	/**
	 * Loads the rescheduling details and fills the screen; nothing happens when checkNetWork
	 * returns false. setStatus gets 2 before the call, 3 on success and 4 on failure, the same
	 * sequence goToChangeTime uses.
	 */
	private void request() {
		if (NetWorkUtils.checkNetWork()) {
			setStatus(2);
			new BaseRequest.Builder().api("registration_getChangeAppointmentList")
					.clazz(OrderChangeDateEntity.class).put("oldRegistrOrderId", orderId)
					.put("registrWareId", registrWareId)
					.callback(new RequestCallbackV2<OrderChangeDateEntity>() {

						@Override
						public void onSuccess(long id, BaseRequest request,
								final OrderChangeDateEntity entity) {
							setStatus(3);
							HelperFactory.getInstance()
									.getImaghelper()
									.load(entity.content.headImgUrl,
											iv_doctordetails_name,
											R.drawable.icon_default_doctor_head);
							// The tag image shows only when isSanJiaTag is exactly the string "1";
							// any other value, including null, hides it.
							iv_sanjia_tag
									.setVisibility("1".equals(entity.content.isSanJiaTag) ? View.VISIBLE
											: View.GONE);
							tv_change_date_name.setText(entity.content.doctorName);
							tv_change_date_occupation.setText(entity.content.primaryGrade);
							tv_hospital_name
									.setText(entity.content.primaryCommonName
											+ " "
											+ entity.content.primaryFacultyName);
							tv_jiuzhen_time.setText(entity.content.meetingTime);
							tv_jiuzhen_hospital.setText(entity.content.hospitalName);
							tv_jiuzhen_newfee.setText(entity.content.newOrderPrice + "元");
							tv_jiuzhen_oldfee
									.setText("(原挂号费" + entity.content.oldOrderPrice + "元)");

							// 设置正差价显示
							SpannableString s = new SpannableString("需支付新挂号费: "
									+ entity.content.newOrderPrice + "元");
							ForegroundColorSpan span = new ForegroundColorSpan(
									Color.parseColor("#ff8c28"));
							// "需支付新挂号费: " is 9 characters, so index 9 is where the new price
							// starts. With newOrderPrice "120", the orange span covers "120元"
							// through the end of the string.
							s.setSpan(span, 9, s.length(),
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							tv_hint_money_plus.setText(s);

							SpannableString s1 = new SpannableString("改约成功后,原挂号费"
									+ entity.content.oldOrderPrice + "元直接原路退回");
							ForegroundColorSpan span1 = new ForegroundColorSpan(
									Color.parseColor("#FF5A59"));
							// The prefix is 10 characters, so the span starts at the price and
							// covers its length plus one, taking in "元". With oldOrderPrice "50",
							// it covers indices 10 to 13, "50元".
							s1.setSpan(span1, 10, 10 + entity.content.oldOrderPrice.length()
									+ 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							tv_hint_plus.setText(s1);

							// 设置负差价显示
							SpannableString s2 = new SpannableString("*改约成功后, "
									+ entity.content.priceDiff
									+ "元直接退还至您的示例健康余额。");
							ForegroundColorSpan span2 = new ForegroundColorSpan(
									Color.parseColor("#ff5A59"));
							// The prefix "*改约成功后, " is 8 characters. With priceDiff "-20", the
							// span covers indices 8 to 12, "-20元".
							s2.setSpan(span2, 8, 8 + entity.content.priceDiff.length() + 1,
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							tv_hint_minus.setText(s2);

							// A negative difference shows the plus block with its refund hint. A
							// positive one shows the minus block. Zero shows the minus block but
							// hides its hint text. All three texts are set above, before this
							// choice.
							if (Double.parseDouble(entity.content.priceDiff) < 0) {
								ll_change_date_plus.setVisibility(View.VISIBLE);
								tv_hint_plus.setVisibility(View.VISIBLE);
							} else if (Double.parseDouble(entity.content.priceDiff) > 0) {
								ll_change_date_minus.setVisibility(View.VISIBLE);
							} else {
								ll_change_date_minus.setVisibility(View.VISIBLE);
								tv_hint_minus.setVisibility(View.GONE);
							}
						}

						@Override
						public void onFailed(long id, BaseRequest request,
								OrderChangeDateEntity entity) {
							setStatus(4);
							ToastUtil.longShow(entity.msg);
						}
					}).request();
		}
	}

	/**
	 * Both buttons run the same check, additionally skipped when Utils.isFastClick reports a rapid
	 * repeat. Only a result of "1" from registration_isCanChangeTime goes on to goToChangeTime;
	 * any other value shows the server's msg instead.
	 */
	@OnClick({ R.id.tv_comfirm_change_date, R.id.tv_change_date_topay })
	public void onBtnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_change_date_topay:
		case R.id.tv_comfirm_change_date:
			if (!Utils.isFastClick()) {
				new BaseRequest.Builder().api("registration_isCanChangeTime")
						.clazz(CanDateResult.class)
						.put("oldRegistrOrderId", orderId)
						.put("registrWareId", registrWareId)
						.callback(new RequestCallbackV2<CanDateResult>() {

							@Override
							public void onSuccess(long id, BaseRequest request,
									CanDateResult entity) {
								if (!Str.isEmpty(entity.content.result) && "1".equals(entity.content.result)) {
									goToChangeTime();
								}else {
									ToastUtil.longShow(entity.msg);
								}
							}

							@Override
							public void onFailed(long id, BaseRequest request,
									CanDateResult entity) {
								ToastUtil.longShow(entity.msg);
							}
						}).request();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Because the dialog is built once, its button keeps the registerOrderId from the first call
	 * even if later calls pass another id.
	 */
	private void showChangeSuccessDialog(final String registerOrderId) {// 改约成功对话框
		if (changeSuccessDialog == null) {
			changeSuccessDialog = new GeneralDialog(this)
					.builder()
					.setCancelableOnTouchOutside(false)
					.setMsg("改约成功!")
					.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							// Reports the click, with the view and the listener's method
							// signature, to MobileDispatcher before the dialog's own handling
							// runs.
							MobileDispatcher.monitorListener(list,
									"com/selvotec/biz/privatehospital/OrderChangeDateConfirmActivity$3", "onClick",
									"onClick(Landroid/view/View;)V");
							changeSuccessDialog.dissmiss();
							// Clears back to the home screen with the order-list extras, then
							// starts the order list and the new order's detail on top of it. The
							// detail screen is started last, so it ends up in front.
							Intent intent = new Intent(OrderChangeDateConfirmActivity.this,
									HomeActivity.class);
							intent.putExtra("target_activity", 22);
							intent.putExtra("isOrderList", true);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							MyOrderIntegrateV2Activity.startActivity(
									OrderChangeDateConfirmActivity.this, "");
							FamousDoctorOrderDetialActivity.startActivity(
									OrderChangeDateConfirmActivity.this, registerOrderId);
						}
					});
		}
		changeSuccessDialog.show();
	}

	/**
	 * Confirms the change on the server. Payment is started only when isNeedToPay is "1"; an empty
	 * value or any other value shows the success dialog with newRegistrOrderId.
	 */
	private void goToChangeTime() {
		if (NetWorkUtils.checkNetWork()) {
			setStatus(2);
			new BaseRequest.Builder().api("registration_confirmModifyMeetingTime")
					.clazz(OrderChangeDateSuccessEntity.class).put("oldRegistrOrderId", orderId)
					.put("registrWareId", registrWareId)
					.callback(new RequestCallbackV2<OrderChangeDateSuccessEntity>() {

						@Override
						public void onSuccess(long id, BaseRequest request,
								OrderChangeDateSuccessEntity entity) {
							setStatus(3);
							if (Str.isEmpty(entity.content.isNeedToPay)) {
								showChangeSuccessDialog(entity.content.newRegistrOrderId);
							} else {
								if ("1".equals(entity.content.isNeedToPay)) {
									getPayMsg(entity.content.newRegistrOrderId);
								} else {
									showChangeSuccessDialog(entity.content.newRegistrOrderId);
								}
							}
						}

						@Override
						public void onFailed(long id, BaseRequest request,
								OrderChangeDateSuccessEntity entity) {
							setStatus(4);
							ToastUtil.longShow(entity.msg);
						}
					}).request();
		}
	}

	/**
	 * Checks connectivity with isNetworkConnected, unlike the other requests, and shows a
	 * no-internet toast instead of silently doing nothing.
	 */
	private void getPayMsg(final String orderId) {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		setStatus(2);
		RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
			@Override
			public String getOrderId() {
				// Returns the method parameter, which shadows the field orderId. So the pay-info
				// request carries the new order id passed in, not the old one from the intent.
				return orderId;
			}
		}, new RegistrPayInfoApi.Response() {
			@Override
			public void onSuccess(GetOrderPayMsgEntity getOrderPayMsgEntity) {
				setStatus(3);
				// Must be set before gotoPay, since onActivityResult reads it once the payment
				// screen returns.
				mRegisterOrderId = getOrderPayMsgEntity.content.registrOrderId;//成功后需要保存这个registrOrderId去跳转详情
				RegistrPayInfoApi.gotoPay(OrderChangeDateConfirmActivity.this,
						REQUEST_PAY, getOrderPayMsgEntity);
			}

			@Override
			public void onError(int errorCode, String msg) {
				super.onError(errorCode, msg);
				setStatus(4);
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 opens the payment-success screen for mRegisterOrderId. Any other code
		// takes the same home, order list, then detail path as the success dialog.
		if (REQUEST_PAY == requestCode) {
			if (data != null) {
				data.getStringExtra("STRING_RESULT");
			}
			if (1 == resultCode) {
				FamousDoctorOrderPaySuccessActivity.startActivity(this, mRegisterOrderId);
			} else {
				Intent intent = new Intent(this,
						HomeActivity.class);
				intent.putExtra("target_activity",
						22);
				intent.putExtra("isOrderList", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				MyOrderIntegrateV2Activity.startActivity(this, "");
				FamousDoctorOrderDetialActivity.startActivity(this, mRegisterOrderId);
			}
		}
	}

	/**
	 * Entry point for this screen; orderId and registerWareId go under ORDER_ID and
	 * REGISTER_WARE_ID for onViewCreated.
	 */
	public static void startActivity(Activity act, String orderId, String registerWareId) {
		Intent intent = new Intent(act, OrderChangeDateConfirmActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(REGISTER_WARE_ID, registerWareId);
		act.startActivity(intent);
	}

	/**
	 * Reply for registration_getChangeAppointmentList. Prices and priceDiff are strings that get
	 * appended to text, measured for span ranges and parsed as doubles.
	 */
	public static final class OrderChangeDateEntity extends ResponseEntity {

		public Content content;

		public static class Content {

			public String registrWareId;
			public String oldRegistrOrderId;
			public String headImgUrl;
			public String isSanJiaTag;
			public String doctorName;
			public String primaryCommonName;
			public String primaryGrade;
			public String primaryFacultyName;
			public String meetingTime;
			public String hospitalName;
			public String newOrderPrice;
			public String oldOrderPrice;
			public String priceDiff;
		}
	}

	/**
	 * Reply for registration_confirmModifyMeetingTime: isNeedToPay picks payment or the success
	 * dialog, and newRegistrOrderId names the order opened afterwards.
	 */
	public static final class OrderChangeDateSuccessEntity extends ResponseEntity {

		public Content content;

		public static class Content {

			public String isNeedToPay;
			public String newRegistrOrderId;
		}
	}

	/**
	 * Reply for registration_isCanChangeTime; onBtnClick reads content.result.
	 */
	public static final class CanDateResult extends ResponseEntity {
		public OrderChangeDateActivity.CanDateResult.Content content;

		public static class Content {
			public String result;
		}
	}
}
