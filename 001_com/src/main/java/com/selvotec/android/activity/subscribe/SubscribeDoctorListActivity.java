/*
 * Shows a paged list of news from doctors the user subscribes to, and tapping a row opens that
 * doctor's home screen. requestDoctorSechedule sends the page state held in pageEntity.
 * onEntityListCallback then appends the rows, passes on the reply's paging state and swaps the
 * list for the empty view when there are no rows. onResume reloads only while needRefresh is true
 * or the host SubscribeActivity reports a doctor refresh.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.subscribe.SubscribeDoctorAnnounceListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.List;
import java.util.Map;

public class SubscribeDoctorListActivity extends ProfileLogicListActivity {
	private SubscribeDoctorAnnounceListAdapter announceListAdapter;
	private PageEntity pageEntity = new PageEntity();

	/**
	 * Starts true so the first resume loads. A row tap sets it false, and nothing here sets it
	 * back, so later resumes reload only when the host asks.
	 */
	boolean needRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning here leaves announceListAdapter null, which onReset checks for.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {// 缺少权限，跳转后关闭该页面并清除FragmentManager内的Fragment
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}
		setChildContentView(R.layout.activity_subscribe_doctor);
		announceListAdapter = new SubscribeDoctorAnnounceListAdapter(this, getmList(), pageEntity);
		setListAdapter(announceListAdapter);
	}

	@Override
	public void onRefresh() {
		onReset();//重置数据
		requestDoctorSechedule();
	}
	@Override
	protected void onReset() {//重置数据，重要
		// Page state and the shared list are reset together, and in place, so the adapter built on
		// them starts empty.
		pageEntity.reset();
		getmList().clear();
		if (announceListAdapter != null)
			announceListAdapter.notifyDataSetChanged();
	}

	private void requestDoctorSechedule() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("subscription_getSubscriptionDoctorNews");
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		showProgress();
		commit(httpClient);
	}

	@Override
	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
		// Appends the next page using the pageId that the last reply left in pageEntity.
		requestDoctorSechedule();
	}

	public void onRightClick(View v) {
		Intent intent = new Intent(getParent(), NewSubscribeActivity.class);
		intent.putExtra("flag", 0xff01);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cast means this screen must be hosted by SubscribeActivity; any other parent would
		// throw ClassCastException here.
		if(needRefresh || ((SubscribeActivity)getParent()).isRefreshDoctor()){
			onReset();//重置数据
			requestDoctorSechedule();
		}
	}

	@Override
	public void onReloadClick(View v) {
		super.onReloadClick(v);
		requestDoctorSechedule();
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		// An error only shows a tip; unlike a load with no rows, it leaves the list and empty
		// views as they are.
		showTip(msg);
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys, PageEntity pageEntity) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, pageEntity);
		removeProgress();
		addAll(entitys);
		this.pageEntity.pageEntity(pageEntity);
		announceListAdapter.notifyEmptyDataSetChanged();
		// Counts all rows loaded so far, so an empty later page keeps the list shown.
		if (getmList().size() == 0) {
			updateUI(NO_SUB);
		} else {
			updateUI(HAS_SUB);
		}
	}

	private final int HAS_SUB = 0xff01;
	private final int NO_SUB = 0xff02;

	private void updateUI(int type) {
		switch (type) {
		case HAS_SUB:
			findViewById(R.id.listView).setVisibility(View.VISIBLE);
			findViewById(R.id.sv).setVisibility(View.GONE);
			break;
		case NO_SUB:
			findViewById(R.id.listView).setVisibility(View.GONE);
			findViewById(R.id.sv).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onListItemClick(ListView listView, View itemView, int position, long id) {
		needRefresh = false;
		Map<String, Object> sechedule = announceListAdapter.getEntity(position);
		if (sechedule != null) {
			
			Intent intent = new Intent(this, DoctorHomeActivity.class);
			// Missing fields are sent as empty strings; the id read from key "doctorid" goes out
			// under "doctorId".
			Object obj = sechedule.get("doctorid");
			intent.putExtra("doctorId", obj == null ? "" : obj.toString());
			obj = sechedule.get("name");
			intent.putExtra("doctorName", obj == null ? "" : obj.toString());
			obj = sechedule.get("mydoctorid");
			intent.putExtra("mydoctorid", obj == null ? "" : obj.toString());
			intent.putExtra("index", 1);
			intent.putExtra("fromSubscribeTime", 1);
			startActivity(intent);
		}

	}
}
