/*
 * Lets the user pick one of several accounts passed in by the starting Intent, and logs in with
 * it. onCreate registers with EventBus and builds the list from the "users" extra. A tap either
 * opens LoginActivity or sends "user_userLogin" with the row's userName plus the key, password and
 * sourceType extras. On success the response's "_s" string is stored and parsed into the User
 * singleton, the user name is saved, a device token is posted, a LoginEvent is broadcast and the
 * screen closes. A CloseEvent also closes it, and onDestroy unregisters from EventBus.
 */
package com.selvotec.android.activity.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.adapter.login.AccountListAdapter;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.AzDGCrypt;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 登陆账户选择页面
 */
public class AccountListActivity extends ProfileLogicListActivity
{
	/**
	 * Stays empty unless the "flag" extra is present; an empty flag enables the doctor branch on
	 * item taps.
	 */
	private String flag = "";
	private String userType = "";
	private ListView listView;
	private AccountListAdapter accountListAdapter;
	private TextView tv_userlist_title;
	private int usersNum;
	private String sourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_account_list);
		EventBus.getDefault().register(this);
		// 初始化视图
		if (getIntent().getStringExtra("flag") != null)
		{
			flag = getIntent().getStringExtra("flag");
		}
		// The Intent must carry extras; only a List under "users" sets up the list, title and
		// clicks, otherwise the screen stays empty.
		Object users = getIntent().getExtras().get("users");
		if (users != null && users instanceof List)
		{
			accountListAdapter = new AccountListAdapter(this, (List<Object>) users, null);
			setListAdapter(accountListAdapter);
			// 初始化一些动作
			listView = getListView();
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Map<String, Object> entity = accountListAdapter.getEntity(position);
					userType = entity.get("userType").toString();
					
                    // With no flag, a "doctor" row opens LoginActivity and leaves this screen
                    // open; every other case logs in with the tapped row.
                    if( flag.equals("") )
                    {
                    	if( userType.equals("doctor"))
                    	{
                    		startActivity(new Intent(AccountListActivity.this, LoginActivity.class));
                    	}else{
                    		requestLogin(entity);                   		
                    	}
                    }else{
                    	requestLogin(entity);
                    }				
				}
			});

			tv_userlist_title = (TextView) findViewById(R.id.tv_userlist_title);
			// The count in the title comes from the "size" extra, not from the list; size 3 yields
			// a title naming 3 accounts.
			usersNum = getIntent().getExtras().getInt("size");
			tv_userlist_title.setText("您手机号已有" + usersNum + "个账户，请选择一个账户登录");
			// Kept in a field so requestLogin can send it later.
			if (getIntent().getExtras().getString("sourceType") != null)
			{
				sourceType = getIntent().getExtras().getString("sourceType");
			}
		}
	}

	protected String onInitTitle()
	{
		return "账户选择";
	}

	protected void onRightBtn(TextView tv)
	{
		tv.setText("注册");
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void onBackClick(View v)
	{
		finish();
	}

	/**
	 * 请求登陆
	 */
	private void requestLogin(Map<String, Object> entity)
	{
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("user_userLogin");
		httpClient.setSecureParam("userName", entity.get("userName").toString());
		if (getIntent().getExtras().getString("key") != null)
		{
			httpClient.setSecureParam("key", getIntent().getExtras().getString("key"));
		}
		if (getIntent().getExtras().get("password") != null)
		{
			httpClient.setSecureParam("password", getIntent().getExtras().get("password").toString());
		}
		// This checks the extra again but sends the field copied in onCreate.
		if (getIntent().getExtras().getString("sourceType") != null)
		{
			httpClient.setSecureParam("sourceType", sourceType);
		}

		showProgress();
		// Both callback overrides below remove the progress indicator shown here.
		commit(httpClient);


	}

	protected void setDeviceToken()
	{
		// Uses a pooled client rather than getHttpClient; the token is the "cid" value from
		// "config", or "" when absent, and no reply is handled.
		HttpClient httpClient = HttpClientPool.getHttpClient();
		httpClient.makeOld();
		httpClient.setServiceName("setDeviceToken");
		httpClient.setPostParams("deviceToken", getSharedPreferences("config", MODE_PRIVATE).getString("cid", ""));
		httpClient.setPostParams("userId", "" + User.newInstance().getUserId());
		httpClient.setPostParams("platform", "android");
		httpClient.setPostParams("deviceType", Consts.DEVICE_OS);
		HttpClientPool.commit(httpClient);
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg)
	{
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		showTip(msg);
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity)
	{
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		// On error or a null entity, nothing is stored and the screen stays open.
		if (errorCode != 0 || entity == null)
		{
			return;
		}
		// 处理加密用户信息
		processAzDGCryptUser(entity.get("_s") != null ? entity.get("_s").toString() : "");
		// 保存用户信息到缓存
		saveUser();
		// 设置deviceToken
		setDeviceToken();
		showTip("登录成功");
		EventBus.getDefault().post(new LoginEvent());
		finish();
	}

	/**
	 * 解密AZDG加密用户信息
	 */
	private void processAzDGCryptUser(String cryt)
	{

		if (cryt == null || cryt.length() == 0)
		{
			return;
		}
		// 保存加密后的用户信息字串
		final SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
		// The raw string is saved before parsing, so it stays stored even if parsing fails.
		sharedPreferences.edit().putString("_s", cryt).commit();

		// A string containing "userId" is parsed as plain JSON; any other string is first passed
		// through AzDGCrypt.decrypt.
		if (cryt.contains("userId"))
		{
			User.newInstance();
			User.newInstance().setUser(new Gson().fromJson(cryt, User.class));
		}
		else
		{
			// 解密AZDG加密用户信息
			User.newInstance();
			User.newInstance().setUser(new Gson().fromJson(AzDGCrypt.decrypt(cryt), User.class));
		}

	}

	/**
	 * 保存用户名
	 */
	protected void saveUser()
	{
		// The name goes to the separate "username" preferences file, replacing any earlier value.
		SharedPreferences sharedPreferences = getSharedPreferences("username", MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("username", User.newInstance().getUserName());
		edit.commit();
	}

	
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * greenrobot EventBus calls methods named onEvent for matching event types, so a posted
	 * CloseEvent finishes this screen while it is registered.
	 */
	public void onEvent(CloseEvent event)
    {
      finish();
    }
}
