/*
 * Base for tab pages whose body is a ListView. onCreate installs the list screen layout with no
 * page view, and the onFindViews that this triggers wires the list, adapter, divider, selector and
 * margins, then adds optional top and bottom views. Subclasses supply all of these through
 * abstract getters and fill mList with addObject and addAll, which first strip a bare or page
 * marker item from either end. Clicks on the next-page id call requestListViewNextPage; clicks on
 * the no-click id, on null items, on section items and on bare items are ignored, and all other
 * clicks reach onListViewItemClick.
 */
package com.selvotec.android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 这种类型分为两大类 1. 通过请求填充 2. 界面列表有点击事件跳转<br/>
 * 判断Adpaper是否有数据,需要在重写 {@link getLastObject()}.
 * 
 */
public abstract class TabSepecListActivity extends TabSepecActivity {
	/** 下一页 */
	public static final int LISTVIEW_NEXTPAGE_ITEM_ID_ = -1;
	/** 没有点击事件 */
	public static final int LISTVIEW_NOCLICK_ITEM_ID = -2;
	/**
	 * Page data exposed through getmList; isItemUnClick looks up clicked positions here.
	 */
	private List<Object> mList = new ArrayList<Object>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null view installs only the screen layout and runs onInitialize, onFindViews and
		// onRequest, so the list is fully set up during onCreate.
		setContainerView(null);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		initListView();
		includeTopAndBottomView();
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.layout_listView);
		listView.setOnItemClickListener(itemClickListener);
		// 子类受限进行适配器的生成
		onInitAdapter();
		// 1. ListView 分割线设置
		setListViewDivider();
		// 2. ListView selector 设置
		setListViewSelector();
		// listview margin 设置 --- 在ListFragment布局中已经写好
		setListViewMargin();

		// The adapter is read last, after onInitAdapter has had the chance to build it.
		listView.setAdapter(getListAdapter());
	}

	protected abstract void onInitAdapter();

	private void setListViewDivider() {
		Drawable divider = getListViewDivider();
		if (divider != null) {
			listView.setDivider(divider); // 给ListView设置分割线相关属性
		}
		// The divider height is applied even when no divider drawable is given.
		listView.setDividerHeight(getDividerHeight());// 分割线的厚度
	}

	private void setListViewSelector() {
		/*
		 * 由于selector 可能是样式或颜色类型, 那这里的设置ListViewSelector时判断在 1.
		 * 里判断行不通,因为会覆盖style 类型的Selector
		 */
		if (getListSelectorDrawableRes() == 0) {
			// A resource id of 0 means none, so only then is the Drawable selector used; a nonzero
			// id takes precedence.
			Drawable sel = getListSelector();
			if (sel != null) {
				listView.setSelector(getListSelector());
			}
		} else {
			listView.setSelector(getListSelectorDrawableRes());
		}
	}

	/**
	 * Margins apply only when the ListView's params are LinearLayout params, that is, when its
	 * parent is a LinearLayout.
	 */
	private void setListViewMargin() {
		// +Linearlayout ListFragment 有效
		if (listView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) listView
					.getLayoutParams();
			AbstractActivity.Margin margin = getListViewMargin();
			if (margin != null) {
				layout.setMargins(margin.left, margin.top, margin.right,
						margin.bottom);
				listView.setLayoutParams(layout);
			}
		}
	}

	/*********************************************************************************/
	/** *****************************ListViewListener************************ */
	/*********************************************************************************/

	public ListView getListView() {
		return listView;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list,
					"com/selvotec/android/activity/TabSepecListActivity$1",
					"onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// The item view's id decides the action: -1 requests the next page, -2 drops the
			// click.
			if (view.getId() == (LISTVIEW_NEXTPAGE_ITEM_ID_)) {// 请求下一页
				requestListViewNextPage();
			} else if (view.getId() != LISTVIEW_NOCLICK_ITEM_ID
					&& !isItemUnClick(position)) {
				onListViewItemClick(parent, view, position, id);
			}
		}
	};

	/** 按下item 没有响应事件 */
	private boolean isItemUnClick(int position) {
		// Positions past the end of mList return null and count as not clickable.
		Object object = getObjectByPosition(position);
		if (object == null || (object instanceof AbaseAdapter.SectionItem)
				|| (object instanceof AbaseAdapter.BareItem)) {
			return true;
		} else {
			return false;
		}
	}

	private void includeTopAndBottomView() {
		View topView = getTopView();
		if (topView != null) {
			((LinearLayout) findViewById(R.id.layout_top)).addView(topView,
					getMatchParentWidthLayoutParams());
		}
		View bottomView = getBottomView();
		// Without a bottom view the list wraps its content height; margins are applied again
		// because fresh params replace the old ones.
		if (bottomView == null) { // 没有底部View时ListView高度自适应
			setListViewWrapHeight();
		}
		if (bottomView != null) {
			((LinearLayout) findViewById(R.id.layout_bottom)).addView(
					bottomView, getMatchParentWidthLayoutParams());
		}
	}

	private void setListViewWrapHeight() {
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		AbstractActivity.Margin margin = getListViewMargin();
		if (margin != null) {
			layout.setMargins(margin.left, margin.top, margin.right,
					margin.bottom);
		}
		listView.setLayoutParams(layout);
	}

	/** Top View 需要充满全屏 */
	public void setTopMatchParentHeight() {
		findViewById(R.id.layout_top).setLayoutParams(
				getMatchParentLayoutParams());
	}

	/** Top View 需要左右充满屏幕 */
	public void setTopWrapContentHeight() {
		findViewById(R.id.layout_top).setLayoutParams(
				getMatchParentWidthLayoutParams());
	}

	/**
	 * 如果在 onListViewItemClick 重写,修改列表数据.在某些情况下使调转到 onResume 为了避免重复数据得不到刷新的问题.
	 * 
	 * @param success
	 */
	protected void invalidateListViewByFetched(boolean success) {
		((ListAdapter) listView.getAdapter()).setFetching(!success);
		// invalidateViews redraws the rows so the adapter's new fetching state appears; the
		// adapter must be a ListAdapter for the cast above.
		listView.invalidateViews();
	}

	/*********************************************************************************/
	/** *****************************DataSource****************************** */
	/*********************************************************************************/
	protected abstract void onListViewItemClick(AdapterView<?> adapterView,
			View v, int position, long id);

	protected abstract void requestListViewNextPage();

	protected abstract ListAdapter getListAdapter();

	protected abstract View getTopView();

	protected abstract View getBottomView();

	protected abstract Drawable getListViewDivider();

	protected abstract Drawable getListSelector();

	protected abstract int getDividerHeight();

	protected abstract AbstractActivity.Margin getListViewMargin();

	protected abstract int getListSelectorDrawableRes();

	protected void addObject(Object object) {
		if (object != null) {
			// A marker item at either end is removed before each append, so new data is not placed
			// after a stale page item.
			removeBareAndPageItem();
			mList.add(object);
		}
	}

	protected void addAll(List<?> collection) {
		if (collection == null || collection.size() == 0) {
			return;
		}
		removeBareAndPageItem();
		mList.addAll(collection);
	}

	private void removeBareAndPageItem() {
		// Checks index 0, then the last index of the shortened list: [Bare, a, b, Page] becomes
		// [a, b], and a lone [Bare] empties the list, so the second check sees size 0 and stops.
		int firstPosition = 0;
		removePosition(firstPosition);
		int lastPosition = mList.size() - 1;
		removePosition(lastPosition);
	}

	private void removePosition(int position) {
		if (mList.size() > 0) {
			Object object = mList.get(position);
			if (object != null
					&& (object instanceof AbaseAdapter.BareItem || object instanceof AbaseAdapter.PageItem)) {
				mList.remove(position);
			}
		}
	}

	protected void clearList() {
		mList.clear();
	}

	protected void remove(int position) {
		// Negative positions and an empty list are ignored.
		if (position < 0 || mList.size() == 0) {
			return;
		}
		mList.remove(position);
	}

	/**
	 * 返回当前列表数据
	 * 
	 * @return
	 */
	public List<Object> getmList() {
		return mList;
	}

	/**
	 * 返回当前显示的数据,与 Adapter里面对数据的处理有关,如果没有处理,返回最后一个
	 * 
	 * @return
	 */
	protected Object getLastObject() {
		Object lastObject = null;
		if (mList.size() == 0) {
			lastObject = null;
		} else {
			int size = mList.size();
			// 最后一个
			Object obj = mList.get(size - 1);
			// A Map as last element counts as data and is returned; otherwise the last element is
			// treated as a trailing non-data item and the one before it is returned, e.g. [m1, m2,
			// Page] gives m2, and a single non-Map element gives null.
			lastObject = obj instanceof Map ? mList.get(mList.size() - 1)
					: (size > 1 ? mList.get(size - 2) : null);
		}
		return lastObject;
	}

	protected Object getObjectByPosition(int position) {
		// An empty list or a position at or past the end gives null.
		if (mList.size() == 0 || position >= mList.size()) {
			return null;
		} else {
			return mList.get(position);
		}
	}
}
