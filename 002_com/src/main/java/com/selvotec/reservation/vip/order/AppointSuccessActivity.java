/*
 * A confirmation screen shown after an appointment is placed. init reads the order and doctor data
 * from the Intent extras and binds the views. onClick handles the back icon, going to the order
 * list, going back to the service page, and contacting the assistant; the two navigation buttons
 * also post CloseVipAppointEvent. The contact option opens a bottom dialog whose listener either
 * places a phone call, asking for CALL_PHONE first where needed, or dismisses the dialog. The
 * hardware back key is swallowed, so the screen is left only through these controls.
 */
package com.selvotec.reservation.vip.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.consts.Config;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.reservation.R;
import com.selvotec.reservation.ReserApplication;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.reservation.hostapp.HomeActivityCompat;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class AppointSuccessActivity extends AbsPreBaseActivity {
    /**
     * Intent extra keys read in init; note that LEFT_TIME's key is "orderTime".
     */
    public static final String FROM = "from";
    public static final String ORDER_ID = "orderId";
    public static final String LEFT_TIME = "orderTime";
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String DOCTOR_INFO = "doctorInfo";
    /**
     * This is not a key but the default order time string, used when the LEFT_TIME extra is
     * missing or empty.
     */
    public static final String ORDER_SCHEDULE_TIME = "15";

    private String mFrom;
    private String mOrderId;
    private String mOrderTime;
    private String mDoctorId;
    private String mDoctorName;
    @InjectView(R.id.tv_in_some_minute_confirm_is_success)
    TextView tvInSomeMinuteConfirmIsSuccess;
    @InjectView(R.id.btn_back_to_page)
    Button btnBackToPage;
    @InjectView(R.id.tv_contact_doctor_assistant)
    TextView tvContactDoctorAssistant;
    /**
     * Kept as a field so that DialogOnClickListener can dismiss it from outside the method that
     * shows it.
     */
    private BaseDialog mBaseDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_appoint_success;
    }

    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Views must be bound before btnBackToPage is used below.
        ButterKnife.inject(this);
        mFrom = getIntent().getStringExtra(FROM);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mOrderTime = getIntent().getStringExtra(LEFT_TIME);
        // A missing or empty extra becomes "15"; any other value is kept as given.
        mOrderTime = TextUtils.isEmpty(mOrderTime) ? ORDER_SCHEDULE_TIME : mOrderTime;
        mDoctorId = getIntent().getStringExtra(DOCTOR_ID);
        mDoctorName = getIntent().getStringExtra(DOCTOR_NAME);
        btnBackToPage.setText(R.string.back_to_service_page);
    }

    @OnClick({R.id.iv_back, R.id.btn_view_appointment_detail, R.id.btn_back_to_page, R.id.tv_contact_doctor_assistant})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon just finishes, without posting CloseVipAppointEvent.
                finish();
                break;
            case R.id.btn_view_appointment_detail:
                Umeng.getInstance().evenClick(ReserApplication.getInstance()
                        .getApplicationContext(), "UMengVipAppointSuccessGotoMyOrder");
                Intent intent = new Intent(AppointSuccessActivity.this, OrderListActivity.class);
                startActivity(intent);
                // The order list is started, CloseVipAppointEvent is posted for subscribers, and
                // only then does this screen finish.
                EventBus.getDefault().post(new CloseVipAppointEvent());
                finish();
                break;
            case R.id.btn_back_to_page:
                Umeng.getInstance().evenClick(ReserApplication.getInstance()
                        .getApplicationContext(), "UMengVipAppointSuccessBackToPage");
                EventBus.getDefault().post(new CloseVipAppointEvent());
                // Goes to the home screen through HomeActivityCompat, targeting
                // TARGET_ACTIVITY_FORME.
                new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_FORME, true).startActivity(AppointSuccessActivity.this);
                finish();
                break;
            case R.id.tv_contact_doctor_assistant:
                // The number dialled is whatever text the contact view currently shows.
                showContactDoctorAssistantDialog(tvContactDoctorAssistant.getText().toString());
                break;
            default:
                break;
        }
    }

    public void showContactDoctorAssistantDialog(String mobileNumber) {
        mBaseDialog = new BaseDialog(AppointSuccessActivity.this, R.style.dialog_down);
        View mContentView = View.inflate(this, R.layout.pre_dialog_contact_assistant_layout, null);
        final TextView phone_number_tv = (TextView) mContentView.findViewById(R.id.pre_contact_phone_number_tv);
        Button cantact_call_tv = (Button) mContentView.findViewById(R.id.pre_contact_call_bt);
        Button cancel_bt = (Button) mContentView.findViewById(R.id.pre_contact_cancel_bt);
        phone_number_tv.setText(mobileNumber);
        // A single listener serves both buttons and tells them apart by view id.
        DialogOnClickListener listener = new DialogOnClickListener(this, mobileNumber);
        cantact_call_tv.setOnClickListener(listener);
        cancel_bt.setOnClickListener(listener);
        mBaseDialog.setContentView(mContentView);
        mBaseDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBaseDialog.showAllFill();
    }

    /**
     * A static nested class with an explicit activity reference, so it can reach mBaseDialog and
     * start activities.
     */
    private static class DialogOnClickListener implements View.OnClickListener {
        private AppointSuccessActivity appointSuccessActivity;
        private String mobileNumber;

        public DialogOnClickListener(AppointSuccessActivity appointSuccessActivity, String mobileNumber) {
            this.appointSuccessActivity = appointSuccessActivity;
            this.mobileNumber = mobileNumber;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (v.getId() == R.id.pre_contact_call_bt) {
                // The analytics event is sent only in release builds.
                if (Config.RELEASE) {
                    Umeng.getInstance().evenClick(appointSuccessActivity.getApplicationContext(), "BookingOrderDetailFeedback");
                }
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mobileNumber));
                // From API 23 on, CALL_PHONE must be granted at runtime; without it the permission
                // is requested instead of placing the call.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permission = ContextCompat.checkSelfPermission(appointSuccessActivity, Manifest.permission.CALL_PHONE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        appointSuccessActivity.startActivity(phoneIntent);
                    } else {
                        // Uses request code 0; this branch only asks for the permission and does
                        // not dial.
                        ActivityCompat.requestPermissions(appointSuccessActivity,
                                new String[]{Manifest.permission.CALL_PHONE}, 0);
                    }

                } else {
                    appointSuccessActivity.startActivity(phoneIntent);
                }
            } else if (v.getId() == R.id.pre_contact_cancel_bt) {
                // Guarded because mBaseDialog is set only once showContactDoctorAssistantDialog
                // has run.
                if (appointSuccessActivity.mBaseDialog != null)
                    appointSuccessActivity.mBaseDialog.dismiss();
            }

        }
    }

    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither closes the screen nor reaches the
        // superclass; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
