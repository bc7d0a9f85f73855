/*
 * Adds a single list screen to the Alipay payment activity: a ListView with id listView, filled
 * from the subclass's adapter and the entity list mList that subclasses grow with addObject and
 * addAll. onCreate calls onInitAdapter after the superclass setup. onContentChanged finds the
 * ListView each time content is set and wires the click, context-menu and optional XSListView
 * listeners. From the second call on, it also reattaches the adapter. Item clicks are mapped back
 * to mList indexes, and the row just past the last entry requests the next page.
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
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileListAlipayActivity extends ProfileAlipayActivity {

	protected abstract void onInitAdapter();

	protected abstract void onRequestListNextPage();

	/**
	 * Layout id stored by setChildContentView(int); 0 makes ensureList fall back to
	 * new_layout_listview.
	 */
	private int layoutResID = 0;
	private ListView mListView;

	private List<Object> mList = new ArrayList<Object>();
	private ListAdapter mAdapter;
	/**
	 * False until the first onContentChanged; later content changes reattach mAdapter to the newly
	 * found ListView.
	 */
	private boolean mFinishedStart = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInitAdapter();
	}

	/**
	 * Only records the layout id; it is passed on later by ensureList when getListView or
	 * setListAdapter finds no ListView yet.
	 */
	public void setChildContentView(int layoutResID) {
		this.layoutResID = layoutResID;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();

		mListView = (ListView) findViewById(R.id.listView);
		if (mListView == null) {
			throw new RuntimeException(
					"Your content must have a ListView whose id attribute is R.id.listview'");
		}

		if (mListView instanceof XSListView) {
			((XSListView) mListView).setXListViewListener(getListViewListener());
		}
		// Cache color hint 0 is transparent, so the list background shows through while scrolling.
		mListView.setCacheColorHint(0);
		mListView.setBackgroundResource(R.color.clear);
		this.registerForContextMenu(mListView);
		mListView.setOnItemClickListener(mOnClickListener);

		if (this.mFinishedStart) {
			setListAdapter(mAdapter);
		}
		mFinishedStart = true;
	}

	public List<Object> getmList() {
		return mList;
	}

	protected void addObject(Object entity) {
		if (null != entity)
			mList.add(entity);
	}

	protected void addAll(List<?> entitys) {
		if (entitys == null || entitys.size() == 0) {
			return;
		}
		mList.addAll(entitys);
	}

	protected String getEmptyTip() {
		return "暂无数据";
	}

	/**
	 * Returns null for an empty list or a position at or past the end, e.g. position 5 with 5
	 * entries.
	 */
	protected Object getObjectByPosition(int position) {
		return mList.size() == 0 || position >= mList.size() ? null : mList
				.get(position);
	}

	/**
	 * ensureList runs first so that mListView has been looked for before the adapter is attached.
	 */
	public void setListAdapter(ListAdapter adapter) {
		synchronized (this) {
			ensureList();
			mAdapter = adapter;
			mListView.setAdapter(adapter);
		}
	}

	public void setSelection(int position) {
		mListView.setSelection(position);
	}

	/**
	 * Get the position of the currently selected list item.
	 */
	public int getSelectedItemPosition() {
		return mListView.getSelectedItemPosition();
	}

	/**
	 * Get the cursor row ID of the currently selected list item.
	 */
	public long getSelectedItemId() {
		return mListView.getSelectedItemId();
	}

	/**
	 * Get the activity's list view widget.
	 */
	public ListView getListView() {
		ensureList();
		return mListView;
	}

	/**
	 * Get the ListAdapter associated with this activity's ListView.
	 */
	public ListAdapter getListAdapter() {
		return mAdapter;
	}

	/**
	 * Only while mListView is null, hands the stored layout, or new_layout_listview when none was
	 * stored, to the superclass; mListView itself is assigned in onContentChanged.
	 */
	private void ensureList() {
		if (mListView == null) {
			super.setChildContentView(layoutResID > 0 ? layoutResID
					: R.layout.new_layout_listview);
		}
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {

	}

	/**
	 * Reports the click to MobileDispatcher.monitorListener first. A HeaderViewListAdapter shifts
	 * the position down by one, so row 3 maps to index 2. A position equal to mList.size(), such
	 * as 10 with 10 entries, requests the next page; other in-range positions reach
	 * onListItemClick, and the rest are ignored.
	 */
	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(v);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list, "com/android/comm/activity/ProfileListAlipayActivity$1",
					"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			if (mListView != null && mListView.getAdapter() != null
					&& (mListView.getAdapter() instanceof HeaderViewListAdapter)) {
				position -= 1;
			}

			if (mList != null) {
				if (position == mList.size()) {
					onRequestListNextPage();
				} else {
					if (position >= 0 && position < mList.size()) {
						onListItemClick((ListView) parent, v, position, id);
					}
				}
			}
		}
	};

	/**
	 * Needs a view with id empty and an already found mListView; the view shows getEmptyTip text
	 * and is visible only while mList is empty.
	 */
	public void refreshEmptyView() {
		View emptyView = findViewById(R.id.empty);
		if (null != emptyView) {
			if (emptyView instanceof TextView) {
				((TextView) emptyView).setText(getEmptyTip());
			}
			emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE
					: View.GONE);
			mListView.setEmptyView(emptyView);
		}
	}

	protected void notifyListViewDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does the same as notifyListViewDataSetChanged.
	 */
	protected void notifyListViewDataSetInvalidated() {
		notifyListViewDataSetChanged();
	}

	/**
	 * By default every item counts as handled.
	 */
	protected boolean onContextItemSelected(MenuItem item, int position) {

		return true;
	}

	/**
	 * The menu is registered on the list in onContentChanged, so its info is an
	 * AdapterContextMenuInfo; its position is passed on without the header shift used for clicks.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info;
		int position;
		info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		position = info.position;
		return onContextItemSelected(item, position);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected XSListView.IXListViewListener getListViewListener() {
		return null;
	}

}
