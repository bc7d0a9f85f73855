/*
 * Builds the "me" page as a list of maps: each entry holds a layout resource under "res", and may
 * also hold a "title" and a target activity class under "clazz"; spacer entries hold only "res".
 * Tapping an entry opens its "clazz". The privacy-password entry either opens AppSetLockActivity
 * or clears the current user's flag in the "applock" preferences. refreshAppLockItem and
 * refreshAccountItem find entries by fixed positions, so they depend on the order in which
 * onInitialize adds them. The callback writes the account service's "amount" into the account
 * entry as "balance".
 */
package com.selvotec.android.activity.option;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.selvotec.activity.favorite.FavoriteActivity;
import com.selvotec.android.activity.intention.IntentionListActivity;
import com.selvotec.android.activity.lock.AppSetLockActivity;
import com.selvotec.android.activity.subscribe.SubscribeActivity;
import com.selvotec.android.adapter.option.OptionAdapter;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * "我"页面的选项列表
 * 
 */
public class OptionActivity extends ProfileListActivity {
	/**
	 * Built over getmList() in onInitAdapter, so it shares that list; the refresh methods skip
	 * notifying while it is still null.
	 */
	private OptionAdapter optionAdapter;
	
	/**
	 * Callback for the account-info request; only the entity and error cases act, and both remove
	 * the progress shown by requestAccount.
	 */
	private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack(){
		@Override
		public void onEntityListCallback(String serviceName, int errorCode, String errMsg,
				List<Map<String, Object>> entitys, PageEntity pe) {
			
		}

		@Override
		public void onEntityCallback(String serviceName, int errorCode, String errMsg,
				Map<String, Object> entity) {
			removeProgress();
			// A nonzero code or a null or empty entity leaves the account entry unchanged and
			// shows no tip.
			if (errorCode == 0 && entity!=null && entity.size()>0){
				refreshAccountItem(entity.get("amount"));
			}
		}
		
		@Override
		public void onErrorCallBack(String serviceName, int code, String eMsg) {
			removeProgress();
			showTip(eMsg);
		}

		@Override
		public void onActionCallBack(String serviceName, int errorCode,
				String errMsg) {

		}
	};
	
	
	@Override
	protected void onInitialize() {
		// Entry order is fixed, and the refresh methods rely on it. In an otherwise empty list the
		// positions are: 0 request, 1 spacer, 2 account, 3 subscribe, 4 favorite, 5 spacer, 6
		// setup, 7 lock, 8 spacer.
		Map<String,Object> map = null;
		Map<String,Object> map2 = new HashMap<String, Object>();
		
		
		map = new HashMap<String, Object>();
		map.put("title", "我的原始请求");
		map.put("res", R.layout.item_option);
		map.put("clazz", IntentionListActivity.class);
		addObject(map);
		
		map2 = new HashMap<String, Object>();
		map2.put("res", R.layout.new_item_place);
		addObject(map2);
		
		map = new HashMap<String, Object>();
		map.put("title", "我的账户："+User.newInstance().getUserName());
		map.put("res", R.layout.item_option);
		map.put("clazz", OptionAccountActivity.class);
		addObject(map);
		
		map = new HashMap<String, Object>();
		map.put("title", "我的订阅");
		map.put("res", R.layout.item_option);
		map.put("clazz", SubscribeActivity.class);
		addObject(map);
		
		map = new HashMap<String, Object>();
		map.put("title", "我的收藏");
		map.put("res", R.layout.item_option);
		map.put("clazz", FavoriteActivity.class);
		addObject(map);

		
		map2 = new HashMap<String, Object>();
		map2.put("res", R.layout.new_item_place);
		addObject(map2);
		
		map = new HashMap<String, Object>();
		map.put("title", "设置");
		map.put("res", R.layout.item_option);
		map.put("clazz", SetupActivity.class);
		addObject(map);

		// When the lock is on, the entry has no "clazz"; onListItemClick recognises it by its
		// title instead.
		if(checkAppLock()){
			
			map = new HashMap<String,Object>();
			map.put("title", "关闭隐私密码");
			map.put("res", R.layout.item_option);
			addObject(map);
		}else{
			map = new HashMap<String,Object>();
			map.put("title", "开启隐私密码");
			map.put("res", R.layout.item_option);
			map.put("clazz", AppSetLockActivity.class);
			addObject(map);
		}
		
		map2 = new HashMap<String, Object>();
		map2.put("res", R.layout.new_item_place);
		addObject(map2);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The request is committed through the pool; the progress shown here is removed in either
	 * callback branch.
	 */
	private void requestAccount(){
		HttpClient amountClient = HttpClientPool.getHttpClient();
		amountClient.setServiceName("user_getAccountInfo");
		amountClient.setGetParam("userId", User.newInstance().getUserId());		
		amountClient.setCallBack(callBack);
		HttpClientPool.commit(amountClient);
		showProgress();
	}
	
	private void refreshAppLockItem(){
		// the app lock item is the second to last entry, just before the trailing placeholder
		@SuppressWarnings("unchecked")
		Map<String,Object> map = (HashMap<String, Object>) getObjectByPosition(getmList().size()-2);
		// Removing "clazz" when the lock is on sends a later tap to the disabling branch of
		// onListItemClick; putting it back sends the tap to the lock screen again.
		if(checkAppLock()){
			map.put("title", "关闭隐私密码");
			map.remove("clazz");
		}else{
			map.put("title", "开启隐私密码");
			map.put("clazz", AppSetLockActivity.class);
		}
		
		if(optionAdapter!=null){
			optionAdapter.notifyDataSetChanged();
		}
	}
	
	@SuppressWarnings("unchecked")
	protected void refreshAccountItem(Object amount){
		if(amount!=null){
			// Position 2 is the account entry, counting the request entry and the spacer before
			// it.
			Map<String,Object> map = (Map<String, Object>) getmList().get(2);
			map.put("balance", amount);
			if(optionAdapter!=null){
				optionAdapter.notifyDataSetChanged();
			}
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_option);
		setListAdapter(optionAdapter);
		
		// The long-press shortcut to the debug URL list is wired only in non-release builds.
		if (!Config.RELEASE)
		{
			getListView().setOnItemLongClickListener(itemLongClickListener);
		}
	}
	
	@Override
	protected void onInitAdapter() {
		optionAdapter = new OptionAdapter(this, getmList(), null);
	}
	
	@Override
	protected void onLeftBtn(TextView btn) {
		super.onLeftBtn(btn);
		btn.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected String onInitTitle() {
		return "我";
	}

	@Override
	protected void onRequestListNextPage() {
		
	}

	@Override
	public void onBackPressed()
	{
		// Back presses go to the hosting parent activity rather than finishing this one.
		this.getParent().onBackPressed();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Map<String, Object> space = (HashMap<String, Object>) this.getmList().get(position);
		// A title ending in "关闭隐私密码" means the lock is on. delAppLock returns true unless writing
		// the preference throws, and then the entry flips back to "开启隐私密码". If it returns false,
		// the code falls through, and since this entry has no "clazz", nothing opens.
		if(space.get("title") != null && space.get("title").toString().endsWith("关闭隐私密码") && delAppLock()){
			refreshAppLockItem();
			showTip(getResources().getString(R.string.lock_off_ok));
			return;
		}
		final Object refer = space.get("clazz");
		if (refer != null && refer instanceof Class<?>) {
			// Only the lock screen uses REQUEST_APPLOCK_CODE, so that onParentActivityResult
			// refreshes the lock entry when it returns; other screens use 0.
			if(space.get("title").toString().startsWith("开启隐私密码")){
				Intent intent = new Intent(this, (Class<?>) refer);
				startActivityForResult(intent, REQUEST_APPLOCK_CODE);
			}else{
				Intent intent = new Intent(this, (Class<?>) refer);
				startActivityForResult(intent, 0);				
			}
			
		}
	}
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			Intent intent = new Intent(OptionActivity.this,
					DebugUrlListActivity.class);
			startActivity(intent);
			return false;
		}
	};
	
	private boolean checkAppLock(){
		SharedPreferences sp = this.getSharedPreferences("applock", MODE_PRIVATE);
		// The lock flag is stored per user under the user id as a string, and defaults to false
		// (lock off).
		boolean res = sp.getBoolean(User.newInstance().getUserId()+"", false);
		return res;
	}
	
	private boolean delAppLock(){
		boolean res = false;
		try {
			SharedPreferences sp = this.getSharedPreferences("applock", MODE_PRIVATE);
			SharedPreferences.Editor ed = sp.edit();
			// Writes false rather than removing the key, and commits synchronously; only an
			// exception makes the method report failure.
			ed.putBoolean(User.newInstance().getUserId() != 0 ? (User.newInstance().getUserId() + "") : "", false);
			ed.commit();
			res = true;
		} catch (Exception e) {
        	e.printStackTrace();
		} 
		
		return res;
	}
	private static final int REQUEST_APPLOCK_CODE = 1009;
	@Override
	public void onParentActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onParentActivityResult(requestCode, resultCode, data);
		// Cancelling the lock screen leaves the entry as it was; only RESULT_OK re-reads the flag.
		if(REQUEST_APPLOCK_CODE == requestCode && resultCode == RESULT_OK){
			refreshAppLockItem();
		}
	}
		
}
