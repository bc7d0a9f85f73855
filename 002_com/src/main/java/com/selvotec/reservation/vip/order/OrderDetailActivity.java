/*
 * Shows the detail of one VIP order in an OrderDetailFragment declared in the layout as
 * order_detail_fragment. The order id comes in through the ORDER_ID extra set by startActivity.
 * Each onResume looks up the fragment again and asks it to load that order, so details reload
 * whenever the screen returns to the foreground. Activity results are forwarded to the same
 * fragment. onCreate sets the title and hides the right title button.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

public class OrderDetailActivity extends AbsBaseActivity {
    public static final String ORDER_ID = "orderId";
    public static int RESULT_CODE_SHARE = 1;
    public static int RESULT_CODE_PAY = 2;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;
    private OrderDetailFragment mOrderDetailFragment;
    private String mOrderId;

    public static void startActivity(Activity activity,String orderId){
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID,orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_activity_vip_order_detail;
    }

    @Override
    protected void init() {
        // May be null if the activity was started without the ORDER_ID extra. It is passed to the
        // fragment unchanged.
        mOrderId = getIntent().getStringExtra(ORDER_ID);
    }

    @Override
    protected void onResume() {
        // The fragment is fetched from the fragment manager on every resume rather than cached
        // once, and the load is requested before super.onResume.
        mOrderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.order_detail_fragment);
        mOrderDetailFragment.getOrderDetail(mOrderId);
        super.onResume();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can be delivered before onResume has set the field, so the fragment is looked
        // up here when it is still null.
        if (mOrderDetailFragment == null) {
            mOrderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.order_detail_fragment);
        }
        mOrderDetailFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mTvTitle and mBtnTitleRight are used right after this call, so injection must stay ahead
        // of the two lines below.
        ButterKnife.inject(this);
        mTvTitle.setText(getString(R.string.vip_order_detail));
        // INVISIBLE hides the button but keeps its space in the title bar, unlike GONE.
        mBtnTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v){
        finish();
    }
}
