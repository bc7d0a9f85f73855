/*
 * Shows a success screen for an appointment order and routes the user onward. init binds views
 * with ButterKnife and copies the order and doctor extras from the launching intent. onClick
 * branches on the clicked view id to close the screen, open a bottom call dialog, open the order
 * list, or return home and open the order page, and it posts CloseVipAppointEvent on the last two
 * paths. The back key is swallowed, and the call dialog is kept in mBaseDialog so the static
 * nested listener can dismiss it.
 */
package com.selvotec.biz.vip.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppointSuccessActivity extends AbsPreBaseActivity {

    /**
     * Intent extra keys read in init; LEFT_TIME maps to the key "orderTime", not to a key of its
     * own name.
     */
    public static final String FROM = "from";
    public static final String ORDER_ID = "orderId";
    public static final String LEFT_TIME = "orderTime";
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String DOCTOR_INFO = "doctorInfo";

    /**
     * Fallback for the order time when the LEFT_TIME extra is missing or empty.
     */
    public static final String ORDER_SCHEDULE_TIME = "15";
    @InjectView(R.id.tv_in_some_minute_confirm_is_success)
    TextView tvInSomeMinuteConfirmIsSuccess;
    @InjectView(R.id.btn_back_to_page)
    Button btnBackToPage;
    @InjectView(R.id.tv_contact_doctor_assistant)
    TextView tvContactDoctorAssistant;

    /**
     * Replaced on each showContactDoctorAssistantDialog call and read by DialogOnClickListener to
     * dismiss the current dialog.
     */
    private BaseDialog mBaseDialog;

    private String mFrom;
    private String mOrderId;
    private String mOrderTime;
    private String mDoctorId;
    private String mDoctorName;


    @Override
    protected void init() {
        ButterKnife.inject(this);

        mFrom = getIntent().getStringExtra(FROM);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mOrderTime = getIntent().getStringExtra(LEFT_TIME);
        // TextUtils.isEmpty covers both null and "", so an intent without this extra yields "15".
        mOrderTime = TextUtils.isEmpty(mOrderTime) ? ORDER_SCHEDULE_TIME : mOrderTime;
        mDoctorId = getIntent().getStringExtra(DOCTOR_ID);
        mDoctorName = getIntent().getStringExtra(DOCTOR_NAME);

        btnBackToPage.setText(R.string.back_to_service_page);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_appoint_success;
    }

    @OnClick({R.id.iv_back, R.id.tv_contact_doctor_assistant
            , R.id.btn_view_appointment_detail, R.id.btn_back_to_page})
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contact_doctor_assistant: {
                // The number shown in the dialog and later dialled is whatever text
                // tvContactDoctorAssistant currently displays.
                showContactDoctorAssistantDialog(tvContactDoctorAssistant.getText().toString());
            }
            break;
            case R.id.btn_view_appointment_detail: {
                MobclickAgent.onEvent(this, "UMengVipAppointSuccessGotoMyOrder");
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                // The close event is posted before finish, so EventBus subscribers for it are
                // notified as this screen leaves.
                EventBus.getDefault().post(new CloseVipAppointEvent());
                finish();
            }
            break;
            case R.id.btn_back_to_page: {
                MobclickAgent.onEvent(this, "UMengVipAppointSuccessBackToPage");
                EventBus.getDefault().post(new CloseVipAppointEvent());
                Intent it = new Intent(this, HomeActivity.class);
                it.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_FORME);
                it.putExtra("isOrderList", true);
                // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity, clears the activities
                // above it, and delivers these extras to that instance through onNewIntent.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                // MyOrderIntegrateActivity is started right after HomeActivity, so it opens on top
                // of the home screen.
                MyOrderIntegrateActivity.startActivity(this, 0);
                finish();
            }
            break;
        }
    }

    /**
     * Dialog 中的监听事件
     */
    private static class DialogOnClickListener implements View.OnClickListener {

        /**
         * The listener is static and holds the activity explicitly, both to reach mBaseDialog and
         * to use it as the Context for analytics and dialling.
         */
        private AppointSuccessActivity appointSuccessActivity;
        private String mobileNumber;

        public DialogOnClickListener(AppointSuccessActivity appointSuccessActivity, String mobileNumber) {
            this.appointSuccessActivity = appointSuccessActivity;
            this.mobileNumber = mobileNumber;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Reports the click and its view to MobileDispatcher under this class, method and JVM
            // signature before the click is handled.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/vip/order/AppointSuccessActivity$DialogOnClickListener",
                    "onClick",
                    "onClick(Landroid/view/View;)V");
            if (v.getId() == R.id.pre_contact_call_bt) {
                MobclickAgent.onEvent(appointSuccessActivity.getApplication(), "BookingOrderDetailFeedback");
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileNumber));
                Eutils.callPhone(appointSuccessActivity, mobileNumber);
            } else if (v.getId() == R.id.pre_contact_cancel_bt) {
                //dismiss dialog
                if (appointSuccessActivity.mBaseDialog != null) {
                    appointSuccessActivity.mBaseDialog.dismiss();
                }
            }
        }
    }

    /**
     * 联系伙伴
     *
     * @param mobileNumber 电话号码
     */
    public void showContactDoctorAssistantDialog(String mobileNumber) {
        // Each call builds a fresh dialog and view tree, and the new listener captures
        // mobileNumber for dialling.
        mBaseDialog = new BaseDialog(this, R.style.dialog_down);
        View view = View.inflate(this, R.layout.
                pre_dialog_contact_assistant_layout, null);
        TextView phone_number_tv = (TextView) view.findViewById(R.id.pre_contact_phone_number_tv);
        Button cantact_call_tv = (Button) view
                .findViewById(R.id.pre_contact_call_bt);
        Button cancel_bt = (Button) view
                .findViewById(R.id.pre_contact_cancel_bt);
        phone_number_tv.setText(mobileNumber);
        DialogOnClickListener listener = new DialogOnClickListener(this, mobileNumber);
        cantact_call_tv.setOnClickListener(listener);
        cancel_bt.setOnClickListener(listener);
        mBaseDialog.setContentView(view);
        // Bottom gravity anchors the dialog to the lower edge of the screen.
        mBaseDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBaseDialog.showAllFill();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user leaves this screen only through the
        // back icon or one of the buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected boolean isOpenActionBar() {
        return false;
    }
}
