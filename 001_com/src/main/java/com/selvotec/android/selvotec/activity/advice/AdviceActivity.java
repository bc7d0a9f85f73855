/*
 * Sends a suggestion form (suggestion text, name, phone and email) as request 32 through a
 * SelvotecAction, with the current user's id as a secure parameter. A button click runs
 * actionAdvice, which shows a progress overlay, starts the async request and installs a Handler.
 * The callback turns the result into a message for that Handler. The Handler hides the progress
 * and then shows either a confirmation dialog that clears the fields or the request's error
 * message. onDestroy releases the action and drops the view references.
 */
package com.selvotec.android.selvotec.activity.advice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.SelvotecAction;

/**
 * 在线建议
 * 
 */
public class AdviceActivity extends Activity implements View.OnClickListener {

	private EditText editTextTel;
	private EditText editTextName;
	private EditText editTextEmail;
	private EditText editTextDetial;
	private Button button;
	private SelvotecAction selvotecAction;
	private Handler callBackHandler;
	/**
	 * These four strings hold the values read at the last submit and are overwritten on each
	 * click.
	 */
	private String suggestion = null;
	private String tel = null;
	private String email = null;
	private String name = null;
	/**
	 * show and remove look up the overlay lazily and share this single reference.
	 */
	private FrameLayout layoutProgress = null;

	public AdviceActivity() {
		super();
	}

	/**
	 * The SelvotecAction is created on the first submit and reused on later ones, and its
	 * parameters are put again on every call.
	 */
	private void actionAdvice() {
		if (selvotecAction == null) {
			selvotecAction = new SelvotecAction();
		}

		suggestion = editTextDetial.getText().toString() + "";
		name = editTextName.getText().toString() + "";
		tel = editTextTel.getText().toString() + "";
		email = editTextEmail.getText().toString() + "";
		// The suggestion text is prefixed with the app name and SelvotecApplication.version, then a
		// newline, then the user's text.
		selvotecAction.putRequestParams("suggestion",
				suggestion == null ? ""
						: "好大夫在线Android " + SelvotecApplication.version + " 版"
								+ "\n" + suggestion);
		selvotecAction.putRequestParams("name", name == null ? "" : name);
		selvotecAction.putRequestParams("tel", tel == null ? "" : tel);
		selvotecAction.putRequestParams("email", email == null ? "" : email);
		// The user id comes from SelvotecApplication.getUser_2(); if that returns null,
		// getUserId() throws here before any request is sent.
		selvotecAction.putSecureParams("userId", SelvotecApplication.getUser_2()
				.getUserId()
				+ "");
		// The callback must be registered before asyncRequest, or the result has nowhere to go.
		selvotecAction.setOnRequestCallBack(selvotecCallBack);
		showProgressAdvice();
		selvotecAction.asyncRequest(32);
		// Each submit builds a new Handler. requestFetched reads callBackHandler when the result
		// arrives, so it posts to the Handler most recently built here.
		callBackHandler = new Handler() {
			public void handleMessage(Message msg) {
				removeProgressAdvice();
				switch (msg.what) {
				// On success the callback posts the request id itself, so this 32 matches the id
				// passed to asyncRequest.
				case 32:
					AdviceActivity.this.HintDialog(AdviceActivity.this).show();
					break;
				// Any failure arrives as -1, and the message is read from selvotecAction.errorObject.
				case -1:
					EUtil.showRequestDialog(AdviceActivity.this,
							selvotecAction.errorObject.getErrorMsg());
					break;
				}

				super.handleMessage(msg);
			}

		};
	}

	private void showProgressAdvice() {

		if (layoutProgress == null) {
			layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);
		}
		layoutProgress.setVisibility(View.VISIBLE);

	}

	/**
	 * On the positive button, all four input fields are emptied so the next suggestion starts
	 * blank.
	 */
	public Dialog HintDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("好大夫在线");
		builder.setMessage("建议已提交,感谢您为我们提供宝贵的意见。");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				editTextName.setText("");
				editTextTel.setText("");
				editTextEmail.setText("");
				editTextDetial.setText("");
			}
		});

		return builder.create();
	}

	@Override
	public void onClick(View v) {
		actionAdvice();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_advice);
		editTextName = (EditText) findViewById(R.id.edittext_suggestionname);
		editTextTel = (EditText) findViewById(R.id.edittext_suggestiontel);
		editTextEmail = (EditText) findViewById(R.id.edittext_suggestionemail);
		editTextDetial = (EditText) findViewById(R.id.edittext_suggestiondel);
		button = (Button) findViewById(R.id.suggestbtn);
		button.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (selvotecAction != null) {
			selvotecAction.release();
			selvotecAction = null;
		}
		tel = null;
		email = null;
		name = null;
		button = null;
		editTextTel = null;
		editTextName = null;
		editTextEmail = null;
		editTextDetial = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The Handler calls this before acting on either outcome, so the overlay is gone before a
	 * dialog appears.
	 */
	public void removeProgressAdvice() {

		if (layoutProgress == null) {
			layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);
		}
		layoutProgress.setVisibility(View.GONE);
	}

	/**
	 * Success posts the request id (32 here) and failure posts -1. Nothing is posted while
	 * callBackHandler is still null.
	 */
	private ActivityRequestCallBack selvotecCallBack = new ActivityRequestCallBack() {
		@Override
		public void requestFetched(int what, Boolean isSuccess) {
			EUtil.LogError("Activity Callback", "[requestId:" + what
					+ " sucess:" + isSuccess + "]");
			if (callBackHandler != null)
				if (isSuccess) {
					callBackHandler.sendEmptyMessage(what);
				} else {
					callBackHandler.sendEmptyMessage(-1);
				}
		}
	};

}
