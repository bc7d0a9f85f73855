package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 服务包购买成功页面，BuyServicePackActivityFragment在支付成功后打开
 */
public class BuyServicePackageSuccessActivity extends AbsBaseActivity {

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, BuyServicePackageSuccessActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_buy_service_pack_success_activity;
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
