/*
 * Hosts the list of outside-hospital consultation experts. The base activity inflates the layout
 * returned by getLayoutID, then init binds the title bar, hides the right button and sets a fixed
 * Chinese title. Callers open it through startActivity, which passes the hospital id as the
 * "hospitalId" extra, the same key ConsultationDocListFragment reads from its activity's intent.
 */
package com.selvotec.ptt.consulting.hospitalmessage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class ConsultationDocListActivity extends AbsBaseActivity {

	@Override
	protected int getLayoutID() {
		return R.layout.biz_vip_hospital_consultation_doctorlist_activity;
	}

	@InjectView(R.id.tv_title)
	TextView mTitle;
	@InjectView(R.id.btn_title_left)
	TextView mBtnLeft;
	@InjectView(R.id.btn_title_right)
	TextView mBtnRight;

	@Override
	protected void init() {
		// Injection must run first, otherwise mTitle and mBtnRight are still null on the next two
		// lines.
		ButterKnife.inject(this);
		mBtnRight.setVisibility(View.INVISIBLE);
		mTitle.setText("外院会诊专家列表");
	}

	@OnClick({ R.id.btn_title_left, R.id.btn_title_right })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_title_right:
			finish();
			break;
		default:
			break;
		}
	}

	public static void startActivity(Activity activity, String hospitalId) {
		Intent intent = new Intent(activity, ConsultationDocListActivity.class);
		intent.putExtra("hospitalId", hospitalId);
		activity.startActivity(intent);
	}
}
