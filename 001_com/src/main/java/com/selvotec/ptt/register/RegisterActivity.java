package com.selvotec.ptt.register;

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
 * Register with a mobile number (RegisterFragment). Opened from the SMS login with the number
 * typed there; "flag" tells the fragment so, and "action" is handed on with the login event.
 */
public class RegisterActivity extends ProfileLogicActivity {

    private static final String FLAG_FROM_LOGIN_WITH_MOBILE = "loginWithMobile";

    @InjectView(R.id.tv_shadow)
    TextView shadow;

    public static void startRegisterActivityWithMobile(Activity activity, String mobile) {
        startRegisterActivityWithMobile(activity, mobile, null);
    }

    public static void startRegisterActivityWithMobile(Activity activity, String mobile, String action) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("flag", FLAG_FROM_LOGIN_WITH_MOBILE);
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
        }
        activity.startActivity(intent);
    }

    public String getMobileFromLastPage() {
        String mobile = getIntent().getStringExtra("mobile");
        return mobile != null ? mobile : "";
    }

    /**
     * "" when this screen was not opened from the SMS login.
     */
    public String getFlagFromLastPage() {
        String flag = getIntent().getStringExtra("flag");
        return flag != null ? flag : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeSystemBarTint();
        setChildContentView(R.layout.ptt_activity_register);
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
        super.showProgress("正在提交");
    }

    @Override
    public void removeProgress() {
        super.removeProgress();
    }

    public void setShadow(boolean isShow) {
        shadow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes without the slide animation.
     */
    public void noSlipFinish() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new RegisterActivityCloseEvent());
        super.finish();
    }

    public void onEvent(LoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
