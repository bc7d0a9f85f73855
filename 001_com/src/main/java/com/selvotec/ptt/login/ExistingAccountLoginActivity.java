package com.selvotec.ptt.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;
import com.selvotec.android.eventbus.LoginEvent;

import de.greenrobot.event.EventBus;

/**
 * Log in with an existing account name and password (ExistingAccountLoginFragment); the "mobile"
 * extra prefills the account, "action" is handed on with the login event.
 */
public class ExistingAccountLoginActivity extends ProfileLogicActivity {

    @InjectView(R.id.tv_shadow)
    TextView shadow;

    public static void start(Activity activity, String userName) {
        start(activity, -1, userName, null);
    }

    public static void start(Activity activity, int requestCode, String mobile, String action) {
        Intent intent = new Intent(activity, ExistingAccountLoginActivity.class);
        if (!TextUtils.isEmpty(mobile)) {
            intent.putExtra("mobile", mobile);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public String getMobileFromLastPage() {
        String mobile = getIntent().getStringExtra("mobile");
        return mobile != null ? mobile : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeSystemBarTint();
        setChildContentView(R.layout.ptt_activity_existing_account_login);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    public void showTips(String tips) {
        showTip(tips);
    }

    void setTextClickAbles(TextView textView, boolean isEnabled) {
        setTextClickAble(textView, isEnabled);
    }

    @Override
    public void showProgress() {
        super.showProgress("正在登录");
    }

    @Override
    public void removeProgress() {
        super.removeProgress();
    }

    public void setShadow(boolean isShow) {
        shadow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * A successful login closes this screen with RESULT_OK.
     */
    public void onEvent(LoginEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
