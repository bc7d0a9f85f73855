/*
 * Builds every screen from one lazily inflated frame layout that holds a title bar, a content
 * container, a loading overlay and a tip line, with the caller's view placed in the container.
 * setContainerView is the entry point: it mounts the content, applies the title pattern from
 * applyPattern, and then runs onInitialize, onFindViews and onRequest in that order. The cached
 * screen layout is shared by the title, progress and tip methods. One lazily made Calendar is
 * shared by the date picker dialog and its getters and setters. Activity starts go through
 * startActivityForResult, so an exit result set by the exit dialog travels back through each
 * started screen, and each one finishes in turn. Dialogs use the managed dialog calls: each is
 * built once per id, then refreshed from a Bundle before every show.
 */
package com.selvotec.android.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ProfileActivity extends AbstractActivity implements DatePickerDialog.OnDateSetListener {
	private static final int LAYOUT_SCREEN = R.layout.activity_screen;
	private static final int LAYOUT_SCREEN_WITH_LIST = R.layout.activity_screen_list;

	public static final int PATTERN_DEFAULT = 0;
	public static final int PATTERN_NO_TILE = 1;
	public static final int PATTERN_TITLE_NO_BUTTON = 2;
	public static final int PATTERN_TITLE_TOPRIGHT_BUTTON = 3;
	public static final int PATTERN_TITLE_TOP_BACK_BUTTON = 4;
	public static final int PATTERN_TITLE_TOPRIGHT_BUTTON_WITH_BACK = 5;

	/**
	 * Message codes for tipHanlder: a show message carries the text and duration in its data
	 * Bundle, and a remove message carries nothing.
	 */
	private static final int MSG_WHAT_SHOW_TIP = 0xEE01;
	private static final int MSG_WHAT_REMOVE_TIP = 0xEE02;

	private Calendar calendar;

	private FrameLayout mScreenLayout;
	private LinearLayout mContainerLayout;

	public static final int TOAST_OK = 0xFF11;
	public static final int TOAST_NO = 0xFF12;

	/**
	 * Title pattern returned by applyPattern, which setTtitlePattern stores before the button
	 * callbacks read it; it holds one of the PATTERN_ constants.
	 */
	private int mPattern;

	public static final int REQEUST_LOGIN = 0x0001;
	/**
	 * Besides naming the exit dialog, this value is the request code that startActivity passes, so
	 * plain starts still return results to onActivityResult.
	 */
	public static final int DIALOG_EXIT = 0x000A;
	public static final int DIALOG_STYLE_CONFIRM = 0x0002;
	public static final int DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE = 0x0003;
	public static final int DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE = 0x0004;
	public static final int DIALOG_FAVORITE_TIP = 0x000B;
	public static final int DIALOG_DATEPICKER = 0x000C;

	/**
	 * The no-argument Handler binds to the looper of the thread that creates this activity, so tip
	 * views are changed on that thread. Pending removals are not cancelled when a new tip is
	 * shown.
	 */
	private Handler tipHanlder = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_WHAT_SHOW_TIP:
				String tip = msg.getData().getString("tip");
				// Falls back to 1500 ms when the bundle has no duration, which is the same default
				// that showTip(String) passes.
				long displayTime = msg.getData().getLong("displayTime", 1500);
				if (mScreenLayout == null) {
					mScreenLayout = getScreenLayout();
				}
				((TextView) mScreenLayout.findViewById(R.id.tv_screen_tip)).setText(tip);
				mScreenLayout.findViewById(R.id.tv_screen_tip).setVisibility(View.VISIBLE);
				// 定时移除
				tipHanlder.sendMessageDelayed(tipHanlder.obtainMessage(MSG_WHAT_REMOVE_TIP), displayTime);
				break;
			case MSG_WHAT_REMOVE_TIP:
				if (mScreenLayout == null) {
					mScreenLayout = getScreenLayout();
				}
				mScreenLayout.findViewById(R.id.tv_screen_tip).setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected int applyPattern() {
		UtilLog.i(TAG, "applyPattern" + "-------------------------------->");
		return PATTERN_DEFAULT;
	}

	@Override
	protected void onUpperActivityargs() {
		UtilLog.i(TAG, "getUpperActivityargs " + getStringFromBundle(getIntent().getExtras()) + "--------------------------------->");

	}

	@Override
	protected void onResumeSavedInstanceState(Bundle savedInstanceState) {
		UtilLog.i(TAG, "onResumeSavedInstanceState " + getIntent() + "--------------------------------->");
	}

	@Override
	protected void setContainerView(final int layoutResID) {
		// Inflating with a null parent leaves the view unattached; the overload below adds it to
		// the container with match-parent params.
		setContainerView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	protected void setContainerView(final View view) {
		try {
			// getContainerLayout also inflates and caches mScreenLayout, which the setContentView
			// call below needs.
			if (mContainerLayout == null) {
				mContainerLayout = getContainerLayout();
			}
			if (view != null) {
				mContainerLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			// The whole screen frame becomes the content view, not the passed view, which now
			// lives inside the container.
			setContentView(mScreenLayout);
			setTtitlePattern();
			// 初始化顺序，基类顺序，先父类初始化，再子类
			setTitle();
			// Runs after the title is set, so these hooks can read or replace it; onFindViews
			// comes before onRequest, so views are looked up before any request starts.
			onInitialize();
			onFindViews();
			onRequest();
		} catch (Exception e) {
			// Any exception from the steps above is only printed, so a failure in onInitialize
			// skips onFindViews and onRequest with no other sign.
			e.printStackTrace();
		}
	}

	private void setTitle() {
		((TextView) getScreenLayout().findViewById(R.id.tv_screen_top_title)).setText(getActivityTitle());

		// Titles longer than six characters drop to text size 20; for example, a seven-character
		// title is shrunk and a six-character one keeps the layout's size.
		if (((TextView) getScreenLayout().findViewById(R.id.tv_screen_top_title)).getText().length() > 6) {
			((TextView) getScreenLayout().findViewById(R.id.tv_screen_top_title)).setTextSize(20);
		}
	}

	/**
	 * Unlike the private overload, this one falls back to a fixed default title on null and does
	 * nothing until the screen layout exists.
	 */
	protected void setTitle(String title) {
		if (title == null) {
			title = "好大夫在线";
		}
		if (mScreenLayout != null) {
			((TextView) getScreenLayout().findViewById(R.id.tv_screen_top_title)).setText(title);
		}

	}

	private void setTtitlePattern() {
		// applyPattern is read here, once per setContainerView call, so a subclass's pattern takes
		// effect only at that point.
		mPattern = applyPattern();

		// With PATTERN_NO_TILE the whole title bar is hidden and neither button callback runs, so
		// a subclass's overrides of them are skipped.
		if (mPattern != PATTERN_NO_TILE) {
			onSetTopRightButton((TextView) mScreenLayout.findViewById(R.id.btn_title_right));
			onSetTopLeftButton((TextView) mScreenLayout.findViewById(R.id.btn_title_left));
		} else {
			mScreenLayout.findViewById(R.id.layout_title).setVisibility(View.GONE);
		}
	}

	protected void setTopRightButton(String text) {
		((TextView) getScreenLayout().findViewById(R.id.btn_title_right)).setText(text);
	}

	protected void setTopRightButtoVisible(int visible) {
		mScreenLayout.findViewById(R.id.btn_title_right).setVisibility(visible);
	}

	/*
	 * 根据标题样式设置右上角按钮的可见性，子类可以重写
	 */
	protected void onSetTopRightButton(TextView topRightButton) {
		// Patterns 2 (no button) and 4 (back button) hide the right button; every other value,
		// including PATTERN_DEFAULT 0, shows it.
		topRightButton.setVisibility(mPattern == PATTERN_TITLE_NO_BUTTON || mPattern == PATTERN_TITLE_TOP_BACK_BUTTON ? View.GONE
				: View.VISIBLE);
	}

	protected void onSetTopLeftButton(TextView topLeftButton) {
		// Only patterns 4 and 5 show the left button, so with PATTERN_DEFAULT the title bar has
		// the right button and no back button.
		topLeftButton.setVisibility(mPattern == PATTERN_TITLE_TOP_BACK_BUTTON || mPattern == PATTERN_TITLE_TOPRIGHT_BUTTON_WITH_BACK
				? View.VISIBLE
				: View.GONE);
	}

	public void onTopRightClick(View v) {

	}

	public void onTopRightImageBtnClick(View v) {

	}

	public void onTopLeftClick(View v) {
		// Finishing without setResult leaves the result at RESULT_CANCELED, so the previous screen
		// stays open instead of joining the exit chain.
		finish();
	}

	@Override
	protected String getActivityTitle() {

		return "好大夫在线";
	}

	@Override
	protected void onInitialize() {
		UtilLog.i(TAG, "onInitialize" + "-------------------------------->");
	}

	@Override
	protected void onFindViews() {
		UtilLog.i(TAG, "onFindViews" + "-------------------------------->");
	}

	@Override
	protected void onRequest() {
		UtilLog.i(TAG, "onRequest" + "-------------------------------->");
	}

	@Override
	public void startActivity(final Intent intent) {
		// Every plain start becomes a start for result, so this activity receives the child's
		// result code in onActivityResult.
		startActivityForResult(intent, DIALOG_EXIT);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	public void startActivityForResultNoAnimation(Intent intent, int requestCode) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		// Calls the superclass directly, bypassing this class's override, so no slide animation is
		// set; the result still comes back to onActivityResult.
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_EXIT is propagated with setResult before finish, so the whole chain of activities
		// started through this class closes one after another. 497 is passed up the same way.
		if (resultCode == RESULT_EXIT) {
			UtilLog.i(TAG, "Result Exit");
			setResult(RESULT_EXIT);
			finish();
		} else if (resultCode == 497) {
			setResult(497);
			finish();
		}
	}

	private int getLayoutResID() {
		return R.layout.activity_screen;
	}

	protected LinearLayout getContainerLayout() {
		if (mScreenLayout == null) {
			mScreenLayout = getScreenLayout();
		}
		if (mContainerLayout == null) {
			mContainerLayout = (LinearLayout) mScreenLayout.findViewById(R.id.layout_container);
		}
		return mContainerLayout;
	}

	protected FrameLayout getScreenLayout() {
		if (mScreenLayout == null) {
			// Inflated once with no parent. The progress, tip and title methods all work on this
			// same frame, so the layout must contain every id they look up.
			mScreenLayout = (FrameLayout) getLayoutInflater().inflate(getLayoutResID(), null);
		}
		return mScreenLayout;
	}

	@Override
	protected boolean isNetworkConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		UtilLog.i(TAG, "isNetworkConnected " + (mNetworkInfo == null ? false : mNetworkInfo.isAvailable()) + "-------------------------------->");
		// No active network gives false rather than an exception.
		return mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;
	}

	@Override
	protected boolean isWifiConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		UtilLog.i(TAG, "isWifiConnected " + (mWiFiNetworkInfo == null ? false : mWiFiNetworkInfo.isAvailable()) + "-------------------------------->");
		// Returns true only when the Wi-Fi network info exists and reports connected; a device
		// with no Wi-Fi info gives false.
		return mWiFiNetworkInfo != null ? mWiFiNetworkInfo.isConnected() : false;
	}

	@Override
	protected boolean isMobileConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// This uses the mobile network, not the active one, so Wi-Fi alone does not count.
		NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		UtilLog.i(TAG, "isWifiConnected " + (mMobileNetworkInfo == null ? false : mMobileNetworkInfo.isAvailable()) + "-------------------------------->");
		return mMobileNetworkInfo != null ? mMobileNetworkInfo.isConnected() : false;
	}

	@Override
	protected void showProgress() {
		showProgress("加载中");
	}

	protected void showProgress(String progressMsg) {
		// Null text falls back to the same default message that showProgress() passes.
		if (progressMsg == null) {
			progressMsg = "加载中";
		}
		if (mScreenLayout == null) {
			mScreenLayout = getScreenLayout();
		}

		((TextView) mScreenLayout.findViewById(R.id.tv_screen_loading)).setText(progressMsg);
		mScreenLayout.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
		GifImageView gifImageView=(GifImageView) mScreenLayout.findViewById(R.id.giv_loading);
		Drawable drawable;
		try {
			// The GIF is read from the assets folder on every call; if reading fails, the overlay
			// is already visible and simply shows no animation.
			drawable = new GifDrawable(getResources().getAssets(),"icon_niudefu_loading.gif");
			if(gifImageView!=null){
				gifImageView.setBackground(drawable);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void removeProgress() {
		if (mScreenLayout == null) {
			mScreenLayout = getScreenLayout();
		}
		// Only hides the overlay; the GIF drawable set in showProgress stays on its view.
		mScreenLayout.findViewById(R.id.layout_progress).setVisibility(View.GONE);
	}

	@Override
	protected void showTip(String tip) {
		showTip(tip, 1500);
	}

	@Override
	protected void showTip(String tip, long displayTime) {
		// A null tip sends nothing, so whatever tip is showing is left as it is.
		if (tip != null) {
			Bundle data = new Bundle();
			data.putString("tip", tip);
			data.putLong("displayTime", displayTime);
			// The bundle is attached with setData, which handleMessage reads.
			Message msg = tipHanlder.obtainMessage(MSG_WHAT_SHOW_TIP);
			msg.setData(data);
			tipHanlder.sendMessage(msg);
		}
	}

	protected LinearLayout.LayoutParams getMatchParentWidthLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	protected LinearLayout.LayoutParams getMatchParentLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/** The date the date picker shows, in milliseconds. */
	protected long getDatePickerTime() {
		return getCalendar().getTimeInMillis();
	}

	protected void setDatePickerTime(long timeMillis) {
		getCalendar().setTimeInMillis(timeMillis);
	}

	/**
	 * Created lazily at the current time. It is shared with onCreateDialog, onPrepareDialog and
	 * onDateSet, so a date set through any of them is what getDatePickerTime and
	 * getDateFromDatePicker return.
	 */
	public Calendar getCalendar() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		return calendar;
	}

	/*
	 * onCreateDialog用于对话框第一次显示弹出对话框;而onPrepareDialog是在对话框显示之前被调 用.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_DATEPICKER:
			// Only the date picker path sets calendar here. onPrepareDialog dereferences calendar
			// directly and relies on this, getCalendar or onDateSet having run first.
			if (calendar == null) {
				calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
			}
			// Created once with the calendar's date at that moment; later shows get the current
			// date through onPrepareDialog.
			dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, this,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case DIALOG_EXIT:
			// The button labelled as confirm is the negative button and runs dialogClick; the
			// other button has no listener and only closes the dialog.
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_72).setTitle("好大夫在线")
					.setMessage("确定要退出好大夫在线吗?").setNegativeButton("确定", dialogClick)
					.setPositiveButton("取消", null).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_DATEPICKER:
			((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			break;
		default:
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	protected String getDateFromDatePicker(String formatter) {
		// A null pattern gives year-month-day. Calendar months are zero-based but SimpleDateFormat
		// prints them one-based, so month index 0 prints as 01.
		formatter = formatter == null ? "yyyy-MM-dd" : formatter;
		SimpleDateFormat sdf = new SimpleDateFormat(formatter);
		return sdf.format(new Date(getCalendar().getTimeInMillis()));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// Only year, month and day change; the hour, minute and second already in the calendar are
		// kept.
		calendar.set(year, monthOfYear, dayOfMonth);
	}

	/**
	 * 根据id创建对应dialog，args包含初始化需要的参数，如标题文本等
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		View dialogView = null;
		switch (id) {
		case DIALOG_STYLE_CONFIRM:
			dialog = new Dialog(this, R.style.sharechoice_dialog);
			dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
			dialogView.findViewById(R.id.tv_dialog_confirm).setTag(DIALOG_STYLE_CONFIRM);// 用tag传递对话框id
			dialog.setContentView(dialogView);
			break;
		case DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE:
			dialog = new Dialog(this, R.style.sharechoice_dialog);
			dialogView = getLayoutInflater().inflate(R.layout.dialog_vertical_confirm_and_cancel, null);
			dialogView.findViewById(R.id.tv_dialog_confirm).setTag(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);// 用tag传递对话框id
			dialogView.findViewById(R.id.tv_dialog_cancel).setTag(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);// 用tag传递对话框id
			dialog.setContentView(dialogView);
			break;
		case DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE:
			dialog = new Dialog(this, R.style.sharechoice_dialog);
			dialogView = getLayoutInflater().inflate(R.layout.dialog_horizontal_confirm_and_cancel, null);
			// No tags are set here; this style's buttons and root get tags only in
			// onPrepareDialog, and only when content, confirm and cancel are all given.
			dialog.setContentView(dialogView);
			break;
		case DIALOG_FAVORITE_TIP:
			// Null args put an empty name in the message. onPrepareDialog rewrites the message on
			// each show, because this builder runs only for the first one.
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_72).setTitle("好大夫在线").setMessage("添加收藏成功！\n "
					+ "您可以在[我的收藏]里快速访问" + (args != null ? args.getString("favorite") : "") + "了!").setPositiveButton("确定", null).create();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * 每次显示都需重置的状态，如更新对话框显示的文本内容
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_STYLE_CONFIRM:
			if (args != null && args.containsKey("content")) {
				((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(args.getString("content"));
				// Confirm text and tag are replaced only when content is also present; without
				// content the dialog keeps everything it showed last time.
				if (args.containsKey("confirm")) {
					((TextView) dialog.findViewById(R.id.tv_dialog_confirm)).setText(args.getString("confirm"));
					dialog.findViewById(R.id.tv_dialog_confirm).setTag(args.getInt("tag"));// 用tag自定义数据
				}
			}
			break;
		case DIALOG_FAVORITE_TIP:
			if (args != null) {
				((AlertDialog) dialog).setMessage("添加收藏成功！\n " + "您可以在[我的收藏]里快速访问" + args.getString("favorite") + "了!");
			}
			break;
		case DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE:
			if (args != null && args.containsKey("content")) {
				((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(args.getString("content"));
				// The two-button styles change tags only when content, confirm and cancel are all
				// present. For example, content and confirm without cancel update those two texts
				// but leave the cancel text and both tags as before. getInt gives 0 when "tag" is
				// absent.
				if (args.containsKey("confirm")) {
					((TextView) dialog.findViewById(R.id.tv_dialog_confirm)).setText(args.getString("confirm"));
					if (args.containsKey("cancel")) {
						((TextView) dialog.findViewById(R.id.tv_dialog_cancel)).setText(args.getString("cancel"));
						dialog.findViewById(R.id.tv_dialog_confirm).setTag(args.getInt("tag"));// 用tag自定义数据
						dialog.findViewById(R.id.tv_dialog_cancel).setTag(args.getInt("tag"));// 用tag自定义数据
					}
				}
			}
			break;
		case DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE:
			if (args != null && args.containsKey("content")) {
				((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(args.getString("content"));
				if (args.containsKey("confirm")) {
					((TextView) dialog.findViewById(R.id.tv_dialog_confirm)).setText(args.getString("confirm"));
					if (args.containsKey("cancel")) {
						((TextView) dialog.findViewById(R.id.tv_dialog_cancel)).setText(args.getString("cancel"));
						dialog.findViewById(R.id.tv_dialog_confirm).setTag(args.getInt("tag"));// 用tag自定义数据
						dialog.findViewById(R.id.tv_dialog_cancel).setTag(args.getInt("tag"));// 用tag自定义数据
						dialog.findViewById(R.id.dialog_horizontal_confirm_and_cancel).setTag(args.getInt("tag"));// 用tag自定义数据
					}
				}
			}
			break;
		default:
			super.onPrepareDialog(id, dialog, args);
			break;
		}
	}

	public void dialogConfirmClick(View v) {
		// Dismissing keeps the managed dialog cached, so the next show reuses it after
		// onPrepareDialog.
		dismissDialog(DIALOG_STYLE_CONFIRM);
	}

	public void dialogVerticalCancelClick(View v) {
		dismissDialog(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);

	}

	public void dialogVerticalConfirmClick(View v) {
		dismissDialog(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);

	}

	public void dialogHorizontalConfirmClick(View v) {
		dismissDialog(DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE);

	}

	public void dialogHorizontalCancelClick(View v) {
		dismissDialog(DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE);

	}

	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// Sets the same RESULT_EXIT result that onActivityResult propagates, so confirming exit closes
			// every activity beneath this one as well.
			setResult(RESULT_EXIT);
			finish();

		}

	};

	@Override
	public void logout() {
		// Removes only these two keys from the private "config" preferences; other stored settings
		// stay.
		SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
		editor.remove("_s");
		editor.remove("lock");
		// commit writes synchronously, so the keys are gone before the user object is logged out.
		editor.commit();
		User.newInstance().logoutUser();
	}
}
