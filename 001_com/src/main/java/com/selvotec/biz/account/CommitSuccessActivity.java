/*
 * Shows a fixed confirmation screen whose views are bound in init. The back icon and the hardware
 * back key only close it. The back-home text reopens the home screen, with extras asking it for
 * the order list, and then closes this screen.
 */
package com.selvotec.biz.account;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class CommitSuccessActivity extends AbsBaseActivity
{
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.rl_titlebar)
	RelativeLayout rlTitlebar;
	@InjectView(R.id.tv_back_home)
	TextView tvBackHome;

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_account_activity_commitsuccess;
	}

	@Override
	protected void init()
	{
		// Binding has to happen here because the fields and click handling depend on it.
		ButterKnife.inject(this);
	}

	public static void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, CommitSuccessActivity.class);
		activity.startActivity(intent);
	}

	@OnClick(
	{ R.id.iv_back, R.id.tv_back_home })
	public void onClick(View v)
	{
		// Both bound ids arrive here; any other id does nothing.
		switch (v.getId())
		{
			// 注：返回首页，让跳转到我的订单页面
			case R.id.tv_back_home:
				Intent intent = new Intent(CommitSuccessActivity.this, HomeActivity.class);
				// These extras travel with the intent, and how they are used is up to
				// HomeActivity.
				intent.putExtra("target_activity", 22);
				intent.putExtra("isOrderList", true);
				// CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity in the task back to
				// the front, closes the activities above it and hands it this intent instead of
				// creating a new instance.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
			case R.id.iv_back:
				finish();
				break;
			default:
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed so the base handling does not run; other keys fall through.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
