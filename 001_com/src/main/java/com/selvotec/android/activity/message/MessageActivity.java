/*
 * Shows the details of one inbox message and routes the user onward from it. onRequest calls
 * requestMessage, which sends getMsgByMsgId with the user id and the msgId extra. The callback
 * copies the reply into the shared message map, fills the text views and reveals the scroll view
 * and any flagged buttons. click then reads that map: btn_detail opens a flow or booking screen
 * according to sourceType, and btn_hyh opens patientFriendsUrl in a browser. A RESULT_OK coming
 * back from the booking screen closes this one.
 */
package com.selvotec.android.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.bookingorder.BookingOrderActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 * */
public class MessageActivity extends ProfileActivity {

	/**
	 * Created and wired in onInitialize; requestMessage dereferences it, so onInitialize must run
	 * before onRequest.
	 */
	private HttpEntityClient httpEntityClient;

	/**
	 * Checked in onActivityResult so that only a result from the booking order screen closes this
	 * activity.
	 */
	private static final int REQUESTCODE_BOOKINGORDER = 0x00FF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(R.layout.layout_message);
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.notice_details);
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityClient = new HttpEntityClient();
		// The callback must be set before the first request so the reply reaches the handler
		// declared below.
		httpEntityClient.setCallBack(httpEntityResponseCallBack);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestMessage();
	}

	private void requestMessage() {
		httpEntityClient.putServiceName("getMsgByMsgId");
		// Concatenating with "" turns the user id into a string whatever its type.
		httpEntityClient.putGetParams("userId", User.newInstance().getUserId()
				+ "");
		// Needs a msgId extra, which MessageListActivity supplies; getExtras() returns null when
		// the intent carries no extras.
		httpEntityClient.putGetParams("msgId", getIntent().getExtras()
				.get("msgId"));
		httpEntityClient.asyncRequestEntity();
		// Both callback methods remove this progress view.
		showProgress();
	}

	/**
	 * Filled by the response callback and read later by click and getSourceId. putAll merges into
	 * it, so keys from an earlier load stay when a later reply omits them.
	 */
	private HashMap<String, Object> message = new HashMap<String, Object>();

	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode,
				String msg) {

			removeProgress();

			showTip(msg);

		}

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();

			// A null or empty entity only removes the progress view and leaves the screen
			// unchanged.
			if (entity != null && entity.size() > 0) {

				message.putAll(entity);
				// The values are already copied into message, so clearing the callback's map does
				// not affect later reads. The four text lookups below call toString, so
				// senderName, title, time and content must all be present.
				entity.clear();

				((TextView) findViewById(R.id.tv_sendName_content))
						.setText(message.get("senderName").toString());

				((TextView) findViewById(R.id.tv_title_content))
						.setText(message.get("title")
								.toString());
				((TextView) findViewById(R.id.tv_sendTime_content))
						.setText(message.get("time")
								.toString());
				((TextView) findViewById(R.id.tv_content_content))
						.setText(message.get("content")
								.toString());

				// The scroll view is made visible only after a non-empty reply.
				findViewById(R.id.sv).setVisibility(View.VISIBLE);
				// Comparing toString() with "1" matches both a string "1" and a number 1. Both
				// this flag and bookingDetailBtn reveal the same btn_detail; click picks the
				// target by sourceType.
				if (message.get("detail") != null
						&& "1".equals(message.get("detail").toString())) {
					findViewById(R.id.btn_detail).setVisibility(View.VISIBLE);
				}

				if (message.get("bookingDetailBtn") != null
						&& "1".equals(message.get("bookingDetailBtn")
								.toString())) {// 查看预约详情
					findViewById(R.id.btn_detail).setVisibility(View.VISIBLE);
				}

				if (message.get("patientFriends") != null
						&& "1".equals(message.get("patientFriends").toString())) {// 加入患者会
					// When tapped, this button reads patientFriendsUrl, so a reply that sets this
					// flag should also carry that URL.
					findViewById(R.id.btn_hyh).setVisibility(View.VISIBLE);
				}

				// MessageListActivity passes the row's status; when it is "0", RESULT_OK here is
				// what makes the list increase its readCount.
				if ("0".equals(getIntent().getStringExtra("status"))) {
					MessageActivity.this.setResult(RESULT_OK);
				}
			}

		}
	};

	/**
	 * Returns null when the message has no sourceId, so the null checks on sourceId in click apply.
	 */
	private String getSourceId() {

		Object sourceId = message.get("sourceId");

		return sourceId == null ? null : sourceId.toString();
	}

	// 查看病情  预约详情
	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_detail:

			String sourceId = getSourceId();

			// "" + value turns a missing sourceType into "null", so it matches neither "1" nor "2"
			// and the tap does nothing.
			if (("" + message.get("sourceType")).equals("1")) {// 查看病例详情

				Intent intent = new Intent(MessageActivity.this,
						FlowDetailActivity.class);
				if (sourceId != null) {
					intent.putExtra("caseId", sourceId);
				}
				startActivity(intent);
			} else if (("" + message.get("sourceType")).equals("2")) {// 查看预约详情
				Intent intent = new Intent(MessageActivity.this,
						BookingOrderActivity.class);
				if (sourceId != null) {
					intent.putExtra("orderId", sourceId);
				}

				// A missing doctorName gives the title string "null".
				intent.putExtra("title",
						"" + message.get("doctorName"));
				intent.putExtra("requestCode",
						61445);
				// Started for a result so that onActivityResult can finish this screen when the
				// booking screen returns RESULT_OK.
				startActivityForResult(intent, REQUESTCODE_BOOKINGORDER);
			}
			break;
		case R.id.btn_hyh:
			// toString throws a NullPointerException if patientFriendsUrl is absent when this
			// button is tapped.
			Intent browserIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(message.get("patientFriendsUrl").toString())); // 用浏览器打开相应的页面
			startActivity(browserIntent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result code leaves this screen open.
		if (requestCode == REQUESTCODE_BOOKINGORDER
				&& resultCode == RESULT_OK) {
			finish();
		}
	}

}
