/*
 * Builds a bottom tab bar from the subclass's list of Tab descriptors and hosts one child activity
 * per tab through the inherited local activity manager. onFindViews finds the TabHost, sets it up,
 * asks getTabs() for the list and adds one TabSpec per entry. Each TabSpec gets an Intent for the
 * entry's class and an indicator inflated from the entry's layout, with its tag shown as the
 * title. setmTabs swaps the list and rebuilds the tabs once the host exists. The Back key first
 * returns to tab 0 and only reaches the default handling when tab 0 is already showing.
 */
package com.selvotec.android.activity;

import android.content.Intent;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.comm.activity.ProfileActivityGroup;
import com.selvotec.android.R;

import java.util.List;

/**
 * 带mTabs 底部导航栏的Actity基类,带子activity
 * 
 * @param children
 *            Tab标签页显示多个activity 每个activity 为一个标签页
 */
public abstract class TabBottomActivity extends ProfileActivityGroup {

	/**
	 * One tab: the activity class it launches, the title text for its indicator and the layout
	 * resource inflated as the indicator; tab building identifies tabs by list index, not by the
	 * stored position.
	 */
	public class Tab {
		@SuppressWarnings("unused")
		private int postion;
		private int resId;
		private String tag;
		private Class<?> clazz;

		/**
		 * resId stays 0 with this constructor, and createTabView inflates resId, so set it with
		 * setResId before the tabs are built.
		 */
		public Tab(Class<?> clazz, String tag, int position) {
			this.tag = tag;
			this.clazz = clazz;
			this.postion = position;
		}

		public Tab(Class<?> clazz, String tag, int position, int resId) {
			this.tag = tag;
			this.resId = resId;
			this.clazz = clazz;
			this.postion = position;
		}

		public int getResId() {
			return resId;
		}

		public void setResId(int resId) {
			this.resId = resId;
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

	private TabHost mTabHost;
	/** 当前显示的 */
	private List<Tab> mTabs;

	protected abstract List<Tab> getTabs();

	@Override
	protected void onFindViews() {
		super.onFindViews();
		mTabHost = (TabHost) this.findViewById(R.id.tabhost);
		// setup with the local activity manager must run before addTab, because each tab's content
		// is an Intent; initTabs is called after it for that reason.
		mTabHost.setup(getLocalActivityManager());
		mTabs = getTabs();
		initTabs();
	}

	private void initTabs() {
		if (mTabs == null || mTabs.size() == 0) {
			return;
		}
		for (int i = 0; i < mTabs.size(); i++) {
			mTabHost.addTab(createTabSpec(i));
		}
	}

	private TabHost.TabSpec createTabSpec(int position) {
		// Tags are "tab" plus the list index, e.g. "tab0" and "tab1", so reordering mTabs changes
		// which class each tag opens.
		return mTabHost
				.newTabSpec("tab" + position)
				.setContent(new Intent(this, mTabs.get(position).getClazz()))
				.setIndicator(createTabView(position));
	}

	private View createTabView(int position) {
		View view = getLayoutInflater().inflate(mTabs.get(position).getResId(),
				null);
		// The indicator layout must contain a TextView with id tv_bar_title, otherwise
		// InflateException aborts tab building.
		View textView = view.findViewById(R.id.tv_bar_title);
		if (textView != null && textView instanceof TextView) {
			((TextView) textView).setText(mTabs.get(position).getTag());
		} else {
			throw new InflateException("unkonw tabbar title view");
		}
		return view;
	}

	public void setmTabs(List<Tab> mTabs) {
		this.mTabs = mTabs;
		if (mTabHost != null) {
			// Tabs are cleared first so the rebuild does not append duplicates; before onFindViews
			// runs only the field is set, and onFindViews then replaces it with getTabs().
			mTabHost.clearAllTabs();
			initTabs();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// keybackDown consumes Back only when it switches to tab 0; super sees Back when tab 0
			// is already current or there is no host.
			return keybackDown() || super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private boolean keybackDown() {
		boolean b = false; // 是否拦截当前按键
		if (mTabHost != null && mTabHost.getCurrentTab() != 0) {
			mTabHost.setCurrentTab(0); // 切换到首页
			b = true;
		}
		return b;
	}
}
