package com.selvotec.biz.vip.member;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 开通vip成功页面，内容由OpenSuccessFragment按本页的from、action等参数显示
 */
public class OpenSuccessActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_open_success_activity;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.pay_success);
    }

    @Override
    protected void init() {
    }
}
