package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

/**
 * 我的订单: the plug-in's VIP order list (its ORDER_LIST screen); hosts OrderListFragment.
 */
public class OrderListActivity extends AbsBaseActivity {
    /**
     * Request codes of the share page and the cashier that the list's rows open.
     */
    public static final int RESULT_CODE_LIST = 1;
    public static final int RESULT_CODE_PAY = 8;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_vip_activity_order_list;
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
