/*
 * Base activity for pages shown as tab content: it wraps the page's own layout in a shared screen
 * layout and forwards title, button, progress and tip calls to the parent when that parent is a
 * TabTopActivity. setContainerView adds the page view into the layout_container of the screen
 * layout chosen by getLayoutResID, sets that layout as content, and then calls onInitialize,
 * onFindViews and onRequest in that order. It also creates the numbered dialogs and fills them
 * from a Bundle in onPrepareDialog. A failed-fetch flag makes onResume call onResumeReqeust, and
 * exiting finishes the parent with result -11, which is passed upward through onActivityResult.
 */
package com.selvotec.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.platform.CacheHelper;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

import java.util.Map;

/**
 * 标签页Activity 基类,有
 * 
 * @category 替换掉getContainerLayout()的方法,直接使用setContainerView()方法,添加view
 * @category 替换掉getScreenLayout()的方法,使用getContainerLayout()添加自己的布局
 */
public class TabSepecActivity extends AbstractActivity {
	/** Dialog Style */
	public static final int DIALOG_STYLE_CONFIRM = 0xf2;

	/** Dialog Style */
	public static final int DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE = 0xf3;

	/**
	 * Dialog id for the horizontal confirm/cancel layout; unlike the other two confirm styles,
	 * onCreateDialog tags none of its views, so tags come only from onPrepareDialog when content,
	 * confirm and cancel are all given.
	 */
	public static final int DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE = 0xf4;
	/** 收藏医生时 可执行任意操作的提示框 */
	public static final int DIALOG_FAVORITE_TIP = 0xff01;
	/** Dialog Style */
	public static final int DIALOG_EXIT = 0x1ff;

	/**************************************************************************/
	/** ********************************Method********************************* */
	/**************************************************************************/
	/**
	 * @category TabActivity不需要设置App模式
	 * @see com.selvotec.android.activity.AbstractActivity#applyPattern()
	 */
	@Override
	protected int applyPattern() {
		UtilLog.i(TAG, "applyPattern-------------------------------->");
		// Only logs and returns 0; no pattern setup is done for tab pages.
		return 0;
	}

	/**
	 * @category TabActivity不需要传递参数
	 */
	@Override
	protected void onUpperActivityargs() {
		// Extras are only logged, never read.
		UtilLog.i(TAG, "getUpperActivityargs " + getStringFromBundle(getIntent().getExtras())
				+ "--------------------------------->");
	}

	@Override
	protected void onResumeSavedInstanceState(Bundle savedInstanceState) {
		// Saved state is ignored; only the Intent is logged.
		UtilLog.i(TAG, "onResumeSavedInstanceState " + getIntent() + "--------------------------------->");
	}

	/***************************************************************************/
	/** ***********************************V************************************ */
	/***************************************************************************/
	/**
	 * @category TabActivity 需要确定布局文件
	 */
	private static final int LAYOUT_TAB_SCREEN = R.layout.activity_tab_screen;

	/**
	 * Used by getLayoutResID for map and list subclasses; every other subclass gets
	 * LAYOUT_TAB_SCREEN.
	 */
	private static final int LAYOUT_TAB_SCREEN_WITH_LIST = R.layout.activity_tab_screen_list;

	/**
	 * Outer layout passed to setContentView; inflated once by getScreenLayout and reused
	 * afterward.
	 */
	private LinearLayout mScreenLayout;
	/**
	 * The layout_container view inside mScreenLayout that receives page views.
	 */
	private LinearLayout mContainerLayout;

	/**
	 * 加载布局文件后交给<code>setContainerView(View view)</code>
	 * 
	 * @param layoutResID
	 */
	@Override
	protected void setContainerView(int layoutResID) {
		// Inflated with a null parent, so the root's own layout params are not applied; the View
		// overload adds it with MATCH_PARENT in both directions.
		setContainerView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	protected void setContainerView(View view) {
		UtilLog.e(TAG, "setContainerView " + view + "--------------------------------->");
		// getContainerLayout also inflates mScreenLayout when needed, so after this step both
		// fields are set, which setContentView below relies on.
		if (mContainerLayout == null) {
			mContainerLayout = getContainerLayout();
		}
		// A null view, as TabSepecListActivity passes, still installs the screen layout and runs
		// the setup steps, so the screen layout alone is the content.
		if (view != null) {
			mContainerLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Content is set before onFindViews so subclasses can find views in the screen layout, and
		// onRequest runs last on initialized views; each call adds another child and reruns all
		// three steps.
		setContentView(mScreenLayout);
		onInitialize();
		onFindViews();
		onRequest();
	}

	/**
	 * 如果当前Activity是App顶层Activity即非其他Activity内的子Activity,此方法没有效果.
	 * 
	 * @category 这个方法主要是用户子Activity修改父Activit标题的.如果需要在父标题的左右添加按钮, 请参考父Activity接口提供的方法.
	 * @param title
	 */
	protected void setParentTitle(String title) {
		if (title == null) {
			// A null title falls back to the same text getActivityTitle returns.
			title = "健康助手";
		}
		// The title changes only when the parent is a TabTopActivity; top-level pages and other
		// parents leave it unchanged.
		Activity activity = getParent();
		if (activity != null && (activity instanceof TabTopActivity)) {
			((TabTopActivity) activity).setTitle(title);
		}
	}

	/**
	 * 获取当前Activity的父Activity,如果父Activity有 TopRightButton,就设置TopRightButton上的文字.
	 * 
	 * @param txt
	 */
	protected void setParentTopRightButton(String txt) {
		// Null text is ignored rather than clearing the button.
		if (txt != null) {
			Activity activity = getParent();
			if (activity != null && (activity instanceof TabTopActivity)) {
				((TabTopActivity) activity).setTopRightButton(txt);
			}
		}
	}

	/**
	 * 获取当前Activity的父Activity,如果父Activity有 PartentLeftButton,就设置PartentLeftButton
	 * 上的文字.
	 * 
	 * @param txt
	 */
	protected void setParentTopLeftButton(String txt) {
		if (txt != null) {
			Activity activity = getParent();
			if (activity != null && (activity instanceof TabTopActivity)) {
				((TabTopActivity) activity).setTopLeftButton(txt);
			}
		}
	}

	/**
	 * 获取当前Activity的父Activity,如果父Activity有 TopRightButton.
	 * 
	 * @param visibility
	 *            {@link View#VISIBLE} or {@link View#GONE}
	 */
	public void setParentTopRightButtonVisible(int visibility) {
		// Does nothing unless the parent is a TabTopActivity.
		Activity activity = getParent();
		if (activity != null && (activity instanceof TabTopActivity)) {
			((TabTopActivity) activity).setTopRightButtonVisible(visibility);
		}
	}

	/**
	 * 获取当前Activity的父Activity,如果父Activity有 TopLeftButton. 请调用该方法来设置LeftButton
	 * 的Visibility而不是用 findViewById(id.tvTopLeft).setVisibility();
	 * 
	 * @param visibility
	 *            {@link View#VISIBLE} or {@link View#GONE}
	 */
	public void setTopLeftButtonVisible(int visibility) {
		Activity activity = getParent();
		if (activity != null && (activity instanceof TabTopActivity)) {
			((TabTopActivity) activity).setTopLeftButtonVisible(visibility);
		}
	}

	/***************************************************************************/
	/** ********************************TOP BUTTON******************************* */
	/***************************************************************************/
	/**
	 * 获取当前Activity的父Activity,如果父Activity有 TopRightButton,当有TopRightButton有点击的时候调用该方法.
	 * 子Activity的实现可以使任意的View点击事件.
	 * 
	 * @category 子Activity请重写该调用该点击事件.并自己的layout 使用 findViewById 寻找子View,
	 * @param v
	 *            点击的父TopRight子View
	 */
	protected void onParentTopRightClick(View v) {
	}

	/**
	 * 获取当前Activity的父Activity,如果父Activity有 PartentLeftButton,当有TopLeftButton有点击的时候调用该方法.
	 * 
	 * @category 子Activity请重写该调用该点击事件.并自己的layout 使用 findViewById 寻找子View,
	 * @param v
	 */
	protected void onParentTopLeftClick(View v) {
	}

	/***************************************************************************/
	/** *********************************M************************************* */
	/***************************************************************************/
	/**
	 * 当在onResumeRequest 自定义处理在onResume() 中的请求.
	 * 
	 * @category 该方法只在onResume()调用之前调用 setFetchedSuccess() 结果 false 的情况下被调用
	 * @category 如果在这里又调用 该数据的请求没有成功,会再次调用该方法.直到收到成功消息 ,如果子没有自己实现不会处理/
	 */
	protected void onResumeReqeust() {
	}

	/**
	 * True after setFetchedSuccess(false) and stays true until setFetchedSuccess(true), so every
	 * onResume in between calls onResumeReqeust again.
	 */
	private boolean fetchFaile;

	/**
	 * 
	 * 该方法只在重写 onResumeReqeust()方法才有意义.
	 * 
	 * @param success
	 */
	protected void setFetchedSuccess(boolean success) {
		fetchFaile = !success;
	}

	/***************************************************************************/
	/** **********************************C************************************ */
	/***************************************************************************/
	@Override
	protected String getActivityTitle() {
		return "健康助手";
	}

	@Override
	protected void onInitialize() {
		UtilLog.i(TAG, "onInitialize-------------------------------->");
	}

	@Override
	protected void onFindViews() {
		UtilLog.i(TAG, "onFindViews-------------------------------->");
	}

	@Override
	protected void onRequest() {
		UtilLog.i(TAG, "onRequest-------------------------------->");
	}

	/***************************************************************************/
	/** **********************************Resume********************************* */
	/***************************************************************************/
	/**
	 * 子Activity 从activity里面跳转情况调用onResume因该判断有没有请求失败,或者数据有改变,来确定是否调用
	 */
	@Override
	protected void onResume() {
		// super.onResume runs first so the activity is resumed before any retry request starts.
		super.onResume();
		if (fetchFaile) {
			onResumeReqeust();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**************************************************************************/
	/** ********************************Intent******************************** */
	/**************************************************************************/

	@Override
	public void startActivity(Intent intent) {
		// Every plain start goes through startActivityForResult with request code 10, so a -11
		// result comes back to onActivityResult.
		startActivityForResult(intent, 10);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from triggering onUserLeaveHint; the
		// slide transition is set after the start call because overridePendingTransition applies
		// to the start just made.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -11 is the code finishParent sets, so an exit travels upward: each page that receives it
		// finishes its own parent with -11 in turn.
		if (resultCode == -11) {
			UtilLog.i(TAG, "Result Exit");
			finishParent();
		}
	}

	/**
	 * Used by the exit dialog's 确定 button; any click finishes the parent with -11.
	 */
	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			finishParent();
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Styled dialog for the three confirm layouts; the exit and default cases replace it.
		Dialog dialog = new Dialog(this, R.style.sharechoice_dialog);
		View contentView = null;
		switch (id) {
		case DIALOG_STYLE_CONFIRM:
			// The confirm view is tagged with its dialog id; onPrepareDialog may later overwrite
			// this tag with args' "tag".
			contentView = getLayoutInflater().inflate(R.layout.dialog_confirm,
					null);
			((View) contentView.findViewById(R.id.tv_dialog_confirm))
					.setTag(DIALOG_STYLE_CONFIRM);
			dialog.setContentView(contentView);
			break;
		case DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE:
			contentView = getLayoutInflater().inflate(
					R.layout.dialog_vertical_confirm_and_cancel, null);
			contentView.findViewById(R.id.tv_dialog_confirm).setTag(
					DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
			contentView.findViewById(R.id.tv_dialog_cancel).setTag(
					DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
			dialog.setContentView(contentView);
			break;
		case DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE:
			contentView = getLayoutInflater().inflate(
					R.layout.dialog_horizontal_confirm_and_cancel, null);
			dialog.setContentView(contentView);
			break;
		case DIALOG_EXIT:
			// The button labelled 确定 is the negative button and carries dialogClick, while 取消 is
			// the positive button with no listener and only dismisses.
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon_72).setTitle("健康助手")
					.setMessage("确定要退出健康助手吗?")
					.setNegativeButton("确定", dialogClick)
					.setPositiveButton("取消", null).create();
			break;
		default:
			// Ids not handled here are passed to the superclass.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_STYLE_CONFIRM:
			// Nothing changes unless args hold "content"; confirm text and tag are applied only
			// when "confirm" is also present, and getInt("tag") yields 0 if "tag" is missing.
			if (args != null && args.containsKey("content")) {
				((TextView) dialog.findViewById(R.id.tv_dialog_content))
						.setText(args.getString("content"));
				if (args.containsKey("confirm")) {
					((TextView) dialog.findViewById(R.id.tv_dialog_confirm))
							.setText(args.getString("confirm"));
					dialog.findViewById(R.id.tv_dialog_confirm).setTag(
							args.getInt("tag"));
				}
			}
			break;
		case DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE:
			// This layout uses tv_content rather than tv_dialog_content, and the cancel text and
			// both tags need all three keys: content, confirm and cancel.
			if (args != null && args.containsKey("content")) {
				((TextView) dialog.findViewById(R.id.tv_content))
						.setText(args.getString("content"));
				if (args.containsKey("confirm")) {
					((TextView) dialog.findViewById(R.id.tv_dialog_confirm))
							.setText(args.getString("confirm"));
					if (args.containsKey("cancel")) {
						((TextView) dialog.findViewById(R.id.tv_dialog_cancel))
								.setText(args.getString("cancel"));
						dialog.findViewById(R.id.tv_dialog_confirm).setTag(
								args.getInt("tag"));
						dialog.findViewById(R.id.tv_dialog_cancel).setTag(
								args.getInt("tag"));
					}
				}
			}
			break;
		case DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE:
			// Same nesting as the vertical case, plus the dialog_horizontal_confirm_and_cancel
			// view gets the tag as well.
			if (args != null && args.containsKey("content")) {
				((TextView) dialog.findViewById(R.id.tv_content))
						.setText(args.getString("content"));
				if (args.containsKey("confirm")) {
					((TextView) dialog.findViewById(R.id.tv_dialog_confirm))
							.setText(args.getString("confirm"));
					if (args.containsKey("cancel")) {
						((TextView) dialog.findViewById(R.id.tv_dialog_cancel))
								.setText(args.getString("cancel"));
						dialog.findViewById(R.id.tv_dialog_confirm).setTag(
								args.getInt("tag"));
						dialog.findViewById(R.id.tv_dialog_cancel).setTag(
								args.getInt("tag"));
						dialog.findViewById(
								R.id.dialog_horizontal_confirm_and_cancel)
								.setTag(args.getInt("tag"));
					}
				}
			}
			break;
		default:
			super.onPrepareDialog(id, dialog, args);
			break;
		}
	}

	// Dialog Style DIALOG_STYLE_CONFIRM 点击事件
	public void dialogConfirmClick(View v) {
		// Only dismisses; the tag on v is left for overriding subclasses to read.
		dismissDialog(DIALOG_STYLE_CONFIRM);
	}

	// Dialog Style DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE 点击事件
	public void dialogVerticalCancelClick(View v) {
		dismissDialog(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
	}

	public void dialogVerticalConfirmClick(View v) {
		dismissDialog(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
	}

	// Dialog Style DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE 点击事件
	public void dialogHorizontalConfirmClick(View v) {
		dismissDialog(DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE);
	}

	public void dialogHorizontalCancelClick(View v) {
		dismissDialog(DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE);
	}

	// End Dialog Style 点击事件

	private void finishParent() {
		// Top-level pages have no parent, so nothing is finished then.
		Activity parent = getParent();
		if (parent != null) {
			parent.setResult(-11);
			parent.finish();
		}
	}

	private int getLayoutResID() {
		// The runtime subclass type picks the layout: map and list pages get the list screen, e.g.
		// a TabSepecListActivity subclass inflates LAYOUT_TAB_SCREEN_WITH_LIST.
		return this instanceof TabSepecMapActivity
				|| this instanceof TabSepecListActivity ? LAYOUT_TAB_SCREEN_WITH_LIST
				: LAYOUT_TAB_SCREEN;
	}

	/**
	 * 如果当前Activity的你的布局文件layout文件需要和父TabTopActivity layout屏幕布局融合.
	 */
	protected LinearLayout getContainerLayout() {
		// The screen layout must exist before its layout_container can be found; a subclass
		// overriding getScreenLayout supplies the outer layout through this call.
		if (mScreenLayout == null) {
			mScreenLayout = getScreenLayout();
		}
		if (mContainerLayout == null) {
			mContainerLayout = (LinearLayout) mScreenLayout
					.findViewById(R.id.layout_container);
		}
		return mContainerLayout;
	}

	/**
	 * 如果当前Activity没有父Activity 如果你的需要使自己Activity其布局形为TabActivity的布局或者统一风格布局;
	 * 
	 * @return
	 */
	protected LinearLayout getScreenLayout() {
		// Inflated on first use only; later calls return the same instance.
		if (mScreenLayout == null) {
			mScreenLayout = (LinearLayout) getLayoutInflater().inflate(
					getLayoutResID(), null);
		}
		return mScreenLayout;
	}

	/**************************************************************************/
	/** *********************************监听******************************** */
	/**************************************************************************/
	@Override
	protected boolean isNetworkConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and that case yields false.
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		UtilLog.i(
				TAG,
				"isNetworkConnected "
						+ (mNetworkInfo == null ? false : mNetworkInfo
								.isAvailable())
						+ "-------------------------------->");
		return mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;
	}

	@Override
	protected boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWiFiNetworkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		UtilLog.i(
				TAG,
				"isWifiConnected "
						+ (mWiFiNetworkInfo == null ? false : mWiFiNetworkInfo
								.isAvailable())
						+ "-------------------------------->");
		return mWiFiNetworkInfo != null ? mWiFiNetworkInfo.isConnected()
				: false;
	}

	@Override
	protected boolean isMobileConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mMobileNetworkInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		UtilLog.i(
				TAG,
				"isWifiConnected "
						+ (mMobileNetworkInfo == null ? false
								: mMobileNetworkInfo.isAvailable())
						+ "-------------------------------->");
		return mMobileNetworkInfo != null ? mMobileNetworkInfo.isConnected()
				: false;
	}

	// TAB Activity Control start
	@Override
	protected void showProgress() {
		// Default message; the String overload passes no message on, because the parent's
		// showProgress takes none.
		showProgress("加载中");
	}

	protected void showProgress(String progressMsg) {
		// 也可以做TAB 的进度显示条蒙板
		Activity activity = getParent();
		// Progress is shown only on a TabTopActivity parent; other pages show nothing.
		if (activity != null && (activity instanceof TabTopActivity)) {
			((TabTopActivity) activity).showProgress(); // 进度在TAB 上面显示
		}
	}

	@Override
	protected void removeProgress() {
		Activity activity = getParent();
		if (activity != null && activity instanceof TabTopActivity) {
			((TabTopActivity) activity).removeProgress(); // 进度在TAB 上面显示
		}
	}

	@Override
	protected void showTip(String tipMsg) {
		// Default tip duration of 2000 ms.
		showTip(tipMsg, 2000);
	}

	@Override
	protected void showTip(String tipMsg, long timeMillis) {
		// Null messages and pages without a TabTopActivity parent show no tip.
		if (tipMsg != null) {
			Activity activity = getParent();
			if (activity != null && (activity instanceof TabTopActivity)) {
				((TabTopActivity) activity).showTip(tipMsg, timeMillis);
			}
		}
	}

	protected LinearLayout.LayoutParams getMatchParentWidthLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	protected LinearLayout.LayoutParams getMatchParentLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	// TAB Activity Control end
	protected void updateCache(String dataName, String check_key,
			String orgKey, String replaceKey, Object replaceContent) {
	}

	protected void updateCache(String dataName, String check_key,
			Map<String, Object> map) {
		// Delegates with findRemove set to false; the four-argument overload does nothing here
		// unless a subclass overrides it.
		updateCache(dataName, check_key, map, false);
	}

	protected void updateCache(String dataName, String check_key,
			Map<String, Object> map, boolean findRemove) {
	}

	protected void clearAllCache() {
		// Each call gets its CacheHelper through newInstance(this).
		CacheHelper.newInstance(this).clearAllCache();
	}

	protected void clearCacheForService(String dataName) {
		CacheHelper.newInstance(this).clearCacheForService(dataName);
	}

	protected void clearCacheForService(String dataName, boolean includeSubFile) {
	}

    @Override
    public void logout() {
        // Removes only the "_s" key from the private "config" preferences, with commit writing
        // synchronously, then logs out the User instance.
        SharedPreferences preferences = getSharedPreferences("config",
                Activity.MODE_PRIVATE);
        preferences.edit().remove("_s").commit();
        User.newInstance().logoutUser();
    }
}
