/*
 * Hosts the app's bottom tabs and keeps them in step with the user's status from the server.
 * requestCurrentUserStatus sends a "patientfile_getCurrentUserStatus" request on create (for new
 * users), on resume, on each tab change and on each activity result; callBack stores the returned
 * fields in the "curUser_cfg" preferences and then rebuilds the tabs and calls engine(). Other
 * activities steer tab selection through result codes, and a broadcast can close the screen. The
 * no-argument finish() is empty, so only finish(true) ends the activity.
 */
package com.selvotec.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileTabHostActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.activity.home.HomeServiceActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.homenew.HomeMessageDataInfo;
import com.selvotec.android.homenew.HomeServiceNewActivity;
import com.selvotec.android.platform.AppVersion;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 主界面，承载底部各个标签页
 * 
 */
public class MainActivity extends ProfileTabHostActivity {

	/**
	 * Result codes matched in onActivityResult; RESULT_CODE_INTENTION and RESULT_CODE_FIND_DOCTOR
	 * have no branch there.
	 */
	public static final int RESULT_CODE_OPTION = 497;
	public static final int RESULT_CODE_HEALTH = 498;
	public static final int RESULT_CODE_SUBSCRIBE = 499;
	public static final int RESULT_CODE_INTENTION = 500;
	public static final int RESULT_CODE_FIND_DOCTOR = 501;

	/**
	 * Dialog ids for showDialog and onCreateDialog; they overlap the result codes in value, which
	 * is harmless because the two sets are never compared.
	 */
	private static final int DIALOG_APP_EXIT = 498;
	private static final int DIALOG_APP_VER = 497;
	private static final int DIALOG_APP_REMIND = 505;

	public static final String FROM_NEW_USER = "newUser";
	public static final String SHARE_CURRENT_USER = "curUser_cfg";

	private static final int REQUEST_APPLOCK_COED = 4081;

	public static String IMEI;

	private MainClose mainClose;
	private String userType = "user";
	/**
	 * Both the error and the entity paths end by building the tabs, calling engine() and
	 * refreshing the badge, so the tabs are set up even when the status request fails.
	 */
	private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {

		@Override
		public void onErrorCallBack(String serviceName, int error, String errorMsg) {
			engineTabs(getTabs());
			engine();
			refreshBageView();
		}

		@Override
		public void onEntityListCallback(String serviceName, int itemCount, String errorMsg,
				List<Map<String, Object>> list, PageEntity page) {
		}

		@Override
		public void onEntityCallback(String serviceName, int itemCount, String errorMsg,
				Map<String, Object> item) {

			if (serviceName != null && serviceName.equals("patientfile_getCurrentUserStatus")) {
				if (item != null) {

					getSharedPreferences(MainActivity.SHARE_CURRENT_USER, Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = getSharedPreferences(SHARE_CURRENT_USER,
							Context.MODE_PRIVATE).edit();
					// Missing fields get defaults: amount and integral become "0", the rest "".
					// For example, {amount=12.5, patientId=null} stores amount "12.5" and
					// patientId "".
					ed.putString("amount", item.get("amount") == null ? "0" : item.get("amount")
							.toString());
					ed.putString("integral", item.get("integral") == null ? "0"
							: item.get("integral").toString());
					ed.putString("patientId", item.get("patientId") == null ? "" : item
							.get("patientId").toString());
					ed.putString("patientName", item.get("patientName") == null ? "" : item.get(
							"patientName").toString());
					ed.putString("hasService", item.get("hasService") == null ? "" : item.get(
							"hasService").toString());
					ed.putString("unReadRecordCount", item.get("unReadRecordCount") == null ? ""
							: item.get("unReadRecordCount").toString());
					// commit() writes synchronously, so getDiaryActivity and getHomeActivity see
					// the new values straight after the callback.
					ed.commit();

				}
			}

			engineTabs(getTabs());
			engine();
			refreshBageView();
		}

		@Override
		public void onActionCallBack(String serviceName, int errorCode, String errorMsg) {
		}

	};

	/**
	 * Stays -1 until a subscribe result arrives with flag 499; after that getSubIndex returns 0,
	 * since nothing in this class resets it.
	 */
	private int index = -1;

	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// The "apk" folder is created only when external storage is mounted and the
			// ".selvotec" parent could be created; otherwise a toast asks the user to check the SD
			// card.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File path = Eutils.createDirectory(Environment.getExternalStorageDirectory(),
						".selvotec");

				if (path != null && path.exists()) {
					Eutils.createDirectory(path, "apk");
				}
			} else {
				ToastUtil.longShow("您的sd卡不可写!\n请检查您的sd卡状态是否处于可写状态");
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainClose = new MainClose();
		// Any broadcast with this action closes the screen through MainClose; the receiver is
		// unregistered in onDestroy.
		IntentFilter filter = new IntentFilter("com.selvotec.android.MainActivity.MainClose");
		registerReceiver(mainClose, filter);

		engine();

		// userType defaults to "user"; only "doctor" shows the reminder dialog and later has it
		// removed in onCancel.
		if (getIntent().getStringExtra("userType") != null) {
			userType = getIntent().getStringExtra("userType");
		}

		if (userType.equals("doctor")) {
			showDialog(DIALOG_APP_REMIND);
		}

		if (getIntent().getIntExtra("flag", 0) == 499) {
			setSelectTab(2);
		}

		// With the app lock on for the current user and no login, the screen opens on tab 2.
		if (checkAppLock() && !User.newInstance().isLogined()) {
			setSelectTab(2);
		}
		IMEI = getIMEI();
	}

	public String getIMEI(){
		TelephonyManager telephonemanage = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Falls back to a fixed placeholder when the telephony service is unavailable.
		return telephonemanage!=null?telephonemanage.getDeviceId():"未知IMEI";
	}
	@Override
	protected void onEngineTabs(List<ProfileTabHostActivity.Tab> tabs) {
		// For a new user the tab list is not filled here; the status request is sent and callBack
		// fills it when the reply arrives.
		if (getIntent().getBooleanExtra(FROM_NEW_USER, false)) {
			requestCurrentUserStatus();
		} else {
			engineTabs(tabs);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestCurrentUserStatus();

		if (AppVersion.newInstance().isUpdated()) {
			showDialog(DIALOG_APP_VER);
			AppVersion.newInstance().onRelease();
			AppVersion.newInstance().saveUpdateTime();
		}
	}

	private void engineTabs(List<ProfileTabHostActivity.Tab> tabs) {
		// Adds the single default tab only when the list is empty, so repeated callbacks do not
		// add duplicate tabs.
		if (tabs.size() <= 0) {
			tabs.add(new ProfileTabHostActivity.Tab(HomeServiceNewActivity.class, "服务", 0,
					R.layout.new_tab_bar_home));
		}
	}

	private Class<?> getDiaryActivity() {

		SharedPreferences spf = getSharedPreferences(SHARE_CURRENT_USER, Context.MODE_PRIVATE);

		String patientId = spf.getString("patientId", "");
		String defPatientId = spf.getString("defPatientId", "");

		// The intro screen is chosen only when both patientId and defPatientId are empty; if
		// either is set, the diary screen is used.
		return ((patientId.length() <= 0 && defPatientId.length() <= 0) ? DiaryIntroduceActivity.class
				: DiaryActivity.class);
	}

	private Class<?> getHomeActivity() {
		SharedPreferences spf = getSharedPreferences(SHARE_CURRENT_USER, Context.MODE_PRIVATE);

		String hasService = spf.getString("hasService", "");

		if (hasService.equals("1")) {
		}

		return HomeServiceActivity.class;
	}

	private boolean checkAppLock() {
		SharedPreferences pref = getSharedPreferences("applock", Context.MODE_PRIVATE);

		long userId = User.newInstance().getUserId();

		// When userId is 0, a fixed key shared by all such users is looked up; a missing entry
		// reads as false, meaning no lock.
		String key = (userId != 0) ? ("" + User.newInstance().getUserId()) : "";

		return pref.getBoolean(key, false);
	}

	public void disHomeClass() {
		getTabs().get(0).changeClass(getHomeActivity());
	}

	public void disDiaryClass() {
		// Needs a second tab entry, which engineTabs alone does not add.
		getTabs().get(1).changeClass(getDiaryActivity());
	}

	public void disHomeMassage(HomeMessageDataInfo infos) {
		// Selecting tab 1 before tab 0 makes the move to tab 0 a real tab change even if tab 0 was
		// already showing.
		getTabs().get(0).getIntent().putExtra("infos", infos);
		setSelectTab(1);
		setSelectTab(0);
	}

	public void requestCurrentUserStatus() {

		// The reply is delivered to callBack, which acts only when the service name matches the
		// one set here.
		HttpClient httpClient = HttpClientPool.getHttpClient();

		httpClient.setServiceName("patientfile_getCurrentUserStatus");
		httpClient.setGetParam("userId", User.newInstance().getUserId());

		httpClient.setCallBack(callBack);
		HttpClientPool.commit(httpClient);
	}

	public void refreshBageView() {

		String unReadCnt = getSharedPreferences(SHARE_CURRENT_USER, Context.MODE_PRIVATE).getString(
				"unReadRecordCount", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Status is refreshed for every returned result, before the result code is checked.
		requestCurrentUserStatus();

		if (requestCode == REQUEST_APPLOCK_COED) {
			if (resultCode != RESULT_OK) {
				// finish(true) closes the screen when the lock screen returns a non-OK result.
				finish(true);
			}
		}

		// RESULT_LOGOUT sends the user to mobile login.
		if (resultCode == RESULT_LOGOUT) {
			LoginWithMobileActivity.startLoginWithMobileActivity(this);
			// The no-argument finish() does nothing, so the screen is not closed after the login
			// screen starts.
			finish();

		} else if (resultCode == RESULT_CODE_OPTION) {
			setSelectTab(3);
		} else if (resultCode == RESULT_CODE_HEALTH) {

			// The diary tab is looked up by its id "tab1". A null patientId extra, or a missing
			// Intent, is passed on as "".
			Activity ac = getLocalActivityManager().getActivity("tab1");

			if (ac != null && ac instanceof DiaryActivity) {

				String tmp = "";

				if (data != null) {
					tmp = data.getStringExtra("patientId");
				}

				tmp = tmp == null ? "" : tmp;

				((DiaryActivity) ac).setPatientId(tmp);
			}

			setSelectTab(1);
		} else if (resultCode == RESULT_CODE_SUBSCRIBE) {
			if (data != null) {
				// index is set only when the flag extra also equals RESULT_CODE_SUBSCRIBE; tab 2
				// is selected either way.
				int flag = data.getIntExtra("flag", 0);
				if (flag == RESULT_CODE_SUBSCRIBE) {
					index = 0;
				}
			}

			setSelectTab(2);

		}
	}

	public int getSubIndex() {
		return index;
	}

	@Override
	public void onBackPressed() {

		// Replaces the default back action, which would finish the activity, with an exit
		// confirmation.
		showDialog(DIALOG_APP_EXIT);
		return;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The exit and reminder dialogs put custom layouts in this styled Dialog; the version case
		// replaces it with an AlertDialog.
		Dialog dialog = new Dialog(MainActivity.this, R.style.health_confirm_dialog);
		View view = null;
		switch (id) {
		case DIALOG_APP_EXIT:
			view = getLayoutInflater().inflate(R.layout.new_dialog_confirm_cancel, null);
			((TextView) view.findViewById(R.id.tv_title)).setText("康源医讯");
			((TextView) view.findViewById(R.id.tv_content)).setText("确定要退出康源医讯吗?");
			dialog.setContentView(view);
			return dialog;
		case DIALOG_APP_VER:
			// "立即更新" runs dialogClick, which only prepares the download folders; "稍后再说" just
			// closes the dialog.
			dialog = new AlertDialog.Builder(MainActivity.this)
					.setTitle("康源医讯发现新版本")
					.setMessage(
							"当前版本:V"
									+ HelperFactory.getInstance().getAppInfoHelper()
											.getAppVersionCode() + "\n" + "最新版本:V"
									+ AppVersion.newInstance().getVersion() + "\n"
									+ AppVersion.newInstance().getInfo() + "\n\n" + "建议您下载升级使用新的版本.")
					.setPositiveButton("立即更新", dialogClick).setNegativeButton("稍后再说", null)
					.create();

			return dialog;
		case DIALOG_APP_REMIND:
			view = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
			((TextView) view.findViewById(R.id.tv_title)).setText("康源医讯");
			((TextView) view.findViewById(R.id.tv_content)).setText(getResources().getString(
					R.string.doctor_remind));
			dialog.setContentView(view);
			return dialog;
		}

		return super.onCreateDialog(id);
	}

	public void onCancel(View view) {
		if (userType.equals("doctor")) {
			// removeDialog drops the cached dialog, so the next showDialog builds it again through
			// onCreateDialog.
			removeDialog(DIALOG_APP_REMIND);
		}
		removeDialog(DIALOG_APP_EXIT);
	}

	public void onConfirm(View view) {
		setDiarySelectedTab2();
		dismissDialog(DIALOG_APP_EXIT);
		// The diary flag is saved before closing, and finish(true) is used because finish() would
		// not close the screen.
		setResult(RESULT_OK);
		UtilLog.e("zhaolei", "333333");
		finish(true);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Each known tab id sends one MobclickAgent analytics event. Unknown ids send none, but
		// every tab change still refreshes the status and sets the diary flag.
		if ("tab0".equals(tabId)) {
			UtilLog.d("onClick: SERVICE");
			MobclickAgent.onEvent(this, "Service");
		} else if ("tab1".equals(tabId)) {
			UtilLog.d("onClick: MYDOCTOR");
			MobclickAgent.onEvent(this, "MyDoctor");
		} else if ("tab2".equals(tabId)) {
			UtilLog.d("onClick: FIND_DOCTER");
			MobclickAgent.onEvent(this, "FindDocter");
		} else if ("tab3".equals(tabId)) {
			UtilLog.d("onClick: USER");
			MobclickAgent.onEvent(this, "User");
		}
		requestCurrentUserStatus();
		setDiarySelectedTab2();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mainClose);
		super.onDestroy();
	}

	class MainClose extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			UtilLog.e("zhaolei", "MainClose");

			finish(true);
		}
	}

	/*
	 * 记住日记本第二个页面的选中状态
	 */
	private void setDiarySelectedTab2() {
		// Only true is ever written in this class.
		SharedPreferences.Editor editor = getSharedPreferences("diary_tab", Context.MODE_PRIVATE)
				.edit();
		editor.putBoolean("second_tab", true);
		editor.commit();
	}

	// 不做任何事，只有 finish(boolean) 才真正关闭界面
	@Override
	public void finish() {
	}

	/**
	 * isExit is never read, and every caller here passes true; super.finish() is what actually
	 * ends the activity.
	 */
	public void finish(boolean isExit) {
		UtilLog.e("zhaolei", "finishture");
		super.finish();
	}
}
