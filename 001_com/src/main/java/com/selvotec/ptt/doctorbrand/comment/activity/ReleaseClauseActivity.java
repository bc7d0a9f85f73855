/*
 * Displays the release-clause layout with no setup. startActivity logs and returns when given a
 * null activity, and it opens the screen only when NetWorkUtils.checkNetWork() returns true;
 * otherwise it does nothing.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.UtilLog;

public class ReleaseClauseActivity extends AbsBaseActivity {


	public static void startActivity(Activity activity) {
		if (activity == null) {
			UtilLog.e("ServiceItemActivity", "activity is null");
			return;
		}
		if (NetWorkUtils.checkNetWork()) {
			Intent intent = new Intent(activity, ReleaseClauseActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_release_clause;
	}

	@Override
	protected void init() {

	}
}
