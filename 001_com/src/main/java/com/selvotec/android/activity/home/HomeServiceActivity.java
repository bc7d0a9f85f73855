/*
 * Shows a patient service screen made of a notification summary list and shortcut buttons to the
 * doctor, service and follow-up screens. Each onResume clears the list and page state, then sends
 * two requests. The user status request reaches the callBack field, which shows or hides the
 * follow-up red dot from unfinishedTaskCnt. The notification request reaches onEntityListCallback,
 * which builds the rows in a fixed order: a header row, the notifications or one empty
 * placeholder, then a "more" row. onListItemClick depends on that order. If the required
 * permissions are missing, onCreate finishes without setting a layout or an adapter.
 */
package com.selvotec.android.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.mydoctor.MyDoctorListActivity;
import com.selvotec.android.activity.myservice.MyServiceActivity;
import com.selvotec.android.activity.notification.NotificationActivity;
import com.selvotec.android.activity.notification.NotificationDetailActivity;
import com.selvotec.android.activity.visit.FollowUpTasksListActivity;
import com.selvotec.android.adapter.notification.HomeServiceAdapter;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者服务页面
 */
public class HomeServiceActivity extends ProfileLogicListActivity {

	/**
	 * The adapter is given this same instance at construction, so pageEntity(page) in the callback
	 * and reset() in onResume change the object the adapter holds.
	 */
	private PageEntity pageEntity = new PageEntity();
	private HomeServiceAdapter homeServiceAdapter;

	/**
	 * The only dialog id built here; onCreateDialog passes any other id to the superclass.
	 */
	public static final int DIALOG_EXIT = 244;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On this branch no layout or adapter is set, so homeServiceAdapter stays null, which is
		// why onResume checks it before notifying.
		if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
		}else {
			setChildContentView(R.layout.new_activity_homeservice);
			homeServiceAdapter = new HomeServiceAdapter(this, getmList(), pageEntity);
			setListAdapter(homeServiceAdapter);
		}
	}

	/**
	 * Sent through the activity's own client and commit, so the answer arrives in this activity's
	 * onEntityListCallback or onErrorCallBack; the progress shown here is removed in
	 * onEntityListCallback.
	 */
	private void requestHomeNotificationList()
	{
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("message_getmsglistforhome");
		httpClient.setGetParam("userId", "" + User.newInstance().getUserId());
		// 缓存一天
		httpClient.setCacheCycle(86400000L);
		showProgress();
		commit(httpClient);
	}


	/** 获取当前用户状态 */

	public void requestCurrentUserStatus() {
		// Unlike the notification request, this one goes through the shared pool with the callBack
		// field, so its result goes to callBack.onEntityCallback and not to the activity's
		// overrides.
		HttpClient httpClient = HttpClientPool.getHttpClient();
		httpClient.setServiceName("patientfile_getCurrentUserStatus");
		httpClient.setGetParam("userId", User.newInstance().getUserId());
		httpClient.setCallBack(callBack);
		HttpClientPool.commit(httpClient);
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		showTip(msg);
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys,
			PageEntity page)
	{
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		pageEntity.pageEntity(page);

		// The header row is added first, and onResume cleared the list, so it sits at position 0.
		Map<String, Object> notification = new HashMap<String, Object>();
		notification.put("title", "通知中心");
		addObject(notification);

		// A null or empty result adds one row flagged "empty", so the list always has at least
		// three rows: header, placeholder and "more".
		if (entitys == null || entitys.size() == 0)
		{
			Map<String,Object> myEmpty = new HashMap<String, Object>();
			myEmpty.put("title","暂无通知");
			myEmpty.put("empty",true);
			addObject(myEmpty);
		}
		else
		{
			addAll(entitys);
		}

		// The "more" row is always added last; onListItemClick treats the final position as this
		// row.
		Map<String, Object> moreItem = new HashMap<String, Object>();
		moreItem.put("title", "更多");
		addObject(moreItem);

		homeServiceAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// With two notifications the list has four rows, so position 3 is "more" and opens the
		// full notification list.
		if (position == getmList().size() - 1)
		{
			Intent intent = new Intent(this, NotificationActivity.class);
			startActivity(intent);
		}
		else
		{
			Map<String, Object> notification = homeServiceAdapter.getEntity(position);
			// The placeholder row is made unclickable and does not open a detail page.
			if (notification.get("empty") != null && notification.get("empty").equals(true)) {
				v.setClickable(false);
			}else {
				Intent intent = new Intent(this, NotificationDetailActivity.class);
				// The id and isread values are turned into strings by concatenation, so a missing
				// key is sent as "null".
				intent.putExtra("msgId", "" + notification.get("id"));
				intent.putExtra("status", "" + notification.get("isread"));
				startActivity(intent);
			}
		}
	}

	public void onRightClick(View v) {
	}

	/** 问医生 */

	public void diseaseClick(View v) {
		Intent intent = new Intent(this, MyDoctorListActivity.class);
		startActivity(intent);
	}

	/** 我的服务 */

	public void myServiceClick(View v) {

		Intent intent = new Intent(this, MyServiceActivity.class);
		startActivity(intent);
	}

	/**
	 * 我的回访
	 */
	public void myVisitClick(View v) {

		Intent intent = new Intent(this, FollowUpTasksListActivity.class);
		startActivity(intent);
	}

	/**
	 * Confirm handler for the exit dialog: it sets the result and then finishes this activity.
	 */
	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// RESULT_EXIT is the result code handed back to the caller when the user confirms exit.
			setResult(RESULT_EXIT);
			HomeServiceActivity.this.finish();
		}

	};

	/**
	 * The confirm label sits on the negative button with dialogClick; the positive button has a
	 * null listener, so it only dismisses the dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
		case DIALOG_EXIT:
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon_72)
					.setTitle("好大夫在线")
					.setMessage("确定要退出好大夫在线吗?")
					.setNegativeButton("确定", dialogClick)
					.setPositiveButton("取消", null)
					.create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		requestCurrentUserStatus();
		// The list and page state are cleared before the request is sent, so the next callback
		// builds its rows from an empty list.
		getmList().clear();
		pageEntity.reset();
		if(homeServiceAdapter != null)
		{
			homeServiceAdapter.notifyDataSetChanged();
		}
		requestHomeNotificationList();
	}

	/** 请求回调函数 */
	private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {

		// Only onEntityCallback acts; on an error the red dot keeps whatever state it had before.
		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
		}

		@Override
		public void onEntityListCallback(String actionName, int errorCode, String errMsg,
				List<Map<String, Object>> entitys, PageEntity page) {

		}

		@Override
		public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
			if(entity != null){

				String isNew = null;
				// A missing count becomes "", which hides the dot in the same way "0" does.
				if (entity.get("unfinishedTaskCnt")== null)
					isNew = "";
				else
					isNew = entity.get("unfinishedTaskCnt").toString();
				if(isNew != null ){
					// The dot is shown for any non-empty count other than 0, so
					// "0" hides it while "3" or "10" shows it.
					if(!isNew.equals("") &&!isNew.equals("0")){
						findViewById(R.id.red_point_visit).setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.red_point_visit).setVisibility(View.GONE);
					}
				}
			}
			
		}

		@Override
		public void onActionCallBack(String actionName, int errorCode, String msg) {
		}
	};

	@Override
	public void onBackPressed()
	{
		// Back presses go to the parent activity that hosts this screen.
		getParent().onBackPressed();
	}
}
