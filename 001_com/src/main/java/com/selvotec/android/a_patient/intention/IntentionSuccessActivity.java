/*
 * Hosts IntentionSuccessFragment after an intention is submitted and decides what result goes back
 * to the launching screen. The static startActivity overloads normalize doctor id and name and
 * record the id in a static field that init reads for analytics. They always launch with request
 * code 500. The back key and the fragment's back button both go through backEntrancePager, which
 * posts a refresh event and finishes with a result chosen from the requestCode extra. Result codes
 * 500 and 4086 coming back from child screens are passed on and close this screen too.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 说明： 意向提交成功界面
 */
public class IntentionSuccessActivity extends AbsBaseActivity implements IntentionSuccessFragment.IBackBtnClickstener {
	private IntentionSuccessFragment fragment;
	/**
	 * 最近一次启动本界面时传入的doctorId
	 */
	private static String mDoctorId;


	@Override
	protected int getLayoutID() {
		return R.layout.a_activity_intention_success;
	}

	@Override
	protected void init() {
		UtilLog.i("-------------------------IntentionSuccessActivity");
		ButterKnife.inject(this);
		fragment = (IntentionSuccessFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_intention_success);
		// mDoctorId is static, so it holds the value from whichever startActivity ran last in this
		// process. When none has run, it is null and the no-doctor event is logged; an empty
		// string, which startActivity makes of a null id, counts the same way.
		if (mDoctorId == null || "".equals(mDoctorId)) {
			MobclickAgent.onEvent(this, "CommitResult");
		} else {
			MobclickAgent.onEvent(this, "CommitResultfromspace");
			UmengUtil.umengClick(this, "CommitResultfromspace2");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing the child's code on lets a 500 or 4086 result continue to this screen's own
		// caller; any other code leaves this screen open.
		if (500 == resultCode) {
			setResult(500);
			finish();
        } else if (4086 == resultCode) {
            setResult(4086);
            finish();
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish is skipped and
		// backEntrancePager sets the result instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backEntrancePager();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void pressBtnClick() {
		backEntrancePager();
	}

	private void backEntrancePager() {
		EventBus.getDefault().post(new KnowledgeRefreshEvent());
        // The requestCode extra is the caller's value, not the code used to launch this screen,
        // and a missing extra defaults to 500. Example: 4086 returns 4086, while 500 or 0 returns
        // RESULT_OK.
        if (getIntent().getIntExtra("requestCode", 500) == 4086) {
            setResult(4086);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

	/**
	 * Launches with request code 500 whatever requestCode is passed; that argument only travels as
	 * an extra, read later by backEntrancePager.
	 */
	public static void startActivity(String doctorId, String doctorName,
                                     GetHelpForIntentionEntity getHelpForIntentionEntity, Activity context, int requestCode, String comefrom) {
        Intent intent = new Intent(context, IntentionSuccessActivity.class);
        if (doctorId == null) {
            doctorId = "";
        }
        if (doctorName == null) {
            doctorName = "";
        }
        mDoctorId = doctorId;
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("getHelpForIntentionEntity", getHelpForIntentionEntity);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("comefrom", comefrom);
        context.startActivityForResult(intent, 500);
    }

    /**
     * Same as the first overload, plus the predictionReplyTimeInfo extra.
     */
    public static void startActivity(String doctorId, String doctorName,
                                     GetHelpForIntentionEntity getHelpForIntentionEntity, Activity context, int requestCode, String comefrom,String predictionReplyTimeInfo) {
        Intent intent = new Intent(context, IntentionSuccessActivity.class);
        if (doctorId == null) {
            doctorId = "";
        }
        if (doctorName == null) {
            doctorName = "";
        }
		mDoctorId = doctorId;
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("getHelpForIntentionEntity", getHelpForIntentionEntity);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("comefrom", comefrom);
		intent.putExtra("predictionReplyTimeInfo",predictionReplyTimeInfo);
        context.startActivityForResult(intent, 500);
    }
	/**
	 * Same as the previous overload, also passing the isDb flag as an extra.
	 */
	public static void startActivity(String doctorId, String doctorName,
                                     GetHelpForIntentionEntity getHelpForIntentionEntity, Activity context, int requestCode, String comefrom,String predictionReplyTimeInfo,boolean isDb) {
        Intent intent = new Intent(context, IntentionSuccessActivity.class);
        if (doctorId == null) {
            doctorId = "";
        }
        if (doctorName == null) {
            doctorName = "";
        }
		mDoctorId = doctorId;
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("getHelpForIntentionEntity", getHelpForIntentionEntity);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("comefrom", comefrom);
		intent.putExtra("predictionReplyTimeInfo",predictionReplyTimeInfo);
		intent.putExtra("isDb",isDb);
        context.startActivityForResult(intent, 500);
    }
}
