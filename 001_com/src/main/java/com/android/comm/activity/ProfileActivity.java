/*
 * Base activity that builds each screen inside one FrameLayout: setChildContentView puts the child
 * view into that frame, sets it as content, fills the title bar, then runs the onInitialize and
 * onFindViews hooks in that order. The same frame later receives a centered progress panel and a
 * centered tip label; each is inflated on first use and afterwards only shown or hidden, and a tip
 * hides itself after a delay posted on a Handler. Results for exit, logout and code 497 are handed
 * back to the caller by finishing. It also reports network availability and builds three dialog
 * styles whose texts and tags come from a Bundle.
 */
package com.android.comm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Description: 所有一级界面父类
 * 
 */
@Deprecated
public class ProfileActivity extends AbstractActivity {

	/**
	 * Dialog ids passed to showDialog and dismissDialog; onCreateDialog picks the layout by id.
	 */
	public static final int DIALOG_STYLE_CONFIRM = 0xf2;
	public static final int DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE = 0xf3;
	public static final int DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE = 0xf4;

	/**
	 * Root frame that holds the child content and the progress and tip overlays; getScreenLayout
	 * creates it once and every later call reuses it.
	 */
	private FrameLayout mScreenLayout;
	private LinearLayout mLayoutProgress;
	private TextView mTextViewTip;

	/**
	 * Null until the first showTip call, which creates it bound to the Looper of the calling
	 * thread.
	 */
	private Handler tipHanlder;
	/**
	 * Shared by every showTip call; each call replaces any hide that is still pending.
	 */
	private Runnable cancelRunable=new Runnable(){
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			removeTip();
			MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
		}};
	
	/**
	 * 当前Activity的外包启动代码
	 */
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The hook for reading the starting intent's extras runs after super.onCreate and before
		// any content is set.
		onUpperActivityargs();
	}
 
	/**
	 * 取得上个Activity传递过来的参数 
	 */
	protected void onUpperActivityargs() {
		UtilLog.i(TAG, "onUpperActivityargs------------------------------->");
	}

	/**
	 * 初始化
	 */
	protected void onInitialize() {
		UtilLog.i(TAG, "onInitialize------------------------------->");
	}
	
	/**
	 * 取得view的引用 
	 */
	protected void onFindViews()
	{
		UtilLog.i(TAG, "onFindViews------------------------------->");
	}


	@Override
	protected void showProgress() {
		showProgress("加载中");
	}

	@Override
	protected void setChildContentView(int layoutResID) {
		// Inflated without a parent, so the root's own layout_width/height are dropped and the
		// frame's default layout params apply once the View overload adds it.
		setChildContentView(getLayoutInflater().inflate(layoutResID, null));
	}
	
	/**
	 * 标题
	 */
	protected String onInitTitle() {
		UtilLog.i(TAG, "onInitTitle------------------------------->");
		return "健康助手";
	}
	
	protected void onLeftBtn(TextView leftBtn) {
		return;
	}

	protected void onRightBtn(TextView rightBtn) {
		return;
	}
	
	public void onBackClick(View view){
		finish();
	}

	@Override
	protected void setChildContentView(View view) {
		// Any exception in these steps, including one thrown from onContentChanged during
		// setContentView, is only printed, and the remaining steps are skipped.
		try{
			// Repeated calls reuse the same frame, and each new view is added on top of the
			// earlier ones.
			if(mScreenLayout == null){
				mScreenLayout = getScreenLayout();
			}
			if( view != null){
				mScreenLayout.addView(view);
			}
			// The title and button lookups below need this first, because findViewById searches
			// the content set here.
			setContentView(mScreenLayout);
	
			//initialize title
			String title = onInitTitle();
			if(title == null || title.length() == 0) title = "健康助手";
			
			View viewTitle = findViewById(R.id.tv_title);
			if(viewTitle != null && viewTitle instanceof TextView)
			{
				((TextView)viewTitle).setText(title);
			}
			
			View left_text = findViewById(R.id.btn_title_left);
			// The button hooks are called only when the layout has these ids as TextViews.
			if(left_text != null && left_text instanceof TextView)
				onLeftBtn((TextView)left_text);
			
			View right_text = findViewById(R.id.btn_title_right);
			if(right_text != null && right_text instanceof TextView)
				onRightBtn((TextView)right_text);
			
			// These hooks run after the content and title exist, so subclasses can look up their
			// views in them.
			onInitialize();// 初始化
			onFindViews(); // 取得view的引用
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Hides the soft keyboard opened for the given view.
	 */
	protected void hideInputMethod(View v) {
		// A null view is ignored; otherwise the keyboard is hidden for the window the view is
		// attached to.
		if (v != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Both showProgress and showTip attach their overlays to this frame, so calling them before
	 * setChildContentView creates the frame early; it is then reused as the content.
	 */
	protected FrameLayout getScreenLayout() {
		if(mScreenLayout == null){
			mScreenLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.new_activity_screen, null);
		}
		return mScreenLayout;
	}
	
	/**
	 * 显示进度条
	 * @param progressMsg
	 */
	protected void showProgress(String progressMsg){
		if(progressMsg == null) {
			progressMsg = "加载中";
		}

		// The panel is added to the frame only the first time; later calls just update the text
		// and show it again.
		if(mLayoutProgress == null){
			mLayoutProgress = getProgressLayout();
			
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			getScreenLayout().addView(mLayoutProgress, lp);
		}
		
		TextView mCompressingText=(TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading);
		mCompressingText.setText(progressMsg);
			
		// Only the inner layout_progress view is toggled, and removeProgress sets the same view to
		// GONE.
		mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
	}
	@Override
	protected void removeProgress() {
		// If progress was never shown, there is nothing to hide.
		if(mLayoutProgress == null){
			return;
		}
		mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
	}
	
	@Override
	protected void showTip(String tip){
		showTip(tip, 3500);
	}
	
	@Override
	protected void showTip(String tip, long displayTime) {
		
		// A null tip does nothing, so any earlier tip and its pending hide stay unchanged.
		if(tip != null){
			
			if(mTextViewTip == null){
				mTextViewTip = getTipLayout();
			
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				getScreenLayout().addView(mTextViewTip, lp);
			}

			mTextViewTip.setText(tip);
			mTextViewTip.setVisibility(View.VISIBLE);
			
			// new Handler() takes the current thread's Looper, so the first showTip must come from
			// a thread that has one, normally the main thread.
			if(tipHanlder == null){
				tipHanlder = getHandler();
			}
			// Each call replaces any pending hide of the shared tip view with one after displayTime
			// milliseconds; the default is 3500 ms.
			tipHanlder.removeCallbacks(cancelRunable);
			// Example: showTip("A"), then showTip("B", 1000) two seconds later, shows B and hides
			// it 1000 ms after the second call; the hide queued for A never runs.
			tipHanlder.postDelayed(cancelRunable, displayTime);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// tipHanlder stays null until a tip has been shown.
		if(tipHanlder != null){
			tipHanlder.removeCallbacks(null);
		}
	}
	
	protected void removeTip(){
		if(mTextViewTip == null){
			return;
		}
		mTextViewTip.setVisibility(View.GONE);
	}
	
	/**
	 * The layout is inflated once, but a new GIF drawable is read from assets on every call; if
	 * reading fails, the error is printed and the panel is returned without the animation.
	 */
	protected LinearLayout getProgressLayout(){
		if(mLayoutProgress == null){
			mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress, null);
		}
		GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.iv_progress);
		try {
			Drawable gifDrawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
			if (gifImageView != null){
				gifImageView.setBackground(gifDrawable);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mLayoutProgress;
	}

	protected TextView getTipLayout(){
		if(mTextViewTip == null){
			mTextViewTip = (TextView) getLayoutInflater().inflate(R.layout.new_layout_tip, null);
		}
		return mTextViewTip;
	}
	
	/**
	 * Each call makes a new Handler; showTip keeps the first one in tipHanlder.
	 */
	private Handler getHandler(){
		return new Handler();
	}
	
	@Override
	public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Exit (-11) and logout (-12) are set as this activity's own result before finishing, so
		// the same code travels back to the previous screen; 497 is passed up the same way, and
		// any other code leaves this activity open.
		if(resultCode == -11){
			UtilLog.i(TAG,"Result Exit");
			this.setResult(-11);
			ProfileActivity.this.finish();
		}
		else if(resultCode == -12){
			UtilLog.i(TAG,"Result Logout");
			this.setResult(-12);
			ProfileActivity.this.finish();
		}
		else if(resultCode == 497){
			this.setResult(497);
			ProfileActivity.this.finish();
		}
	}	
	
	/**
	 * Enabled means clickable with white text and the button selector background; disabled means
	 * not clickable with the gray shape. A null view is ignored.
	 */
	protected void setTextClickAble(TextView tv,boolean bool){
		if(tv!=null){
			if(bool){
				tv.setClickable(true);
				tv.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_blue_login_button));
				
			}else{
				tv.setClickable(false);
				tv.setTextColor(getResources().getColor(R.color.notifition_white));
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_default));
				
			}
		}
	}
	
	public void logout()
	{
		// Inside a ProfileActivityGroup the group performs the logout and finishes itself; on its
		// own, the activity only returns -12 to its caller.
		Activity curparent = getParent();
		if(curparent != null && curparent instanceof ProfileActivityGroup){
			((ProfileActivityGroup)curparent).logout();
		}
		else{
			this.setResult(-12);
			ProfileActivity.this.finish();
		}
	}
	
	@Override
	public void onSoftKeyBoardHide() {}

	@Override
	public void onSoftKeyBoardShow() {}
	
	
	@Override
	protected boolean isNetworkConnected() {
		// Uses isAvailable, not isConnected, of the active network, and gives false when there is
		// no active network.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		UtilLog.i(TAG, "isNetworkConnected " + (mNetworkInfo == null ? false : mNetworkInfo.isAvailable()) + "-------------------------------->");
		return  mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;
	}
	
	@Override
	protected boolean isWifiConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Queries the Wi-Fi network info directly, so the result does not depend on which network
		// is active; null info gives false.
		NetworkInfo mWiFiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		UtilLog.i(TAG, "isWifiConnected " + (mWiFiNetworkInfo == null ? false : mWiFiNetworkInfo.isAvailable()) + "-------------------------------->");
		return mWiFiNetworkInfo != null ? mWiFiNetworkInfo.isAvailable() : false;
	}
	
	@Override
	protected boolean isMobileConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// This checks only the mobile network.
		UtilLog.i(TAG, "isMobileConnected " + (mMobileNetworkInfo == null ? false : mMobileNetworkInfo.isAvailable()) + "-------------------------------->");
		return  mMobileNetworkInfo != null ? mMobileNetworkInfo.isAvailable() : false;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework creates a managed dialog once per id and reuses it, so texts are applied
		// in onPrepareDialog on each show, not here.
		Dialog dialog = null;
		View dialogLayout = null;
		switch(id)
		{
		case DIALOG_STYLE_CONFIRM:
			dialog = new Dialog(this, R.style.sharechoice_dialog);
			dialogLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
			View view = dialogLayout.findViewById(R.id.tv_dialog_confirm);
			// The confirm button carries the dialog id as its tag until onPrepareDialog replaces
			// it.
			view.setTag(DIALOG_STYLE_CONFIRM);
			
			dialog.setContentView(dialogLayout);
			
			break;
		case DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE:
			dialog = new Dialog(this, R.style.sharechoice_dialog);
			dialogLayout = getLayoutInflater().inflate(R.layout.dialog_vertical_confirm_and_cancel, null);
			dialogLayout.findViewById(R.id.tv_dialog_confirm).setTag(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
			dialogLayout.findViewById(R.id.tv_dialog_cancel).setTag(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
			
			dialog.setContentView(dialogLayout);
			
			break;
		case DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE:
			dialog = new Dialog(this, R.style.sharechoice_dialog);
			dialogLayout = getLayoutInflater().inflate(R.layout.dialog_horizontal_confirm_and_cancel, null);
			
			dialog.setContentView(dialogLayout);
			
			break;
		default:
			// Other ids are left to the superclass.
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Reads the string keys content, confirm and cancel and the int key tag, and each key is
		// read only when the one before it is present. Example: a vertical dialog given only
		// content and confirm gets both texts but keeps its cancel text and its existing tags.
		// getInt returns 0 when tag is absent.
		switch(id)
		{
		case DIALOG_STYLE_CONFIRM:
			if(args != null && args.containsKey("content"))
			{
				TextView tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_content);
				tips_text.setText(args.getString("content"));
				
				if(args.containsKey("confirm"))
				{
					tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_confirm);
					tips_text.setText(args.getString("confirm"));
					
					// The tag is applied only when confirm is present, replacing the id set in
					// onCreateDialog.
					dialog.findViewById(R.id.tv_dialog_confirm).setTag(args.getInt("tag"));
				}
			}
			break;
		case DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE:
			if(args != null && args.containsKey("content"))
			{
				TextView tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_content);
				tips_text.setText(args.getString("content"));
				
				if(args.containsKey("confirm"))
				{
					tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_confirm);
					tips_text.setText(args.getString("confirm"));
					if(args.containsKey("cancel"))
					{
						tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_cancel);
						tips_text.setText(args.getString("cancel"));
						
						dialog.findViewById(R.id.tv_dialog_confirm).setTag(args.getInt("tag"));
						dialog.findViewById(R.id.tv_dialog_cancel).setTag(args.getInt("tag"));
					}
				}
			}
			break;
		case DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE:
			if(args != null && args.containsKey("content"))
			{
				TextView tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_content);
				tips_text.setText(args.getString("content"));
				
				if(args.containsKey("confirm"))
				{
					tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_confirm);
					tips_text.setText(args.getString("confirm"));
					if(args.containsKey("cancel"))
					{
						tips_text = (TextView)dialog.findViewById(R.id.tv_dialog_cancel);
						tips_text.setText(args.getString("cancel"));
						
						dialog.findViewById(R.id.tv_dialog_confirm).setTag(args.getInt("tag"));
						dialog.findViewById(R.id.tv_dialog_cancel).setTag(args.getInt("tag"));
						
						// This style also tags the view with id
						// dialog_horizontal_confirm_and_cancel.
						dialog.findViewById(R.id.dialog_horizontal_confirm_and_cancel).setTag(args.getInt("tag"));
					}
				}
			}
			break;
		default:
			super.onPrepareDialog(id, dialog, args);
			break;
		}
	}

	/**
	 * Each handler ignores the clicked view and dismisses by id, so both buttons of a two-button
	 * style close their dialog the same way.
	 */
	public void dialogConfirmClick(View v)
	{
		this.dismissDialog(DIALOG_STYLE_CONFIRM);
	}
	
	public void dialogVerticalCancelClick(View v)
	{
		this.dismissDialog(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
	}
	
	public void dialogVerticalConfirmClick(View v)
	{
		this.dismissDialog(DIALOG_STYLE_VERTICAL_CONFIRM_AND_CANCLE);
	}
	
	public void dialogHorizontalConfirmClick(View v)
	{
		this.dismissDialog(DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE);
	}
	
	public void dialogHorizontalCancelClick(View v)
	{
		this.dismissDialog(DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE);
	}
   
}
