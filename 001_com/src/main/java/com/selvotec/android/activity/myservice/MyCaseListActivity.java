/*
 * Lists the user's cases page by page and lets each row open either its flow detail or its payment
 * screen. Every onResume resets the list and the pageEntity and requests flow_getFlowOrderList
 * again. Refresh and next-page calls reuse the same request, and the callback appends rows and
 * copies the page info back. A row tap sends flowId, caseType and doctorId to FlowDetailActivity.
 * A pay button sends flowId and caseType to MyCasePayInfoActivity, finding its row through the
 * button's tag.
 */
package com.selvotec.android.activity.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.MyCasePayInfoActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.android.adapter.myservice.MyCaseListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 我的病例
 */
public class MyCaseListActivity extends ProfileLogicListActivity {

	/**
	 * Shared with the adapter; onReset resets it and the callback overwrites it with the server's
	 * page info.
	 */
	private PageEntity pageEntity = new PageEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_mycase_list);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before requesting means a return from the detail or pay screen reloads from
		// scratch rather than duplicating rows.
		onReset();
		requestMyCaseList();
	}

	@Override
	protected void onReset() {
		super.onReset();
		getmList().clear();
		pageEntity.reset();
		// The adapter only exists after initView, so the null check covers a reset before onCreate
		// finishes.
		if (caseListAdapter != null) {
			caseListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		requestMyCaseList();
	}

	@Override
	protected void onRequestListNextPage() {
		requestMyCaseList();
	}

	private void requestMyCaseList() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("flow_getFlowOrderList");
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		httpClient.setCacheCycle(86400000L);// 缓存时间
		showProgress();
		commit(httpClient);
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		showTip(msg);
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		addAll(entitys);
		// Copying the page info after appending the rows prepares pageEntity for the next
		// onRequestListNextPage.
		pageEntity.pageEntity(page);
		caseListAdapter.notifyEmptyDataSetChanged();
	}

	private MyCaseListAdapter caseListAdapter;

	private void initView() {
		caseListAdapter = new MyCaseListAdapter(this, getmList(), pageEntity);
		setListAdapter(caseListAdapter);
		getListView().setDivider(
				getResources().getDrawable(R.drawable.gray_line_shape_for_list));
		getListView().setDividerHeight(
				(int) getResources().getDimension(R.dimen.list_line));
	}

	// 点击事件
	@Override
	protected void onListItemClick(ListView listView, View itemView,
			int position, long id) {
		// flowId, caseType and doctorId must all be present in the row, or toString throws.
		Map<String, Object> caseList = caseListAdapter.getEntity(position);
		Intent intent = new Intent(this, FlowDetailActivity.class);
		// flowId is sent under the key caseId, the same key MessageActivity uses for
		// FlowDetailActivity.
		intent.putExtra("caseId", caseList.get("flowId").toString());
		intent.putExtra("caseType", caseList.get("caseType").toString());
		intent.putExtra("doctorId", caseList.get("doctorId").toString());
		startActivity(intent);
	}

	// 按钮的tag保存列表位置
	public void onPayClick(View v) {
		// Without a tag the first row is used. A tag of "3" selects row 3, and a non-numeric tag
		// makes parseInt throw a NumberFormatException.
		int position = 0;
		if (v.getTag() != null) {
			position = Integer.parseInt(v.getTag().toString());
		}
		Map<String, Object> caseList = caseListAdapter.getEntity(position);
		Intent intent = new Intent(this, MyCasePayInfoActivity.class);
		// The pay screen receives only flowId and caseType, with no doctorId.
		intent.putExtra("caseId", caseList.get("flowId").toString());
		intent.putExtra("caseType", caseList.get("caseType").toString());
		startActivity(intent);
	}

	@Override
	protected String getEmptyTip() {
		return "暂无订单";
	}
}
