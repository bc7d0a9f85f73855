/*
 * Lists the logged-in user's booking orders that are awaiting a return visit. Each response
 * replaces the whole list. onRequest fetches only when User reports a login.
 * requestListViewNextPage sends the same request, which carries only userId and no page
 * parameters. Tapping a row opens BookingDetailActivity with that row's "id"; when a RESULT_OK
 * comes back, the screen finishes if it held one row and reloads otherwise.
 */
package com.selvotec.android.activity.bookingorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.bookingorder.UnVisitBookingOrderListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * 未面诊预约单列表
 * 
 */
public class UnVisitBookingOrderListActivity extends
		com.selvotec.android.activity.ListActivity {

	private HttpEntityListClient httpEntityListClient;
	private UnVisitBookingOrderListAdapter unVisitBookingOrderListAdapter;
	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onErrorCallBack(String sender, int errorCode, String errMsg) {
			removeProgress();
			showTip(errMsg);
		}

		@Override
		public void onHttpEntityListCallback(String sender, int errorCode,
				String errMsg, List<Map<String, Object>> entitys,
				PageEntity pageentity) {
			removeProgress();
			if (errorCode == 0) {
				if (null != entitys) {
					// The list is cleared before adding, so every response, including one for a
					// next-page request, replaces what was shown.
					clearList();
					addAll(entitys);
					invalidateListViewByFetched(true);
				}
			}
		}
	};

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	@Override
	protected String getActivityTitle() {
		return "待回访订单";
	}

	@Override
	protected void onInitAdapter() {
		// No page entity is passed, matching a request that sends no paging parameters.
		unVisitBookingOrderListAdapter = new UnVisitBookingOrderListAdapter(
				this, getmList(), R.layout.item_bookingorder, null, "待回访订单",
				true);
	}

	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected View getHeaderView() {
		return null;
	}

	@Override
	protected Margin getListViewMargin() {
		return null;
	}

	@Override
	protected int getDividerHeight() {
		return 0;
	}

	@Override
	protected Drawable getListViewDivider() {
		return null;
	}

	@Override
	protected Drawable getListSelector() {
		return null;
	}

	@Override
	protected int getListSelectorDrawableRes() {
		return 0;
	}

	@Override
	protected ListAdapter getListAdapter() {
		return unVisitBookingOrderListAdapter;
	}

	@Override
	protected View.OnTouchListener getToucheEventListenner() {
		return null;
	}

	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The item at position is cast to a Map; a row without "id" makes toString throw
		// NullPointerException.
		BookingDetailActivity.startBookingDetailActivity(this, ((Map<String,Object>) getObjectByPosition(position)).get("id")
				.toString());
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// When not logged in no request is sent, no progress is shown, and the list keeps its
		// current contents.
		if (User.newInstance().isLogined())
			requestUnVisitBookingOrderList();
	}

	@Override
	protected void requestListViewNextPage() {
		requestUnVisitBookingOrderList();
	}

	/**
	 * The client is reset first, so this request carries only the service name, the cache setting
	 * and userId.
	 */
	private void requestUnVisitBookingOrderList() {
		httpEntityListClient.reset();
		httpEntityListClient.putServiceName("getUnVisitBookingOrderList");
		httpEntityListClient.setCacheCycle(0);
		httpEntityListClient.putSecureParams("userId",
				User.newInstance().getUserId() + "");
		httpEntityListClient.asyncRequestEntityList();
		showProgress();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK counts, whatever the requestCode. Example: with one row the screen
		// finishes; with three rows the list is requested again and replaced by the callback.
		if (RESULT_OK == resultCode) {
			if (getmList().size() == 1) {
				finish();
			} else {
				requestUnVisitBookingOrderList();
			}
		}
	}
}
