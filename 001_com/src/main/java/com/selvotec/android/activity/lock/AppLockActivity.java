/*
 * Locks the app behind the current user's password. The user types the password, and the confirm
 * button sends it to the authUser service. A successful reply sets RESULT_OK and closes the
 * screen. One HttpEntityClient, built in onInitialize and bound to httpEntityResponseCallBack,
 * carries every attempt. A text watcher keeps the confirm button enabled only while the trimmed
 * input has characters. The top-right button leads to PwdPhoneActivity for password recovery, and
 * a RESULT_OK from it clears the field; the back key opens an exit dialog instead of leaving.
 */
package com.selvotec.android.activity.lock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.pwd.PwdPhoneActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

public class AppLockActivity extends ProfileActivity {
	
	/**
	 * Dialog id passed to showDialog for the back-key exit prompt; onCreateDialog builds it, and
	 * onCancel and onConfirm dismiss it.
	 */
	private static final int DIALOG_APP_EXIT = 497;
	/**
	 * Request code that lets onActivityResult pick out the result coming back from
	 * PwdPhoneActivity.
	 */
	private static final int REQUEST_CODE_PWDPHONEACTIVITY = 240;

	private Button btnSet;
	private EditText etLock;
	
	private HttpEntityClient httpEntityClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STATE_VISIBLE raises the keyboard when the screen opens so the password can be typed at
		// once; ADJUST_PAN pans the window instead of resizing it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContainerView(R.layout.activity_lock);
	}
	@Override
	protected int applyPattern() {
		return 3;
	}
	@Override
	protected String getActivityTitle() {
		return "";
	}
	
	@Override
	protected void onInitialize() {
		super.onInitialize();
		
		// The client and its callback are set up once here, and authorUser reuses this one
		// instance for every attempt.
		httpEntityClient = new HttpEntityClient();
		httpEntityClient.setCallBack(httpEntityResponseCallBack);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		btnSet = (Button) findViewById(R.id.btn_confirm);
		// Alpha 100 of 255 draws the button dimmed to match the empty field; the watcher raises it
		// to 255 once text is typed.
		btnSet.getBackground().setAlpha(100);
		etLock = (EditText) findViewById(R.id.et_lock_pwd);
		etLock.addTextChangedListener(textWatcher);
	}
	
	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		// The top-right button becomes the forgot-password entry, and onTopRightClick opens
		// recovery from it.
		topRightButton.setText(getResources().getString(R.string.forget_pwd));
	}
	
	@Override
	public void onTopRightClick(View v) {
		intentPwdPhoneActivity();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful recovery clears the old input; a cancelled one leaves the typed text
		// in place.
		if (requestCode == REQUEST_CODE_PWDPHONEACTIVITY && resultCode == RESULT_OK) {
			etLock.setText("");
		}
	}
	@Override
	public void dialogConfirmClick(View v) {
		super.dialogConfirmClick(v);
		etLock.setText("");
		this.finish();
	}
	
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		hideInputMethod(view);
		switch (view.getId()) {
		case R.id.btn_confirm: {
			// isEmpty checks the untrimmed text, so a field holding only spaces would pass here;
			// the watcher has already disabled the button for that case because it checks the
			// trimmed length.
			if (!TextUtils.isEmpty(etLock.getText())) {
				authorUser();
			}
		}
			break;

		default:
			break;
		}
	}
	private void authorUser() {
		// The same client serves every attempt, so it is reset before the cache cycle and
		// parameters for this attempt are set.
		httpEntityClient.reset();
		httpEntityClient.setCacheCycle(0L);
		// The user name comes from the User singleton as a GET parameter, while the password goes
		// through putSecureParams trimmed, e.g. " abc " is sent as "abc".
		httpEntityClient.putGetParams("userName", User.newInstance()
						.getUserName());
		httpEntityClient.putSecureParams("password", etLock.getText().toString().trim());
		httpEntityClient.putServiceName("authUser");
		httpEntityClient.asyncRequestEntity();
		// Whichever callback answers removes this progress.
		showProgress();
	}
	
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The trimmed length decides the state: " " gives length 0 and disables the button,
			// while "a" gives 1 and enables it at full alpha.
			if (s.toString().trim().length() > 0) {
				btnSet.setEnabled(true);
				btnSet.getBackground().setAlpha(255);
				// Both branches set the same padding from R.dimen.smaller, so only the enabled
				// state and the alpha differ between them.
				btnSet.setPadding( (int) getResources().getDimension(R.dimen.smaller),
						                (int) getResources().getDimension(R.dimen.smaller),
						                (int) getResources().getDimension(R.dimen.smaller),
						                (int) getResources().getDimension(R.dimen.smaller));
			} else {
				btnSet.setEnabled(false);
				btnSet.getBackground().setAlpha(100);
				btnSet.setPadding( (int) getResources().getDimension(R.dimen.smaller),
		                (int) getResources().getDimension(R.dimen.smaller),
		                (int) getResources().getDimension(R.dimen.smaller),
		                (int) getResources().getDimension(R.dimen.smaller));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private void intentPwdPhoneActivity() {
		Intent intent = new Intent(this, PwdPhoneActivity.class);
		startActivityForResult(intent, REQUEST_CODE_PWDPHONEACTIVITY);
	}

	
	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String actionName, int errorCode,
				String msg) {
			removeProgress();
			// Code 122 opens dialog 4 with a password-error message whose labels offer recovery or
			// a retry. Any other nonzero code shows the server message as a tip, and code 0 shows
			// nothing here.
			if (errorCode == 122) {
				Bundle bundle = new Bundle();
				bundle.putString("content", "密码错误");
				bundle.putString("confirm", "找回密码");
				bundle.putString("cancel", "重试");
				showDialog(4, bundle);
			} else if (errorCode != 0) {
				showTip(msg);
			}
		}
		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			// Success needs all three: the authUser action, code 0 and a non-null entity. Any
			// other reply only removes the progress and keeps the screen open.
			if ("authUser".equals(actionName)) {
				if (errorCode == 0 && entity != null) {
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	};
	
	@Override
	public void dialogHorizontalCancelClick(View v) {
		// Retry path: the rejected password is cleared so a new one can be typed.
		super.dialogHorizontalCancelClick(v);
		etLock.setText("");
	}
	
	@Override
	public void dialogHorizontalConfirmClick(View v) {
		// Recovery path: opens PwdPhoneActivity with the request code that onActivityResult
		// checks.
		super.dialogHorizontalConfirmClick(v);
		intentPwdPhoneActivity();
	}
	
	/* ------------------------------------------------------------ **
	 * 点击系统返回键，显示该对话框
	 * ------------------------------------------------------------ */
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every id first gets a themed Dialog, but any id other than DIALOG_APP_EXIT replaces it
		// with the base-class dialog.
		Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
		switch (id) {
		case DIALOG_APP_EXIT: {
			View contentView = getLayoutInflater().inflate(
					R.layout.new_dialog_confirm_cancel, null);
			TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
			tvTitle.setText("好大夫在线");
			TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
			tvContent.setText("确定要退出好大夫在线吗?");
			dialog.setContentView(contentView);
		} break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	public void onCancel(View v) {
		dismissDialog(DIALOG_APP_EXIT);
	}
	
	public void onConfirm(View v) {
		dismissDialog(DIALOG_APP_EXIT);
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish never runs; the exit dialog
		// then either finishes through onConfirm or stays through onCancel.
		if (keyCode  == KeyEvent.KEYCODE_BACK) {
			showDialog(DIALOG_APP_EXIT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
