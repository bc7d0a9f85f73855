/*
 * Hosts the coupon screen. It is started with a title and, when a result is wanted, with order
 * details. In init it reads these extras and hands them to the MyCouponListFragment found in its
 * layout, which loads and shows the coupons. A selectable coupon list in a child fragment ends
 * this activity with a result. The back arrow and the back key just finish it.
 */
package com.selvotec.biz.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView actionBarLeft;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView actionBarTitle;
    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;

    private String title;
    private ArrayList<String> titles = new ArrayList<>();
    private MyCouponListFragment couponListFragment;
    private String orderId;
    private String orderType;
    private String className;

    /**
     * A plain start with only a title; orderId, orderType and className stay null, so the title
     * alone decides which list is loaded.
     */
    public static void starActivity(Activity context, String title) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Used when the caller needs the chosen coupon back in onActivityResult under resqusetCode;
     * the order fields are passed on to the payable-coupon request.
     */
    public static void starActivityForResult(Activity context, String title, int resqusetCode, String orderId, String orderType, String className) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("className", className);
        context.startActivityForResult(intent, resqusetCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_coupon_activity_mycoupon;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Clears the window background drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        // The list fragment must be looked up before the extras are handled, because getData is
        // called on it just below.
        couponListFragment = (MyCouponListFragment) getSupportFragmentManager().findFragmentById(R.id.couponlist_fragment);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            orderId = getIntent().getStringExtra("orderId");
            orderType = getIntent().getStringExtra("orderType");
            className = getIntent().getStringExtra("className");
            actionBarTitle.setText(title);
            // Starts the load. The title must equal 优惠券 or 选择优惠券, or no request is made.
            couponListFragment.getData(title, orderId, orderType, className);
        }
        actionBarRight.setVisibility(View.GONE);
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click and its view to MobileDispatcher before finishing.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/coupon/CouponActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes without setting a result, so a caller waiting for one receives RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
