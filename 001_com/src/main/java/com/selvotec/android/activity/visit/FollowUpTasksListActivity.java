/*
 * Shows the current user's follow-up tasks as a list loaded from the xfollowup_getTaskList
 * service. Every onResume clears the list and paging state through onReset and then requests
 * again, so coming back from a detail screen reloads the list. onRequestListNextPage sends the
 * same request for later pages. Replies reach onEntityListCallback, which appends the rows, copies
 * the page info into pageEntity and notifies the adapter. Tapping a row opens the report-review
 * screen or shows a notice, depending on the row's type and status.
 */
package com.selvotec.android.activity.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.visit.FollowUpTasksListAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.util.List;
import java.util.Map;

/**
 * 我的随访任务 界面
 */
public class FollowUpTasksListActivity extends ProfileLogicListActivity {
	private FollowUpTasksListAdapter allListAdapter;
	/**
	 * The same instance is handed to the adapter; onReset resets it and each list reply updates it
	 * through pageEntity(page).
	 */
	private PageEntity pageEntity = new PageEntity();
	private Map<String, Object> deleteEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(
					this);
			this.finish();
			return;
		}

		setChildContentView(R.layout.new_activity_follow_up_tasks_list);

		// The adapter gets the list object returned by getmList(), which onReset clears and the
		// callbacks change.
		allListAdapter = new FollowUpTasksListAdapter(this, getmList(),
				pageEntity);
		setListAdapter(allListAdapter);

		tvTitleName = (TextView) findViewById(R.id.tv_title12);
		tvTitleName.setText("我的随访任务");

		tvLeftBack = (TextView)findViewById(R.id.btn_title_left);
	
	}

	TextView tvLeftBack;
	TextView tvTitleName;

	@Override
	public void onBackClick(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onReset();
		requestFollowUpTasksList();
	}

	/**
	 * 重置
	 */
	@Override
	protected void onReset() {
		super.onReset();
		getmList().clear();
		pageEntity.reset();
		// onReset may run while allListAdapter is still null, so the notify is guarded.
		if (allListAdapter != null) {
			allListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		requestFollowUpTasksList();
	}

	/**
	 * Empty 提示
	 */
	@Override
	protected String getEmptyTip() {
		return "暂无通知";
	}

	/**
	 * 请求下一页
	 */
	@Override
	protected void onRequestListNextPage() {
		requestFollowUpTasksList();
	}

	/**
	 * 获取我的随访任务列表
	 */
	private void requestFollowUpTasksList() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("xfollowup_getTaskList");
		// The user id comes from the User singleton as a string; no page parameter is set here.
		httpClient.setGetParam("userId", User.newInstance().getUserId() + "");
		showProgress();
		commit(httpClient);
	}
		
	//删除消息
	private void deleteNotice(String noticeId)
	{		
		
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		// Removes the progress shown by requestFollowUpTasksList and passes the server message to
		// showTip.
		removeProgress();
		showTip(msg);
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();

		// The two action names are checked separately; a deleteMsg reply removes the stored
		// deleteEntity, if one is set.
		if (actionName.equals("deleteMsg")) {
			showTip("删除成功");
			if (deleteEntity != null) {
				getmList().remove(deleteEntity);
			}
			allListAdapter.notifyEmptyDataSetChanged();

		}

		if (actionName.equals("xfollowup_getTaskList")) {
			// Rows are appended, not replaced, so a later page follows the earlier one; a full
			// reload depends on onReset clearing the list first.
			addAll(entitys);
			pageEntity.pageEntity(page);
			 allListAdapter.notifyEmptyDataSetChanged();
		}
		
	}

	@Override
	protected void onListItemClick(ListView listView, View convertView,
			int position, long id) {
		// Each row must have non-null status and type values, and type 2 rows a retreatmentStatus,
		// because they are read with toString().
		Map<String, Object> notification = (Map<String, Object>) getObjectByPosition(position);
		UtilLog.e(TAG,
				" 点击了 状态值：{0：未完成 1:已完成 2：已过期} == "
						+ notification.get("status"));

		if (notification.get("status").toString().equals("2")) {
		}
		// status: 0：未完成
		//	          1：已完成
		//	          2：已过期
		
		if (notification.get("type").toString().equals("1") &&  notification.get("status").toString().equals("1")) {
			//跳转到报告复核详情页
			Intent intent = new Intent(this, ReviewTheResultActivity.class);
			// A missing "id" is turned by string concatenation into the text "null".
			intent.putExtra("taskId", notification.get("id") + "");
			startActivityForResult(intent, 0);
		}  else if(notification.get("type").toString().equals("2")){	
			// Type 2 rows react only when retreatmentStatus is 1, by showing a wait notice; other
			// values do nothing.
			if(notification.get("retreatmentStatus").toString().equals("1")){
				ToastUtil.longShow("医生助理正在复核您的申请，请耐心等待。" );
			}
		}else if(notification.get("type").toString().equals("3")){	
			
		}
	}

	/**
	 * List 依附的固定菜单
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * 菜单选择
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		return true;
	}

	
}
