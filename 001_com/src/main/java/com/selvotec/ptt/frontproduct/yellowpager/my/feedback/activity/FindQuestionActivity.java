/*
 * Shows the find-questions screen that FeedbackActivity's right button opens. init binds the
 * action bar and makes the back arrow report the click to MobileDispatcher and then finish. It
 * also hides the right button and records a "Commonproblems" click. onResume and onPause report
 * page resume and pause under that same key, so all three UmengUtil calls share one name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找问题Activity
 */
public class FindQuestionActivity extends AbsBaseActivity {

	@InjectView(R.id.action_bar_left)
	ImageView back;
	@InjectView(R.id.action_bar_right)
	TextView rightButton;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView title;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_find_question_activity;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/my/feedback/activity/FindQuestionActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				finish();
			}
		});
		rightButton.setVisibility(View.GONE);
		UmengUtil.umengClick(this, "Commonproblems");
	}

	/**
	 * No extras are added, and init reads none from the intent.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, FindQuestionActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtil.umengOnActivityResume(this, "Commonproblems");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "Commonproblems");
	}
}
