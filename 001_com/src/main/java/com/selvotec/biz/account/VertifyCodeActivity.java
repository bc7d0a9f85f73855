package com.selvotec.biz.account;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 身份验证: hosts VertifyCodeFragment, which checks the user by code or password before a bank
 * card is added.
 */
public class VertifyCodeActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VertifyCodeActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_account_activity_vertifycode;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "身份验证";
    }

    @Override
    protected void init() {
    }
}
