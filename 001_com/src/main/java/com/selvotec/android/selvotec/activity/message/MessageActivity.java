/*
 * Shows the details of one in-site message. onCreate takes the message id either from the
 * back-navigation info it was given or, if there is none, from the static info kept from an
 * earlier visit. If a user is logged in, requestMessageData sends request code 26 through a reused
 * Message data source. The handler built in onCallBackHandler fills the four text views when that
 * code comes back.
 */
package com.selvotec.android.selvotec.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.data.datasource.Message;
import com.selvotec.android.platform.data.entity.MessageEntity;

public class MessageActivity extends SelvotecActivity {

	/**
	 * Static, so it outlives each instance and onKeyDown can hand it back to the back stack. If it
	 * was never set and the activity starts without parent info, the line that reads it throws,
	 * and the catch checks the home radio button instead.
	 */
	private static SelvotecBackACInfo defaultBack;

	private String messageId;

	private Message message;

	/**
	 * 请求站内信的详细数据
	 */
	private void requestMessageData() {
		if (message == null) {
			message = new Message();
		}
		// Parameters are put again on every call, because the Message object is created once and
		// reused.
		message.putSecureParams("msgId", messageId);
		message.putSecureParams("userId", SelvotecApplication.getUser_2()
				.getUserId() + "");
		message.setOnRequestCallBack(selvotecCallBack);
		showProgress();
		// 26 is the code the handler checks before it loads the view.
		message.asyncRequest(26);
	}

	/**
	 * 将数据加载到view相应的位置
	 */
	protected void loadVIewData() {
		MessageEntity entity = message.getMessageEntity();
		TextView tv_content = (TextView) findViewById(R.id.tv_sendName_content);
		tv_content.setText(entity.getSendName());
		tv_content = (TextView) findViewById(R.id.tv_title_content);
		tv_content.setText(entity.getTitle());
		tv_content = (TextView) findViewById(R.id.tv_sendTime_content);
		tv_content.setText(entity.getTime());
		tv_content = (TextView) findViewById(R.id.tv_content_content);
		// The content goes through replaceOne, then replaceTwo, then trim, then replaceSpace, in
		// that order.
		tv_content.setText(Utiles.replaceSpace(Utiles.replaceTwo(
				Utiles.replaceOne(entity.getContent())).trim()));

	}

	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				removeProgress();
				// Any other code only removes the progress indicator and leaves the views empty.
				if (msg.what == 26) {
					loadVIewData();
				}

				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		try {
			if (currentAcInfo != null && currentAcInfo.isFromParent()) {
				defaultBack = currentAcInfo;
				// The list screen is added as a back target only when the caller was not the list
				// itself.
				if (defaultBack.getActivityCls() != MessageListActivity.class) {
					addBackAcivityInfo(new SelvotecBackACInfo(
							MessageListActivity.class, "站内信"));
				}
				// Index 0 of the params is the message id, as MessageListActivity puts it there.
				messageId = currentAcInfo.getParams().get(0);
			} else {
				messageId = defaultBack.getParams().get(0);
			}
			setRadioIndexAcInfo(new SelvotecBackACInfo(MessageActivity.class,
					"站内信详细信息", defaultBack.getParams()));
			setSelvotecContentView(R.layout.layout_message);
			// A logged-out user sees the empty-data view, and no request is sent.
			if (SelvotecApplication.user == null
					|| !SelvotecApplication.user.isLogined()) {
				findViewById(R.id.tv_messagenulldata).setVisibility(
						View.VISIBLE);
			} else {
				requestMessageData();
			}

		} catch (Exception e) {
			// 点击home键
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}
	}

	@Override
	protected void onDestroy() {
		if (message != null) {
			message.release();
		}
		// Cleared after release so that a late callback finds no data source.
		message = null;
		messageId = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 设置返回键
		addDefaultBackACinfoToFirstIndex(defaultBack);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
