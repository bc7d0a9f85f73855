/*
 * Acts as the launch dispatcher and shows no screen of its own. It starts the push SDK, fires
 * background requests for the app version, device registration and doctor extension number, and,
 * for a logged-in user, requests the current user status, whose reply the callback stores in
 * "curUser_cfg" preferences. It then reads the "guideConfig" flag to choose the next screen, sets
 * that flag, and finishes.
 */
package com.selvotec.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.base.app.BasePolicy;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.AppVersion;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.platform.RegisterDevice;
import com.igexin.sdk.PushManager;

import java.util.List;
import java.util.Map;

public class DispatchActivity extends AbsBaseActivity implements
		BasePolicy.APPInitStateListener {
	
	/**
	 * Only onEntityCallback does any work; errors and the other reply kinds are ignored.
	 */
	private HttpClient.RequestCallBack callBack=new HttpClient.RequestCallBack() {
		
		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
		
			
		}
		
		@Override
		public void onEntityListCallback(String actionName, int errorCode, String errMsg,
				List<Map<String, Object>> entitys, PageEntity page) {
			
			
		}
		
		@Override
		public void onEntityCallback(String actionName, int errorCode,
				String msg, Map<String, Object> entity) {
			// Replies from other services that reach this callback are ignored.
			if(actionName != null && actionName.equals("patientfile_getCurrentUserStatus")) {
				if(entity != null) {
					SharedPreferences sharePreference = getSharedPreferences("curUser_cfg", MODE_PRIVATE);
					SharedPreferences.Editor edit = sharePreference.edit();
					// Missing fields are stored as "" rather than the text "null", so readers see
					// an empty value.
					edit.putString("patientId", entity.get("patientId") == null ? "" : entity.get("patientId").toString());
					edit.putString("hasService", entity.get("hasService") == null ? "" : entity.get("hasService").toString());
					edit.putString("unReadRecordCount", entity.get("unReadRecordCount") == null ? "" : entity.get("unReadRecordCount").toString());
					edit.commit();
				}
			}
			
		}
		
		@Override
		public void onActionCallBack(String actionName, int errorCode, String msg) {
		
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		  PushManager.getInstance().initialize(this.getApplicationContext());

		AppVersion.newInstance().asyncAppVersion();
		
		// 后台隐式注册，注册成功后无需处理相关信息
		new RegisterDevice().asyncRequestEntity();
		
		//获取医生分机
		PhoneCallNumber.newInstance().asyncRequestEntity();

		// Nothing below waits for this reply, so the screen switch happens whatever the status
		// request returns.
		if(User.newInstance().isLogined()){
			//已登录，请求首诊用户状态
			requestCurrentUserStatus();
		}
		
		SharedPreferences sharedPreferences=getSharedPreferences("guideConfig", MODE_PRIVATE);
		// False on first install because the key does not exist yet, which sends the user to
		// GuideActivity.
		boolean isguide=sharedPreferences.getBoolean("open", false);
		if (isguide) {
			//已经显示过引导，根据登录用户显示不同界面
			if(User.newInstance().isLogined()){
				//已登录
				
				startActivity(new Intent(DispatchActivity.this, SplashActivity.class));
				
			}else{
				//未登录
				startActivity(new Intent(DispatchActivity.this, GuideActivity.class));
			}
		}else{
			//未显示过引导，直接显示引导
			startActivity(new Intent(DispatchActivity.this, GuideActivity.class));
		}
		// The flag is set on every launch, whichever branch ran. The next launch therefore chooses
		// only by login state: SplashActivity when logged in, GuideActivity otherwise.
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putBoolean("open", true);
		editor.commit();
		// Removes the dispatcher so that Back from the next screen does not return to it.
		finish();

	}

	@Override
	protected int getLayoutID() {
		return 0;
	}

	@Override
	protected void init() {
	}




	@Override
	public void onInitialized() {

	}

	@Override
	public long getTotalTime() {

		return 0;
	}
	
	/**
	 * 查询当前用户状态
	 */
	private void requestCurrentUserStatus() {
		// The callback routes the reply for this service name into onEntityCallback, which saves
		// the status fields.
		HttpClient httpClient = HttpClientPool.getHttpClient();
		httpClient.setServiceName("patientfile_getCurrentUserStatus");
		httpClient.setGetParam("userId", User.newInstance().getUserId());
		httpClient.setCallBack(callBack);
		HttpClientPool.commit(httpClient);
	}
	
}
