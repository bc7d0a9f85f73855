/*
 * Shows the recommendation list. onCreate builds a RecommendList data source wired to the
 * inherited selvotecCallBack, binds an adapter to that source's list and page entity, and then
 * sends the RECOMMENED_LIST request while a progress indicator shows. initLogic must run before
 * initViews, because the adapter constructor reads recommenedList. The handler built in
 * onCallBackHandler clears the progress, then either redraws the list or shows the source's error
 * message. Tapping a row opens that row's "url" value in a browser activity.
 */
package com.selvotec.android.selvotec.activity.recommend;

import static com.selvotec.android.platform.Const.RECOMMENED_LIST;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.platform.data.adapter.recommend.RecommendListApapter;
import com.selvotec.android.platform.data.datasource.RecommendList;

import java.util.Map;

public class RecommendActivity extends SelvotecActivity {

	private RecommendListApapter adapter;
	private RecommendList recommenedList;

	/**
	 * 发请求获取数据
	 */
	private void asyncRequest() {
		// 加自定义的载入动画
		showProgress();
		// 这是本请求的id
		recommenedList.asyncRequest(RECOMMENED_LIST);
	}

	/**
	 * 初始化数据处理
	 */
	private void initLogic() {
		// 获取数据结果
		recommenedList = new RecommendList();
		// 设置返回监听器
		recommenedList.setOnRequestCallBack(selvotecCallBack);
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		// 获得父类里定义的listview
		listView = (ListView) findViewById(R.id.listview);
		// 监听事件
		listView.setOnItemClickListener(this);
		// The adapter receives the list and page entity obtained from the data source. When the
		// request completes, the handler only needs notifyDataSetInvalidatedByFetch to redraw from
		// them.
		adapter = new RecommendListApapter(this, listView, recommenedList
				.getRecommenedList(), recommenedList.getPageEntity(),
				R.layout.item_recommened, false, false);
		listView.setAdapter(adapter);

	}

	/**
	 * The intent names an explicit package and activity. If no activity with that name is
	 * installed, startActivity throws ActivityNotFoundException instead of falling back to another
	 * browser.
	 */
	private void intentWebBrowse(String url) {
		Intent intent = new Intent();
		// 系统的intent
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		// 启动定义好的intent
		startActivity(intent);
	}

	/**
	 * 处理返回结果
	 */
	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 删除progress
				removeProgress();
				// 数据返回并且返回码正确
				if (RECOMMENED_LIST == msg.what) {
					// 重新绘制列表
					adapter.notifyDataSetInvalidatedByFetch(true);
				} else {
					// 没获得数据，报错
					EUtil.showRequestDialog(RecommendActivity.this,
							recommenedList.errorObject.getErrorMsg());
				}
				super.handleMessage(msg);
			}
		};
		super.onCallBackHandler();
	}

	/**
	 * 推荐首页
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSelvotecContentView(R.layout.layout_recommened_list);
		initLogic();
		initViews();
		asyncRequest();
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the data source whose list it displays, and both
		// references are then cleared.
		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
		listView = null;

		// 释放datadource
		if (recommenedList != null) {
			recommenedList.release();
		}
		recommenedList = null;
		super.onDestroy();

		super.onDestroy();
	}

	/**
	 * 跳转到链接
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);

		// Each row is read as a raw Map, and its "url" value is turned into a String. A row
		// without a "url" key makes toString throw NullPointerException here, before the browser
		// is opened.
		System.out.println("intent Url"
				+ ((Map) recommenedList.getRecommenedList().get(position)).get("url")
						.toString());
		intentWebBrowse(((Map) recommenedList.getRecommenedList().get(position)).get(
				"url").toString());
	}
}
