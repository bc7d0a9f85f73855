/*
 * Shows the task detail fragment for a task id and type passed in the intent, and keeps it behind
 * a login. Each resume either sends a user who is not logged in to LoginActivity or refreshes the
 * fragment, and the login result either refreshes it or closes the screen.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class TaskDetailActivity extends AbsPreBaseActivity {
	public static final String TASK_ID = "id";
	public static final String TASK_TYPE = "type";
	/**
	 * Request code of the login screen started from onResume; onActivityResult matches it.
	 */
	private static final int LOGIN_FROM_PUSH = 18;
	public static final int QUSTIENAIRE_REQUEST_CODE = 1;
	private TaskDetailFragment fragment;
	private int type;
	private String id;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_task_detail;
	}

	@Override
	protected void init() {
		fragment = (TaskDetailFragment) getSupportFragmentManager().findFragmentById(R.id.task_fragment);
		// A missing type extra yields -1, which setTitleByType treats as the article title.
		type = getIntent().getIntExtra(TASK_TYPE, -1);
		id = getIntent().getStringExtra(TASK_ID);
	}

	@Override protected boolean isOpenTitleBar() {
		return true;
	}

	@Override protected void onResume() {
		super.onResume();
		if (!User.newInstance().isLogined()) {
			LoginActivity.start(this, LOGIN_FROM_PUSH, null, null);
		} else {
			fragment.onRefresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful login refreshes the fragment; any other result from the login screen, such
		// as a back press, closes this screen, since it needs a logged-in user.
		if (requestCode == LOGIN_FROM_PUSH && resultCode == RESULT_OK)
			fragment.onRefresh();
		else if (requestCode == LOGIN_FROM_PUSH)
			finish();
	}

	public static void startActivity(Activity activity, int type, String id) {
		startActivity(activity, type, id, false);
	}

	/**
	 * Also stores isHyp in the intent; the requestCode overload below leaves it out.
	 */
	public static void startActivity(Activity activity, int type, String id, boolean isFromHyp) {
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra("isHyp",isFromHyp);

		intent.putExtra(TASK_TYPE, type);
		intent.putExtra(TASK_ID, id);
		activity.startActivity(intent);
	}

	public static void startActivity(Activity activity, int type, String id,int requestCode) {
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra(TASK_TYPE, type);
		intent.putExtra(TASK_ID, id);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Type 0 uses the questionnaire title, 1 and 6 share activity_title_fucha, 2 and 7 share
	 * activity_title_fuzhen, and every other value falls back to the article title.
	 */
	public void setTitleByType(int type) {
		if (type == 0) {
			setTitleContentStr(getResources().getString(R.string.activity_title_questionaire));
		} else if (type == 1 || type == 6) {
			setTitleContentStr(getResources().getString(R.string.activity_title_fucha));
		} else if (type == 2 || type == 7) {
			setTitleContentStr(getResources().getString(R.string.activity_title_fuzhen));
		} else {
			setTitleContentStr(getResources().getString(R.string.activity_title_article));
		}
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}
}
