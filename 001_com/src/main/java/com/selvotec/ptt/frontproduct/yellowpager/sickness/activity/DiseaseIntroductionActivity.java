/*
 * Shows a disease introduction screen. startAcivityForResult puts a disease id into the Intent
 * under the "diseaseId" extra and starts this activity for a result. init binds the views, sets a
 * fixed title, hides the right action-bar view and reads the id back into diseaseId. The left
 * action-bar view closes the screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class DiseaseIntroductionActivity extends AbsBaseActivity
{
	private static final String DISEASE_ID = "diseaseId";
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView mTvTitle;
	@InjectView(R.id.action_bar_right)
	TextView mTvRight;
	private String diseaseId;

	public String getDiseaseId()
	{
		return diseaseId;
	}

	public void setDiseaseId(String diseaseId)
	{
		this.diseaseId = diseaseId;
	}

	@OnClick(R.id.action_bar_left)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.action_bar_left:
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_activity_disease_introduction;
	}

	@Override
	protected void init()
	{
		// Binding has to run first, because mTvTitle and mTvRight stay null until it does.
		ButterKnife.inject(this);
		mTvTitle.setText("疾病简介");
		// INVISIBLE rather than GONE keeps the right view's space in the action bar.
		mTvRight.setVisibility(View.INVISIBLE);
		handleIntent();
	}

	private void handleIntent()
	{
		// getStringExtra gives null when the caller left the extra out, so diseaseId can be null.
		diseaseId = getIntent().getStringExtra(DISEASE_ID);
	}

	public static void startAcivityForResult(Activity context, int requestCode, String diseaseId)
	{
		Intent intent = new Intent(context, DiseaseIntroductionActivity.class);
		intent.putExtra(DISEASE_ID, diseaseId);
		context.startActivityForResult(intent, requestCode);
	}
}
