/*
 * Shows the account settings screen. Each time the screen comes to the foreground, it asks the
 * user_getAccountInfo service for the current user's account and writes the returned amount into
 * tv_account. Clicks on the account row, patient info and attachments open their own screens. The
 * logout button clears the stored user and several preference entries before calling the base
 * logout.
 */
package com.selvotec.android.activity.option;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.activity.accountpatient.AccountPatientListActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.entity.User;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;
import java.util.Map;

/**
 * 功能：设置界面：帐户管理Activity
 * 
 */
public class OptionAccountActivity extends ProfileLogicActivity {

	private LinearLayout lin_account;
	private TextView tv_patientInfo;
	private TextView tv_fujian;
	private TextView tv_account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_option_account);
		init();
	}

	@Override
	protected String onInitTitle() {
		return "我的账户";
	}

	private void init() {
		lin_account = (LinearLayout) findViewById(R.id.lin_account);
		tv_patientInfo = (TextView) findViewById(R.id.tv_patient_info);
		tv_fujian = (TextView) findViewById(R.id.tv_accessories);
		tv_account = (TextView) findViewById(R.id.tv_account);

	}

	/**
	 * Views whose ids are not listed in the switch do nothing when clicked.
	 */
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);

		Intent intent = null;
		switch (view.getId()) {
		case R.id.lin_account:
			intent = new Intent(this, AccountActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_patient_info:
			intent = new Intent(this, AccountPatientListActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_accessories:
			intent = new Intent(this, MyAttachmentListActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_logout:
			goOut();

			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Requesting in onResume rather than onCreate refreshes the amount after the user comes
		// back from any screen opened here.
		requestAccount();
	}

	private void requestAccount() {
		// A client is taken from the pool, given the service name, the user id and the callback,
		// and then submitted through HttpClientPool.commit.
		HttpClient httpClient = HttpClientPool.getHttpClient();
		httpClient.setServiceName("user_getAccountInfo");
		httpClient.setGetParam("userId", User.newInstance().getUserId());
		httpClient.setCallBack(callBack);
		HttpClientPool.commit(httpClient);
		// The error and entity callbacks both remove this progress.
		showProgress();
	}

	private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode,
				String msg) {
			removeProgress();
			OptionAccountActivity.this.showTip(msg);
		}

		@Override
		public void onEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			// The amount is shown only for code 0 with a non-empty entity, and a missing amount
			// key leaves tv_account unchanged because refreshAccountItem skips null.
			if (errorCode == 0) {
				if (entity != null && entity.size() > 0) {
					refreshAccountItem(entity.get("amount"));
				}
			}
		}

		@Override
		public void onEntityListCallback(String actionName, int errorCode,
				String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		}

		@Override
		public void onActionCallBack(String actionName, int errorCode,
				String msg) {

		}
	};

	protected void refreshAccountItem(Object obj) {
		if (obj != null) {
			// The entity value can be any object, so toString is used; for example, a number 12.5
			// is shown as "12.5".
			String amount = obj.toString();
			tv_account.setText(amount);
		}
	}

	private void goOut() {

		// The user is logged out, and the session and lock values are removed from "config". The
		// default patient name and id are then removed from "curUser_cfg", and each editor is
		// committed before the base logout() runs.
		User.newInstance().logoutUser();

		SharedPreferences.Editor configEditor = getSharedPreferences("config", MODE_PRIVATE)
				.edit();
		configEditor.remove("_s");
		configEditor.remove("lock");
		configEditor.commit();

		User.newInstance().logoutUser();

		SharedPreferences.Editor myEditor = getSharedPreferences("curUser_cfg", MODE_PRIVATE)
				.edit();
		myEditor.remove("defPatientName");
		myEditor.remove("defPatientId");
		myEditor.commit();

		logout();
	}

}
