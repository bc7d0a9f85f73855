/*
 * Cashier screen for a VIP order. It shows a progress overlay on request, and both ways out, the
 * back key and the back icon, go through a confirm dialog. Choosing to give up posts
 * CloseDoctorDetailFragmentEvent, opens the order list through the plugin or directly depending on
 * a cloud switch, then finishes. The activity is on the EventBus from init until onDestroy, and it
 * finishes when CloseOpenVipEvent arrives. A result for request code 33 shows one of two managed
 * dialogs depending on whether it came back as OK.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.reservation.vip.doctor.entity.CloseDoctorDetailFragmentEvent;
import com.selvotec.biz.vip.member.event.CloseOpenVipEvent;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

//收银台
public class CashiersActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;

    private Dialog mDialog;

    /**
     * startActivity fills the keys from ORDER_ID through SPACE_ID, except IS_BALANCE_ENOUGH. It
     * does not use IS_BALANCE_ENOUGH or FROM_CASHIERS, and nothing in this class reads any of the
     * extras back.
     */
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_COST = "orderCost";
    public static final String DOC_NAME = "doctorName";
    public static final String DOC_ADDRESS = "docAddress";
    public static final String DOC_TIME = "docTime";
    public static final String IS_BALANCE_ENOUGH = "isBalanceEnough";
    public static final String SPACE_ID = "spaceId";
    public static final String FROM_CASHIERS = "fromCashiers";

    /**
     * All values are passed as strings, the cost included, and go into the intent unchanged.
     */
    public static void startActivity(Activity context, String orderID, String orderCost,
                                     String docName, String docAddress, String docTime,
                                     String spaceId) {
        Intent intent = new Intent(context, CashiersActivity.class);
        intent.putExtra(ORDER_ID, orderID);
        intent.putExtra(ORDER_COST, orderCost);
        intent.putExtra(DOC_NAME, docName);
        intent.putExtra(DOC_ADDRESS, docAddress);
        intent.putExtra(DOC_TIME, docTime);
        intent.putExtra(SPACE_ID, spaceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_cashiers;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. Greenrobot's EventBus finds the public onEvent
        // method below by name when this object registers.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                backDialog();
                break;
        }
    }

    protected void showProgress(String msg) {
        tvLoading.setText(msg);
        llProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay that showProgress displayed.
     */
    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 is handled. RESULT_OK shows dialog 245, and any other result code,
        // cancel included, shows 244.
        if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                showDialog(245, null);
            } else {
                showDialog(244, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from running for an activity that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the activity doesn't close on its own; the same confirm
        // dialog as the back icon appears instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void backDialog() {
        // A new dialog is built only when none is showing, so repeated back presses don't stack
        // dialogs; a dismissed one is replaced on the next press.
        if (mDialog == null || !mDialog.isShowing()) {
            String title = getString(R.string.cancel_this_vip_service);
            String tvLeft = getString(R.string.i_think_again);
            String tvRight = getString(R.string.give_up);
            mDialog = DialogUtils.get2BtnDialog(this, title, "", tvLeft, tvRight, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    switch (view.getId()) {
                        // The left button only closes the dialog and leaves the user on the
                        // cashier screen.
                        case R.id.btn_left:
                            dismissDialog();
                            break;
                        case R.id.btn_right:
                            dismissDialog();
                            // 关闭预约页面
                            EventBus.getDefault().post(new CloseDoctorDetailFragmentEvent());
                            // 前往订单列表
                            if (PluginSharedPreference.getInstance().getCloudSwitch()) {
                                new ReservationPlugin.OrderListActivityCompat(CashiersActivity.this).startActivity();
                            } else {
                                OrderListActivity.startActivity(CashiersActivity.this);
                            }
                            // finish runs after the order list has been started, so that list
                            // takes this screen's place.
                            finish();
                            break;
                    }
                }
            });
            mDialog.show();
        }
    }

    private void dismissDialog() {
        // Guards against a dialog that was never built or is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Handler the event bus calls for CloseOpenVipEvent; it closes the cashier screen without
     * asking.
     */
    public void onEvent(CloseOpenVipEvent coveEvent) {
        finish();
    }
}
