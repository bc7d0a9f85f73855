/*
 * Lists the user's booking orders page by page and opens the detail screen of a tapped order. Each
 * onResume clears the rows and the page state and then requests again, so returning to the screen
 * reloads from the start. Refresh and next-page calls send the same booking_getBookingOrderList
 * request using the current pageEntity. The success callback appends the rows, copies the page
 * info into the pageEntity that the adapter was built with, and notifies the adapter.
 */
package com.selvotec.android.activity.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.adapter.myservice.MyBookingOrderListAdapter;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * 我的预约
 */
public class MyBookingOrderListActivity extends ProfileLogicListActivity {

	/**
	 * Shared with the adapter and reset in onReset; it supplies pageId and pageSize for every
	 * request.
	 */
	private PageEntity pageEntity = new PageEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_my_bookingorder_list);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting first keeps a return from the detail screen from appending the same orders
		// again.
		onReset();
		requestBookingOrderList();
	}

	@Override
	protected void onReset() {
		super.onReset();
		getmList().clear();
		pageEntity.reset();
		// The adapter comes from initView in onCreate; the check covers any onReset call made
		// before it exists.
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Requests with the current pageEntity; this method does not reset the list itself.
		requestBookingOrderList();
	}

	@Override
	protected void onRequestListNextPage() {
		requestBookingOrderList();
	}

	private void requestBookingOrderList() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("booking_getBookingOrderList");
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
		// The page info is copied after the rows are appended and before the adapter is told about
		// both.
		pageEntity.pageEntity(page);
		orderAdapter.notifyEmptyDataSetChanged();
	}

	private MyBookingOrderListAdapter orderAdapter;

	private void initView() {
		orderAdapter = new MyBookingOrderListAdapter(this, getmList(),
				pageEntity);
		setListAdapter(orderAdapter);
		getListView().setDivider(
				getResources().getDrawable(R.drawable.gray_line_shape_for_list));
		getListView().setDividerHeight(
				(int) getResources().getDimension(R.dimen.list_line));
	}

	// 点击事件
	@Override
	protected void onListItemClick(ListView listView, View itemView,
			int position, long id) {
		// Each row must carry an "id"; toString on a missing value throws a NullPointerException.
		BookingDetailActivity.startBookingDetailActivity(this, orderAdapter.getEntity(position).get("id").toString());
	}

	@Override
	protected String getEmptyTip() {
		return "暂无订单";
	}
}
