/*
 * Hosts child activities as tabs in a TabHost; the tab list comes from getTabs unless setmTabs has
 * supplied one. initTabs gives each tab a type from its position and the tab count, and the type
 * picks the indicator layout that shapes its corners. Every tab runs its Tab class with a copy of
 * this activity's extras, and the intent's "index" extra picks the first tab shown. Top-bar clicks
 * are passed on to the current child when it is a TabSepecActivity.
 */
package com.selvotec.android.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.comm.activity.ProfileActivityGroup;
import com.selvotec.android.R;

import java.util.List;

public abstract class TabTopActivity extends ProfileActivityGroup {
	private TabHost mTabHost;
	private List<Tab> mTabs;

	protected abstract List<Tab> getTabs();

	// tab的位置种类
	private static final int TAB_TYPE_ALL = 0;
	private static final int TAB_TYPE_LEFT = 1;
	private static final int TAB_TYPE_MIDDLE = 2;
	private static final int TAB_TYPE_RIGHT = 3;

	private static final int TAB_TYPE_MIDDLE_LEFT_RIGHT = 4;

	private static final int TAB_TYPE_MIDDLE_LEFT = 5;

	@Override
	protected void onFindViews() {
		super.onFindViews();
		mTabHost = (TabHost) findViewById(R.id.tabhost);
		// A TabHost whose tabs hold Intents must be set up with the LocalActivityManager before
		// any addTab.
		mTabHost.setup(getLocalActivityManager());
		initTabs();
	}

	/**
	 * 获取tabhost的高度
	 * 
	 */
	protected int getTabHight() {
		// Reads 0 until the tab widget has been laid out.
		return findViewById(android.R.id.tabs).getHeight();
	}

	private void initTabs() {
		// A list given through setmTabs before onFindViews is kept, and getTabs is then not
		// called.
		if (mTabs == null) {
			mTabs = getTabs();
		}
		// 种类在各个tab之间保留，未匹配的条件沿用上一个tab的种类
		int tabType = TAB_TYPE_ALL;
		if (mTabs != null) {
			if (mTabs.size() > 0) {
				// Worked types: 1 tab gives ALL; 2 give LEFT, RIGHT; 3 give LEFT,
				// MIDDLE_LEFT_RIGHT, RIGHT; 4 give LEFT, MIDDLE_LEFT, MIDDLE_LEFT_RIGHT, RIGHT; 5
				// give LEFT, MIDDLE_LEFT_RIGHT, MIDDLE, MIDDLE_LEFT_RIGHT, RIGHT. With 6 tabs,
				// positions 1 to 4 match no rule and keep LEFT.
				for (int i = 0; i < mTabs.size(); i++) {
					switch (i) {
					case 0:
						if (mTabs.size() == 1) {
							tabType = TAB_TYPE_ALL;
						}
						if (mTabs.size() > 1) {
							tabType = TAB_TYPE_LEFT;
						}
						break;
					default:
						if (mTabs.size() == 5
								&& (i == 1 || i == 3)) {
							tabType = TAB_TYPE_MIDDLE_LEFT_RIGHT;
						}
						if (mTabs.size() == 5 && i == 2) {
							tabType = TAB_TYPE_MIDDLE;
						}
						if (mTabs.size() == 4 && i == 1) {
							tabType = TAB_TYPE_MIDDLE_LEFT;
						}
						if (mTabs.size() == 4 && i == 2) {
							tabType = TAB_TYPE_MIDDLE_LEFT_RIGHT;
						}
						if (mTabs.size() == 3 && i == 1) {
							tabType = TAB_TYPE_MIDDLE_LEFT_RIGHT;
						}
						if (mTabs.size() == i + 1) {
							tabType = TAB_TYPE_RIGHT;
						}
						break;
					}
					mTabHost.addTab(createTabSpec(i, tabType));
				}
			}
		}
		// With no "index" extra the first tab is shown.
		mTabHost.setCurrentTab(getIntent().getIntExtra("index", 0));
	}

	private View createTabView(int position, int tabType) {
		TextView tv = (TextView) getLayoutInflater().inflate(getTabResId(tabType), null);
		tv.setText(mTabs.get(position).getTag());
		return tv;
	}

	/**
	 * 根据tab的种类获取对应的布局资源
	 * 
	 * @param tabType
	 *            创建tab的种类
	 */
	private int getTabResId(int tabType) {
		// A type with no case below keeps resId at 0.
		int resId = 0;
		switch (tabType) {
		case TAB_TYPE_LEFT:
			resId = R.layout.tab_bar_left_corner_1_1_0_0;
			break;
		case TAB_TYPE_MIDDLE:
			resId = R.layout.tab_bar_middle;
			break;
		case TAB_TYPE_RIGHT:
			resId = R.layout.tab_bar_right_corner_0_0_1_1;
			break;
		case TAB_TYPE_MIDDLE_LEFT_RIGHT:
			resId = R.layout.tab_bar_middle_left_right;
			break;
		case TAB_TYPE_ALL:
			resId = R.layout.tab_bar;
			break;
		case TAB_TYPE_MIDDLE_LEFT:
			resId =R.layout.tab_bar_right_corner_0_0_0_0;
		}
		return resId;
	}

	private TabHost.TabSpec createTabSpec(int position, int tabType) {
		Intent intent = new Intent(this, mTabs.get(position).getClazz());
		// Every child activity receives all of this activity's extras; putExtras with null extras
		// throws, so it is skipped when there are none.
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		// Each tab is tagged "tab" plus its list position.
		return mTabHost.newTabSpec("tab" + position).setContent(intent)
				.setIndicator(createTabView(position, tabType));
	}

	public void setmTabs(List<Tab> mTabs) {
		this.mTabs = mTabs;
		// Before onFindViews only the list is stored; afterwards every tab is removed and the set
		// is rebuilt, with the selection reset from "index".
		if (mTabHost != null) {
			mTabHost.clearAllTabs();
			initTabs();
		}
	}

	@Override
	public void onTopRightClick(View v) {
		// Uses the current tab view's context to reach the child activity, and forwards the click
		// only when that child is a TabSepecActivity.
		if(mTabHost!=null && mTabHost.getCurrentView()!=null){
			Context activity = mTabHost.getCurrentView().getContext();
			if(activity!=null && activity instanceof TabSepecActivity){
				((TabSepecActivity)activity).onParentTopRightClick(v);
			}
		}
	}
	

	@Override
	public void onTopLeftClick(View v) {
		// The parent's own handling runs before the child is told.
		super.onTopLeftClick(v);
		if(mTabHost!=null && mTabHost.getCurrentView()!=null){
			Context activity = mTabHost.getCurrentView().getContext();
			if(activity!=null && activity instanceof TabSepecActivity){
				((TabSepecActivity)activity).onParentTopLeftClick(v);
			}
		}
	}
	/**
	 * Inner class, so a Tab needs an enclosing TabTopActivity. Its postion is stored but not read
	 * here; tab order follows the list order.
	 */
	public class Tab {

		private String tag;
		private Class<?> clazz;
		private int postion;

		public Tab(Class<?> clazz, String tag, int postion) {
			this.tag = tag;
			this.clazz = clazz;
			this.postion = postion;
		}
		public Class<?> getClazz() {
			return clazz;
		}
		public void setClazz(Class<?> clazz) {
			this.clazz = clazz;
		}
		public String getTag() {
			return tag;
		}
		public void setTag(String tag) {
			this.tag = tag;
		}
		public int getPostion() {
			return postion;
		}
		public void setPostion(int postion) {
			this.postion = postion;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

}
