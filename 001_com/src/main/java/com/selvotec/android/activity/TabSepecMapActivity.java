/*
 * Shows a single ListView whose rows come from a MapAdapter, next to one shared String-to-Object
 * map that subclasses fill through putAll and read through getMap. onFindViews first builds the
 * list, asking the subclass for its adapter, divider, selector and margins, and then adds the
 * optional top view into layout_top. Subclasses must create their adapter in onInitAdapter, which
 * runs before getMapAdapter is read. Row clicks are reported to MobileDispatcher and then passed
 * to onListViewItemClick.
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
import com.selvotec.android.adapter.MapAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类抽象处理只有一个listView且使用一条Map作为listView数据源的逻辑
 * 对外开放方法有
 * putAll(Map)
 * getMap()
 * invalidateListViewByFetched(boolean)
 * setTopMatchParentHeight()
 * setTopWrapContentHeight()
 *
 */
public abstract class TabSepecMapActivity extends TabSepecActivity {

	//列表视图
	private ListView listView;

	/**
	 * Shared entity for the page. It is never replaced, so a map returned by getMap stays live,
	 * and putAll merges into it, overwriting equal keys.
	 */
	private Map<String, Object> entity = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(null);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		// The list is built before the top view is added, so getTopView can already use
		// getListView.
		initListView();
		includeTopAndBottomView();
	}

	/**
	 * 初始化列表视图
	 */
	private void initListView() {
		listView = (ListView) findViewById(R.id.layout_listView);
		listView.setOnItemClickListener(itemClickListener);
		listView.setBackgroundResource(R.drawable.shape_white_corner5);
		// Runs before getMapAdapter is read below, so a subclass can create the adapter here and
		// return it there.
		onInitAdapter();
		setListViewDivider();
		setListViewSelector();
		setListViewMargin();
		listView.setAdapter(getMapAdapter());
	}

	private void setListViewDivider() {
		Drawable drawable = getListViewDivider();
		if (drawable != null) {
			listView.setDivider(drawable);
		}
		// The height is applied even when no drawable is given, so the platform's default divider
		// takes the subclass height.
		listView.setDividerHeight(getDividerHeight());
	}

	private void setListViewSelector() {
		// A non-zero resource id wins over getListSelector. For example, res 0 with a null
		// drawable leaves the default selector, and res 0 with a drawable uses that drawable.
		if (getListSelectorDrawableRes() == 0) {
			Drawable drawable = getListSelector();
			if (drawable != null) {
				listView.setSelector(getListSelector());
			}
		} else {
			listView.setSelector(getListSelectorDrawableRes());
		}
	}

	private void setListViewMargin() {
		// Margins are applied only when the list sits in a LinearLayout; with any other parent
		// params getListViewMargin is ignored.
		if (listView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
			AbstractActivity.Margin margin = getListViewMargin();
			if (margin != null) {
				params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
				listView.setLayoutParams(params);
			}
		}
	}

	public ListView getListView() {
		return listView;
	}
	/**
	 * 判断提供topView的方式
	 * 	if  getTopView() == null 不显示
	 * 	else 显示getTopView()中的view
	 */
	private void includeTopAndBottomView() {
		
		//顶部view
		View topView = getTopView();
		if (topView != null) {
			LinearLayout layoutTop = (LinearLayout) findViewById(R.id.layout_top);
			// The top view fills the width of layout_top, and stays hidden when getTopView returns
			// null.
			layoutTop.addView(topView, getMatchParentWidthLayoutParams());
		}
	}

	private void setListViewWrapHeight() {
		LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		AbstractActivity.Margin margin = getListViewMargin();
		if (margin != null) {
			listViewParams.setMargins(margin.left, margin.top, margin.right, margin.bottom);
		}
		listView.setLayoutParams(listViewParams);
	}

	public void setTopMatchParentHeight() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_top);
		// Swaps layout_top's params for those from getMatchParentLayoutParams;
		// setTopWrapContentHeight switches back to the width-only params the top view is added
		// with.
		layout.setLayoutParams(getMatchParentLayoutParams());
	}

	public void setTopWrapContentHeight() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_top);
		layout.setLayoutParams(getMatchParentWidthLayoutParams());
	}

	/**
	 * 调用回调函数后使Apapter的getView重新刷新顶部界面
	 */
	protected void invalidateListViewByFetched(boolean isFetched) {
		// The cast holds because initListView installs getMapAdapter(). It needs onFindViews to
		// have run first, or listView is still null.
		MapAdapter adapter = (MapAdapter) listView.getAdapter();
		adapter.notifyDataSetInvalidatedByFetched(isFetched);
	}

	protected abstract void onInitAdapter();

	//列表条目间的分割线
	protected abstract Drawable getListViewDivider();

	//列表条目间的分割线的高度
	protected abstract int getDividerHeight();

	protected abstract Drawable getListViewBackground();

	//列表间距
	protected abstract AbstractActivity.Margin getListViewMargin();

	//选择资源时的背景
	protected abstract Drawable getListSelector();
	protected abstract int getListSelectorDrawableRes();

	protected Map<String, Object> getMap() {
		return entity;
	}

	protected void putAll(Map<String, Object> map) {
		// A null or empty map changes nothing, and the existing entries stay.
		if (map == null || map.size() == 0) {
			return;
		}
		entity.putAll(map);
	}

	/** listView的条目及一条Map(Item Entity)顶部view在包含子类中实现 */
	protected abstract MapAdapter getMapAdapter();

	/*
	 * 顶部view
	 */
	protected abstract View getTopView();

	/**
	 * Each click is sent to MobileDispatcher with its four arguments and a descriptor of this
	 * listener, and only then handed to onListViewItemClick.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/TabSepecMapActivity$1", "onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			onListViewItemClick(parent, view, position, id);
		}
	};

	/**
	 * 列表条目点击回调
	 */
	protected abstract void onListViewItemClick(AdapterView<?> parent, View view, int position, long id);
}
