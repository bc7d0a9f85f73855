/*
 * ActivityGroup base: after setChildContentView sets the content, dispatch fills the title from
 * the intent's "title" extra and passes the right title button to onRightBtn. It then runs
 * onInitialize, onFindViews and onRequest in that order. Every startActivity becomes
 * startActivityForResult with request code 10, a no-user-action flag and a slide animation, so
 * child results return through onActivityResult. There, exit (-11) and logout (-12) close the
 * group with the same code, and other results go to the current child if it is an
 * AbstractActivity.
 */
package com.android.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

/**
 * Description: 一级界面的ActivityGroup父类
 * 
 */
public class ProfileActivityGroup extends AbstractActivityGroup {

	public static final int DIALOG_FAVORITE_TIP = 0xff01;
 
	/**
	 * 取得上个Activity传递过来的参数 
	 */
	@Override
	protected void onUpperActivityargs() {
	}

	/**
	 * 初始化
	 */
	@Override
	protected void onInitialize() {
		UtilLog.i(TAG, "onInitialize------------------------------->");
	}
	
	/**
	 * 取得view的引用 
	 */
	@Override
	protected void onFindViews()
	{
		UtilLog.i(TAG, "onFindViews-------------------------------->");
	}
	
	@Override
	protected void onRequest()
	{
		UtilLog.i(TAG, "onRequest-------------------------------->");
	}
	
	@Override
	protected void setChildContentView(int layoutResID) {
		// Content must be set before dispatch, which looks up the title views in it.
		super.setContentView(layoutResID);
		dispatch();
	}
	
	protected String onTitle() {
		String title = getIntent().getStringExtra("title");
		// A missing extra gives an empty title, which clears the title text.
		if (title==null) title = "";
		return title;
	}

	protected void onRightBtn(TextView rightBtn) {
		return;
	}
	
	public void onBackClick(View view){
		finish();
	}

	@Override
	protected void setChildContentView(View view) {
		super.setContentView(view);
		dispatch();
	}
	
	/**
	 * Overloads Activity.setTitle; a String argument selects this version, which only updates the
	 * title TextView.
	 */
	protected void setTitle(String title){
		View viewTitle = findViewById(R.id.tv_title);
		if(viewTitle != null && viewTitle instanceof TextView)
		{
			((TextView)viewTitle).setText(title);
		}
	}
	
	private void dispatch(){
		String title = onTitle();
		View viewTitle = findViewById(R.id.tv_title);
		if(viewTitle != null && viewTitle instanceof TextView)
		{
			((TextView)viewTitle).setText(title);
		}
		
		View right_text = findViewById(R.id.btn_title_right);
		if(right_text != null && right_text instanceof TextView)
			onRightBtn((TextView)right_text);
		
		onInitialize();// 初始化
		onFindViews(); // 取得view的引用
		onRequest(); 
	}


	@Override
	public void startActivity(Intent intent) {
		// Code 10 makes plain starts report back to onActivityResult as well.
		startActivityForResult(intent, 10);
	}

	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivityForResult(intent, requestCode);
		// Called after the start so the transition applies to the activity just launched.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == -11){
			UtilLog.i(TAG,"Result Exit");
			setResult(-11);
			this.finish();
		}
		else if(resultCode == -12){
			UtilLog.i(TAG,"Result logout");
			setResult(-12);
			this.finish();
		}
		else{
			// Example: RESULT_OK (-1) from request 10 reaches the current child's
			// onParentActivityResult.
			Activity curActivity = getCurrentActivity();
			if(curActivity != null && curActivity instanceof AbstractActivity)
			{
				AbstractActivity activity = (AbstractActivity)curActivity;
				activity.onParentActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public void logout(){
		// Clears the user through User first, then returns the same -12 code that
		// ProfileActivity.logout uses.
		User.newInstance().logoutUser();
		setResult(-12);
		finish();
	}

	/**
	 * Showing progress does nothing here; removeProgress only hides a layout_progress view if the
	 * content has one.
	 */
	@Override
	public void showProgress() {
	}
	
	@Override
	public void removeProgress() {
		View loadView=findViewById(R.id.layout_progress);
		if (loadView!=null) {
			loadView.setVisibility(View.GONE);
		}
	}
	
}
