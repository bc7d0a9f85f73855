/*
 * Shows the newer "me" page as fixed views that init looks up once after the layout is set.
 * onResume re-reads the cached balance and points from the "curUser_cfg" preferences each time and
 * switches between the logged-in and logged-out views. The public View handlers route taps to
 * other screens, and onClick sends any tap to LoginActivity while logged out. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy; receiving a CloseEvent
 * finishes it.
 */
package com.selvotec.android.activity.option;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.selvotec.activity.favorite.FavoriteActivity;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.activity.myservice.MyServiceActivity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class OptionActivityNew extends ProfileLogicActivity{

	private RelativeLayout layout_favourte, layout_mylist,layout_person_account;
	private TextView tv_option_account, tv_option_balance, tv_option_score, tv_option_setup, tv_option_advice;
	private TextView tv_unlogin;
	private TextView tv_username;
	/**
	 * Raw strings from preferences; they default to empty, so a missing value displays as "余额元".
	 */
	private String amount, integral;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.a_activity_option_set);
		EventBus.getDefault().register(this);
		init();
	}
	
	private void init(){
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_option_balance = (TextView) findViewById(R.id.tv_option_balance);
		tv_option_score = (TextView) findViewById(R.id.tv_option_score);
		tv_option_account = (TextView) findViewById(R.id.tv_option_account);
		tv_option_setup = (TextView) findViewById(R.id.tv_option_setup);
		tv_option_advice = (TextView) findViewById(R.id.tv_option_advice);
		tv_unlogin = (TextView) findViewById(R.id.tv_unlogin);
		layout_favourte = (RelativeLayout) findViewById(R.id.layout_favourte);
		layout_mylist = (RelativeLayout) findViewById(R.id.layout_mylist);
		layout_person_account = (RelativeLayout) findViewById(R.id.layout_person_account);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume so values saved elsewhere appear on return; for example, an amount
		// of "12.5" shows as "余额12.5元".
		amount = getSharedPreferences("curUser_cfg", MODE_PRIVATE)
		.getString("amount", "");
		integral = getSharedPreferences("curUser_cfg", MODE_PRIVATE)
		.getString("integral", "");
		// The logged-out branch only hides views, so older balance text stays in the hidden
		// layout.
		if(User.newInstance().isLogined()){
			tv_username.setVisibility(View.VISIBLE);
			layout_person_account.setVisibility(View.VISIBLE);
			tv_unlogin.setVisibility(View.GONE);
			tv_username.setText(User.newInstance().getUserName());
			tv_option_balance.setText("余额"+amount+"元");
			tv_option_score.setText("积分"+integral+"分");
		}else{
			tv_username.setVisibility(View.GONE);
			layout_person_account.setVisibility(View.GONE);
			tv_unlogin.setVisibility(View.VISIBLE);
		}
	}
	
	public void onClick(View v){
		// The login check comes before the id switch, so every view routed here opens the login
		// screen while logged out.
		if(User.newInstance().isLogined()){
			switch (v.getId()) {
			case R.id.layout_favourte:
				L.d("onClick: USER_FAVOURITE");
				// Analytics events are sent only in release builds.
				if (Config.RELEASE)
				{
					MobclickAgent.onEvent(this, "UserFavourite");
				}
				Intent intent = new Intent(this, FavoriteActivity.class);
				startActivity(intent);
				break;

			case R.id.layout_mylist:
				L.d("onClick: USER_ORDER");
				if (Config.RELEASE)
				{
					MobclickAgent.onEvent(this, "UserOrder");
				}
				Intent intent2 = new Intent(this, MyServiceActivity.class);
				startActivity(intent2);
				break;
			case R.id.tv_option_account:
				Intent intent3 = new Intent(this, AccountActivity.class);
				startActivity(intent3);
				break;
			case R.id.tv_option_setup:
				Intent intent4 = new Intent(this, SetupActivity.class);
				startActivity(intent4);
				break;
			// Ids without a case do nothing, even while logged in.
			default:
				break;
			}
		}else{
			Intent intent = new Intent(OptionActivityNew.this,
					LoginActivity.class);
			startActivity(intent);
		}
	}
	
	public void onAdviceClick(View v){
		Intent intent = new Intent(OptionActivityNew.this,
				AdviceActivity.class);
		startActivity(intent);
	}
	
    public void onLoginClick(View v)
    {
		Intent intent = new Intent(OptionActivityNew.this,
				LoginActivity.class);
		startActivity(intent);
    }
	
	/**
	 * EventBus delivers CloseEvent to this method through its onEvent naming convention; the
	 * isFinishing check skips a second finish.
	 */
	public void onEvent(CloseEvent event){
		if(!this.isFinishing()){
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard keeps unregister from running when registration did not happen.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Like the list version, back presses go to the hosting parent activity.
		this.getParent().onBackPressed();
	}
}
