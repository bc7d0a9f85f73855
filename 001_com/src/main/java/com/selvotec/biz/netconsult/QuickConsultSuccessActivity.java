/*
 * Shows a payment-success screen for an order. It reads the order id and related extras from the
 * launching intent, asks the server for a notice and shows it as HTML in the second line. The home
 * and order-detail buttons each start other screens and then finish this activity, while the back
 * key bypasses the default key handling.
 */
package com.selvotec.biz.netconsult;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

public class QuickConsultSuccessActivity extends BaseActivity {

    @InjectView(R.id.line1)
    protected TextView mLine1;
    // 显示服务提醒
    @InjectView(com.selvotec.android.R.id.line2)
    protected TextView mLine2;

    private String orderId;
    private String intentionId;
    private String doctorName;

    @Override
    protected void onViewCreated(View contentView) {
        // Views must be injected before fetchData, because its callback writes to mLine2.
        ButterKnife.inject(this);
        getExtras();
        fetchData();
    }

    @Override
    protected int getLayoutId() {
        return com.selvotec.android.R.layout.activity_netconsult_submit_success;
    }

    private void getExtras() {
        final Intent data = getIntent();
        orderId = data.getStringExtra("orderId");
        intentionId = data.getStringExtra("intentionId");
        doctorName = data.getStringExtra("doctorName");
        // doctorName becomes empty rather than null when the extra is missing.
        doctorName = doctorName == null ? "" : doctorName;

    }

    private void fetchData() {
        // Status 2 is set before the request and 3 once a Response arrives; with any other entity,
        // the status stays at 2.
        setStatus(2);

        // Requests this order's notice with bizType NetCase; the body is parsed into the nested
        // Response class.
        new BaseRequest.Builder().api("telorder_getPatientNotice4SuccessPay").put("orderId", orderId)
                .put("bizType", "NetCase").clazz(Response.class).request(new RequestCallback() {

                    @Override
                    public void onReceived(long id, BaseRequest request,
                                           ResponseEntity entity) {
                        if (entity != null && entity instanceof Response) {
                            setStatus(3);
                            final Response resp = (Response) entity;
                            // The text is set only when the response has content and successContent.
                            if (resp.content != null && resp.content.successContent != null) {
                                // successContent is parsed as HTML, so its tags become styled
                                // text.
                                mLine2.setText(Html.fromHtml(resp.content.successContent));
                            }
                        }
                    }
                });
    }

    /**
     * Mirrors the response's content object; only successContent is read here.
     */
    static class Content {
        String patientNotice;
        String doctorName;
        String successContent;
    }

    static class Response extends ResponseEntity {
        Content content;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.clean();
        titlebar.setTitle("支付成功");

    }


    /**
     * Opens HomeActivity with a target_activity extra and closes this screen.
     */
    @OnClick(R.id.home)
    void onHomeClick() {
        UmengUtil.umengClick(this, "back_homepage");
        Intent intent = new Intent(QuickConsultSuccessActivity.this, HomeActivity.class);
        intent.putExtra("target_activity", 65537);
        startActivity(intent);
        finish();
    }

    @OnClick(com.selvotec.android.R.id.order_detail)
    void onOrderDetailClick() {
        UmengUtil.umengClick(this, "back_details");
        openHomeMe();  // 保证返回主页面有订单这个TAB
        // Home, the order list and the order detail are started in that order before this activity
        // finishes.
        MyOrderIntegrateV2Activity.startActivity(this, "");
        TuwenOrderDetailActivity.startActivity(this, orderId, "TeamCaseOrder");
        finish();
    }


    private void openHomeMe() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super.onKeyDown; every other key goes through super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The extra keys here must match the ones getExtras reads.
     */
    public static void startActivity(Context context, String doctorName, String orderId,
                                     String intentionId) {
        final Intent intent = new Intent(context, QuickConsultSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);

    }

}
