/*
 * Lets the user top up an account balance through WeChat Pay or Alipay. When the screen is created
 * it shows an optional hint and asks the server which payment methods are enabled. Each pay button
 * parses the amount, requests a recharge order from the server and hands that order to the
 * matching payment SDK. The returned deposit order id is kept in mDepositeOrderId and later used
 * to ask the server for the final result: for WeChat when the activity resumes, and for Alipay
 * when the SDK result reaches AliPayHandler. A confirmed payment, a matching broadcast or an OK
 * result from another screen sets RESULT_OK and finishes.
 */
package com.selvotec.android.account;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selvotec.base.consts.AppConsts;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.annotations.SerializedName;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.pay.AliPayFailUtil;
import com.selvotec.biz.pay.PayResultV2;
import com.selvotec.biz.pay.entity.CanPayEntity;
import com.selvotec.biz.pay.entity.UserPayCommonUniversalQueryEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountChargeActivity extends BaseActivity {
	public static final int DIALOG_PAY_CANCEL = 241;
	/**
	 * Only intents with this action reach myReceiver, which onResume registers and onStop removes.
	 */
	private static final String ACTION = "com.selvotec.wx";
	public static final int DIALOG_PAY_SUCCESS = 243;
	private EditText mAmount;
	private TextView mHint;
	private IWXAPI api;
	private Dialog mDialog;
	public static final int REQUEST_INTENT_WEB_PAY = 17;
	/**
	 * Deposit order id from the last successful recharge request. The empty string means there is
	 * no order yet, and isPayReq skips its query while it is empty. Nothing in this class resets
	 * it, so once it is set, every later resume repeats the query until the activity finishes.
	 */
	private String mDepositeOrderId = "";

	/**
	 * 是否支付宝来源
	 */
	public boolean isAliPay = false;

	@Override
	protected int getLayoutId() {
		return R.layout.new_activity_account_charge;
	}

	@Override
	protected void onViewCreated(View view) {
		mHint = (TextView) view.findViewById(R.id.tv_hint);
		mAmount = (EditText) findViewById(R.id.et_much);
		mAmount.addTextChangedListener(watcher);
		llWxPay = (LinearLayout) view.findViewById(R.id.ll_wx_pay);
		llWxPay.setOnClickListener(onWxPayClick);
		tvAlipay = (TextView) view.findViewById(R.id.tv_alipay);
		tvAlipay.setOnClickListener(onAliPayClick);

		rlWechatPayGray = (RelativeLayout) view
				.findViewById(R.id.rl_wechat_pay_gray);
		wechatPayDesc = (TextView) view.findViewById(R.id.wechat_pay_desc);
		rlAliPayGray = (RelativeLayout) view.findViewById(R.id.rl_ali_pay_gray);
		aliPayDesc = (TextView) view.findViewById(R.id.ali_pay_desc);

		// Both calls run after every view is bound: showHint reads the launching intent, and
		// canPayRequest changes button visibility later, when the server answers.
		showHint();
		canPayRequest();

	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("账户充值");
	}

	private void showHint() {
		// Only whether the showHint extra is present matters, since any non-empty value shows the
		// hint view; the extra's text is never displayed.
		if (TextUtils.isEmpty(getIntent().getStringExtra("showHint"))) {
			mHint.setVisibility(View.GONE);
		} else {
			mHint.setVisibility(View.VISIBLE);
		}
	}

	LinearLayout llWxPay;
	RelativeLayout rlWechatPayGray;
	TextView wechatPayDesc;

	public boolean checkWxIsExist() {
		// A new API object is created on every check and stored in api, which postWxRecharge later
		// uses to send the pay request, so this check must run before that request.
		api = WeChatSDK.createWXAPI(this);
		// minimum WeChat API level that supports payment
		return api.getWXAppSupportAPI() >= 570425345;
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable edt) {
			String temp = edt.toString();
			// Limits input to two decimal places by deleting the first digit past them. For
			// "12.345", posDot is 2 and 6-2-1 = 3 > 2, so delete(5, 6) leaves "12.34". Editing the
			// Editable fires this watcher again, so "1.23456" is trimmed one digit per pass until
			// it reads "1.23". A dot in first position (posDot 0) is not checked, so ".123" stays
			// as typed.
			int posDot = temp.indexOf(".");
			if (posDot > 0) {
				if (temp.length() - posDot - 1 > 2) {
					edt.delete(posDot + 3, posDot + 4);
				}
			}
		}
	};

	TextView tvAlipay;// 支付宝按钮
	RelativeLayout rlAliPayGray;
	TextView aliPayDesc;

	/**
	 * 微信点击
	 */
	private OnClickListener onWxPayClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/android/account/AccountChargeActivity$2", "onClick",
					"onClick(Landroid/view/View;)V");
			if (!ClickUtils.isFastClick()) {
				// needPay stays -1 when the text is not a number. Empty or malformed input
				// therefore falls through to the correct-amount toast, and so do 0 and negative
				// amounts.
				double needPay = -1;
				try {
					needPay = Double.parseDouble(mAmount.getText().toString()
							.trim());
				} catch (NumberFormatException e) {
				}
				if (needPay > 0) {
					// WeChat must be installed and support payment before an order is requested;
					// otherwise an install prompt is shown and no server call is made.
					if (checkWxIsExist()) {
						postWxRecharge(needPay);
					} else {
						ToastUtil.longShow(R.string.please_install_wx_app);
					}
				} else {
					ToastUtil.shortShow("请输入正确金额！");
				}
			}
		}
	};

	/**
	 * 支付宝点击
	 */
	private OnClickListener onAliPayClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/android/account/AccountChargeActivity$5", "onClick",
					"onClick(Landroid/view/View;)V");
			if (!ClickUtils.isFastClick()) {
				double needPay = -1;
				try {
					needPay = Double.parseDouble(mAmount.getText().toString()
							.trim());
				} catch (NumberFormatException e) {
				}
				// Unlike the WeChat button, no installed-app check runs before the Alipay order is
				// requested.
				if (needPay > 0) {
					postAliRecharge(needPay);
				} else {
					ToastUtil.shortShow("请输入正确金额！");
				}
			}
		}

	};

	/**
	 * Gson model of the WeChat recharge response. content carries the deposit order id, and
	 * outParams holds the signed fields that are copied one by one into a PayReq.
	 */
	static final class WxRechargeResponse extends ResponseEntity {

		Content content;

		static final class Content {
			String depositeOrderId;
			OutParams outParams;
		}

		static final class OutParams {
			String retcode;
			String retmsg;
			String appid;
			String partnerid;
			String prepayid;
			String noncestr;
			String timestamp;
			/**
			 * "package" is a Java keyword, so this JSON key is mapped onto packageStr.
			 */
			@SerializedName("package")
			String packageStr;
			String sign;
		}
	}

	/**
	 * Alipay recharge response. This class reads only depositeOrderId and orderString, and
	 * orderString is the signed order passed to PayTask.payV2.
	 */
	static final class AliResponse extends ResponseEntity {
		Content content;

		static final class Content {
			String depositeOrderId;
			String orderString;
			String wapPayUrl;
			String wapPaySellerUrl;
			String wapPayReturnUrl;
		}
	}

	/**
	 * 微信充值
	 *
	 * @param needPay 充值金额
	 */
	private void postWxRecharge(double needPay) {
		// The amount is sent as String.valueOf of the double, so 12.5 goes out as "12.5" and 10 as
		// "10.0".
		new BaseRequest.Builder().api("user_getRechargeOrderString4WeiXin")
				.put("needPay", String.valueOf(needPay))
				.clazz(WxRechargeResponse.class)
				.request(new RequestCallback() {
					@Override
					public void onReceived(long id, BaseRequest request,
							ResponseEntity response) {
						if (response != null && response.errorCode == 0) {
							WxRechargeResponse resp = (WxRechargeResponse) response;
							// The order id is saved before the pay request is sent. That way
							// isPayReq, which runs when the activity resumes after WeChat, can
							// query this order; the id is also written to the shared
							// AppConsts.orderId.
							AppConsts.orderId = resp.content.depositeOrderId;
							mDepositeOrderId = resp.content.depositeOrderId;
							// 微信付款
							PayReq req = new PayReq();
							// appId
							req.appId = resp.content.outParams.appid;
							// 商户
							req.partnerId = resp.content.outParams.partnerid;
							// 预支付订单
							req.prepayId = resp.content.outParams.prepayid;
							// 随机串
							req.nonceStr = resp.content.outParams.noncestr;
							// 时间戳
							req.timeStamp = resp.content.outParams.timestamp;
							req.packageValue = resp.content.outParams.packageStr;
							// 签名
							req.sign = resp.content.outParams.sign;
							// 扩展字段
							req.extData = "app data";
							// The outcome then reaches this activity either as an ACTION broadcast
							// handled by myReceiver or through the server query isPayReq makes on
							// resume.
							api.sendReq(req);
						} else if (response.errorCode == 30003) {
							// Error 30003 shows the server message in a dialog rather than a
							// toast.
							show30003Dialog(response.msg);
						} else {
							ToastUtil.shortShow(response.msg);
						}
					}

				});

	}

	/**
	 * 通知结果
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing id defaults to 0, which matches neither case. Only the two listed string
			// resource ids finish the screen with RESULT_OK; every other id is ignored.
			int id = intent.getIntExtra("id", 0);
			switch (id) {
			case R.string.errcode_success:
			case R.string.errcode_account_charge_2_hint: {
				AccountChargeActivity.this.setResult(RESULT_OK);
				finish();
			}
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Because the receiver is added here and removed in onStop, broadcasts are handled only
		// while the screen is started. isPayReq then looks for a pending WeChat result.
		registerB();
		isPayReq();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 取消广播接收
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; the empty catch absorbs this.
			unregisterB();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The last result dialog is dismissed here so that it does not outlive the activity's
		// window.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/***
	 * 注册接收
	 */
	private void registerB() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		// From API 33 a runtime receiver can declare whether it is exported, and
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, filter);
		}
	}

	private void unregisterB() {
		unregisterReceiver(myReceiver);
	}

	/**
	 * 判断是否需要调用接口返回数据
	 */
	private void isPayReq() {
		// After an Alipay payment, AliPayHandler queries the result, so the first resume after the
		// Alipay screen only clears the flag and skips this query. Otherwise, a stored order id
		// triggers the query for a WeChat payment.
		if (isAliPay) {
			isAliPay = false;

		} else if (!TextUtils.isEmpty(mDepositeOrderId)) {
			RequestBuilder builder = new RequestBuilder();
			builder.put("userId", User.newInstance().getUserId() + "");
			builder.put("depositeOrderId", mDepositeOrderId);
			builder.api("userpaycommon_universalQuery");
			builder.request(new RequestCallbackV3<UserPayCommonUniversalQueryEntity>() {
				@Override
				public Class getClazz() {
					return UserPayCommonUniversalQueryEntity.class;
				}

				@Override
				public void onSuccess(
						@NonNull APIRequest request,
						@NonNull UserPayCommonUniversalQueryEntity contentEntity) {
					if (contentEntity != null && contentEntity.content != null) {
						// Only payResult "1" shows the success dialog. Any other value shows
						// nothing, so a pending or failed WeChat payment leaves the screen as it
						// is.
						if ("1"
								.equals(contentEntity.content.payResult)) {
							mDialog = DialogUtils.get1BtnDialog(
									AccountChargeActivity.this, "支付成功", "确定",
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											List<Object> list = new ArrayList<>();
											list.add(v);
											MobileDispatcher.monitorListener(list,
													"com/selvotec/android/account/AccountChargeActivity$9$1", "onClick",
													"onClick(Landroid/view/View;)V");
											// Closing the dialog passes success back to the caller
											// and ends the screen.
											mDialog.dismiss();
											setResult(RESULT_OK);
											finish();
										}
									});

							mDialog.show();

						}
					} else {
						ToastUtil.longShow("数据出错啦~");
					}
				}

				@Override
				public void onFailed(@NonNull APIRequest request,
						int errorCode, @Nullable String message) {
					ToastUtil.longShow(message);

				}
			});

		}
	}

	/**
	 * Carries the PayTask.payV2 result from the pay thread back to the thread this handler was
	 * created on. It handles only message what == 3, which matches the message built in
	 * postAliRecharge.
	 */
	private static class AliPayHandler extends Handler {
		WeakReference<AccountChargeActivity> wrActivity;
		Dialog mDialog;
		AccountChargeActivity activity;

		AliPayHandler(AccountChargeActivity activity) {
			this.activity = activity;
			wrActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				// Clears the flag set by the pay thread so that a later resume can run isPayReq
				// normally.
				activity.isAliPay = false;
				AccountChargeActivity aca = wrActivity.get();
				if (aca != null) {
					switch (msg.what) {
					case 3: {
						@SuppressWarnings("unchecked")
						PayResultV2 payResult = new PayResultV2(
								(Map<String, String>) msg.obj);
						// Success, processing and unknown results all go to the server for
						// confirmation through aliSuccessQuery. Only known failures go to
						// AliPayFailUtil, with no server call.
						if (payResult.isSuccess() || payResult.isProcess()
								|| payResult.isUnknown()) {
							aca.aliSuccessQuery();
						} else {
							//已知原因，未知原因不处理
							AliPayFailUtil.dealPayFail(payResult);
						}
					}
						break;
					}
				}
			} catch (Exception e) {
				// Any exception while handling the result is printed and dropped, so a malformed
				// msg.obj does not propagate out of handleMessage.
				e.printStackTrace();
			}

		}
	}

	/**
	 * 支付宝充值
	 *
	 * @param needPay 充值金额
	 */
	private void postAliRecharge(double needPay) {
		new BaseRequest.Builder()
				.api("user_getRechargeOrderString4Ali")
				.put("needPay", String.valueOf(needPay))
				.clazz(AliResponse.class)
				.request(new RequestCallback() {
					@Override
					public void onReceived(long api, BaseRequest request,
							final ResponseEntity response) {
						if (response != null && response.errorCode == 0) {

							AliResponse resp = (AliResponse) response;
							// Stored for aliSuccessQuery, which reads it after the Alipay screen
							// returns.
							mDepositeOrderId = resp.content.depositeOrderId;
							final Handler handler = new AliPayHandler(
									AccountChargeActivity.this);
							Runnable payRunnable = new Runnable() {

								@Override
								public void run() {
									MobileDispatcher.IxnodorThreadStart();
									// isAliPay is set before payV2 opens the Alipay screen, so the
									// resume that follows when that screen closes skips isPayReq.
									isAliPay = true;
									PayTask alipay = new PayTask(
											AccountChargeActivity.this);
									// 调用支付接口，获取支付结果
									Map<String, String> result = alipay.payV2(
											resp.content.orderString, false);
									Message msg = new Message();
									msg.what = 3;
									msg.obj = result;
									handler.sendMessage(msg);
									MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
								}
							};
							// payV2 blocks until the user leaves the Alipay flow, so it runs on a
							// new thread and sends its result map back through the handler.
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						} else if (response.errorCode == 30003) {
							show30003Dialog(response.msg);
						} else {
							ToastUtil.shortShow(response.msg);
						}
					}

				});

	}

	/**
	 * activity返回处理
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for REQUEST_INTENT_WEB_PAY show a success or failure dialog. Any other request
		// code only forwards RESULT_OK and finishes, and other result codes are ignored.
		if (requestCode == REQUEST_INTENT_WEB_PAY) {
			if (resultCode == RESULT_OK) {
				mDialog = DialogUtils.get1BtnDialog(this, "支付成功", "确定",
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list, "com/selvotec/android/account/AccountChargeActivity$7",
										"onClick", "onClick(Landroid/view/View;)V");
								mDialog.dismiss();
								setResult(RESULT_OK);
								finish();
							}
						});
			} else {
				mDialog = DialogUtils.get2BtnDialog(this, "支付失败", "稍后再说",
						"重新支付", new DialogUtils.OnBtnClickListener() {
							@Override
							public void onRightClick() {
								// Retrying re-runs the WeChat button logic, which reads the amount
								// field again and requests a new order.
								AccountChargeActivity.this.onWxPayClick
										.onClick(mDialog.getCurrentFocus());
							}

							@Override
							public void onLeftClick() {
								mDialog.dismiss();
							}
						});

			}
			mDialog.show();
		} else {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * 支付宝返回
	 */
	private void aliSuccessQuery() {
		// Asks the server for the Alipay order status, using the id saved in postAliRecharge.
		// Unlike isPayReq, a payResult other than "1" shows a failure toast.
		RequestBuilder builder = new RequestBuilder();
		builder.put("userId", User.newInstance().getUserId() + "");
		builder.put("depositeOrderId", mDepositeOrderId);
		builder.api("userpaycommon_aliQuery");
		builder.request(new RequestCallbackV3<UserPayCommonUniversalQueryEntity>() {
			@Override
			public Class getClazz() {
				return UserPayCommonUniversalQueryEntity.class;
			}

			@Override
			public void onSuccess(
					@NonNull APIRequest request,
					@NonNull UserPayCommonUniversalQueryEntity contentEntity) {
				if (contentEntity != null && contentEntity.content != null) {
					if ("1".equals(contentEntity.content.payResult)) {
						mDialog = DialogUtils.get1BtnDialog(
								AccountChargeActivity.this, "支付成功", "确定",
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										List<Object> list = new ArrayList<>();
										list.add(v);
										MobileDispatcher.monitorListener(list,
												"com/selvotec/android/account/AccountChargeActivity$10$1", "onClick",
												"onClick(Landroid/view/View;)V");
										mDialog.dismiss();
										setResult(RESULT_OK);
										finish();
									}
								});
						mDialog.show();
					} else {
						ToastUtil.longShow("支付失败");
					}
				} else {
					ToastUtil.longShow("数据出错啦~");
				}

			}

			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode,
					@Nullable String message) {
				ToastUtil.longShow(message);

			}
		});

	}

	/**
	 * Shows, greys out or hides each pay button according to the status the server reports for
	 * that method. A failed request or missing content leaves the layout as inflated.
	 */
	private void canPayRequest() {
		RequestBuilder builder = new RequestBuilder();
		builder.api("userpaycommon_getpaywaystatus");
		builder.put("source", "recharge");
		builder.request(new RequestCallbackV3<CanPayEntity>() {
			@Override
			public Class getClazz() {
				return CanPayEntity.class;
			}

			@Override
			public void onSuccess(@NonNull APIRequest request,
					@NonNull CanPayEntity contentEntity) {
				if (contentEntity == null || contentEntity.content == null) {
					return;
				}

				if (contentEntity.content.WeixinPay != null) {
					if (contentEntity.content.WeixinPay != null) {
                        // Status "0" shows the active button, "1" shows the greyed row with the
                        // server's dialog text, "2" hides both, and any other value changes
                        // nothing.
                        switch (contentEntity.content.WeixinPay.status) {
                            case "0":
                                llWxPay.setVisibility(View.VISIBLE);
                                rlWechatPayGray.setVisibility(View.GONE);
                                break;
                            case "1":
                                llWxPay.setVisibility(View.GONE);
                                rlWechatPayGray.setVisibility(View.VISIBLE);
                                wechatPayDesc
                                        .setText(contentEntity.content.WeixinPay.dialog);
                                break;
                            case "2":
                                llWxPay.setVisibility(View.GONE);
                                rlWechatPayGray.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
					}
				}

				if (contentEntity.content.AliPay != null) {
					if (contentEntity.content.AliPay != null) {
                        // Same status mapping as the WeChat block above, applied to the Alipay
                        // button and its greyed row.
                        switch (contentEntity.content.AliPay.status) {
                            case "0":
                                tvAlipay.setVisibility(View.VISIBLE);
                                rlAliPayGray.setVisibility(View.GONE);
                                break;
                            case "1":
                                tvAlipay.setVisibility(View.GONE);
                                rlAliPayGray.setVisibility(View.VISIBLE);
                                aliPayDesc
                                        .setText(contentEntity.content.AliPay.dialog);
                                break;
                            case "2":
                                tvAlipay.setVisibility(View.GONE);
                                rlAliPayGray.setVisibility(View.GONE);

                                break;
                            default:
                                break;
                        }
					}
				}
			}

			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode,
					@Nullable String message) {

			}
		});
	}

	/**
	 * Both recharge requests call this when the server answers with error code 30003, showing its
	 * message with a single acknowledgement button.
	 */
	public void show30003Dialog(String msg) {
		GeneralDialog generalDialog = new GeneralDialog(this);
		generalDialog.builder().setMsg(msg)
				.setNegativeButton("我知道了", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						List<Object> list = new ArrayList<>();
						list.add(view);
						MobileDispatcher.monitorListener(list, "com/selvotec/android/account/AccountChargeActivity$12", "onClick",
								"onClick(Landroid/view/View;)V");
					}
				}).show();
	}

}
