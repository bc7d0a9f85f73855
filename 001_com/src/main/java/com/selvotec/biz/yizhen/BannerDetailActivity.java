/*
 * Hosts the banner detail list screen and passes its intent extras to an embedded
 * BannerDetailListFragment. startActivity packs a title and a group id into the intent. onCreate
 * binds the title bar and shows the title. Each onResume passes both extras to the fragment, which
 * then loads its list. A result code of 500 from a child screen is passed upward and this screen
 * closes, so a chain of these screens unwinds together.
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
import com.selvotec.android.base.activity.AbsBaseActivity;

public class BannerDetailActivity extends AbsBaseActivity {

	private BannerDetailListFragment yiZhenBannerDetailListFragment;

	@InjectView(R.id.btn_title_left)
	TextView btnTitleLeft;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;

	public static void startActivity(Activity activity, String title, String groupid) {
		Intent starter = new Intent(activity, BannerDetailActivity.class);
		starter.putExtra("title", title);
		starter.putExtra("groupid", groupid);
		// The screen is started for a result, so a 500 result set here reaches the calling
		// activity.
		activity.startActivityForResult(starter, 500);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.bas_activity_yizhen_banner_detail_list;
	}

	@Override
	protected void init() {}

	@Override
	protected void onResume() {
		super.onResume();
		String title = getIntent().getStringExtra("title");
		String groupid = getIntent().getStringExtra("groupid");
		// The fragment comes from the layout, and initData restarts from page 1, so every resume
		// reloads the list.
		yiZhenBannerDetailListFragment = (BannerDetailListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_yizhen_banner_detail_list_fragment);
		yiZhenBannerDetailListFragment.initData(title, groupid);
	}

	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any child that returns 500 closes this screen and
		// passes 500 on to its own caller.
		if (500 == resultCode) {
			setResult(500);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mIsFinishing comes from the base class; binding is skipped when the activity is already
		// finishing, so tvTitle stays null in that case.
		if (!mIsFinishing) {
			ButterKnife.inject(this);
			String title = getIntent().getStringExtra("title");
			// A missing title extra shows as blank text instead of failing.
			tvTitle.setText(title != null ? title : "");
			btnTitleRight.setVisibility(View.INVISIBLE);
		}
	}

	@OnClick(R.id.btn_title_left)
	public void onBackClick(View view) {
		finish();
	}
}
