/*
 * Runs the first registration step: the user enters a phone number, asks for a code with
 * user_sendMobileKey, then submits number and code with user_getUserListByMobileAndKey. The base
 * ProfileLogicActivity runs the requests and returns their results through the overridden
 * callbacks. An empty account list leads to RegisterSetPwdActivity and a non-empty one to
 * AccountListActivity. A successful send starts a one-second thread and handler countdown on the
 * resend label. The activity registers with EventBus in onCreate, unregisters in onDestroy, and
 * finishes on LoginEvent or CloseEvent.
 */
package com.selvotec.android.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterPhoneActivity extends ProfileLogicActivity {
	private volatile boolean isCount = false;
	private volatile Object countToken;// the current countdown thread; an older one exits once this changes
	private EditText etPhoneNum, etAuthCode;
	private TextView tvRequestAuthCode;
	private TextView tv_next;
	private Button button_clear;
	/**
	 * Id of the managed exit dialog; it is also set as the tag on the dialog's buttons, so
	 * onCancel can tell which dialog was clicked.
	 */
	public static final int DIALOG_EXIT = 0xf4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_register_phone);
		// This registration is paired with the unregister in onDestroy; EventBus delivers posts to
		// the onEvent methods by their name and parameter type.
		EventBus.getDefault().register(this);
	}

	/**
	 * A login completed elsewhere closes this screen.
	 */
	public void onEvent(LoginEvent loginEvent) {
		finish();
	}

	@Override
	protected String onInitTitle() {
		return "注册";
	}

	@Override
	public void onBackClick(View v) {
		// The title back button closes the screen directly, without the exit dialog.
		finish();
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		etPhoneNum = (EditText) findViewById(R.id.et_phon_num);
		etPhoneNum.addTextChangedListener(watcher);

		etAuthCode = (EditText) findViewById(R.id.et_auth_code);
		etAuthCode.addTextChangedListener(watcher);

		tv_next = (TextView) findViewById(R.id.tv_next);
		setTextClickAble(tv_next, false);

		tvRequestAuthCode = (TextView) findViewById(R.id.tv_request_author_code);
		button_clear = (Button) findViewById(R.id.button_clear);
	}

	public void onClick(View v) {
		hideInputMethod(v);
		switch (v.getId()) {
		case R.id.tv_next:
			hideInputMethod(v);
			checkMobileAndKey();
			break;
		case R.id.tv_request_author_code:
			requestAuthCode();
			break;
		case R.id.button_clear:
			etPhoneNum.setText("");
			break;
		}
	}

	/**
	 * One watcher is attached to both the phone and the code fields.
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// s is whichever field changed last, so the last edit decides. For example, typing a
			// sixth phone digit enables next, and then entering a two-digit code disables it
			// again.
			setTextClickAble(tv_next, s.toString().trim().length() > 5);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear button follows the phone field even when the edit happened in the code
			// field.
			if (etPhoneNum.getText().toString() == null || etPhoneNum.getText().toString().equals("")) {
				button_clear.setVisibility(View.INVISIBLE);
			} else {
				button_clear.setVisibility(View.VISIBLE);
			}
		}

	};

	private void requestAuthCode() {
		HttpClient httpclient = getHttpClient();
		httpclient.setServiceName("user_sendMobileKey");
		httpclient.setGetParam("mobile", etPhoneNum.getText().toString());
		httpclient.setGetParam("sourceType", "Register");
		showProgress();
		commit(httpclient);
	}

	private void checkMobileAndKey() {
		HttpClient httpclient = getHttpClient();
		httpclient.setServiceName("user_getUserListByMobileAndKey");
		httpclient.setSecureParam("mobile", etPhoneNum.getText().toString());
		httpclient.setSecureParam("key", etAuthCode.getText().toString().trim());
		httpclient.setSecureParam("sourceType", "Register");
		showProgress();
		commit(httpclient);
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		removeProgress();
		// An empty message falls back to a generic error tip.
		if (!msg.equals("")) {

			showTip(msg);
		} else {
			showTip("发生错误");
		}
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		if (errorCode == 0) {
			if (actionName.equals("user_sendMobileKey")) {
				// Here the countdown starts only after the server reports the code as sent.
				isCount = true;
				countDown();
				showTip("验证码已发送到您的手机，请查收!");
			}
		}

	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg,
			List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		if (errorCode == 0) {
			// A non-zero error code or a null list leaves the user on this screen with only the
			// progress indicator removed.
			if (entitys != null) {
				if (entitys.size() == 0) {
					// No existing account for the number means a new password is set next; the
					// phone and the trimmed key are passed along.
					toRegisterSetPwdActivity(etPhoneNum.getText().toString());
				} else {
					// Existing accounts go to AccountListActivity together with their count, the
					// key and the Register source type.
					intentUsers(entitys);
				}
			}
		}
	}

	private void toRegisterSetPwdActivity(String phone) {
		Intent intent = new Intent(RegisterPhoneActivity.this, RegisterSetPwdActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("key", etAuthCode.getText().toString().trim());
		startActivity(intent);
	}

	private void intentUsers(List<Map<String, Object>> entitys) {
		removeProgress();
		int userSize = entitys.size();
		Intent intent = new Intent(RegisterPhoneActivity.this, AccountListActivity.class);
		intent.putExtra("users", (ArrayList<Map<String, Object>>) entitys);
		intent.putExtra("key", etAuthCode.getText().toString());
		intent.putExtra("size", userSize);
		intent.putExtra("sourceType", "Register");
		startActivity(intent);
	}

	/**
	 * 验证码倒计时
	 */
	private void countDown() {
		tvRequestAuthCode.setClickable(false);
		// The token marks this run; replacing countToken makes any earlier thread's loop condition
		// false, so it stops.
		final Object token = new Object();
		countToken = token;
		new Thread(new Runnable() {

			@Override
			public void run() {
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
		// The counter carries over between runs and returns to 60 only when a count reaches zero.
		int second = 60;

		public void handleMessage(android.os.Message msg) {
			// The label counts from 60 down to 00 with a leading zero below 10; the 61st tick
			// resets the counter and makes the label clickable again.
			tvRequestAuthCode.setText((second < 10 ? ("0" + second) : second) + "秒后重发");
			second--;
			if (second < 0) {
				second = 60;
				tvRequestAuthCode.setText("重新发送");
				tvRequestAuthCode.setClickable(true);
				// Clearing the flag ends the posting thread at its next check.
				isCount = false;
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
		switch (id) {
		case DIALOG_EXIT:
			View view = getLayoutInflater().inflate(R.layout.new_dialog_confirm_cancel, null);
			((TextView) view.findViewById(R.id.tv_title)).setText("好大夫在线");
			// The tags let onCancel parse the dialog id back from the clicked view.
			view.findViewById(R.id.tv_confirm).setTag(DIALOG_EXIT);
			view.findViewById(R.id.tv_cancel).setTag(DIALOG_EXIT);
			((TextView) view.findViewById(R.id.tv_content)).setText("确定要退出好大夫在线吗?");
			dialog.setContentView(view);
			break;

		default:
			// For other ids, the Dialog created above is replaced by the base class's result.
			dialog = super.onCreateDialog(id, bundle);
			break;
		}
		return dialog;
	}

	public void onCancel(View v) {
		// The tag is parsed back to an int; only DIALOG_EXIT is acted on.
		int id = Integer.parseInt(v.getTag().toString());
		switch (id) {
		case DIALOG_EXIT:
			dismissDialog(DIALOG_EXIT);
			break;
		default:
			break;
		}
	}

	public void onConfirm(View v) {
		dismissDialog(DIALOG_EXIT);
		// The result code RESULT_EXIT tells the caller that the user confirmed leaving.
		this.setResult(RESULT_EXIT);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// The back key finishes at once and does not show the exit dialog.
		finish();
	}

	@Override
	protected void onDestroy() {
		isCount = false;
		// Pending ticks are removed so the label is not updated after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(CloseEvent event) {
		finish();
	}
}
