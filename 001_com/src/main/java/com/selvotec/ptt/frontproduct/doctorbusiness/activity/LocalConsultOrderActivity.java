/*
 * Shows one consultation order, picking the page by its status. init shows a TemporaryFragment
 * placeholder. setData, given the loaded entity, stores it and swaps in the unpaid, ongoing,
 * finished or cancelled fragment built from that entity. Payment results returning here post a
 * RefreshListEvent, then either open the success page or reload through the placeholder.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.event.RefreshListEvent;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderCancelFragment;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderFinishFragment;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderGoingFragment;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.OrderUnPayFragment;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.TemporaryFragment;

import de.greenrobot.event.EventBus;

public class LocalConsultOrderActivity extends AbsBaseActivity {
    /**
     * Extra key that onActivityResult reads back from the starting intent to give the success page
     * its order id.
     */
    public static final String ORDER_ID = "orderid";
    /**
     * Placeholder sentinel; it lies outside the status values 1 to 6 handled below.
     */
    public static final int TEMP = -1;
    private static final int UNPAY = 1;//待支付
    private static final int PAYING = 2;//进行中
    private static final int FINISH = 3;//完成
    private static final int CANCEL = 4;//取消
    private static final int REFUND = 5;//已退款
    private static final int COLLECT = 6;//收藏

    public static final int REQUEST_CODE = 1;
    public static final int REQEUST_PAY_SUCCESS = 2;

    /**
     * Holds the last status page built; the placeholder is never stored here.
     */
    private BaseConsultOrderFragment orderFragment;
    /**
     * Set by setData just before dispatchToFragment builds a status page from it.
     */
    private ConsultOrderEntity entity;

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView actionBarTitle;
    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;

    @OnClick(R.id.action_bar_left)
    void backPressed() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_local_consult_order;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        actionBarRight.setVisibility(View.INVISIBLE);
        actionBarTitle.setText(R.string.ptt_local_order);
        dispatchToFragment(TEMP);
    }

    public void dispatchToFragment(int state) {

        // commitAllowingStateLoss lets the swap go ahead even after the activity state was saved,
        // such as when a result arrives while paused. The change is then lost if the activity is
        // recreated.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (state == TEMP) {
            transaction.replace(R.id.container, new TemporaryFragment()).commitAllowingStateLoss();
        } else {
			// COLLECT uses the unpaid page; a status outside 1..6 leaves the placeholder that loaded it
			// on its error page.
			if (state == UNPAY || state == COLLECT) {
				orderFragment = OrderUnPayFragment.newInstance(entity);
            } else if (state == PAYING) {
                orderFragment = OrderGoingFragment.newInstance(entity);
            } else if (state == FINISH) {
                orderFragment = OrderFinishFragment.newInstance(entity);
            } else if (state == CANCEL || state == REFUND) {//退款也是取消
                orderFragment = OrderCancelFragment.newInstance(entity);
            } else {
                ((TemporaryFragment) getSupportFragmentManager().findFragmentById(R.id.container)).setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
                return;
            }
            transaction.replace(R.id.container, orderFragment).commitAllowingStateLoss();
        }
    }

    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, LocalConsultOrderActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public void setData(ConsultOrderEntity entity) {
        this.entity = entity;
        // The status arrives as a numeric string: "3" gives FINISH and "5" gives the cancel page.
        // A non-numeric value makes parseInt throw NumberFormatException.
        dispatchToFragment(Integer.parseInt(entity.getContent().getStatus()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE) {

            // Code 1 is checked before RESULT_OK (-1). 1 opens the success page and OK reloads the
            // order. Anything else, such as a cancel (0), toasts a payment failure and reloads.
            if (resultCode == 1) {
                EventBus.getDefault().post(new RefreshListEvent());
                // The order id comes from the intent that started this screen, not from the
                // returned data.
                PaySuccessActivity.startActivity(this, getIntent().getStringExtra(ORDER_ID), true);
            } else if (resultCode == Activity.RESULT_OK) {

                EventBus.getDefault().post(new RefreshListEvent());
                dispatchToFragment(TEMP);

            } else {
                ToastUtil.longShow("支付失败");
                EventBus.getDefault().post(new RefreshListEvent());
                dispatchToFragment(TEMP);
            }
        } else if (requestCode == REQEUST_PAY_SUCCESS) {

            if (resultCode == Activity.RESULT_OK){

                dispatchToFragment(TEMP);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
