package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 我的订单 (VIP appointments): hosts OrderListFragment.
 */
public class OrderListActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_order_list;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "我的订单";
    }

    @Override
    protected void init() {
    }
}
