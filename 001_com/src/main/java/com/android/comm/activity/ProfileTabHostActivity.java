/*
 * Builds a tab screen inside an activity group. onFindViews finds the TabHost, makes this activity
 * its tab-change listener, attaches the local activity manager and adds tabs. engineTabHost adds
 * one tab per entry of the shared mTabs list, which the subclass fills through onEngineTabs from
 * onInitialize. Each Tab becomes a spec named "tab" plus its index. The spec's content is an
 * Intent for the tab's class that carries this activity's extras, and its indicator is an inflated
 * layout showing the tab's label. Tabs are only added while the host has none, and Tab.changeClass
 * retargets a tab and destroys its running child activity.
 */
package com.android.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 封装 实现TabHost 切换
 * 
 * 
 */
public abstract class ProfileTabHostActivity extends ProfileActivityGroup
		implements TabHost.OnTabChangeListener {

	/**
	 * While no TabHost has been found, installs the tab layout; once one exists, this only adds
	 * tabs if the host is still empty.
	 */
	protected void engine() {
		ensureTabHost();
	}

	private TabHost mTabHost;

	protected void setOnTabChangedListener(TabHost.OnTabChangeListener onTabChange) {
		mTabHost.setOnTabChangedListener(onTabChange);
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		onEngineTabs(mTabs);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		mTabHost = (TabHost) findViewById(R.id.tabhost);
		mTabHost.setOnTabChangedListener(this);
		// The local activity manager is needed because tab contents are intents that start child
		// activities.
		mTabHost.setup(this.getLocalActivityManager());
		engineTabHost();
	}

	private interface TabChangeListener {
		void changeClass(Class<?> cla);
	}

	protected void setSelectTab(int position) {
		try {
			// Positions past the last tab are ignored, and any exception is printed rather than
			// thrown.
			if (position < mTabHost.getTabWidget().getTabCount()) {
				mTabHost.setCurrentTab(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected int getSelectTab() {
		return mTabHost.getCurrentTab();
	}

	private void engineTabHost() {
		// Nothing happens when no tabs are defined or the host already holds tabs, so repeated
		// calls never add a tab twice.
		if (mTabs == null || mTabs.size() == 0) {
			return;
		}
		int tabCount = mTabHost.getTabWidget().getTabCount();
		if (tabCount > 0) {
			return;
		}
		for (int i = 0; i < mTabs.size(); i++) {
			mTabHost.addTab(createTabSpec(i));
		}
	}

	/**
	 * Holds the tab last passed to createTabSpec; each call overwrites it.
	 */
	private Tab	tab;

	private TabHost.TabSpec createTabSpec(int position) {
		tab = mTabs.get(position);
		if (tab.intent == null) {
			tab.intent = new Intent();
		}
		// The intent is retargeted to the tab's class and gets the current extras, so each child
		// sees the same arguments; with three tabs the specs are named tab0, tab1 and tab2.
		tab.intent.setClass(ProfileTabHostActivity.this, tab.getClazz());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tab.intent.putExtras(extras);
		}
		View indicator = createTabView(tab.getResId(), tab.getTag());
		return mTabHost.newTabSpec("tab" + position).setContent(tab.intent)
				.setIndicator(indicator);
	}

	private View createTabView(int resId, String lable) {
		View view = null;
		// Inflated without a parent. If the root is not a TextView the label goes into its
		// tv_bar_title child, and a missing child only prints the exception, so the view is still
		// returned.
		view = getLayoutInflater().inflate(resId, null);
		try {
			if (view != null) {
				TextView textView = null;
				if (view instanceof TextView) {
					textView = (TextView) view;
				} else {
					textView = (TextView) view.findViewById(R.id.tv_bar_title);
				}
				textView.setText(lable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public class Tab implements TabChangeListener {
		private Intent intent;
		private Class<?> clazz;
		private String tag;
		private int postion;
		private int resId;

		public Tab(Class<?> clazz, String tag, int position, int resId) {
			this.tag = tag;
			this.clazz = clazz;
			this.postion = position;
			this.resId = resId;
		}

		public Intent getIntent() {
			return intent;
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

		public int getResId() {
			return resId;
		}

		public void setResId(int resId) {
			this.resId = resId;
		}

		@Override
		public void changeClass(Class<?> cla) {
			// A null class is ignored, and the same class as before returns early so the running
			// child keeps running.
			if (cla == null) {
				return;
			}
			if (clazz == null) {
				clazz = cla;
			} else if (clazz == cla) {
				return;
			} else {
				clazz = cla;
			}
			// Before createTabSpec has made the intent, only the class is stored; it is used when
			// the spec is built.
			if (intent == null) {
				return;
			}
			// The id "tab" plus postion matches the spec name from createTabSpec only when postion
			// equals the tab's index in mTabs.
			intent.setClass(ProfileTabHostActivity.this, clazz);
			// 是否需要在子类
			getLocalActivityManager().destroyActivity("tab" + postion, true);
		}
	}

	protected TabHost getmTabHost() {
		return mTabHost;
	}

	private List<Tab>	mTabs	= new ArrayList<Tab>();

	private void ensureTabHost() {
		if (mTabHost == null) {

			// A zero resLayoutId selects the default bottom-tab layout.
			super.setChildContentView(resLayoutId == 0 ? R.layout.new_activity_screen_tab_bottom
					: resLayoutId);
		} else {
			engineTabHost();
		}
	}

	private int	resLayoutId;

	protected abstract void onEngineTabs(List<Tab> mTabs);

	protected List<Tab> getTabs() {
		return mTabs;
	}

	@Override
	public void onTabChanged(String tabId) {
		List<Object> list = new ArrayList<Object>();
		list.add(tabId);
		// Passes the tab id, this class and the method signature to MobileDispatcher; nothing else
		// happens on a tab change.
		MobileDispatcher.monitorListener(list, "com/android/comm/activity/ProfileTabHostActivity", "onTabChanged",
				"onTabChanged(Ljava/lang/String;)V");
	}

}
