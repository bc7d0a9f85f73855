/*
 * Screen titled with a doctor's services, opened for a result with REQUEST_CODE by two static
 * starters. Both starters do nothing when spaceId or patientId is blank. init binds the views and,
 * using the isFromFlowBottom extra, either shows a contact-assistant button that opens feedback or
 * hides it. Leaving through the left bar button or Back reports RESULT_OK. onActivityResult
 * handles results for request codes 257, 243 and 249, routing to a submit-success screen, a
 * success toast, or payment result and order screens. For 249 the order type comes from
 * lastPayOrderType, which is set through its setter.
 */
package com.selvotec.prehospital.booking.vipservice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.onlineprescribe.activity.MyPrescribeListActivity;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.onlineprescribe.activity.PayResultActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VIPServiceActivity extends AbsBaseActivity {

    /**
     * Callers get this code back in their own onActivityResult.
     */
    public static final int REQUEST_CODE = 0x8888;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBarTitle;

    /**
     * The starting empty string matches none of VIDEO, TEL or FLOW, so case 249 falls back to
     * order type 0.
     */
    private String lastPayOrderType = "";

    public void setLastPayOrderType(String lastPayOrderType) {
        this.lastPayOrderType = lastPayOrderType;
    }

    public String getLastPayOrderType() {
        return lastPayOrderType;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vip_service;
    }

    @Override
    protected void init() {
        // Must run before mActionBarRight or mActionBarTitle is used, because both are null until
        // injection.
        ButterKnife.inject(this);
        // A missing extra counts as false, which hides the right button.
        boolean isFromFlowBottom = getIntent().getBooleanExtra("isFromFlowBottom", false);
        if (isFromFlowBottom) {
            mActionBarRight.setText("联系医助");
            mActionBarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // Passes the clicked view, this listener's class name and its method
                    // descriptor to the monitoring dispatcher before feedback opens.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/prehospital/booking/vipservice/VIPServiceActivity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    FeedbackActivity.startActivity(VIPServiceActivity.this, "");
                }
            });
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space, so the title layout does not
            // shift.
            mActionBarRight.setVisibility(View.INVISIBLE);
        }
        mActionBarTitle.setText("医生的服务");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base class has finished its teardown.
        ButterKnife.reset(this);
    }

    /**
     * isBlank treats null, empty and whitespace-only ids alike: the method returns without
     * starting anything, and the caller gets no result. This starter launches with the right
     * button hidden.
     */
    public static void startActivityForResult(Activity context, String spaceId, String patientId, String doctorId, String doctorName, String caseId,
                                              String isSkinDoctor, String isShowClinicMsg, String clinicStatus) {
        if (StringUtils.isBlank(spaceId) || StringUtils.isBlank(patientId)) {
            return;
        }
        Intent intent = new Intent(context, VIPServiceActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("caseId", caseId);
        intent.putExtra("isSkinDoctor", isSkinDoctor);
        intent.putExtra("isShowClinicMsg", isShowClinicMsg);
        intent.putExtra("clinicStatus", clinicStatus);
        intent.putExtra("isFromFlowBottom", false);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Puts isFromFlowBottom as true, so init shows the contact-assistant button that opens
     * feedback.
     */
    public static void startActivityForResult(Activity context, String spaceId, String patientId, String doctorId, String doctorName, String caseId,
                                              String isSkinDoctor, String isShowClinicMsg, String clinicStatus, boolean isFromFlowBottom) {
        if (StringUtils.isBlank(spaceId) || StringUtils.isBlank(patientId)) {
            return;
        }
        Intent intent = new Intent(context, VIPServiceActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("caseId", caseId);
        intent.putExtra("isSkinDoctor", isSkinDoctor);
        intent.putExtra("isShowClinicMsg", isShowClinicMsg);
        intent.putExtra("clinicStatus", clinicStatus);
        intent.putExtra("isFromFlowBottom", true);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.action_bar_left)
    public void onClick() {
        // Returns RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case below treats resultCode 1 as success, and 1 is not Activity.RESULT_OK (-1).
        switch (requestCode) {
            case 257: // 电话支付
                if (resultCode == 1) {
                    // The STRING_RESULT extra is passed on as the order id, with the case type
                    // "TelCase".
                    String purchesOrderId = data.getStringExtra("STRING_RESULT");
                    SubmitSuccessActivity.startActivity(this, "TelCase", "", purchesOrderId, "", false);
                }
                break;
            case 243:
                if (resultCode == 1) {//支付成功
                    ToastUtil.longShow("支付成功");
                    // Passes success on to this screen's own caller and closes, so the caller sees
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 249:
                int orderType = 0;//0处方  1图文   2电话   3视频
                // data may be null when the payment screen returns without a result Intent.
                String orderID = data != null ? data.getStringExtra("STRING_RESULT") : null;
                // Example: "VIDEO" gives 3, "TEL" gives 2 and "FLOW" gives 1. Any other value,
                // including the initial empty string, leaves 0.
                if (TextUtils.equals("VIDEO", getLastPayOrderType())) {
                    orderType = 3;
                } else if (TextUtils.equals("TEL", getLastPayOrderType())) {
                    orderType = 2;
                } else if (TextUtils.equals("FLOW", getLastPayOrderType())) {
                    orderType = 1;
                }
                if (1 == resultCode) {
                    //跳转到支付成功的相关界面
                    PayResultActivity.startActivity(this, orderID, orderType);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On any non-success result, SINGLE_TOP with CLEAR_TOP brings an existing
                    // HomeActivity forward, closing the activities above it, and hands it this
                    // intent instead of creating a new instance.
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_FORME);
                    intent.putExtra("isOrderList", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // The order screens then start in sequence: the integrated order list, the
                    // prescription list only when orderType is 0, and the order detail last.
                    MyOrderIntegrateActivity.startActivity(this, 0);
                    if (orderType == 0) {
                        MyPrescribeListActivity.startActivity(this);
                    }
                    OrderDetailActivity.startActivity(this, orderID, orderType);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
