/*
 * Screen for rating treatment effect after a visit. It opens without extras, binds views in init,
 * sets a fixed title with the right action hidden, and finishes when the left action is clicked.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 诊后疗效评价 
 */
public class TreatmentEffectCommentActivity extends AbsBaseActivity {
	@InjectView(R.id.action_bar_title)
	TextView mTitle;
	@InjectView(R.id.action_bar_right)
    TextView mRight;
	
	
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, TreatmentEffectCommentActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_treatment_effect_comment;
	}

	@Override
	protected void init() {
		// Injection has to come before initTitleBar uses mTitle and mRight.
		ButterKnife.inject(this);
		initTitleBar();
	}

	private void initTitleBar() {
		mTitle.setText("诊后疗效评价");
		// INVISIBLE keeps the view's space, so the title stays in the same place.
		mRight.setVisibility(View.INVISIBLE);
	}
	
	@OnClick({R.id.action_bar_left})
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch(v.getId()) {
		case R.id.action_bar_left:
			finish();
			break;
		default:break;
		}
	}
}
