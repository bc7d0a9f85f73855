package com.selvotec.android.selvotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.datasource.Device;
import com.selvotec.android.selvotec.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tab screens: shows the screen above the shared tab bar, keeps the back entries of
 * the screen, hands request results to callBackHandler and shows a progress layer while a request
 * runs. A screen opens the next one with selvotecStartActivity, so one tab screen is alive at a time.
 */
public class SelvotecActivity extends Activity implements AdapterView.OnItemClickListener {

	/** The entry this screen was started with: "defaultAc" from a parent screen, "BackAcInfo" from the tab bar. */
	protected SelvotecBackACInfo currentAcInfo;
	protected Handler callBackHandler;
	protected ListView listView;
	protected LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	protected Device device;

	private SelvotecTabBar selvotecTabBar;
	private List<SelvotecBackACInfo> backAcInfos = new ArrayList<SelvotecBackACInfo>();

	/** Posts the request id to callBackHandler on success and -1 on failure. */
	protected ActivityRequestCallBack selvotecCallBack = new ActivityRequestCallBack() {
		@Override
		public void requestFetched(int requestId, Boolean requestState) {
			EUtil.LogError("Activity Callback", "[requestId:" + requestId + " sucess:" + requestState + "]");
			if (callBackHandler != null) {
				callBackHandler.sendEmptyMessage(requestState ? requestId : -1);
			}
		}
	};

	public View.OnClickListener loginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(SelvotecActivity.this, LoginActivity.class));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		currentAcInfo = (SelvotecBackACInfo) getIntent().getSerializableExtra("defaultAc");
		if (currentAcInfo == null) {
			currentAcInfo = (SelvotecBackACInfo) getIntent().getSerializableExtra("BackAcInfo");
		}
		selvotecTabBar = SelvotecTabBar.newInstance(this);
		onCallBackHandler();
	}

	/**
	 * Screens assign their own callBackHandler here before calling super; a screen without one
	 * gets a handler that only removes the progress layer.
	 */
	protected void onCallBackHandler() {
		if (callBackHandler == null) {
			callBackHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					removeProgress();
				}
			};
		}
	}

	/** Shows the layout in the content area above the tab bar. */
	public void setSelvotecContentView(int layoutResID) {
		setContentView(R.layout.layout_selvotec_frame);
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.selvotec_content));
		View tabBarView = selvotecTabBar.getSelvotecTabBarView();
		if (tabBarView.getParent() != null) {
			((ViewGroup) tabBarView.getParent()).removeView(tabBarView);
		}
		((ViewGroup) findViewById(R.id.selvotec_tabbar)).addView(tabBarView);
	}

	/** The back entry of the checked tab. */
	public SelvotecBackACInfo getRadioIndexAcInfo() {
		return selvotecTabBar.getSelvotecRadioButtonCurrentACinfo();
	}

	/** Makes the checked tab come back to the given entry. */
	public void setRadioIndexAcInfo(SelvotecBackACInfo info) {
		selvotecTabBar.setSelvotecRadioButtonCurrentACinfo(info);
	}

	/** Opens the next screen of the tab in place of this one. */
	public void selvotecStartActivity(Intent intent) {
		startActivity(intent);
		finish();
	}

	public void addBackAcivityInfo(SelvotecBackACInfo info) {
		if (info != null) {
			backAcInfos.add(info);
		}
	}

	public void addDefaultBackACinfoToFirstIndex(SelvotecBackACInfo info) {
		if (info != null) {
			backAcInfos.add(0, info);
		}
	}

	/** Back opens the first back entry's activity in place of this screen, if there is one. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !backAcInfos.isEmpty()
				&& backAcInfos.get(0).getActivityCls() != null) {
			selvotecStartActivity(new Intent(this, backAcInfos.remove(0).getActivityCls()));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showProgress() {
		View progress = findViewById(R.id.selvotec_progress);
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
	}

	public void removeProgress() {
		View progress = findViewById(R.id.selvotec_progress);
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
	}

	/** Shows the background behind an empty list. */
	public void setFrontBackground() {
		setFrontBackgroud((ImageView) findViewById(R.id.selvotec_front_bg));
	}

	/** Screens put their own picture on the background and call super, which shows it. */
	protected void setFrontBackgroud(ImageView frontView) {
		if (frontView != null) {
			frontView.setVisibility(View.VISIBLE);
		}
	}

	public void setFrontBgGone(boolean gone) {
		if (gone) {
			View frontBg = findViewById(R.id.selvotec_front_bg);
			if (frontBg != null) {
				frontBg.setVisibility(View.GONE);
			}
		} else {
			setFrontBackground();
		}
	}

	/** The adapters give the next-page row the id -1: a click on it asks for the next page. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view.getId() == -1) {
			requestNextPage();
		}
	}

	/** Screens with paged lists request their next page here and call super. */
	protected void requestNextPage() {
	}

	@Override
	protected void onDestroy() {
		// The tab bar is shared: only the screen it currently belongs to lets it go.
		if (SelvotecTabBar.currentActivity == this) {
			selvotecTabBar.release();
		}
		super.onDestroy();
	}
}
