/*
 * Collects a suggestion along with an optional name, phone and email, and posts them under the
 * service name "sendSuggestion" through an HttpEntityClient created in onInitialize. click posts
 * only when the suggestion text is not blank. A response with error code 0 shows a thank-you
 * dialog, and onCancel closes it and empties the four fields. An error shows the server's message
 * as a tip.
 */
package com.selvotec.android.activity.option;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.Map;

/**
 * 意见建议界面
 */
public class AdviceActivity extends ProfileActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(R.layout.activity_advice);
	}

	/**
	 * Id of the thank-you dialog, shared by showDialog on success and dismissDialog in onCancel.
	 */
	private final int DILAOG_CALL_CONFIRM = 0xFF01;

	private HttpEntityClient entityClient;
	private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			removeProgress();
			showTip(msg);
		}

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			// Only error code 0 counts as success; any other code removes the progress and shows
			// nothing.
			if (errorCode == 0) {
				showDialog(DILAOG_CALL_CONFIRM);
			}
		}
	};

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return "意见建议";
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		// The client and its callback are created here, so postSuggestion depends on onInitialize
		// having run first.
		entityClient = new HttpEntityClient();
		entityClient.setCallBack(entityResponseCallBack);
	}

	private void postSuggestion() {
		entityClient.reset();
		entityClient.putServiceName("sendSuggestion");
		// The body starts with the app version code and a line break, and the typed text follows
		// on the next line.
		entityClient.putPostParams("suggestion", "好大夫在线Android " + HelperFactory.getInstance().getAppInfoHelper().getAppVersionCode() + " 版"
				+ "\n" + ((EditText) findViewById(R.id.edittext_suggestiondel))
						.getEditableText().toString());
		entityClient.putPostParams("name",
				((EditText) findViewById(R.id.edittext_suggestionname))
						.getEditableText().toString());
		entityClient.putPostParams("tel",
				((EditText) findViewById(R.id.edittext_suggestiontel))
						.getEditableText().toString());
		entityClient.putPostParams("email",
				((EditText) findViewById(R.id.edittext_suggestionemail))
						.getEditableText().toString());
		if (User.newInstance().getUserId()!= 0L)
			entityClient.putPostParams("userId", "" + User.newInstance().getUserId());
		showProgress("发送中");
		entityClient.asyncRequestEntity();
	}

	public void click(View view) {
		if (checkAdvice())
			postSuggestion();
	}

	/**
	 * 是否输入意见
	 */
	private boolean checkAdvice() {
		boolean checkresult = ((EditText) findViewById(R.id.edittext_suggestiondel))
				.getEditableText().toString().trim().length() > 0;
		if (!checkresult)
			showTip("请输入意见建议");
		return checkresult;
	}

	private void reset() {
		((EditText) findViewById(R.id.edittext_suggestiondel)).setText("");
		((EditText) findViewById(R.id.edittext_suggestionname)).setText("");
		((EditText) findViewById(R.id.edittext_suggestiontel)).setText("");
		((EditText) findViewById(R.id.edittext_suggestionemail)).setText("");
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// This styled dialog is built for every id, but for ids other than the thank-you one it is
		// replaced by the superclass result.
		Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
		switch (id) {
		case DILAOG_CALL_CONFIRM:
			View dialogView = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
			((TextView) dialogView.findViewById(R.id.tv_title)).setText("好大夫在线");
			dialogView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
			((TextView)dialogView.findViewById(R.id.tv_content)).setText("建议已提交,感谢您为我们提供宝贵的意见。");
			dialog.setContentView(dialogView);
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * Closes the thank-you dialog and empties the form, so the next suggestion starts from blank
	 * fields.
	 */
	public void onCancel(View v) {
		dismissDialog(DILAOG_CALL_CONFIRM);
		reset();
	}
}
