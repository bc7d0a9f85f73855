/*
 * Shows the confirmation screen after an order is paid or submitted. The static startActivity
 * overloads pack source type, doctor name, order and intention ids and up to two flags into the
 * Intent. onViewCreated reads these back through getExtras and picks the first headline texts from
 * the source and flags. It then calls fetchData, which asks the server for a notice, a free-order
 * tag and optional replacement text. That tag later sets the title and decides which detail screen
 * onOrderDetailClick opens. Both buttons start HomeActivity and finish this screen.
 */
package com.selvotec.biz.netconsult;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.payui.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.onequestiononeanswer.OrderDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

public class SubmitSuccessActivity extends BaseActivity {
    @InjectView(R.id.line1)
    protected TextView mLine1;
    @InjectView(com.selvotec.android.R.id.line2)
    protected TextView mLine2;
    @InjectView(com.selvotec.android.R.id.line4)
    protected View mLine4;
    @InjectView(com.selvotec.android.R.id.tv_notice)
    protected TextView mNotice;

    /**
     * When set, the default source shows a submit-success headline instead of payment success. For
     * a non-free order, order details then opens NetCaseDetailActivity by intention id.
     */
    private boolean isNoProductId;
    /**
     * Read only for the TelCase source, where it selects the ten-minute call message.
     */
    private boolean isSpeedTel;
    private String orderId;
    private String intentionId;
    /**
     * Business type; defaults to NetCase when absent, so the switches never see null. It is also
     * sent as bizType in the notice request.
     */
    private String sourceFrom;
    private String doctorName;
    /**
     * Null until the notice response arrives; set from the server's isFreeOrder field.
     */
    private String freeOrderTag;
    /**
     * Kept from onTitleBarCreated so the response callback can change the title.
     */
    private TitleBarLayout.TitleBar mTitlebar;

    public static void startActivity(final Context context, String doctorName, final String intentionId) {
        startActivity(context, doctorName, intentionId, false);
    }

    /**
     * Fills in NetCase as the source and "0" as orderId, which is then sent with the notice
     * request.
     */
    public static void startActivity(final Context context, String doctorName, final String intentionId, boolean isNoProductId) {
        startActivity(context, "NetCase", doctorName, "0", intentionId, isNoProductId);
    }

    public static void startActivity(final Context context, String form, String doctorName, final String orderId, final String intentionId) {
        startActivity(context, form, doctorName, orderId, intentionId, false);
    }

    /**
     * Does not put isSpeedTel, so getExtras reads its false default.
     */
    public static void startActivity(final Context context, String form, String doctorName, final String orderId, final String intentionId, boolean isNoProductId) {
        final Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("sourceFrom", form);
        intent.putExtra("orderId", orderId);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("isNoProductId", isNoProductId);
        context.startActivity(intent);
    }

    /**
     * The only overload that carries isSpeedTel; otherwise the same as the six-argument version.
     */
    public static void startActivity(final Context context, String form, String doctorName, final String orderId, final String intentionId, boolean isNoProductId, boolean isSpeedTel) {
        final Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("sourceFrom", form);
        intent.putExtra("orderId", orderId);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("isNoProductId", isNoProductId);
        intent.putExtra("isSpeedTel", isSpeedTel);
        context.startActivity(intent);
    }

    /**
     * Case-insensitive match on "1"; false while freeOrderTag is still null, that is, before the
     * notice response.
     */
    private boolean isFreeOrder() {
        return "1".equalsIgnoreCase(freeOrderTag);
    }

    @Override
    protected int getLayoutId() {
        return com.selvotec.android.R.layout.activity_netconsult_submit_success;
    }

    @Override
    protected void onViewCreated(final View findViewById) {
        // Views must be bound before the texts are set, and getExtras must run before the switch,
        // because sourceFrom is non-null only after it.
        ButterKnife.inject(this);
        getExtras();
        // Example: TelCase with isSpeedTel true shows payment success plus the ten-minute call
        // notice. Every other source, SpeedTelCase included, falls to default, where isNoProductId
        // picks submit or payment success with the same waiting text.
        switch (sourceFrom) {
            case "TelCase":
                if (isSpeedTel) {
                    mLine1.setText("支付成功！");
                    mLine2.setText("医助将在10分钟内安排您和对症医生通话，请注意接听电话。");
                } else {
                    mLine1.setText("支付成功！");
                    mLine2.setText("90%当天通话。由于医生工作特殊，如遇门诊、手术等情况，可能有延迟，还请理解。");
                }
                break;
            default:
                if (isNoProductId) {
                    mLine1.setText("提交成功！");
                    mLine2.setText("医生利用休息时间回复您，请耐心等待");
                } else {
                    mLine1.setText("支付成功！");
                    mLine2.setText("医生利用休息时间回复您，请耐心等待");
                }
                break;
        }
        // Started last so the server text can overwrite the default mLine2 when it arrives.
        fetchData();
    }

    /**
     * A missing doctorName becomes an empty string; orderId and intentionId stay null if absent.
     */
    private void getExtras() {
        final Intent intent = getIntent();
        isNoProductId = intent.getBooleanExtra("isNoProductId", false);
        isSpeedTel = intent.getBooleanExtra("isSpeedTel", false);
        orderId = intent.getStringExtra("orderId");
        intentionId = intent.getStringExtra("intentionId");
        sourceFrom = intent.getStringExtra("sourceFrom");
        sourceFrom = sourceFrom == null ? "NetCase" : sourceFrom;
        doctorName = intent.getStringExtra("doctorName");
        doctorName = doctorName == null ? "" : doctorName;
    }

    @Override
    protected void onTitleBarCreated(final TitleBarLayout.TitleBar titlebar) {
        mTitlebar = titlebar;
        isNoProductId = getIntent().getBooleanExtra("isNoProductId", false);
        titlebar.setTitle("支付成功");
        titlebar.clean();
    }

    @OnClick(com.selvotec.android.R.id.order_detail)
    void onOrderDetailClick() {
        UmengUtil.umengClick(this, "back_details");
        openHomeMe();
        MyOrderIntegrateV2Activity.startActivity(SubmitSuccessActivity.this, "");
        // TelCase and SpeedTelCase share the phone order detail. OneCase opens
        // OrderDetailActivity. NetCase and any unknown source use the default branch.
        switch (sourceFrom) {
            case "TelCase":
                TelOrderDetailActivityV3.startActivity(this, orderId, intentionId);
                break;
            case "SpeedTelCase":
                TelOrderDetailActivityV3.startActivity(this, orderId, intentionId);
                break;
            case "OneCase":
                OrderDetailActivity.startActivity(this, orderId, false);
                break;
            case "NetCase":
            default:
                // A free order wins over isNoProductId: freeOrderTag "1" with isNoProductId true
                // still opens TuwenOrderDetailActivity by orderId. Only a non-free order with the
                // flag set opens NetCaseDetailActivity by intentionId.
                if (isFreeOrder()) {
                    TuwenOrderDetailActivity.startActivity(this, orderId, "TeamCaseOrder");
                } else if (isNoProductId) {
                    NetCaseDetailActivity.startNetCaseDetailActivityForResult(this, 241, intentionId, 0);
                } else {
                    TuwenOrderDetailActivity.startActivity(this, orderId, "TeamCaseOrder");
                }
                break;
        }
        finish();
    }

    /**
     * Called only from onOrderDetailClick, before the order list and detail screens are started.
     */
    private void openHomeMe() {
        final Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the key never reaches the base class
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.home)
    void onHomeClick() {
        UmengUtil.umengClick(this, "back_homepage");
        final Intent intent = new Intent(SubmitSuccessActivity.this, HomeActivity.class);
        intent.putExtra("target_activity", 65537);
        startActivity(intent);
        finish();
    }

    private void fetchData() {
        // Sends orderId and sourceFrom as bizType; the reply is parsed into Response below.
        new BaseRequest.Builder()
                .api("telorder_getPatientNotice4SuccessPay")
                .put("orderId", orderId)
                .put("bizType", sourceFrom)
                .clazz(Response.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest request, final ResponseEntity result) {
                        // Only a Response result is handled; any other result leaves the default
                        // texts and title unchanged.
                        if (result != null && result instanceof Response) {
                            final Content content = ((Response) result).content;
                            String notice = content.patientNotice;
                            // Stored before dealTitleText and before any later order-detail click
                            // reads it through isFreeOrder.
                            freeOrderTag = content.isFreeOrder;
                            dealTitleText();
                            // An empty or null notice hides the whole mLine4 block; otherwise the
                            // block is shown with the notice text.
                            if (TextUtils.isEmpty(notice)) {
                                mLine4.setVisibility(View.GONE);
                            } else {
                                mLine4.setVisibility(View.VISIBLE);
                                mNotice.setText(notice);
                            }
                            // The server's successContent replaces the local mLine2 text only when
                            // it is non-empty.
                            if (!TextUtils.isEmpty(content.successContent))
                                mLine2.setText(content.successContent);
                        }
                    }
                });
    }

    /**
     * Uses a free-order title when the tag is "1" and the payment-success title otherwise,
     * including before any tag arrives.
     */
    private void dealTitleText() {
        if (isFreeOrder()) {
            mTitlebar.setTitle("图文义诊");
        } else {
            mTitlebar.setTitle("支付成功");
        }
    }

    /**
     * Type given to the request's clazz, so the reply is parsed into this shape.
     */
    static class Response extends ResponseEntity {
        Content content;
    }

    /**
     * Fields are filled from the response content; isFreeOrder is a string tag compared with "1".
     */
    static class Content {
        String isFreeOrder;
        String patientNotice;
        String successContent;
        String doctorName;
    }
}
