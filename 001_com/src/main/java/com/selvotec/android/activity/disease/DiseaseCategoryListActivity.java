/*
 * Shows a fixed list of disease categories read from a string array, with no network request.
 * Tapping a row opens the faculty list for that category, passing its name and the key at the same
 * position in a parallel key array. A title-bar button toggles a bottom search box, and a search
 * with a valid keyword opens the search screen. Back presses go to a TabBottomActivity parent when
 * there is one, and a CloseEvent on EventBus finishes the screen.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileListActivity;
import com.android.comm.view.XSListView;
import com.selvotec.android.R;
import com.selvotec.android.activity.TabBottomActivity;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.adapter.disease.DiseaseCategoryAdapter;
import com.selvotec.android.eventbus.CloseEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class DiseaseCategoryListActivity extends ProfileListActivity implements XSListView.IXListViewListener
{
	private DiseaseCategoryAdapter diseaseCategoryAdapter;
	
	private TextView tvRightBtn;
	// 搜索关键词
	private String searchKey;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.activity_province);
		//注册EventBus
		EventBus.getDefault().register(this);
		// The rows are loaded once here and the adapter is built here, because onInitAdapter is
		// empty.
		addAll(Arrays.asList(getResources().getStringArray(R.array.diseaseCategorys)));
		diseaseCategoryAdapter = new DiseaseCategoryAdapter(this, getmList(), null);
		setListAdapter(diseaseCategoryAdapter);
	}

	@Override
	protected void onFindViews()
	{
		super.onFindViews();
		tvRightBtn = (TextView) findViewById(R.id.btn_title_right);
		// 底部搜索layout
		updateSearchBtn();
	}

	@Override
	protected String onInitTitle()
	{
		return "选择疾病分类";
	}

	// 设置search按钮的文本
	private void updateSearchBtn()
	{
		// The toggle state lives only in the button text. If it reads search_down, the box is
		// shown and the text becomes search_up; the next click reads search_up and hides the box
		// again.
		boolean isShowSearch = isShowSearchLayout();
		tvRightBtn.setText(getString(isShowSearch ? R.string.search_up : R.string.search_down));
		// 此时是否显示底部搜索layout
		findViewById(R.id.lin_search_layout).setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
	}

	// 判断搜索layout是否显示
	private boolean isShowSearchLayout()
	{
		// Returns false before onFindViews has set the button.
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
	protected void onListItemClick(ListView listView, View view, int position, long id)
	{
		super.onListItemClick(listView, view, position, id);
		// 跳到疾病科室列表
		Intent intent = new Intent(this, DiseaseFacultyListActivity.class);
		// Both arrays are indexed by the same position, so they must stay the same length and in
		// the same order.
		intent.putExtra("title", getResources().getStringArray(R.array.diseaseCategorys)[position]);
		intent.putExtra("key", getResources().getStringArray(R.array.diseaseCategoryKeys)[position]);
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
		// Empty input and input containing "%" are rejected; for example, "50%" is refused. The
		// text is not trimmed, so input made only of spaces passes.
		searchKey = ((EditText) findViewById(R.id.et_search)).getEditableText().toString();
		if (searchKey == null || searchKey.length() == 0)
			showTip("请输入关键词");
		else if (searchKey.indexOf("%") != -1)
			showTip("含有非法字符%,请更正！");
		else
			isSuc = true;
		return isSuc;
	}

	/**
	 * 点击返回键 通知tabhost返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// When a TabBottomActivity hosts this screen, back is forwarded to it and true is
			// returned, whatever the parent's own result.
			if (getParent() instanceof TabBottomActivity)
			{
				getParent().onKeyDown(keyCode, event);
			}
			else
				return super.onKeyDown(keyCode, event);
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onRequestListNextPage()
	{
	}

	@Override
	protected void onInitAdapter()
	{
	}
	
	
	@Override
	public void onRefresh()
	{
		// The list is static, so a refresh only stops the pull-to-refresh indicator.
		stopReresh();
	}

	protected void stopReresh()
	{
		ListView list = getListView();
		// The stop is skipped when the list view is not an XSListView.
		if (list != null && list instanceof XSListView)
		{
			((XSListView) list).stopRefresh();
		}
	}

	@Override
	protected XSListView.IXListViewListener getListViewListener()
	{
		return this;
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
