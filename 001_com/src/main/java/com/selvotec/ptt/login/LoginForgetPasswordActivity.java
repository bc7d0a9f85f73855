/*
 * Shows the forgot-password screen on the shared profile activity base. Callers open it through
 * the static launcher, which declines a null activity or a missing network. onCreate either
 * finishes at once for missing permissions or sets the layout, injects views and then runs init,
 * which needs the injected fields. Other code drives the screen through showTips, showProgress and
 * setShadow.
 */
package com.selvotec.ptt.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

public class LoginForgetPasswordActivity extends ProfileLogicActivity{
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView title;
	@InjectView(R.id.action_bar_right)
	TextView rightButton;
	@InjectView(R.id.tv_shadow) //遮罩层
	TextView shadow;

	//启动该 activity
	public static void startLoginForgetPasswordActivity(Activity activity) {
		// A null activity only logs, and no network only shows a long toast; neither case opens
		// the screen.
		if (activity == null) {
			UtilLog.e("startLoginForgetPasswordActivity:activity is invalid.");

		} else if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);

		} else {
			Intent intent = new Intent(activity, LoginForgetPasswordActivity.class);
			activity.startActivity(intent);
		}
	}

	//如果缺少必要权限，退出当前界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning right after finish skips the layout and injection, so the view fields stay
		// null in that case.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}
		setChildContentView(R.layout.ptt_activity_login_forget_password);
		ButterKnife.inject(this);
		init();
	}

	public void init() {
		title.setText("忘记密码");
		// INVISIBLE hides the right button but keeps its space in the action bar.
		rightButton.setVisibility(View.INVISIBLE);
	}

	public void showTips(String s) {
		showTip(s);
	}

	void setTextClickAbles(TextView tv, boolean able) {setTextClickAble(tv, able);}

	@Override
	public void showProgress() {
		super.showProgress("正在提交");
	}

	@Override
	public void removeProgress() {
		super.removeProgress();
	}

	//设置阴影层显示
	public void setShadow(boolean flag) {
		// GONE, unlike INVISIBLE, also frees the overlay's layout space.
		if (flag)
			shadow.setVisibility(View.VISIBLE);
		else
			shadow.setVisibility(View.GONE);
	}

	@OnClick({R.id.action_bar_left})
	public void OnClick(View view) {
		// Only the back button is bound here, so any other id falls through and does nothing.
		switch (view.getId()) {
			case R.id.action_bar_left:
				finish();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause report the same page name to the analytics helper.
		UmengUtil.umengOnActivityResume (this,"FindPasswordPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this,"FindPasswordPage");
	}
}
