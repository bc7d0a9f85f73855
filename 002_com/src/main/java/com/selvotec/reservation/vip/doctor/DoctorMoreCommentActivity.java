/*
 * Shows a screen titled with the name passed at launch, keeping the spaceId extra in the intent
 * for anything that calls getSpaceId. The back icon closes the screen.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 查看更多评价界面
 */
public class DoctorMoreCommentActivity extends AbsBaseActivity {
	private static final String SPACE_ID = "spaceId";
	private static final String TITLE = "title";

	public static void startActivity(Activity activity, String spaceId, String name) {
		Intent intent = new Intent(activity, DoctorMoreCommentActivity.class);
		intent.putExtra(SPACE_ID, spaceId);
		intent.putExtra(TITLE, name);
		activity.startActivity(intent);

	}

	@Override
	protected int getLayoutID() {
		return R.layout.reservation_vip_more_comment_activity;
	}

	@Override
	protected void init() {
		initTitleBar();
		setTitle(getIntent().getStringExtra(TITLE));
	}

	public void setTitle(String name){
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(name);
	}

	/**
	 * The extra is read on each call and is null if the launch did not set it.
	 */
	public String getSpaceId(){
		return getIntent().getStringExtra(SPACE_ID);
	}

	private void initTitleBar() {
		// The back icon finishes only this screen, returning to whatever started it.
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				finish();
			}
		});
	}


}
