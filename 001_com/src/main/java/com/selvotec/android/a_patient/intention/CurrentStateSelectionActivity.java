/*
 * Hosts one guidance fragment chosen by the forward extra and decides where the back key leads for
 * that choice. init maps five resource strings to four fragments and to a back mode, then shows
 * the fragment for forward; onKeyDown reads the same mapping. startActivity packs the intention
 * data into extras. onActivityResult passes the result codes 500 and 4086 up to the caller and
 * closes.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragmentManager;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

import java.util.HashMap;
import java.util.Map;

public class CurrentStateSelectionActivity extends AbsBaseActivity
{

	private BaseFragmentManager fm;
	/**
	 * Keyed by resource strings, so forward must equal one of the five strings exactly. Both
	 * telephone keys share one TelConsultStateFragment instance.
	 */
	private Map<String, AbsBaseFragment> fragments;
	private String forward;
	/**
	 * 返回主界面
	 */
	public final static int BACK_MAINACTIVITY =1;
	/**
	 * 返回上一个activity
	 */
	public final static int BACK_PRIVIOUS_ACTIVITY=2;
	/**
	 * Uses the same keys as fragments, and each value is BACK_MAINACTIVITY or
	 * BACK_PRIVIOUS_ACTIVITY.
	 */
	private Map<String, Integer> backFlags;
	String mark;

	@Override
	protected int getLayoutID()
	{
		return R.layout.a_activity_intention_current_state_selection;
	}

	@Override
	protected void init()
	{
		UtilLog.i("-------------------------CurrentStateSelectionActivity");
		fragments = new HashMap<String, AbsBaseFragment>();
		backFlags = new HashMap<String, Integer>();
		TelConsultStateFragment telConsultStateFragment = new TelConsultStateFragment();
		MessageRemindFragment messageRemindFragment = new MessageRemindFragment();
		BookingServiceGuideFragment bookingServiceGuideFragment = new BookingServiceGuideFragment();
		BookingNoServiceGuideFragment bookingNoServiceGuideFragment = new BookingNoServiceGuideFragment();
		fragments.put(getString(R.string.tel_specified), telConsultStateFragment);
		fragments.put(getString(R.string.tel_no_specified), telConsultStateFragment);
		fragments.put(getString(R.string.message_remind), messageRemindFragment);
		fragments.put(getString(R.string.booking_service), bookingServiceGuideFragment);
		fragments.put(getString(R.string.booking_no_service), bookingNoServiceGuideFragment);
		//指定医生电话跟无指定医生电话 返回上一个activity
		backFlags.put(getString(R.string.tel_specified), BACK_PRIVIOUS_ACTIVITY);
		backFlags.put(getString(R.string.tel_no_specified), BACK_PRIVIOUS_ACTIVITY);
		//留言 返回到主界面
		backFlags.put(getString(R.string.message_remind), BACK_MAINACTIVITY);
		//预约挂号有号的时候 返回上一个activity
		backFlags.put(getString(R.string.booking_service), BACK_PRIVIOUS_ACTIVITY);
		//预约挂号无号的时候 返回到主界面
		backFlags.put(getString(R.string.booking_no_service), BACK_MAINACTIVITY);
		forward = getIntent().getStringExtra("forward");
		fm = new BaseFragmentManager(this, R.id.activity_current_state_selection);
		// If forward matches no key, get returns null, and BaseFragmentManager decides what
		// refreshFragment does with it.
		fm.refreshFragment(fragments.get(forward));
	}

	/**
	 * Every id, including btn_title_left, falls to default and finishes without the back-mode
	 * routing that the back key uses.
	 */
	@OnClick({ R.id.btn_title_left })
	public void onBackClick(View v)
	{
		switch (v.getId())
		{
			default:
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
		{
			return super.onKeyDown(keyCode, event);
		}
		//请求码为4086时 直接关闭
		if (getIntent().getIntExtra("requestCode", 500) == 4086)
		{
			// The 4086 check runs before the back-mode lookup, so a back press on such a launch
			// only finishes, whatever forward holds.
			finish();
			return true;
		}
		// Example: a forward equal to the message_remind string gives BACK_MAINACTIVITY, so
		// exit(false) runs and HomeActivity starts. Either telephone string gives
		// BACK_PRIVIOUS_ACTIVITY and a plain finish.
		switch (backFlags.get(forward))
		{
			case BACK_MAINACTIVITY:
				HelperFactory.getInstance().exit(false);
				startActivity(new Intent(this, HomeActivity.class));
				break;
			case BACK_PRIVIOUS_ACTIVITY:
				//直接退出本activity
				finish();
				break;
		}
		// Runs only for back; for BACK_MAINACTIVITY the default back handling may
		// also finish this activity.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * intentionId 意向ID
	 * mark 患者问诊真实状态
	 * forward 患者意向复选状态
	 * forwardDesc 患者意向复选状态说明
	 * doctorId 推荐医生
	 * doctorName 推荐医生的姓名
	 * spaceId 意向空间id
	 * patientId 患者id
	 * isShowRedPacket 红包入口是否开启
	 * activity 发起请求的activity
	 * requestCode 请求码
	 * comefrom 意向表comefrom
	 * intentionType 意向单类型
	 */
	public static void startActivity(String intentionId, String mark, String forward,
			String forwardDesc, String doctorId, String doctorName, String spaceId,
			String patientId, String isShowRedPacket, Activity activity,int requestCode,String comefrom,String intentionType)
	{
		// requestCode is stored only as an extra, and the launch always uses request code 500.
		// onKeyDown reads the stored value back, with 500 as the default when it is absent.
		Intent intent = new Intent(activity, CurrentStateSelectionActivity.class);
		intent.putExtra("intentionId", intentionId);
		intent.putExtra("mark", mark);
		intent.putExtra("forward", forward);
		intent.putExtra("forwardDesc", forwardDesc);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("spaceId", spaceId);
		intent.putExtra("patientId", patientId);
		intent.putExtra("isShowRedPacket", isShowRedPacket);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("comefrom", comefrom);
		intent.putExtra("intentionType", intentionType);
		activity.startActivityForResult(intent, 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A child's result of 500 or 4086 is set as this activity's own result before it closes,
		// so the code reaches the caller; any other code leaves the screen open.
		if (resultCode == 500)
		{
			setResult(500);
			finish();
		}
		else if (4086 == resultCode)
		{
			setResult(4086);
			finish();
		}
	}
}
