/*
 * Shows the telephone-consultation start screen, whose search area opens SearchHistoryActivity.
 * onCreate sets the title and hides the right title button. Resume, pause, the search tap and the
 * back tap are reported to Umeng analytics. A 500 result from a child screen is set as this
 * screen's result before it closes, so screens started this way unwind back to the caller
 * together.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 电话问诊首页
 * 
 */
public class ChannelChoiceActivity extends AbsBaseActivity {

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;
	
	public static void startActivity(Activity activity) {
		Intent starter = new Intent(activity, ChannelChoiceActivity.class);
		// Request code 500 is used, and a caller that started this screen for a result receives
		// the 500 result this screen passes up.
		activity.startActivityForResult(starter, 500);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.bas_activity_yizhen_channel_choice;
	}

	@Override
	protected void init() {}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume report is paired with a pause report in onPause.
		UmengUtil.umengOnActivityResume(this, null);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, null);

	}
	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	@OnClick({ R.id.ll_search })
	public void onClick(View v) {
		// Only ll_search is bound to this method, so the switch has one case; the tap is logged
		// before search opens.
		switch (v.getId()) {
		case R.id.ll_search:
			UmengUtil.umengClick(this, "UMengEventTelServeHomeSearch");
			gotoSearch();
			break;

		}
	}

	public void gotoSearch() {
		SearchHistoryActivity.startActivty(this);
	}
	
	@OnClick(R.id.btn_title_left)
	public void onBackClick(View view) {
		// The back tap is logged as its own event before the screen closes.
		UmengUtil.umengClick(this, "UMengEventTelServeHomeBack");
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding and title setup run only when the base class has not already marked the activity
		// as finishing; otherwise tvTitle would still be null here.
		if(!mIsFinishing) {
			ButterKnife.inject(this);
			tvTitle.setText(getString(R.string.tel_couslt));
			btnTitleRight.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, whatever request started the child screen.
		if(500 == resultCode) {
			setResult(500);
			finish();
		}
	}
}
