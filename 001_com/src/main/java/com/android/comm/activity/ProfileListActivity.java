/*
 * Base for list screens built around the ListView with id listView. setChildContentView only
 * records a layout id. The content is set by ensureList the first time setListAdapter or
 * getListView needs the list, falling back to a default list layout when no id was recorded.
 * onContentChanged then binds the ListView, its click listener and its context menu. Items are
 * kept in mList through addObject and addAll; a click on the row just past the last item requests
 * the next page, and a click on an item goes to onListItemClick.
 */
package com.android.comm.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.android.comm.view.XSListView;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 封装列表的Activity父类（带缺省页面）（仿安卓源码的ListActivity封装）
 *              
 */
public abstract class ProfileListActivity extends ProfileActivity{
	
	private int layoutResID = 0;
	private ListView mListView;
	/**
	 * Click routing and refreshEmptyView read this list's size, not the adapter's count.
	 */
	private List<Object> mList = new ArrayList<>();
	private ListAdapter mAdapter;
	/**
	 * False until the first onContentChanged, which uses it to skip re-attaching the adapter once.
	 */
	private boolean mFinishedStart = false;

	protected abstract void onRequestListNextPage(); //请求列表数据
	protected abstract void onInitAdapter();         //初始化数据列表adapter

	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Runs after ProfileActivity.onCreate's onUpperActivityargs hook; if it calls
		// setListAdapter, the content is set at that point.
		onInitAdapter();
	}

	@Override
	public void setChildContentView(int layoutResID) {
		// Only stores the id for ensureList; no view is set here.
		this.layoutResID = layoutResID;
	}


	@Override
	public void onContentChanged() {
		super.onContentChanged();
				
		// Every setContentView triggers this, so the content always needs a ListView with this id;
		// when reached through ProfileActivity.setChildContentView, the exception below is caught
		// and printed there.
		mListView = (ListView) this.findViewById(R.id.listView);
		if (mListView == null) {
			throw new RuntimeException("Your content must have a ListView whose id attribute is R.id.listview'");
		}
		// A transparent cache color hint lets the list background show while scrolling.
		mListView.setCacheColorHint(0);
		registerForContextMenu(mListView);
		mListView.setOnItemClickListener(mOnClickListener);
		if(mListView instanceof XSListView){
			((XSListView) mListView).setXListViewListener(getListViewListener());
		}
		// Trace: setListAdapter calls ensureList, whose setContentView reaches this point with the
		// flag false, so nothing is set and setListAdapter attaches the adapter itself. Later
		// content changes find the flag true and re-attach the saved adapter to the new ListView.
		if (mFinishedStart) {
			setListAdapter(mAdapter);
		}
		mFinishedStart = true;
    }
	
	//xlistview listener
	protected XSListView.IXListViewListener getListViewListener(){
		// Null by default; a subclass returns a listener here to receive XSListView callbacks.
		return null;
	}
	
	public List<Object> getmList() {
		return mList;
	}

	/********************************************* 数据列表相关方法(start) *********************************************/
	protected void addObject(Object obj) {
		if(obj != null){
			mList.add(obj);
		}
	}
	
	protected boolean isHeaderAdapter(){
		// ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added.
		return mListView != null && mListView.getAdapter() != null && (mListView.getAdapter() instanceof HeaderViewListAdapter); 
	}
 
	protected void addAll(List<?> list){
		if(list != null && list.size() != 0){
			this.mList.addAll(list);
		}
	}
	
	protected String getEmptyTip(){
		return "暂无数据";
	}
	
	protected Object getObjectByPosition(int position){
		// Positions at or beyond the list size, and any position on an empty list, give null.
		return (mList.size() != 0 && position < mList.size()) ? mList.get(position) : null;
	}
	
	/********************************************* 数据列表相关方法(end) *********************************************/

	
	
	/** * Set the {@link ListAdapter} for this activity's {@link ListView}. */
	public void setListAdapter(ListAdapter adapter) {
		// ensureList runs first so that mListView exists before the adapter is attached.
		synchronized (this) {
			ensureList();
			mAdapter = adapter;
			mListView.setAdapter(mAdapter);
		}
	}

	/** * Moves the currently-selected list item to the specified position in the ListView.*/
	public void setSelection(int position) {
		mListView.setSelection(position);
	}

	/** * @return The position of the currently selected item within the ListView. */
	public int getSelectedItemPosition() {
		return mListView.getSelectedItemPosition();
	}

	/**  * @return The cursor row ID of the currently selected item within the ListView. */
	public long getSelectedItemId() {
		return mListView.getSelectedItemId();
	}

	/**  * Get the ListView associated with this activity.*/
	public ListView getListView() {
		ensureList();
		return mListView;
	}

	/**  * Get the ListAdapter associated with this activity's ListView.*/
	public ListAdapter getListAdapter() {
		return mAdapter;
	}

	private void ensureList() {
		// Calls ProfileActivity's version directly because this class's own override only records
		// the id; an id of 0 selects the default list layout.
		if (mListView == null) {
			//it have no a ListView in current activity, default list view layout is showing
			super.setChildContentView(layoutResID > 0 ? layoutResID : com.selvotec.android.R.layout.new_layout_listview);
		}
	}
	
	/**
	 * 列表点击事件回调方法
	 * @param l
	 * @param v
	 * @param position
	 * @param id
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
	}
	

	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			List<Object> list = new ArrayList<>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list, "com/android/comm/activity/ProfileListActivity$1", "onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// Assumes one header when the adapter is wrapped. Example: with 1 header, 10 items and
			// a footer, raw 11 becomes 10, equal to the size, and requests the next page; raw 1
			// becomes item 0; raw 0, the header, becomes -1 and is ignored.
			if(mListView != null && mListView.getAdapter() != null && (mListView.getAdapter() instanceof HeaderViewListAdapter)) position --;
			if(mList != null)
			{
				if(position == mList.size()){
					// 请求下一页的列表数据
					onRequestListNextPage();
				}
				else if(position >= 0 && position < mList.size()) {
					// list 对象（如需对数据做处理，请在onListItemClick处编写）
					onListItemClick((ListView) parent, view, position, id);
				}
			}
		}
	};


	/**
	 * 刷新空视图（当前列表为空时，显示）
	 */
	public void refreshEmptyView(){
		View tvEmpty = findViewById(com.selvotec.android.R.id.empty);
		if(tvEmpty != null){
			if(tvEmpty instanceof TextView) ((TextView)tvEmpty).setText(getEmptyTip());
			// Visibility follows mList's size; setEmptyView lets the ListView swap itself for this
			// view whenever its adapter is empty.
			tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
			mListView.setEmptyView(tvEmpty);
		}
	}
	
	/*** notify list adapter refresh UI */
	protected void notifyListViewDataSetChanged(){
		if(mAdapter != null) mAdapter.notifyDataSetChanged();
	}
	
	protected void notifyListViewDataSetInvalidated(){
		notifyListViewDataSetChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// info.position is the raw ListView position, not adjusted for headers as the click
		// listener does.
		return onContextItemSelected(item, info.position);
	}
	
	protected boolean onContextItemSelected(MenuItem item, int position){
		// Returning true marks every context item as handled by default.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
