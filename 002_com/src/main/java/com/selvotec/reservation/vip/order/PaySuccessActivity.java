/*
 * Shows the screen after an order is paid and fetches a tip text for it from PaySuccessApi. A
 * caller opens it with an order id through one of two starters; the commit starter also stores
 * flag 2. The back arrow, the detail button and the hardware back key all open the order detail.
 * With flag 2 they first open the home screen and order list, so that stack sits under the detail.
 * The contact link opens a bottom dialog that calls or dials the number shown in the link's text.
 */
package com.selvotec.reservation.vip.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.ReserApplication;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.reservation.hostapp.HomeActivityCompat;
import com.selvotec.reservation.vip.order.api.PaySuccessApi;
import com.selvotec.reservation.vip.order.entity.PaySuccessEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 付款成功
 *
 */
public class PaySuccessActivity extends AbsBaseActivity {
    /**
     * Package-private so the injector can fill it; its displayed text is the phone number passed
     * to the contact dialog.
     */
    @InjectView(R.id.tv_contact_doctor_assistant)
    TextView tvContactDoctorAssistant;
    @InjectView(R.id.tv_tip_info)
    public TextView tv_tip_info;

    private String orderId;
    /**
     * Intent extra key for the caller flag; only startActvityFromCommit puts a value under it.
     */
    private static final String FLAG = "flag";
    public static final int START_LIST_FLAG = 2;
    private int mFlag;
    /**
     * The latest contact dialog; every show replaces it, and the dialog's cancel button dismisses
     * whatever it holds.
     */
    private BaseDialog mBaseDialog;

    /**
     * No flag extra is added, so mFlag reads the default 0 and navigation opens only the order
     * detail.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    public static void startActvityFromCommit(Activity activity, String orderId) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra(FLAG, START_LIST_FLAG);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_vip_order_pay_success;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Views must be injected before the request starts, because the success callback writes
        // tv_tip_info.
        ButterKnife.inject(this);

        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when the extra is missing, which sends every exit down the path without
        // the home and order list screens.
        mFlag = getIntent().getIntExtra(FLAG, 0);

        getPaySuccessApi();

    }

    private void getPaySuccessApi() {
        // When offline, only a toast is shown and no retry follows, so the tip keeps the layout's
        // text.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The loading dialog is a shared instance, and both callbacks dismiss it allowing
            // state loss, so it still closes if the response arrives after the activity state was
            // saved.
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));
            PaySuccessApi paySuccessApi = new PaySuccessApi(new PaySuccessApi.Request() {
                @Override
                public String getOrderId() {
                    // Reads the orderId field when the request asks for it, after init has set it.
                    return orderId;
                }
            }, new PaySuccessApi.Response() {
                @Override
                public void onSuccess(PaySuccessEntity paySuccessEntity) {
                    // A null content still lets the loading dialog close; only the tip text is
                    // skipped.
                    if (paySuccessEntity.content != null) {
                        tv_tip_info.setText(paySuccessEntity.content.paySuccessTipInfo);
                    }
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.shortShow(msg);
                }
            });
            HelperFactory.getInstance().getAPIHelper().putAPI(paySuccessApi);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_view_appointment_detail, R.id.btn_back_to_page, R.id.tv_contact_doctor_assistant})
    public void onClick(View view) {
        // Records the click for performance monitoring before the id switch runs.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                // With flag 2, home and the order list start first, then the detail, so the detail
                // ends on top of the new stack; with flag 0, only the detail starts.
                if (START_LIST_FLAG == mFlag) {
                    new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_FORME, true).startActivity(this);
                    OrderListActivity.startActivity(this);
                }
                OrderDetailActivity.startActivity(this, orderId);
                finish();
                break;
            // Same navigation as the back arrow, plus an analytics event.
            case R.id.btn_view_appointment_detail:
                Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(),
                        "UMengVipAppointSuccessGotoMyOrder");
                if (START_LIST_FLAG == mFlag) {
                    new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_FORME, true).startActivity(this);
                    OrderListActivity.startActivity(this);
                }
                OrderDetailActivity.startActivity(this, orderId);
                finish();
                break;
            // Opens the home screen at its service target whatever the flag is, then closes this
            // screen.
            case R.id.btn_back_to_page:
                Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(),
                        "UMengVipAppointSuccessBackToPage");
                //重新加载一遍首页
                new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_SERVICE, true).startActivity(this);
                finish();
                break;
            case R.id.tv_contact_doctor_assistant:
                // The number comes from the link's displayed text, not from the order data.
                showContactDoctorAssistantDialog(tvContactDoctorAssistant.getText().toString());
                break;
        }
    }

    /**
     * 点击 联系医助 弹窗
     */
    public void showContactDoctorAssistantDialog(String mobileNumber) {
        // Each call builds a new dialog and overwrites mBaseDialog.
        mBaseDialog = new BaseDialog(this, R.style.dialog_down);
        View view = View.inflate(this, R.layout.pre_dialog_contact_assistant_layout, null);
        TextView phone_number_tv = (TextView) view.findViewById(R.id.pre_contact_phone_number_tv);
        Button cantact_call_tv = (Button) view.findViewById(R.id.pre_contact_call_bt);
        Button cancel_bt = (Button) view.findViewById(R.id.pre_contact_cancel_bt);
        phone_number_tv.setText(mobileNumber);
        // One listener serves both buttons and tells them apart by view id.
        DialogOnClickListener listener = new DialogOnClickListener(this, mobileNumber);
        cantact_call_tv.setOnClickListener(listener);
        cancel_bt.setOnClickListener(listener);
        mBaseDialog.setContentView(view);
        mBaseDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBaseDialog.showAllFill();
    }

    /**
     * Static, so it holds the activity only through the explicit field.
     */
    private static class DialogOnClickListener implements View.OnClickListener {

        private PaySuccessActivity paySuccessActivity;
        private String mobileNumber;

        public DialogOnClickListener(PaySuccessActivity paySuccessActivity, String mobileNumber) {
            this.paySuccessActivity = paySuccessActivity;
            this.mobileNumber = mobileNumber;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (v.getId() == R.id.pre_contact_call_bt) {
                // The analytics event is sent only in release builds.
                if (Config.RELEASE) {
                    Umeng.getInstance().evenClick(paySuccessActivity.getApplicationContext(), "BookingOrderDetailFeedback");
                }
                // The number is appended to "tel:" as displayed, without encoding.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileNumber));
                // From Android M on, the call starts directly only if CALL_PHONE is already granted;
                // otherwise the dialer opens with the number filled in.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(paySuccessActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        paySuccessActivity.startActivity(intent);
                    } else {
                        paySuccessActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber)));
                    }
                } else {
                    paySuccessActivity.startActivity(intent);
                }
            } else if (v.getId() == R.id.pre_contact_cancel_bt) {
                // Only cancel closes the dialog; after the call or dialer starts, the dialog stays
                // open.
                if (paySuccessActivity.mBaseDialog != null) {
                    paySuccessActivity.mBaseDialog.dismiss();
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts the screens only for the back key, and then passes the event on, so the default
        // handling still runs after the screens are started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stacks the same screens as the back arrow but does not call finish here.
            if (START_LIST_FLAG == mFlag) {
                new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_FORME, true).startActivity(this);
                OrderListActivity.startActivity(this);
            }
            OrderDetailActivity.startActivity(this, orderId);
        }
        return super.onKeyDown(keyCode, event);
    }

}
