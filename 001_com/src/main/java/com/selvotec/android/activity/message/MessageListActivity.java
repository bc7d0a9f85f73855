/*
 * Shows the logged-in user's inbox as a paged list and tracks how many messages were opened as
 * unread. requestMessageList sends getInboxMsgListByUserId with the user id and the page id and
 * page size from pageEntity. The callback copies the server's page info, appends the rows and
 * switches between the empty tip and the list. Tapping a row opens MessageActivity for a result.
 * Each return updates readCount and hands it back to this activity's caller in the readCount
 * extra.
 */
package com.selvotec.android.activity.message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.MyListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.message.MessageListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

public class MessageListActivity extends MyListActivity {

	private MessageListAdapter messageListAdapter;

	/**
	 * Counts how many detail screens returned RESULT_OK; MessageActivity returns RESULT_OK for
	 * rows whose status was "0".
	 */
	private int readCount = 0;

	private HttpEntityListClient httpEntityListClient;

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.notification_center);
	}

	@Override
	protected Drawable getListViewDivider() {
		return null;
	}

	@Override
	protected int getListSelectorDrawableRes() {
		return 0;
	}

	@Override
	protected Drawable getListSelector() {
		return null;
	}

	@Override
	protected View.OnTouchListener getToucheEventListenner() {
		return null;
	}

	@Override
	protected int getDividerHeight() {
		return 0;
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// When the user is not logged in, no request is sent and the list keeps whatever it holds.
		if (User.newInstance().isLogined()) {
			requestMessageList();
		}
	}

	private void requestMessageList() {
		httpEntityListClient.putServiceName("getInboxMsgListByUserId");
		httpEntityListClient.putSecureParams("userId", User.newInstance()
				.getUserId() + "");// 用户编号：当前登录用户的编号
		// Page position comes from the shared pageEntity, which the callback updates from the
		// server's page info before the next call.
		httpEntityListClient.putGetParams("pageId", pageEntity.getPageId());// 页编号
		httpEntityListClient.putGetParams("pageSize",
				pageEntity.getPageSize());// 每页展示数量

		httpEntityListClient.setCacheCycle(0l);
		httpEntityListClient.asyncRequestEntityList();
		showProgress();
	}

	@Override
	protected void onInitAdapter() {
		// The adapter is built over getmList() and the same pageEntity that requests use, along
		// with the theme string also returned by getThemeTitle.
		messageListAdapter = new MessageListAdapter(this, getmList(),
				R.layout.item_message, pageEntity, getResources().getString(
						R.string.theme_messgae), true);
	}

	@Override
	protected AbstractActivity.Margin getListViewMargin() {
		return null;
	}

	@Override
	protected View getTopView() {
		return super.getTopView();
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
	protected String getFilterTitle() {
		return null;
	}

	@Override
	protected String getThemeTitle() {
		return getResources().getString(R.string.theme_messgae);
	}

	@Override
	protected void resetRequest() {
		// Resetting the page state and clearing rows together means the next request does not
		// append to the old list.
		pageEntity.reset();
		clearList();
	}

	@Override
	protected ListAdapter getListAdapter() {
		return messageListAdapter;
	}

	@Override
	protected int getBackgroundRes() {
		return R.drawable.background_tip_message;
	}

	@Override
	protected void requestListViewNextPage() {
		// Loading the next page reuses the same request; which page it fetches depends only on
		// pageEntity.
		requestMessageList();
	}

	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The cast relies on rows being the maps the callback added through addAll.
		Map<String, Object> message = (Map<String, Object>) getObjectByPosition(position);
		Intent intent = new Intent(this, MessageActivity.class);
		// "" + turns a missing id or status into the string "null".
		intent.putExtra("msgId", "" + message.get("id"));
		intent.putExtra("status", "" + message.get("status"));
		// onActivityResult ignores this request code, so RESULT_OK from any child counts toward
		// readCount.
		startActivityForResult(intent, 0x0FF1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Example: the user opens three messages and two of them had status "0", so readCount
			// becomes 2 and the caller receives RESULT_OK with readCount 2.
			readCount++;
		}
		Intent intent = new Intent();
		intent.putExtra("readCount", readCount);
		// The result is set again after each return, so the caller sees the running total; the
		// code stays RESULT_OK once any message was read.
		setResult(readCount > 0 ? RESULT_OK : resultCode, intent);
	}

	/**
	 * Field initializers run at construction, so this is ready before any lifecycle method uses
	 * it, even though it is declared below them.
	 */
	private PageEntity pageEntity = new PageEntity();

	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode,
				String msg) {
			removeProgress();
			showTip(msg);

		}

		@Override
		public void onHttpEntityListCallback(String actionName, int errorCode,
				String errMsg, List<Map<String, Object>> entitys,
				PageEntity page) {
			removeProgress();
			// With a non-zero errorCode or a null list, only the progress view is removed; no
			// error tip is shown on this path.
			if (errorCode == 0 && entitys != null) {
				// A null page keeps the previous paging state.
				if (page != null) {
					pageEntity.pageEntity(page);
				}
				addAll(entitys);

				// The empty tip depends on the whole list, not on this page. For example, a second
				// page with zero rows keeps the earlier rows showing.
				if (getmList().size() == 0) {
					setTipViewNull();
				} else {
					setTipViewGone();
					invalidateListViewByFetched(true);
				}
			}

		}
	};

}
