/*
 * Lists the patients registered under the logged-in account. The list base class calls onRequest,
 * which sends "getPatientsByUserId" with the user id. The reply callback replaces the shared list
 * contents, updates the count line and refreshes the adapter. The right button opens
 * DiaryNewPatientActivity for a result, and a RESULT_OK return triggers onRequest again.
 */
package com.selvotec.android.activity.accountpatient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.android.R;
import com.selvotec.android.activity.healthdiary.DiaryNewPatientActivity;
import com.selvotec.android.adapter.account.AccountPatientListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

// 账户内患者列表界面
public class AccountPatientListActivity extends ProfileLogicListActivity{

	/**
	 * Replaced by a new client on every request.
	 */
	private HttpEntityListClient httpEntityListClient;
	
	private AccountPatientListAdapter adapter;
	
	/**
	 * Matched in onActivityResult to tell the new-patient screen's return from other results.
	 */
	private static final int REQUEST_CODE_NEW_PATIENT = 0;
	
	// 响应回调
	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {
		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			// Both callbacks clear the progress indicator and pull-to-refresh first, so neither
			// stays visible after a reply.
			removeProgress();
			stopReresh();
			showTip(msg);
		}
		@Override
		public void onHttpEntityListCallback(String actionName, int state, String description, 
				List<Map<String, Object>> list, PageEntity pageInfo) {
			removeProgress();
			stopReresh();
			// Only state 0 updates the list. Other states, or a null list, leave the old entries
			// on screen without a message.
			if(state==0){
				if(list !=null){
					// Clearing before addAll makes a reload replace the entries rather than append
					// to them. With three patients returned, the tip reads "您的用户名下有3位患者".
					getmList().clear();
					addAll(list);

	        		//加载完成，设置总数
					((TextView)findViewById(R.id.tv_tip)).setText("您的用户名下有"+ list.size() + "位患者");
					adapter.notifyEmptyDataSetChanged();
				}
			}
			
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_account_patient_list);
		// The adapter is given the same list from getmList(), so changes made by the callback show
		// after the adapter is notified.
		adapter=new AccountPatientListAdapter(this, getmList(), null);
		setListAdapter(adapter);
	}
	@Override
	protected String onInitTitle() {
		return "患者资料";
	}
	
	/**
	 * @title 右键功能键
	 */
	@Override
	protected void onRightBtn(TextView rightBtn) {
		rightBtn.setText(getResources().getString(R.string.new_create));
	}
	public void onRightClick(View v) {
		Intent intent=new Intent();
		// The new-patient screen is opened with type 0.
		intent.putExtra("type", 0);
		intent.setClass(this, DiaryNewPatientActivity.class);
		startActivityForResult(intent, REQUEST_CODE_NEW_PATIENT);
	}

	@Override
	protected void onRequest() {
		requestPatientList();
	}
	
	/**
	 * @title 获取患者列表
	 */
	private void requestPatientList() {
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
		httpEntityListClient
				.putServiceName("getPatientsByUserId");
		httpEntityListClient.setCacheCycle(0);
		// Concatenating with "" turns the user id into the String the parameter needs.
		httpEntityListClient.putSecureParams("userId", ""
				+ User.newInstance().getUserId());
		httpEntityListClient.asyncRequestEntityList();
		// Paired with removeProgress in both response callbacks.
		showProgress();
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		showTip(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE_NEW_PATIENT) {
			if(resultCode == RESULT_OK) {
				// Re-fetches only when a patient was created. A cancelled screen leaves the list
				// unchanged.
				onRequest();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected String getEmptyTip() {
		return "暂无患者";
	}
}
