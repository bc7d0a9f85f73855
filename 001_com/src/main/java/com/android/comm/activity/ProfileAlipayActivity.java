/*
 * Runs an Alipay payment for a subclass and reports the outcome through dialogs. pay() asks the
 * subclass for a PayInfo and starts a background thread that calls PayTask.pay with its secret.
 * That thread posts the raw result string to mHandler as message 3. The handler parses it into a
 * PayResult and shows a tamper warning, a success dialog, an in-progress notice or a cancel toast.
 * A result arriving in onActivityResult with request code 17 opens the success dialog or the
 * failure dialog instead, and the failure dialog's retry button calls pay() again.
 */
package com.android.comm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.IxnodorBaseThread;
import com.selvotec.android.R;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.utils.Assertion;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.entity.PayResult;

@Deprecated
public abstract class ProfileAlipayActivity extends ProfileActivity {

	/**
	 * 支付实体类
	 * 
	 */
	public class PayInfo {
		/** 支付宝手机客户端所需参数 */
		String secret;
		/** 支付宝WAP端所需参数 */
		String wapUrl;
		/** 返回链接 */
		String returnUrl = "http://pay.example/400/pay/return_url";
		/** 支付宝卖家地址、商户名 */
		String sellerUrl = "";

		public PayInfo(String sec, String wapUrl, String returnUrl,
				String sellerUrl) {
			if (sec == null || wapUrl == null) {
				throw new NullPointerException("PayInfo param Null");
			}
			this.secret = sec;
			this.wapUrl = wapUrl;
			this.returnUrl = returnUrl;
			if (sellerUrl != null && sellerUrl.length() > 0) {
				this.sellerUrl = sellerUrl;
			}
		}

		/**
		 * True when either required field is null; pay() checks this together with a null PayInfo.
		 */
		public boolean isNull() {
			return secret == null || wapUrl == null;
		}
	}

	/**
	 * Request code that onActivityResult matches to treat a returning result as a web payment
	 * outcome.
	 */
	public static final int REQUEST_INTENT_WEB_PAY = 17;
	// 支付成功
	public static final int DIALOG_PAY_SUCCESS = 243;
	// 支付取消
	public static final int DIALOG_PAY_CANCEL = 241;

	/**
	 * Called at the start of every pay(), including retries from the failure dialog, so the
	 * subclass can supply fresh data each time.
	 */
	protected abstract PayInfo getPayInfo();

	private ProgressDialog mProgress = null;

	private PayInfo payInfo;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 3:
					final PayResult payResult = new PayResult(
							(String) msg.obj);
					// A checkSign value of 1 is treated as tampered order data; only the warning
					// dialog appears and the payment status is not examined.
					int ret = payResult.checkSign();
					if (ret == 1) { // 订单信息被篡改
						BaseHelper.showDialog(ProfileAlipayActivity.this,
								"提示", "您的订单信息已被非法篡改",
								android.R.drawable.ic_dialog_alert);
						break;
					} else { // 根据交易状态处理

						// The success dialog gets its text under the "msg" key that onCreateDialog
						// reads; an in-process status shows an information dialog, and every other
						// status shows the cancel toast.
						if (payResult.isSuccess()) {
							Bundle bundle = new Bundle();
							String message = "支付成功";
							bundle.putString("msg", message);
							ProfileAlipayActivity.this.showDialog(
									DIALOG_PAY_SUCCESS, bundle);
						} else if (payResult.isProcess()) {
							BaseHelper.showDialog(ProfileAlipayActivity.this,
									getResources().getString(
											R.string.voice_dialog_title),
									"支付结果确认中", R.drawable.icon_info);
						} else {
							ToastUtil
									.customRectangleShow(R.string.toast_code_alipay_cancel);
						}
					}

					break;
				}

				super.handleMessage(msg);
			}

			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * Default success button: closes the dialog and finishes with RESULT_OK, telling the calling
	 * activity the payment went through.
	 */
	private DialogInterface.OnClickListener successClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dismissDialog(DIALOG_PAY_SUCCESS);
			setResult(RESULT_OK);
			finish();
		}
	};

	private DialogInterface.OnClickListener cancelPayClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dismissDialog(DIALOG_PAY_CANCEL);
		}
	};

	/**
	 * Retry button of the failure dialog; it restarts the whole flow, including a new getPayInfo()
	 * call.
	 */
	private DialogInterface.OnClickListener continueClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			pay();
		}
	};

	/**
	 * Stores the PayInfo in the payInfo field, which the pay thread reads later. A null or
	 * incomplete PayInfo is reported through Assertion by throwing and catching an
	 * AssertException.
	 */
	protected void pay() {

		payInfo = getPayInfo();
		if (payInfo == null || payInfo.isNull()) {
			try {
				throw new Assertion.AssertException(
						"AlipayActivity PayInfo NullException");
			} catch (Exception e1) {
				Assertion.reprotAssertException(e1, "");
			}
		}
		try {
			Runnable payRunnable = new Runnable() {

				public void run() {

					MobileDispatcher.IxnodorThreadStart();
					PayTask alipay = new PayTask(ProfileAlipayActivity.this);

					// PayTask.pay blocks until the payment ends, which is why this runs off the
					// main thread; the result goes to mHandler rather than being handled here.
					String result = alipay.pay(payInfo.secret, false);
					Message msg = new Message();
					// 3 is the only what value mHandler acts on.
					msg.what = 3;
					msg.obj = result;
					mHandler.sendMessage(msg);
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");

				}
			};

			// 在子线程中调用支付
			Thread payThread = new IxnodorBaseThread(payRunnable,
					"java.lang.Thread", "run");
			// start() returns at once, so pay() never waits for the payment result.
			payThread.start();

		} catch (Exception ex) {
			// A failure to create or start the thread is shown as a long toast.
			ToastUtil.longShow("Failure calling remote service");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 17 is handled. RESULT_OK opens the success dialog; any other result
		// code, including a user cancel, opens the failure dialog with its retry button.
		if (requestCode == REQUEST_INTENT_WEB_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = new Bundle();
				String message = "支付成功";
				bundle.putString("msg", message);
				showDialog(DIALOG_PAY_SUCCESS, bundle);
			} else {
				Bundle bundle = new Bundle();
				String message = "支付失败";
				bundle.putString("msg", message);
				showDialog(DIALOG_PAY_CANCEL, bundle);
			}
		}
	}

	/**
	 * On cancel, sends a back-key press with a null event to the given activity's onKeyDown.
	 */
	static class AlixOnCancelListener implements
			DialogInterface.OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	/**
	 * Uses a fixed error text asking the user to contact support or retry later when message is
	 * null; the only button just closes the dialog.
	 */
	private Dialog exceptionDialog(String message) {

		if (message == null) {
			message = "支付出错，请联系我们或稍后重试";
		}

		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		return dlg;
	};

	/**
	 * Clearing mProgress after dismiss makes a second call do nothing; an exception from dismiss
	 * is only printed.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {

				mProgress.dismiss();

				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PAY_SUCCESS:
			// A null from getOnSuccessClick selects successClick.
			DialogInterface.OnClickListener click = this.getOnSuccessClick();
			if (click == null) {
				click = this.successClick;
			}
			dialog = new AlertDialog.Builder(this)
					.setMessage(args.getString("msg"))
					.setNegativeButton("确定", click).create();
			break;
		case DIALOG_PAY_CANCEL:
			dialog = new AlertDialog.Builder(this)
					.setMessage(args.getString("msg"))
					.setNegativeButton("稍后再说", this.cancelPayClick)
					.setPositiveButton("重新支付", continueClick).create();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	/**
	 * 获取支付成功对话框的按钮点击事件，返回 null 时使用默认处理
	 */
	protected abstract DialogInterface.OnClickListener getOnSuccessClick();

}
