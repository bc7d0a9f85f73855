/*
 * Shows the free-consult success screen with a title built from doctorName and a share button, and
 * records analytics events that differ by whether doctorId is empty. The back key and the left
 * title button both post a KnowledgeRefreshEvent and close with a result the caller checks. The
 * right title button forwards to the share method of the fragment with id
 * fragment_freeintention_success. The startActivity overloads fill the extras that this screen
 * reads.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;

import de.greenrobot.event.EventBus;

public class FreeconslutIntentionSuccessActivity extends AbsBaseActivity
{

	@InjectView(R.id.btn_title_left)
	TextView btn_title_left;
	@InjectView(R.id.btn_title_right)
	TextView btn_title_right;
	@InjectView(R.id.tv_title)
	TextView tv_title;
	private String doctorId;

	@Override
	protected int getLayoutID()
	{
        return R.layout.a_activity_free_consult_intention_success;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		doctorId = getIntent().getStringExtra("doctorId");
		String doctorName = getIntent().getStringExtra(
				"doctorName");
		btn_title_right.setText(getResources().getString(R.string.share));
		// A null or empty name falls through to the plain title.
		if (doctorName != null && doctorName.length() > 0)
		{
			// Names longer than three characters are cut: a five-character name becomes its first
			// three characters plus an ellipsis before it goes into the title format.
			if (doctorName.length() > 3)
			{
				doctorName = doctorName.substring(0, 3) + "...";
			}
			tv_title.setText(String.format("免费咨询%s医生", doctorName));
		}
		else
		{
			tv_title.setText("免费咨询");
		}

		// An empty doctorId logs one event name; a non-empty one logs two others.
		if (TextUtils.isEmpty(doctorId))
		{
			UmengUtil.umengClick(this, "CommitResult");
		}
		else
		{
			UmengUtil.umengClick(this, "CommitResultfromspace");
			UmengUtil.umengClick(this, "CommitResultfromspace2");
		}
	}

	@OnClick({ R.id.btn_title_left, R.id.btn_title_right })
	public void onBackClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_title_left:
				UmengClick("fanhui");
				backEntrancePager();
				break;
			case R.id.btn_title_right:
				UmengClick("fenxiang");
				onTitleRightBtnClick();
				break;
			default:
				break;
		}
	}

	/**
	 * 返回键点击统计并返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			UmengClick("fanhui");
			backEntrancePager();
			// Returns true so the default back handling does not run as well; backEntrancePager
			// has already finished the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void UmengClick(String UmengKey)
	{
		if (TextUtils.isEmpty(doctorId))
		{
			UmengUtil.umengClick(this, "CommitResult", "click", UmengKey);
		}
		else
		{
			UmengUtil.umengClick(this, "CommitResultfromspace", "click", UmengKey);
		}
	}

	/**
	 * 标题右边按钮点击
	 */
	public void onTitleRightBtnClick()
	{
		// The cast expects the layout to hold a FreeconsultIntentionSuccessFragment at this id,
		// and sharing is delegated to it.
		FreeconsultIntentionSuccessFragment view = (FreeconsultIntentionSuccessFragment) getSupportFragmentManager().findFragmentById(
				R.id.fragment_freeintention_success);
		view.share();
	}

	private void backEntrancePager()
	{
		// Posted on the default bus before the result is set, so subscribers are told on every
		// exit by back or the left button.
		EventBus.getDefault().post(new KnowledgeRefreshEvent());
		// Example: a launch with requestCode 4086 ends with result 4086, which
		// CurrentStateSelectionActivity.onActivityResult forwards; any other value, or none
		// (default 500), gives RESULT_OK.
		if (getIntent().getIntExtra("requestCode", 500) == 4086)
		{
				setResult(4086);
				finish();
		}else
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/**
	 * doctorId、doctorName 为空时传空字符串
	 */
	public static void startActivity(String doctorId, String doctorName, String diseaseKey,
			GetHelpForIntentionEntity getHelpForIntentionEntity, Activity activity,int requestCode)
	{
		Intent intent = new Intent(activity, FreeconslutIntentionSuccessActivity.class);
		// Null names and ids become empty strings, so init's checks see empty values rather than
		// null; diseaseKey is stored as given.
		doctorName = doctorName == null ? "" : doctorName;
		doctorId = doctorId == null ? "" : doctorId;
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("diseaseKey", diseaseKey);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("getHelpForIntentionEntity", getHelpForIntentionEntity);
		activity.startActivityForResult(intent, 500);
	}

	/**
	 * Same as the six-argument form plus the isFromDB extra; it also launches with request code
	 * 500 and keeps requestCode only as an extra.
	 */
	public static void startActivity(String doctorId, String doctorName, String diseaseKey,
			GetHelpForIntentionEntity getHelpForIntentionEntity, Activity activity,int requestCode,boolean isFromDB)
	{
		Intent intent = new Intent(activity, FreeconslutIntentionSuccessActivity.class);
		doctorName = doctorName == null ? "" : doctorName;
		doctorId = doctorId == null ? "" : doctorId;
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("diseaseKey", diseaseKey);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("getHelpForIntentionEntity", getHelpForIntentionEntity);
		intent.putExtra("isFromDB",isFromDB);		
		activity.startActivityForResult(intent, 500);

	}

}
