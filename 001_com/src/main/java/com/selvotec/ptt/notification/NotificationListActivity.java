/*
 * Hosts the notification category list fragment under an action bar whose right button is hidden.
 * It swaps between that fragment and an empty page, and on leaving it reopens the home screen when
 * no running task has it at its root. Analytics page tracking uses the same page name on resume
 * and pause.
 */
package com.selvotec.ptt.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;

import java.util.List;

public class NotificationListActivity extends AbsBaseActivity {

	@InjectView(R.id.action_bar_title)
	TextView mActionBarTitle;
	@InjectView(R.id.action_bar_right)
	TextView mActionBarRight;
	@InjectView(R.id.rl_empty)
	RelativeLayout mEmptyPage;

	private NotificationListFragment mFragment;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_notification_list;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		initActionBar();
		// The fragment is declared in the layout, so it is found by id rather than added here.
		mFragment = (NotificationListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.notification_list_fragment);
	}

	private void initActionBar() {
		mActionBarTitle.setText(R.string.ptt_notification_title);
		mActionBarRight.setVisibility(View.INVISIBLE);
	}

	public void setFragmentEmpty(boolean isEmpty) {
		if (isEmpty) {
			mEmptyPage.setVisibility(View.VISIBLE);
			// swallow touches so the hidden list below cannot be reached
			mEmptyPage.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return true;
				}
			});
			hideFragment();
		} else {
			mEmptyPage.setVisibility(View.GONE);
			showFragment();
		}
	}

	private void hideFragment() {
		// commitAllowingStateLoss lets hide and show run even after state is saved without
		// throwing, at the risk of the change being lost on restore.
		getSupportFragmentManager().beginTransaction().hide(mFragment).commitAllowingStateLoss();
	}

	private void showFragment() {
		getSupportFragmentManager().beginTransaction().show(mFragment).commitAllowingStateLoss();
	}

	@OnClick(R.id.action_bar_left)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.action_bar_left:
			back();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through back(), just like the action-bar left button, so both
		// reopen home when needed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	private void back() {
		boolean isActive = false;
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Checks up to 100 tasks; on newer Android versions this call returns only the caller's
		// own tasks.
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
		String SHORT_CLASS_NAME = ".a_patient.home.HomeActivity";
		for (ActivityManager.RunningTaskInfo info : list) {
			// Compares the short class name of each task's root activity; one match anywhere is
			// enough to skip starting home.
			if (info.baseActivity.getShortClassName().equals(SHORT_CLASS_NAME)) {
				isActive = true;
			}
		}
		UtilLog.e("NotificaitionList  isActive = " + isActive);
		if (!isActive) {
			// Home is started before finish so the user lands there instead of leaving the app.
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}

	public static void startActivity(Activity activity) {
		Intent i = new Intent(activity, NotificationListActivity.class);
		activity.startActivity(i);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause report the same page name so the analytics can pair them.
        UmengUtil.umengOnActivityResume(this, "Messageclassificationlist");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "Messageclassificationlist");
    }
}
