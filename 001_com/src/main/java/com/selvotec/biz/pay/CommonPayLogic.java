/*
 * Starts a payment for a chosen pay type by posting the order to the
 * "userpaycommon_payordercommon" API, then routes the response to a callback picked from the same
 * pay type. Types 0, 1, 2 and 4 each pair a callback with a response class, so the request layer
 * parses the JSON shape that callback expects; type 3 sends no request and opens
 * CaseBankInfoActivity instead. Every callback runs the shared base onReceived first, which closes
 * the loading dialog, handles common error codes and sets isTimeOut so subclasses skip their own
 * handling. The Alipay, WeChat and UnionPay callbacks store the deposit order id on
 * CommonSelectPayTypeActivity.instance and report outcomes by casting their context to
 * IPayLogic.IPayResultOperator. The UnionPay path also needs verify(Intent) with the UnionPay
 * result, after which it polls a backend verify API.
 */
package com.selvotec.biz.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.selvotec.base.consts.AppConsts;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvotec.android.R;
import com.selvotec.android.activity.bank.CaseBankInfoActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.api.UnionPayVerifyApi;
import com.selvotec.biz.pay.entity.UnionPayVerifyEntity;
import com.selvotec.biz.pay.entity.UnionVerifyDataEntity;
import com.selvotec.biz.pay.entity.UserPayCommonUniversalQueryEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonPayLogic implements IPayLogic {
	/**
	 * Serves as the context for both the type-3 screen and every callback created by pay().
	 */
	public Activity mActivity;
	/**
	 * Replaced on each non-type-3 pay() call, so getPayHandler returns the callback of the latest
	 * request, through which verify(Intent) can be reached; null before any pay() or when the last
	 * type was unmapped.
	 */
	private CommonCallback mCallback;

	public CommonPayLogic(Activity act) {
		mActivity = act;
	}

	public CommonCallback getPayHandler() {
		return mCallback;
	}

	@Override
	public void pay(SelectPayEntity data) {
		// Type 3 starts the bank-info screen without any request and leaves mCallback as it was.
		if (data.getPayType() == 3) {
			mActivity.startActivity(new Intent(mActivity, CaseBankInfoActivity.class));
		} else {
			// The callback and the response class are both keyed by the same pay type; for a type
			// other than 0, 1, 2 or 4 both come back null.
			mCallback = getCallback(data.getPayType(), mActivity);
			// The balance goes out with two decimals (12.5 becomes "12.50"), and userId and
			// payType are turned into strings by concatenation.
			new BaseRequest.Builder().api("userpaycommon_payordercommon").put("userId", User.newInstance().getUserId() + "")
					.put("orderId", data.getOrderId()).put("orderType", data.getOrderType())
					.put("orderHaoDou", String.valueOf(data.getOrderHaoDou()))
					.put("couponId", data.getYouHuiQuanId()).put("balance", Str.format("%.2f", data.getBalance()))
					.put("payType", data.getPayType() + "").put("cash", String.valueOf(data.getCash()))
					.put("className", data.getRemoteClassName())
					.clazz(getResponseData(data.getPayType())).callback(mCallback).request();
		}
	}

	/**
	 * Must stay in step with getCallback: each callback only acts when the parsed response is an
	 * instance of the class chosen here.
	 */
	private Class<? extends ResponseEntity> getResponseData(int type) {
		Class<? extends ResponseEntity> clas = null;
		switch (type) {
		case 0:
			clas = InternalResponseData.class;
			break;
		case 1:
			clas = AlipayResponseData.class;
			break;
		case 2:
			clas = WechatResponseData.class;
			break;
		case 4:
			clas = UnionResponseData.class;
			break;

		default:
			break;
		}
		return clas;
	}

	/**
	 * Returns null for type 3 or any unknown type, matching getResponseData.
	 */
	private CommonCallback getCallback(int type, Context ctx) {
		CommonCallback callback = null;
		switch (type) {
		case 0:
			callback = new InternalCallback(ctx);
			break;
		case 1:
			callback = new AlipayCallback(ctx);
			break;
		case 2:
			callback = new WechatCallback(ctx);
			break;
		case 4:
			callback = new UnionCallback(ctx);
			break;

		default:
			break;
		}
		return callback;

	}

	/**
	 * Base for all pay-type callbacks; subclasses call super.onReceived first and then read
	 * isTimeOut to decide whether to continue.
	 */
	public static abstract class CommonCallback implements RequestCallback {
		protected static final String COMMON_ERROR = "支付失败，请稍后再试";
		protected Context mContext = null;
		/**
		 * Set only in the default branch of onReceived; never cleared, but each pay() creates a
		 * fresh callback.
		 */
		protected boolean isTimeOut = false;

		public CommonCallback(Context ctx) {
			mContext = ctx;
		}

		@Override
		public void onReceived(long id, BaseRequest request, ResponseEntity data) {
			LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
			switch (data.errorCode) {
				case 30003:
					break;
				case 0:
					break;
				case 310017:
					ToastUtil.longShow("您的账户余额不足，请确认后重新提交");
					if (mContext instanceof CommonPayActivity) {
						((CommonPayActivity) mContext).loadCommonPayUI();
					}
					break;
				case 310018:
					ToastUtil.longShow("您的账户好豆不足，请确认后重新提交");
					if (mContext instanceof CommonPayActivity) {
						((CommonPayActivity) mContext).loadCommonPayUI();
					}
					break;
				case 310019:
					ToastUtil.longShow("您的账户优惠券不可用，请确认后重新提交");
					if (mContext instanceof CommonPayActivity) {
						((CommonPayActivity) mContext).loadCommonPayUI();
					}
					break;
				default:
					// Any other code, for example 500, marks the callback so the subclass stops,
					// and reports failure with that code and an empty message; the context must
					// implement IPayResultOperator or the cast throws.
					isTimeOut = true;
					IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
					if (operator != null) {
						operator.onPayFailed(data.errorCode, "");
					}
					break;
			}
		}

		/**
		 * No-op by default; only UnionCallback overrides it to take the UnionPay activity result.
		 */
		public void verify(Intent data) {

		}

		// 发送支付结果广播
		protected void sendBroadcast(int payType, int result) {
			Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
			intent.putExtra("PAY_TYPE", payType);
			intent.putExtra("INT_RESULT", result);
			mContext.sendBroadcast(intent);
		}
	}

	/**
	 * Type 0 response: only content.payParam.payResult is read.
	 */
	private static class InternalResponseData extends ResponseEntity implements Serializable {
		public Content content;

		public static class Content implements Serializable {
			public int payType;
			public PayParams payParam;

			public static class PayParams implements Serializable {
				public int payResult;
			}
		}
	}

	private static class InternalCallback extends CommonCallback {
		public InternalCallback(Context ctx) {
			super(ctx);
		}

		@Override
		public void onReceived(long id, BaseRequest request, ResponseEntity data) {
			super.onReceived(id, request, data);
			// Runs only if the base did not flag an error; payResult 1 reports success, any other
			// value reports failure with the server's errorCode and msg.
			if (!isTimeOut) {
				if (data instanceof InternalResponseData) {
					InternalResponseData result = (InternalResponseData) data;
					IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
					if (operator != null) {
						if (result.content.payParam.payResult == 1) {
							operator.onPaySuccess();
						} else {
							operator.onPayFailed(result.errorCode, result.msg);
						}
					}
				}
			}
		}
	}

	private static class AlipayResponseData extends ResponseEntity implements Serializable {
		public Content content;

		public static class Content implements Serializable {
			public int payType = 1;
			public String depositeOrderId;
			public Params payParam;

			public static class Params implements Serializable {
				public String aliPayString;
				public String aliWapPayUrl;
				public String aliWapPayReturnUrl;
				public String aliWapPaySellerUrl;
			}
		}
	}

	/**
	 * Type 1: receives Alipay order parameters, runs the Alipay SDK off the main thread, then
	 * confirms the result with the backend.
	 */
	private static class AlipayCallback extends CommonCallback {
		public AlipayCallback(Context ctx) {
			super(ctx);
		}

		@Override
		public void onReceived(long id, BaseRequest request, ResponseEntity data) {
			super.onReceived(id, request, data);
			// Code 30003 shows the server message in a dialog instead of starting a payment.
			if (data.errorCode == 30003) {
				show30003Dialog(mContext, data.msg);
			} else if (!isTimeOut) {
				if (data instanceof AlipayResponseData) {
					final AlipayResponseData result = (AlipayResponseData) data;
					// 设置充值订单号
					CommonSelectPayTypeActivity.instance
							.setmDepositeOrderId(result.content.depositeOrderId);
					// A response without payParam is reported as failure code -999.
					if (result.content.payParam == null) {
						IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
						if (operator != null) {
							operator.onPayFailed(-999, "");
						}
					} else {
						// payV2 runs in doInBackground, off the main thread; onPreExecute and
						// onPostExecute run on the main thread and raise and clear the isAlipay
						// flag around the SDK call.
						AsyncTask<String, Void, Map<String, String>> alipayTask = new AsyncTask<String, Void, Map<String, String>>() {

							@Override
							protected void onPreExecute() {
								super.onPreExecute();
								// 标记正在进行支付宝支付
								if (CommonSelectPayTypeActivity.instance != null) {
									CommonSelectPayTypeActivity.instance.isAlipay = true;
								}
							}

							@Override
							protected Map<String, String> doInBackground(String... params) {
								PayTask pay = new PayTask((Activity) mContext);
								// Only params[0], the aliPayString, is read here.
								Map<String, String> payResult = pay.payV2(params[0], false);
								return payResult;
							}

							@Override
							protected void onPostExecute(Map<String, String> result) {
								if (mContext != null) {
									LoadingDialog.getLoadingDialogInstance()
											.dismissAllowingStateLoss();
								}
								if (CommonSelectPayTypeActivity.instance != null) {
									CommonSelectPayTypeActivity.instance.isAlipay = false;
									// A null SDK result ends here without reporting anything to
									// the operator.
									if (result == null || result.equals("")) {
										return;
									}
									// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
									PayResultV2 resultV2 = new PayResultV2(result);

									// 得到支付结果的状态
									UtilLog.e("bx", resultV2.getResultStatus() + "===================");
									// Success, unknown and in-process statuses are all checked
									// with the backend query; any other status is passed to
									// AliPayFailUtil.
									if (resultV2.isSuccess() || resultV2.isUnknown()
											|| resultV2.isProcess()) {
										aliSuccessQuery();
									} else {
										AliPayFailUtil.dealPayFail(resultV2);
									}
								}

							}
						};
						alipayTask.execute(new String[] { result.content.payParam.aliPayString,
								result.content.depositeOrderId });
					}
				}
			}
		}

		/**
		 * 阿里支付成功后 查询是否成功
		 */
		private void aliSuccessQuery() {
			// Without network it shows a toast and returns, so the operator gets neither success
			// nor failure.
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.customRectangleShow(R.string.error_net);
				return;
			}
			RequestBuilder builder = new RequestBuilder();
			builder.put("userId", User.newInstance().getUserId() + "");
			// Reads the deposit order id stored when the order response arrived.
			builder.put("depositeOrderId",
					CommonSelectPayTypeActivity.instance.getmDepositeOrderId());
			builder.api("userpaycommon_aliQuery");
			builder.request(new RequestCallbackV3<UserPayCommonUniversalQueryEntity>() {

				@Override
				public void onSuccess(@NonNull APIRequest request,
						@NonNull UserPayCommonUniversalQueryEntity entity) {
					// payResult "1" reports success, any other value reports failure with code -2;
					// a missing content only shows a toast.
					if (entity != null && entity.content != null) {
						if (TextUtils.equals("1", entity.content.payResult)) {
							IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
							if (operator != null) {
								operator.onPaySuccess();
							}
						} else {
							IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
							if (operator != null) {
								operator.onPayFailed(-2, "");
							}
						}
					} else {
						ToastUtil.longShow("数据出错啦~");
					}
				}

				@Override
				public void onFailed(@NonNull APIRequest request, int errorCode,
						@Nullable String message) {
					// Transport or API failure forwards the code and message unchanged.
					IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
					if (operator != null) {
						operator.onPayFailed(errorCode, message);
					}
				}

				@NonNull
				@Override
				public Class getClazz() {
					return UserPayCommonUniversalQueryEntity.class;
				}
			});
		}

	}

	/**
	 * Type 2 response: the WeChat request fields sit under content.payParam.outParams.
	 */
	private static class WechatResponseData extends ResponseEntity implements Serializable {
		public Content content;

		public static class Content implements Serializable {
			public int payType;
			public String depositeOrderId;
			public PayParams payParam;

			public static class PayParams implements Serializable {
				public OutParams outParams;
				public String depositeOrderId;

				public static class OutParams implements Serializable {
					public String noncestr; // 随机字符串
					public String retcode; // 返回码
					public String retmsg; // 返回消息
					public String prepayid; // 预支付交易会话ID
					public String appid; // 公众账号id
					public String partnerid; // 商户号
					public String sign; // 签名
					public String timestamp; // 时间戳
					/**
					 * Maps the JSON key "package", which is a reserved word in Java, to wxpackage.
					 */
					@SerializedName("package")
					public String wxpackage; // 扩展字段
				}
			}
		}
	}

	/**
	 * Type 2: fills a WeChat PayReq from the server parameters and sends it through the WeChat
	 * SDK.
	 */
	private static class WechatCallback extends CommonCallback {
		private IWXAPI iwxapi;

		public WechatCallback(Context ctx) {
			super(ctx);
		}

		@Override
		public void onReceived(long id, BaseRequest request, ResponseEntity data) {
			super.onReceived(id, request, data);
			if (data.errorCode == 30003) {
				show30003Dialog(mContext, data.msg);
			} else if (!isTimeOut) {
				if (data instanceof WechatResponseData) {
					WechatResponseData result = (WechatResponseData) data;
					CommonSelectPayTypeActivity.instance
							.setmDepositeOrderId(result.content.depositeOrderId);
					// Missing outParams is reported as failure -999.
					if (result.content.payParam.outParams == null) {
						IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
						if (operator != null) {
							operator.onPayFailed(-999, "");
						}
					} else {
						// isInstallWeixin also creates iwxapi, which toWechatPay uses, so it must
						// run first.
						if (isInstallWeixin()) {
							toWechatPay(result);
						} else {
							// If WeChat is missing, only the loading dialog is closed and a toast
							// shown; no failure reaches the operator.
							if (mContext != null) {
								LoadingDialog.getLoadingDialogInstance()
										.dismissAllowingStateLoss();
							}
							ToastUtil.longShow("请升级或安装微信客户端，或选择其他支付方式");
						}
					}
				}
			}
		}

		/**
		 * 检测微信支持
		 */
		private boolean isInstallWeixin() {
			iwxapi = WeChatSDK.createWXAPI(mContext);
			// Supported only when the reported API level is at least the fixed threshold.
			return iwxapi.getWXAppSupportAPI() >= 0x22000001;
		}

		/**
		 * 微信支付
		 */
		private void toWechatPay(WechatResponseData result) {
			// The deposit order id is written to the static AppConsts.orderId before the request
			// is sent.
			AppConsts.orderId = result.content.depositeOrderId;
			PayReq request = new PayReq();
			request.appId = result.content.payParam.outParams.appid;
			request.partnerId = result.content.payParam.outParams.partnerid;
			request.prepayId = result.content.payParam.outParams.prepayid;
			request.nonceStr = result.content.payParam.outParams.noncestr;
			request.timeStamp = result.content.payParam.outParams.timestamp;
			request.packageValue = result.content.payParam.outParams.wxpackage;
			request.sign = result.content.payParam.outParams.sign;
			request.extData = "app data"; // optional
			// sendReq only hands the request to WeChat; no payment result is handled in this
			// class.
			iwxapi.sendReq(request);
		}
	}

	/**
	 * Type 4 response: tn starts the UnionPay screen, and st is kept for the backend verify call.
	 */
	public static class UnionResponseData extends ResponseEntity implements Serializable {
		public Content content;

		public static class Content implements Serializable {
			public int payType;
			public String depositeOrderId;
			public PayParams payParam;

			public static class PayParams implements Serializable {
				public String tn;
				public String st;
			}
		}
	}

	/**
	 * Type 4: starts UnionPay, then after verify(Intent) checks the result with the backend,
	 * polling while it reports a pending state.
	 */
	private static class UnionCallback extends CommonCallback {
		/**
		 * Used only to decide whether to retry or give up; the follow-up work is posted through
		 * repeatVerifyHandler.
		 */
		private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
		String depositeOrderId;
		String st;
		Intent data;
		private String result;
		public static final String UNION_AUTHORITY_ENVIRONMENT = "00"; //分配账号服务器环境
		public static final String UNION_TEST_ENVIRONMENT = "01"; //测试环境
		/**
		 * 银联验证正常，充值已经成功
		 */
		public static final String SUCCESS_UNION_PAY = "1";
		/**
		 * 银联验证正常，但充值仍然处于未知状态，需轮询
		 */
		public static final String SEARCHING_UNION_PAY = "2";

		/**
		 * 如果第一次验证充值成功，则不再进行后面的轮询验证。
		 */
		public final static int REPEAT_VERIFY_ERROR = 0x001; // 轮询验证失败
		public final static int REPEAT_VERIFY_SUCCESS = 0x002; // 继续轮询验证
		public static final int MAX_VERIFY_COUNT = 4;
		/**
		 * Static, so it is shared by all UnionCallback instances; the constructor resets it to 0
		 * when a new UnionPay attempt begins.
		 */
		public static int verifyCount = 0; //第几次验证的次数

		public UnionCallback(Context ctx) {
			super(ctx);
			verifyCount = 0;
		}

		@Override
		public void onReceived(long id, BaseRequest request, ResponseEntity data) {
			super.onReceived(id, request, data);
			if (data.errorCode == 30003) {
				show30003Dialog(mContext, data.msg);
			} else if (!isTimeOut) {
				if (data instanceof UnionResponseData) {
					UnionResponseData result = (UnionResponseData) data;
					// 设置充值订单号
					CommonSelectPayTypeActivity.instance.setmDepositeOrderId(result.content.depositeOrderId);
					if (result.content.payParam == null) {
						IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
						if (operator != null) {
							operator.onPayFailed(-999, "");
						}
					} else {
						// Kept in fields because verifyByService reads them later, after the
						// UnionPay screen returns.
						this.depositeOrderId = result.content.depositeOrderId;
						this.st = result.content.payParam.st;
						startUnionPayActivity(result);
					}
				}
			}
		}

		@Override
		public void verify(Intent data) {
			this.data = data;
			handleUnionPayResult();
		}

		/**
		 * 拉起银联支付
		 */
		private void startUnionPayActivity(UnionResponseData result) {
			//		调用银联Activity，拉起银联支付页面（该方法第4个参数可支持银联多种环境）
			UPPayAssistEx.startPay(mContext, null, null, result.content.payParam.tn, UNION_AUTHORITY_ENVIRONMENT);
		}

		/**
		 * 处理银联支付的结果
		 */
		private void handleUnionPayResult() {
			// "success" with result_data shows the loading dialog and verifies; "success" without
			// result_data, or "fail", reports -999. Any other value, such as a cancel, reports
			// nothing.
			if (data != null) {
				String str = data.getExtras().getString("pay_result"); // 通过Intent取得支付结果
				if (!TextUtils.isEmpty(str)) {
					if (str.equalsIgnoreCase("success")) {
						if (data.hasExtra("result_data")) {
							result = data.getExtras().getString("result_data");// 获取token和tn（订单流水号），需要发送给商户后台验证银联支付的结果
							//商户后台去验证订单的结果。
							showLoadDialog();
							verifyByService();
						} else {
							callBackOnPatFail();
						}
					} else if (str.equalsIgnoreCase("fail")) {
						callBackOnPatFail();
					}
				}
			}
		}

		private void callBackOnPatFail() {
			IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
			if (operator != null) {
				operator.onPayFailed(-999, "");
			}
		}

		/**
		 * 通过后台验证银联支付的结果
		 */
		private void verifyByService() {
			// Counted before each request, so the first verify sets it to 1; repeatVerify compares
			// against this count.
			verifyCount++;

			HelperFactory.getInstance().getAPIHelper().putAPI(new UnionPayVerifyApi(new UnionPayVerifyApi.Request() {
				@Override
				public String getUserId() {
					return User.newInstance().getUserId() + "";
				}

				@Override
				public String getDepositeOrderId() {
					return depositeOrderId;
				}

				@Override
				public String getSt() {
					return st;
				}

				@Override
				public String getTn() {
					UnionVerifyDataEntity unionVerifyDataEntity = new Gson().fromJson(result, UnionVerifyDataEntity.class);
					// Takes the second "&"-separated pair of the data field and strips "tn=", so
					// "a=x&tn=123&b=y" gives "123"; the tn pair must be second.
					String tn = unionVerifyDataEntity.data.split("&")[1].substring("tn=".length());
					return tn;
				}
			}, new UnionPayVerifyApi.Response() {

				@Override
				public void onSuccess(UnionPayVerifyEntity result) {
					// The verify result decides success, another poll or failure; only onError
					// closes the dialog directly.
					handleVerifyResult(result);
				}

				@Override
				public void onError(int errorNo, String errMsg) {
					dismissLoadingDialog();
					IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
					if (operator != null) {
						((IPayLogic.IPayResultOperator) mContext).onPayFailed(errorNo, errMsg);
					}
				}
			}));
		}

		/**
		 * 处理验证payresult=1 验证成功并充值成功 payresult=2 继续轮询 其他 验证失败并充值失败
		 */
		private void handleVerifyResult(UnionPayVerifyEntity result) {
			// An empty or missing payResult counts as failure.
			if (result.content == null || TextUtils.isEmpty(result.content.payResult)) {
				handleVerifyAlert();
				return;
			}

			if (SUCCESS_UNION_PAY.equals(result.content.payResult)) {
				IPayLogic.IPayResultOperator operator = (IPayLogic.IPayResultOperator) mContext;
				if (operator != null) {
					((IPayLogic.IPayResultOperator) mContext).onPaySuccess();
				}
			} else if (SEARCHING_UNION_PAY.equals(result.content.payResult)) {
				// State "2" means still pending, so another verify is scheduled.
				repeatVerify();
			} else {
				// 其他情况一律认为银联支付失败
				handleVerifyAlert();
			}
		}

		/**
		 * Trace: verify 1 returns "2" with count 1 and retries; after the fourth pending reply
		 * count is 4 and polling ends in failure, so at most four requests are sent. The check
		 * uses ==, so the count must rise by exactly one per request.
		 */
		private void repeatVerify() {
			singleThreadExecutor.execute(new Runnable() {

				@Override
				public void run() {
					if (verifyCount == MAX_VERIFY_COUNT) {
						sendRepeatVerifyErrorMsg();
						return;
					}
					sendRepeatVerifyDelayedMsg();
				}
			});
		}

		/**
		 * Takes the executor's decision: the error message ends in failure, and the "success"
		 * message sends another verify request.
		 */
		private BaseHandler<UnionCallback> repeatVerifyHandler = new BaseHandler<UnionCallback>(
				this) {

			@Override
			protected void handleMessage(UnionCallback outReference, Message msg) {
				switch (msg.what) {
				case REPEAT_VERIFY_ERROR:
					handleVerifyAlert();
					break;
				case REPEAT_VERIFY_SUCCESS:
					verifyByService();
					break;
				}
			};
		};

		private void sendRepeatVerifyDelayedMsg() {
			Message msg = new Message();
			msg.what = REPEAT_VERIFY_SUCCESS;
			// One second passes between polls.
			repeatVerifyHandler.sendMessageDelayed(msg, 1000);
		}

		private void sendRepeatVerifyErrorMsg() {
			Message msg = new Message();
			msg.what = REPEAT_VERIFY_ERROR;
			repeatVerifyHandler.sendMessage(msg);
		}

		/**
		 * 验证银联支付失败
		 */
		private void handleVerifyAlert() {

			// Closes the loading dialog, then reports failure -999.
			dismissLoadingDialog();
			callBackOnPatFail();
		}

		private void showLoadDialog() {
			if (mContext != null) {
				// The context must be an AbsBaseActivity, since its fragment manager hosts the
				// dialog.
				LoadingDialog.getLoadingDialogInstance().show(
						((AbsBaseActivity) mContext).getSupportFragmentManager(), "加载中", false);
			}
		}

		private void dismissLoadingDialog() {
			if (mContext != null) {
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
			}
		}
	}

	/**
	 * Shows the server message with one button whose listener is empty; on this path no success or
	 * failure is reported to the operator.
	 */
	public static void show30003Dialog(Context context ,String msg) {
		new GeneralDialog(context).builder()
				.setMsg(msg)
				.setNegativeButton("我知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				})
				.show();
	}
}
