/*
 * Runs the second registration step: it asks the server to text a verification code to the phone
 * number passed in the launching Intent, then checks the code the user types. Both requests share
 * one HttpEntityClient, and its single callback tells the two apart by service name. A valid code
 * opens RegisterSetPwdActivity; when that screen returns RESULT_OK, this one passes RESULT_OK up
 * and closes. Each send also starts a background thread that posts to handler once a second, and
 * handler counts the resend label down and enables it again at zero. Dialogs are built through the
 * managed showDialog, onCreateDialog and onPrepareDialog path.
 */
package com.selvotec.android.activity.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;

import java.util.Map;

public class RegisterAuthCodeActivity extends ProfileLogicActivity {
	private EditText etAuthCode;
	private TextView tvRequestAuthCode;
	private TextView tvCommitAuthCode, tvMsg;
	private TextView tvcontact;// 联系我们

	private HttpEntityClient entityClient;
	/**
	 * The UI thread sets this flag and the countdown thread polls it, so it is volatile: the
	 * thread sees the change without any lock.
	 */
	private volatile boolean isCount = false;
	private volatile Object countToken;// the current countdown thread; an older one exits once this changes
	private static final int DILAOG_CALL_CONFIRM = 3841;
	private static final int DILAOG_TIP_CONFIRM = 3842;
	private static final int DIALOG_STYLE_CONFIRM = 3843;

	/**
	 * Request code for the set-password screen, matched again in onActivityResult.
	 */
	private static final int REQUEST_CODE_REGISTERSETPWD = 250;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_register_auth_code);
	}

	@Override
	protected String onInitTitle() {
		return "验证码";
	}

	@Override
	protected void onLeftBtn(TextView leftBtn) {
		super.onLeftBtn(leftBtn);
		leftBtn.setText("返回");
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		// The client is created once and reused for both requests, so the callback set below
		// receives the results of sending and of checking.
		entityClient = new HttpEntityClient();
		entityClient.setCallBack(entityResponseCallBack);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// A code is also sent from the base class's request step, not only from the resend button.
		requestAuthCode();
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		tvcontact = (TextView) findViewById(R.id.tv_contact_us);
		tvcontact.setOnClickListener(onContactClickListener);

		tvMsg = (TextView) findViewById(R.id.tv_msg);
		// Shows the launching Intent's "msg" at first; a successful send replaces it with the
		// server's sendMsg.
		tvMsg.setText(getIntent().getStringExtra("msg"));

		tvCommitAuthCode = (TextView) findViewById(R.id.tv_commit_author_code);
		// Commit stays disabled until the watcher sees a non-blank code.
		setTextClickAble(tvCommitAuthCode, false);

		etAuthCode = (EditText) findViewById(R.id.et_auth_code);
		etAuthCode.setHint("请输入验证码");
		etAuthCode.addTextChangedListener(watcher);

		tvRequestAuthCode = (TextView) findViewById(R.id.tv_request_author_code);
	}

	public void onClick(View v) {
		hideInputMethod(v);
		switch (v.getId()) {
		case R.id.tv_request_author_code:
			requestAuthCode();
			break;

		case R.id.tv_commit_author_code:
			commitAuthCode();
			break;
		}
	}

	private TextWatcher watcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only non-blank input enables commit: for example "  " trims to length 0, so the
			// button stays disabled.
			setTextClickAble(tvCommitAuthCode, s.toString().trim().length() > 0);
		};

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		};

		public void afterTextChanged(Editable s) {
		};
	};

	private void requestAuthCode() {
		// The client is reset before each call because the same instance carries both the send and
		// the check.
		entityClient.reset();
		entityClient.setCacheCycle(0);
		entityClient.putGetParams("mobile", getIntent().getStringExtra("phone"));
		entityClient.putServiceName("sendKeyForRegister");
		entityClient.asyncRequestEntity();

		showProgress();
		// The countdown starts as soon as the request is queued, before any response arrives.
		isCount = true;
		countDown();
	}

	private void commitAuthCode() {
		entityClient.reset();
		entityClient.setCacheCycle(0);
		entityClient.putGetParams("mobile", getIntent().getStringExtra("phone"));
		entityClient.putGetParams("key", etAuthCode.getText().toString().trim());
		entityClient.putServiceName("validKeyForRegister");
		entityClient.asyncRequestEntity();

		showProgress();
	}

	/**
	 * 验证码请求回调
	 */
	private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			removeProgress();
			// An error code of 0 removes the progress indicator without showing a tip.
			if (errorCode != 0) {
				showTip(msg);
			}

		}

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
			removeProgress();
			// A non-zero error code or a null entity is ignored here, apart from removing the
			// progress indicator.
			if (errorCode == 0 && entity != null) {
				if ("sendKeyForRegister".equals(actionName)) {
					findViewById(R.id.lin_content).setVisibility(View.VISIBLE);
					Object msg = entity.get("sendMsg");
					tvMsg.setText(msg == null ? "" : msg.toString());
				} else if ("validKeyForRegister".equals(actionName)) {
					// isValid is compared as a string: "0" shows validMsg in a dialog, "1" moves
					// on to setting a password, and any other value does nothing.
					if ("0".equals(entity.get("isValid"))) {
						Bundle bundle = new Bundle();
						bundle.putString("content", entity.get("validMsg").toString());
						bundle.putString("confirm", getResources().getString(R.string.confirm));
						showDialog(DIALOG_STYLE_CONFIRM, bundle);

					} else if ("1".equals(entity.get("isValid"))) {
						Intent intent = new Intent(RegisterAuthCodeActivity.this, RegisterSetPwdActivity.class);
						intent.putExtra("userName", getIntent().getStringExtra("phone"));
						// The result comes back through onActivityResult with
						// REQUEST_CODE_REGISTERSETPWD.
						startActivityForResult(intent, REQUEST_CODE_REGISTERSETPWD);

					}

				}

			}
		}

	};

	/**
	 * 验证码倒计时
	 */
	private void countDown() {
		tvRequestAuthCode.setClickable(false);
		tvRequestAuthCode.setBackgroundResource(R.drawable.background_white_round_light);
		// A new token marks this run. Storing it in countToken makes the loop condition false for
		// any earlier thread, so only the newest thread keeps posting ticks.
		final Object token = new Object();
		countToken = token;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop ends when handler clears isCount at zero, when onDestroy clears it, or
				// when a later countDown replaces the token.
				while (isCount && token == countToken) {
					try {
						handler.sendEmptyMessage(0);
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();
	}

	Handler handler = new Handler() {
		// The remaining seconds live in the handler and carry over between runs; they return to 60
		// only when a count finishes.
		int second = 60;

		public void handleMessage(android.os.Message msg) {
			// For example, 60 shows as 60, 9 as 09 and 0 as 00. After 0 the value becomes -1, and
			// the branch below resets it and offers resending, so a full run takes 61 ticks.
			tvRequestAuthCode.setText("还有" + (second < 10 ? ("0" + second) : second) + "秒");
			second--;
			if (second < 0) {
				second = 60;
				tvRequestAuthCode.setText("重新发送");
				tvRequestAuthCode.setClickable(true);
				tvRequestAuthCode.setBackgroundResource(R.drawable.selector_white_round);
				// Clearing the flag makes the posting thread exit at its next check.
				isCount = false;
			}
		}
	};

	private View.OnClickListener onContactClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("content", "工作时间：周一至周五 \n8：30-18：30 \n打电话给我们：010-55501234");
			bundle.putString("confirm", "打电话");
			bundle.putString("cancel", getResources().getString(R.string.cancel));
			showDialog(DILAOG_CALL_CONFIRM, bundle);

		}
	};
	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String tel = "01055501234";
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
			// If Eutils.checkResponseIntent returns false, the tip dialog is shown instead of
			// starting the call.
			if (Eutils.checkResponseIntent(RegisterAuthCodeActivity.this, intent)) {
				startActivity(intent);
			} else {
				showDialog(DILAOG_TIP_CONFIRM, null);
			}
		}
	};
	private DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful password step also ends this step, and RESULT_OK is passed on to this
		// screen's own caller.
		if (requestCode == REQUEST_CODE_REGISTERSETPWD && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = null;
		// Android calls this only the first time each id is shown and reuses the dialog
		// afterwards, which is why onPrepareDialog refreshes the message.
		switch (id) {
		case DILAOG_CALL_CONFIRM:
			dialog = new AlertDialog.Builder(this).setTitle("好大夫在线").setMessage(bundle.getString("content"))
					.setPositiveButton(bundle.getString("confirm"), dialogClickListener)
					.setNegativeButton(bundle.getString("cancel"), cancelClickListener).create();
			break;

		case DILAOG_TIP_CONFIRM:
			// This case reads nothing from the bundle, which is null when the call listener shows
			// it.
			dialog = new AlertDialog.Builder(this).setTitle("好大夫在线")
					.setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打")
					.setNegativeButton("确定", cancelClickListener).create();
			break;
		case DIALOG_STYLE_CONFIRM:
			dialog = new AlertDialog.Builder(this).setTitle("好大夫在线").setMessage(bundle.getString("content"))
					.setNegativeButton(bundle.getString("confirm"), cancelClickListener).create();
			break;
		default:
			// Unknown ids go to the one-argument base method, and the bundle is not passed on.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);
		// The stored dialog still holds the first message, so the new bundle's content is applied
		// on every show.
		if (id == DIALOG_STYLE_CONFIRM && bundle != null) {
			((AlertDialog) dialog).setMessage(bundle.getString("content"));
		}
	}

	@Override
	protected void onDestroy() {
		isCount = false;
		// Queued ticks are dropped so that handler does not update views after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
