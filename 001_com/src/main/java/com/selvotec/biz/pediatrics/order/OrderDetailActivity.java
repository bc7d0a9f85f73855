/*
 * Shows an order's detail layout under a fixed title and keeps the order id from the "orderId"
 * extra in a public field. Leaving by the left title view or by the back key both start
 * OrderListActivity and finish this activity, so either way leads to the order list.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class OrderDetailActivity extends AbsBaseActivity {
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    public String orderId;
    private static final String INTENT_KEY = "orderId";

    @Override
    protected void init() {
        // orderId is null when there is no intent or no extra. startActivity writes the same
        // INTENT_KEY.
        orderId = getIntent()==null?null:getIntent().getStringExtra(INTENT_KEY);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_revision_order_detail_activity;
    }

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(INTENT_KEY, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            // The right title view is made invisible rather than gone, so it still takes up its
            // space in the title bar.
            btnTitleRight.setVisibility(View.INVISIBLE);
            tvTitle.setText(getString(R.string.order_detail_title));
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
            OrderListActivity.startActivity(this);
                finish();
                break;
        }
    }

    /**
     * Replaces the default back behaviour with the same steps as the left title view, so both
     * exits stay the same.
     */
    @Override
    public void onBackPressed() {
        OrderListActivity.startActivity(this);
        finish();
    }

}
