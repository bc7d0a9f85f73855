/*
 * Base for a screen with one ListView and two maps filled by a subclass: entity, a HashMap added
 * to through putAll, and meta, a LinkedHashMap that keeps insertion order. onContentChanged finds
 * the ListView with id listView, sets the item-click listener and, from the second call on,
 * reattaches mAdapter. setChildContentView(int) only stores a layout id; ensureList passes it to
 * the superclass when getListView or setListAdapter needs a list. Item clicks are reported to
 * MobileDispatcher.monitorListener and then passed unchanged to onListViewItemClick.
 */
package com.android.comm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ProfileMapActivity extends ProfileActivity {

	private int layoutResID = 0;
	private ListView mListView;
	private Map<String, Object> entity;
	private LinkedHashMap<String, String> meta;
	private ListAdapter mAdapter;
	private boolean mFinishedStart = false;

	/**
	 * Both maps are created here and the fields are never reassigned, so getMeta and getEntity
	 * never return null.
	 */
	public ProfileMapActivity() {
		super();
		meta = new LinkedHashMap<String, String>();
		entity = new HashMap<String, Object>();
	}

	/**
	 * Null or empty input is ignored; keys already present take the new values.
	 */
	protected void putAll(Map<String, Object> entity) {
		if (entity == null || entity.size() == 0) {
			return;
		}
		this.entity.putAll(entity);
	}

	protected LinkedHashMap<String, String> getMeta() {
		return meta;
	}

	protected Map<String, Object> getEntity() {
		return entity;
	}

	public void setChildContentView(int layoutResID) {
		this.layoutResID = layoutResID;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();

		// Missing the listView id is a hard error, thrown as a RuntimeException.
		mListView = (ListView) findViewById(R.id.listView);
		if (mListView == null) {
			throw new RuntimeException(
					"Your content must have a ListView whose id attribute is R.id.listview'");
		}
		mListView.setOnItemClickListener(itemClickListener);
		// Skipped on the first call; later content changes bind mAdapter to the newly found
		// ListView.
		if (this.mFinishedStart) {
			setListAdapter(mAdapter);
		}
		mFinishedStart = true;
	}

	public void setListAdapter(ListAdapter adapter) {
		synchronized (this) {
			ensureList();
			mAdapter = adapter;
			mListView.setAdapter(adapter);
		}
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
	 * Only while mListView is null, passes the stored layout, or new_layout_map_listview when none
	 * was stored, to the superclass.
	 */
	private void ensureList() {
		if (mListView == null) {
			super.setChildContentView(layoutResID > 0 ? layoutResID
					: R.layout.new_layout_map_listview);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected abstract void onMeta(Map<String, Object> meta);

	protected abstract void onInitAdapter();

	protected abstract void onListViewItemClick(AdapterView<?> parent, View v,
			int position, long id);

	/**
	 * Unlike the list activity, the position is passed on with no header adjustment.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(v);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list, "com/android/comm/activity/ProfileMapActivity$1", "onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			onListViewItemClick(parent, v, position, id);
		}
	};

}
