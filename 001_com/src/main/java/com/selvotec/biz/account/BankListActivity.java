package com.selvotec.biz.account;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 选择银行: hosts BankListFragment, which returns the chosen bank as "bankInfo".
 */
public class BankListActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankListActivity.class), requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_account_activity_banklist;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "选择银行";
    }

    @Override
    protected void init() {
    }
}
