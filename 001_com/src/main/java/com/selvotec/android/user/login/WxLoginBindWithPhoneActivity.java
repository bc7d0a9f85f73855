package com.selvotec.android.user.login;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.webapis.WebapisUser;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;

/**
 * A WeChat account that no user has yet: the user logs in with phone number and SMS code, as on
 * the phone login screen, and the WeChat openId is then bound to that account before the screen
 * closes with RESULT_OK.
 */
public class WxLoginBindWithPhoneActivity extends LoginWithMobileActivity {

    public static void start(Activity activity, int requestCode, String openId) {
        Intent intent = new Intent(activity, WxLoginBindWithPhoneActivity.class);
        intent.putExtra("openId", openId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onEvent(final LoginEvent event) {
        WebapisUser.user_bindselectuser(getIntent().getStringExtra("openId"), "" + User.newInstance().getUserId(),
                new RequestCallbackV2<UserLoginWithMobileEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, UserLoginWithMobileEntity entity) {
                        WxLoginBindWithPhoneActivity.super.onEvent(event);
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, UserLoginWithMobileEntity entity) {
                        ToastUtil.longShow(entity.msg);
                    }
                });
    }
}
