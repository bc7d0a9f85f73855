package com.selvotec.android.activity.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayResultV2;

import java.util.Map;

/**
 * Base of the screens that pay an order with Alipay: pay() hands the order string of getPayInfo()
 * to the Alipay client and shows the result, a success dialog whose button getOnSuccessClick()
 * gives. The screens also take the old HTTP client's answers.
 */
public abstract class AlipayActivity extends ProfileActivity implements HttpClient.RequestCallBack {

	public static final int DIALOG_PAY_SUCCESS = 243;

	private static final int MSG_PAY_RESULT = 3;

	public class PayInfo {
		/** Order string the Alipay client needs. */
		String secret;
		String wapUrl;
		String returnUrl;
		String sellerUrl = "";

		public PayInfo(String sec, String wapUrl, String returnUrl, String sellerUrl) {
			this.secret = sec;
			this.wapUrl = wapUrl;
			this.returnUrl = returnUrl;
			if (sellerUrl != null && sellerUrl.length() > 0) {
				this.sellerUrl = sellerUrl;
			}
		}
	}

	protected abstract PayInfo getPayInfo();

	/** The button of the success dialog. */
	protected abstract DialogInterface.OnClickListener getOnSuccessClick();

	private Handler payHandler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == MSG_PAY_RESULT) {
				PayResultV2 payResult = new PayResultV2((Map<String, String>) msg.obj);
				if (payResult.isSuccess()) {
					Bundle bundle = new Bundle();
					bundle.putString("msg", "支付成功");
					showDialog(DIALOG_PAY_SUCCESS, bundle);
				} else if (payResult.isProcess()) {
					BaseHelper.showDialog(AlipayActivity.this, getResources().getString(R.string.voice_dialog_title),
							"支付结果确认中", R.drawable.icon_info);
				} else {
					ToastUtil.customRectangleShow(R.string.toast_code_alipay_cancel);
				}
			}
		}
	};

	/** Pays the order of getPayInfo() on a worker thread and posts the client's answer back. */
	protected void pay() {
		final PayInfo payInfo = getPayInfo();
		if (payInfo == null || payInfo.secret == null) {
			ToastUtil.longShow("支付出错，请联系我们或稍后重试");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(AlipayActivity.this).payV2(payInfo.secret, false);
				payHandler.sendMessage(payHandler.obtainMessage(MSG_PAY_RESULT, result));
			}
		}).start();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		case DIALOG_PAY_SUCCESS:
			return new AlertDialog.Builder(this).setMessage(args.getString("msg"))
					.setNegativeButton("确定", getOnSuccessClick()).create();
		default:
			return super.onCreateDialog(id, args);
		}
	}
}
