/*
 * Shows the account area of the patient home screen. When the user is logged in, it asks the
 * server for the user's status and fills in the name, balance and points. When logged out, it
 * hides that area and shows a login prompt instead. updateMyShow drives this on every resume and
 * on login or logout events. A successful status call caches several fields in the curUser_cfg
 * preferences, and a failed call falls back to the cached balance and points. Four taps need a
 * logged-in user and otherwise open the login screen.
 */
package com.selvotec.android.a_patient.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.selvotec.activity.favorite.FavoriteActivity;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.activity.myservice.MyServiceActivity;
import com.selvotec.android.activity.option.AdviceActivity;
import com.selvotec.android.activity.option.SetupActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.log.L;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.umeng.analytics.MobclickAgent;

public class ForMeFragment extends AbsBaseFragment {
	// //////////////////////////////////控件定义start///////////////////////////////////////
	@InjectView(R.id.tv_username)
	TextView tv_username;

	@InjectView(R.id.tv_option_balance)
	TextView tv_option_balance;

	@InjectView(R.id.tv_option_score)
	TextView tv_option_score;

	@InjectView(R.id.layout_person_account)
	RelativeLayout layout_person_account;

	@InjectView(R.id.layout_favourte)
	RelativeLayout layout_favourte;

	@InjectView(R.id.layout_mylist)
	RelativeLayout layout_mylist;

	@InjectView(R.id.tv_option_account)
	TextView tv_option_account;

	@InjectView(R.id.tv_option_setup)
	TextView tv_option_setup;

	@InjectView(R.id.tv_option_advice)
	TextView tv_option_advice;

	@InjectView(R.id.tv_unlogin)
	TextView tv_unlogin;

	/**
	 * Balance and points text, set only by the UserStatusApi callbacks and read by initUser; both
	 * stay null until one callback has run.
	 */
	private String amount;
	private String integral;

	// ///////////////////////////////控件定义end//////////////////////////////////////////

	@Override
	protected int getContentLayout() {
		return R.layout.a_activity_option_set;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Must come before anything that touches the view fields, since updateMyShow and initUser
		// dereference them without null checks.
		ButterKnife.inject(this, contentView);
		// The two onEvent handlers below depend on this registration to react to login and logout.
		openEventBus();
		this.setFragmentStatus(65283);
	}

	public void onEvent(LoginEvent loginEvent) {
		updateMyShow();
	}

	public void onEvent(LogoutEvent logoutEvent) {
		updateMyShow();
	}

	/**
	 * The logged-in branch only queues the request, and the views stay as they were until
	 * onSuccess or onError calls initUser.
	 */
	private void updateMyShow() {
		if (User.newInstance().isLogined()) {
			// Passes a null reference; isNeedReference returns false, so the callbacks check the
			// fragment's own state instead.
			HelperFactory.getInstance().getAPIHelper()
					.putNewAPI(new UserStatusApi(null));
		} else {
			tv_username.setVisibility(View.GONE);
			layout_person_account.setVisibility(View.GONE);
			tv_unlogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onFragmentResume() {
		super.onFragmentResume();
		updateMyShow();
	}

	class UserStatusApi extends
			AbsAPIRequestNew<AbsBaseFragment, UserStatusInfo> {

		public UserStatusApi(AbsBaseFragment reference) {
			super(reference);
			// The id is sent as a string, e.g. user id 42 becomes the parameter "42".
			putParams("userId", "" + User.newInstance().getUserId());
		}

		@Override
		public boolean isNeedReference() {
			return false;
		}

		@Override
		public Class<UserStatusInfo> getClazz() {
			return UserStatusInfo.class;
		}

		@Override
		public String getApi() {
			return "patientfile_getCurrentUserStatus";
		}

		@Override
		public void onSuccess(AbsBaseFragment absBaseFragment,
				UserStatusInfo responseData) {
			// The reply can arrive after the fragment has left its activity or its views were
			// cleared, so the callback stops there rather than touching null views.
			if (ForMeFragment.this.getActivity() == null || tv_username == null) {
				return;
			}
			// Missing values become "0", e.g. a null integral makes the points label read 积分0分.
			integral = responseData.content.integral == null ? "0"
					: responseData.content.integral;
			amount = responseData.content.amount == null ? "0"
					: responseData.content.amount;
			// 初始化用户界面
			initUser();
			// Caches the status so that onError can show the last known balance and points. Every
			// missing field, patientName included, is stored as "0".
			SharedPreferences preferences = ForMeFragment.this.getActivity()
					.getSharedPreferences("curUser_cfg",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("amount",
					responseData.content.amount == null ? "0"
							: responseData.content.amount);
			editor.putString("integral",
					responseData.content.integral == null ? "0"
							: responseData.content.integral);
			editor.putString("patientId",
					responseData.content.patientId == null ? "0"
							: responseData.content.patientId);
			editor.putString("patientName",
					responseData.content.patientName == null ? "0"
							: responseData.content.patientName);
			editor.putString("hasService",
					responseData.content.hasService == null ? "0"
							: responseData.content.hasService);
			editor.putString("unReadRecordCount",
					responseData.content.unReadRecordCount == null ? "0"
							: responseData.content.unReadRecordCount);
			// commit writes synchronously before the callback returns.
			editor.commit();
		}

		@Override
		public void onError(AbsBaseFragment absBaseFragment, int errorCode,
				String msg) {
			if (ForMeFragment.this.getActivity() == null || tv_username == null) {
				return;
			}
			// With no cached value the default is "", so the balance label reads 余额元.
			amount = ForMeFragment.this
					.getActivity()
					.getSharedPreferences("curUser_cfg",
							Context.MODE_PRIVATE).getString("amount", "");
			integral = ForMeFragment.this
					.getActivity()
					.getSharedPreferences("curUser_cfg",
							Context.MODE_PRIVATE).getString("integral", "");
			initUser();// 用缓存数据也初始化一次，让文字显示出来
		}
	}

	/**
	 * Switches the views to the logged-in layout and fills them in. The caller must ensure the
	 * views are still bound.
	 */
	private void initUser() {
		tv_username.setVisibility(View.VISIBLE);
		layout_person_account.setVisibility(View.VISIBLE);
		tv_unlogin.setVisibility(View.GONE);
		tv_username.setText(User.newInstance().getUserName());
		// e.g. amount "12.5" shows as 余额12.5元.
		tv_option_balance.setText("余额" + amount + "元");
		tv_option_score.setText("积分" + integral + "分");
	}

	@OnClick({ R.id.layout_favourte, R.id.layout_mylist,
			R.id.tv_option_account, R.id.tv_option_setup })
	public void onClick(View v) {
		// When logged out, any of the four views leads to the login screen, whichever was tapped.
		if (User.newInstance().isLogined()) {
			switch (v.getId()) {
			case R.id.tv_option_account:
				Intent intent = new Intent(getActivity(),
						AccountActivity.class);
				startActivity(intent);
				break;
			case R.id.layout_favourte:
				L.d("onClick: USER_FAVOURITE");
				// Analytics events are sent only in release builds, while the debug log line is
				// always written.
				if (Config.RELEASE) {
					MobclickAgent.onEvent(getActivity(), "UserFavourite");
				}
				Intent intent2 = new Intent(getActivity(),
						FavoriteActivity.class);
				startActivity(intent2);
				break;
			case R.id.layout_mylist:
				L.d("onClick: USER_ORDER");
				if (Config.RELEASE) {
					MobclickAgent.onEvent(getActivity(), "UserOrder");
				}
				Intent intent3 = new Intent(getActivity(),
						MyServiceActivity.class);
				startActivity(intent3);
				break;
			case R.id.tv_option_setup:
				Intent intent4 = new Intent(getActivity(), SetupActivity.class);
				startActivity(intent4);
				break;
			}
		} else {// 先登录
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Opens the advice screen whatever the login state.
	 */
	@OnClick(R.id.tv_option_advice)
	public void onAdviceClick(View v) {
		startActivity(new Intent(getActivity(), AdviceActivity.class));
	}

	@OnClick(R.id.tv_unlogin)
	public void onLoginClick(View v) {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

}
