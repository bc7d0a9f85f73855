/*
 * Shows a paged list of in-site messages for the logged-in user. onResume calls fetch, which
 * creates the MessageList data source and its adapter the first time and then, if the user is
 * logged in, sends request code 25. requestNextPage calls fetch again only while the page entity
 * reports a next page. The handler sets the front background by whether any entries exist and
 * refreshes the adapter, or shows the error message for any other code. Tapping a row opens
 * MessageActivity with back info that carries that row's id.
 */
package com.selvotec.android.selvotec.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.data.adapter.message.MessageListApapter;
import com.selvotec.android.platform.data.datasource.MessageList;
import com.selvotec.android.platform.data.entity.MessageListEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends SelvotecActivity {

	/**
	 * Created lazily in fetch, and the adapter is built from its entity list and page entity.
	 */
	private MessageList messageList;

	private MessageListApapter adapter;

	/**
	 * 请求某一页的数据
	 */
	private void fetch() {
		if (messageList == null) {
			messageList = new MessageList();
			// listView is assigned in onCreate, so this must not run before onCreate. onResume
			// comes after onCreate, so it never does.
			adapter = new MessageListApapter(this, listView,
					messageList.getMessageEntityList(),
					messageList.getPageEntity(), R.layout.item_message,
					"站内信", false);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
		// Nothing is requested for a logged-out user; SelvotecApplication.user must not be null here.
		if (SelvotecApplication.user.isLogined()) {
			messageList.putSecureParams("userId",
					SelvotecApplication.user.getUserId() + "");
			messageList.setOnRequestCallBack(selvotecCallBack);
			showProgress();
			// The handler treats 25 as success and any other code as an error.
			messageList.asyncRequest(25);
		}
	}

	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				removeProgress();
				if (25 == msg.what) {
					// Passes true when at least one message has been loaded.
					setFrontBgGone(messageList.getMessageEntityList().size() > 0);
					adapter.notifyDataSetInvalidatedByFetch(true);
				} else {
					// Any code other than 25 shows the error message held by the data source.
					EUtil.showRequestDialog(MessageListActivity.this,
							messageList.errorObject.getErrorMsg());
				}

			}
		};
		super.onCallBackHandler();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setRadioIndexAcInfo(new SelvotecBackACInfo(MessageListActivity.class, "站内信"));
		setSelvotecContentView(R.layout.layout_messagelist);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
		listView = null;
		if (messageList != null) {
			messageList.release();
		}
		messageList = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view.getId() > -1) {
			// 设置返回页面
			List<String> params = new ArrayList<String>();
			// The click position indexes the entity list directly, so adapter rows must match that
			// list one to one.
			params.add((messageList.getMessageEntityList()
					.get(position)).getId());
			Intent intent = new Intent(this, MessageActivity.class);
			intent.putExtra("defaultAc", new SelvotecBackACInfo(
					MessageListActivity.class, "站内信列表", true, params));
			selvotecStartActivity(intent);
		}
		super.onItemClick(parent, view, position, id);
	}

	@Override
	protected void onResume() {
		if (adapter != null) {
			// Passes false before the new fetch starts, and the handler passes true once results
			// arrive.
			adapter.notifyDataSetInvalidatedByFetch(false);
		}
		fetch();
		super.onResume();
	}

	@Override
	protected void requestNextPage() {
		// No request is sent once the page entity reports no further page.
		if (messageList.getPageEntity().isNextPage()) {
			fetch();
		}
		super.requestNextPage();
	}

	@Override
	protected void setFrontBackgroud(ImageView backgroud) {
		if (backgroud != null) {
			backgroud.setBackgroundResource(R.drawable.new_bg_message);
		}
		super.setFrontBackgroud(backgroud);
	}

}
