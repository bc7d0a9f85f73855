/*
 * Lists the faculties under one disease category, fetched once from
 * "getDiseaseFacultyListByFacultyKey" with the intent's "key" extra; the intent's "title" extra
 * becomes the screen title. The search box starts hidden, and the right button toggles it by
 * reading its own text. Tapping a faculty opens its disease list. A refresh clears the rows and
 * requests again, and a CloseEvent on EventBus finishes the screen.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.adapter.disease.DiseaseFacultyListAdapter;
import com.selvotec.android.eventbus.CloseEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class DiseaseFacultyListActivity extends ProfileLogicListActivity
{
	private DiseaseFacultyListAdapter diseaseFacultyListAdapter;
	
	private TextView tvRightBtn;
	// 搜索关键词
	private String searchKey;
	private HttpClient entityListClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注册EventBus
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onFindViews()
	{
		super.onFindViews();
		// 获取右侧搜索按钮
		tvRightBtn = (TextView) findViewById(R.id.btn_title_right);
		// Starting from search_down with the box hidden means the first click shows the box and
		// switches the text to search_up.
		tvRightBtn.setText(getString(R.string.search_down));
		// 一直隐藏搜索layout
		findViewById(R.id.lin_search_layout).setVisibility(View.GONE);
	}

	@Override
	protected String onInitTitle()
	{
		return getIntent().getStringExtra("title");
	}
	
	@Override
	protected void onInitAdapter()
	{
		setChildContentView(R.layout.activity_province);
		diseaseFacultyListAdapter = new DiseaseFacultyListAdapter(this, getmList(), null);
		// The adapter is set directly on the ListView rather than through setListAdapter.
		getListView().setAdapter(diseaseFacultyListAdapter);
	}

	// 设置search按钮的文本
	private void updateSearchBtn()
	{
		boolean isShowSearch = isShowSearchLayout();
		tvRightBtn.setText(getString(isShowSearch ? R.string.search_up : R.string.search_down));
		// 此时是否显示底部搜索layout
		findViewById(R.id.lin_search_layout).setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
	}

	// 判断搜索layout是否显示
	private boolean isShowSearchLayout()
	{
		if (tvRightBtn == null)
			return false;

		String str = tvRightBtn.getText().toString().trim();
		if (str.equals(getString(R.string.search_down)))
			// 此时点击搜索按钮 显示搜索layout
			return true;
		// 此时点击搜索按钮 隐藏搜索layout
		return false;
	}

	// 点击搜索按钮 显示或隐藏layout
	public void onRightClick(View view)
	{
		updateSearchBtn();
	}
	
	@Override
	protected void onRequest()
	{
		// super is not called, so a request from here only sends this faculty query.
		requestDiseaseFacultyList();
	}

	@Override
	protected void onRightBtn(TextView right_button)
	{
		super.onRightBtn(right_button);
		// The right button is given the same search_down text that onFindViews sets.
		right_button.setText(getResources().getString(R.string.search_down));
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id)
	{
		super.onListItemClick(listView, view, position, id);
		// 跳到该疾病科室下的疾病列表的界面
		Intent intent = new Intent(this, DiseaseListActivity.class);
		Map<String, Object> object = (Map<String, Object>) getObjectByPosition(position);
		Object obj = object.get("name");
		// A missing name gives "" rather than "null类疾病". A name such as "骨科" becomes "骨科类疾病".
		intent.putExtra("title", obj == null ? "" : obj.toString()+"类疾病");
		obj = object.get("id");
		intent.putExtra("facultyId", obj == null ? "" : obj.toString());
		startActivity(intent);
	}
	
	/**
	 * 点击搜索
	 */
	public void onSearchClick(View view)
	{
		hideInputMethod(findViewById(R.id.et_search));
		if (checkedSearchKey())
		{
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("searchKey", searchKey);
			startActivity(intent);
		}
	}

	// 检查输入框内容
	private boolean checkedSearchKey()
	{
		boolean isSuc = false;
		searchKey = ((EditText) findViewById(R.id.et_search)).getEditableText().toString();
		if (searchKey == null || searchKey.length() == 0)
			showTip("请输入关键词");
		else if (searchKey.indexOf("%") != -1)
			showTip("含有非法字符%,请更正！");
		else
			isSuc = true;
		return isSuc;
	}
	
	private void requestDiseaseFacultyList()
	{
		// The client is stored in a field and replaced on every request.
		entityListClient = getOldHttpClient();
		entityListClient.setServiceName("getDiseaseFacultyListByFacultyKey");
		// 7 * 24 * 60 * 60 * 1000 is 604,800,000 (one week in milliseconds), which still fits in
		// an int.
		entityListClient.setCacheCycle(7 * 24 * 60 * 60 * 1000);
		entityListClient.setGetParam("facultyKey", getIntent().getStringExtra("key"));
		commit(entityListClient);
		showProgress();
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys,
			PageEntity page)
	{
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		// errorCode is not examined. Any non-null list is appended, and the progress indicator is
		// removed only in this branch.
		if (entitys != null)
		{
			addAll(entitys);
			removeProgress();
			diseaseFacultyListAdapter.notifyEmptyDataSetChanged();
		}
	}
	
	@Override
	public void onRefresh()
	{
		// Since there is no paging, a refresh clears the list and reloads the whole faculty set.
		onReset();
		onRequest();
	}

	@Override
	protected void onReset()
	{
		getmList().clear();
		// The adapter may not exist yet when a reset comes before onInitAdapter.
		if (diseaseFacultyListAdapter != null)
			diseaseFacultyListAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//EventBus 取消注册
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus 收到关闭事件时关闭此页面
	 */
	public void onEvent(CloseEvent event) {
		finish();
	}
}
