/*
 * Shows a payment-success screen whose two step texts and first-row height depend on the
 * isInHospital extra, and fills a tip from a server request. onViewCreated reads orderId and
 * isInHospital, sizes and labels the rows, then calls getData; onRequestSuccess writes the
 * returned text and working time into tvTip. Tapping tv_enter_detail only calls finish, and
 * onDestroy then runs goToDetail, which uses the orderId read at creation.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.remoteconsultation.entity.PaySuccessCallBackEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment result screen. It loads tip text from the server, and when it closes it opens the
 * order list and the detail for orderId, whichever way the user leaves.
 */
public class RemoteConsultationPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    TextView tvEnterDetail;
    TextView tvTip;
    TextView tvItem1;
    LinearLayout llItem1;
    TextView tvItem2;
    private String orderId;

    @Override
    protected void onViewCreated(View rootview) {
        tvEnterDetail = (TextView) rootview.findViewById(R.id.tv_enter_detail);
        tvEnterDetail.setOnClickListener(this);
        tvTip = (TextView) rootview.findViewById(R.id.tv_tip);
        tvItem1 = (TextView) rootview.findViewById(R.id.tv_item1);
        llItem1 = (LinearLayout) rootview.findViewById(R.id.ll_item1);
        tvItem2 = (TextView) rootview.findViewById(R.id.tv_item2);
        // A null intent gives an empty orderId, but a missing extra gives null, which is later
        // passed on to the detail screen unchanged.
        orderId = getIntent() == null ? "" : getIntent().getStringExtra("orderId");
        boolean isInHospital = getIntent().getBooleanExtra("isInHospital", false);
        // The first row is 60dp tall for the in-hospital case and 40dp otherwise, converted to
        // pixels by DensityUtils.
        int height = 0;
        if (isInHospital) {
            height = DensityUtils.dp2px(this, 60);
        } else {
            height = DensityUtils.dp2px(this, 40);
        }
        // These new params replace the ones from the layout file, so the row's width becomes
        // WRAP_CONTENT and any layout rules or margins set there are dropped.
        RelativeLayout.LayoutParams LayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        height);
        llItem1.setLayoutParams(LayoutParams);
        // Both step texts are chosen by the same flag as the row height, so the taller row always
        // holds the longer in-hospital text.
        tvItem1.setText(isInHospital ?
                "医助联系您的主管医生取得同意和配合" : "医助为您安排本地医生协助");
        tvItem2.setText(isInHospital ?
                "主管医生上传患者病情资料" : "本地医生处面诊");
        getData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("支付成功");
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/remoteconsultation/RemoteConsultationPaySuccessActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.tv_enter_detail:
                // Finishing triggers goToDetail from onDestroy, so this tap and the back button
                // lead to the same screens.
                finish();
                break;
        }
    }

    private void getData() {
        if (!NetWorkUtils.checkNetWork()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
        } else {
            setStatus(2);
            BaseRequest.Builder builder = newRequestBuilder();
            // No parameters are sent; the reply does not depend on orderId.
            builder.api("patientadvisory_paySuccess");
            builder.clazz(PaySuccessCallBackEntity.class);
            builder.request();
        }
    }

    @Override
    protected void onRequestSuccess(long requestTime, BaseRequest request,
                                    ResponseEntity entity) {
        if (entity != null) {
            if (entity instanceof PaySuccessCallBackEntity) {
                PaySuccessCallBackEntity baseEntity = (PaySuccessCallBackEntity) entity;
                // The tip is the text, a line break, a label and the time; a null field appears as
                // the word "null".
                if (baseEntity.content != null) {
                    tvTip.setText(baseEntity.content.text + "\n" + "工作时间：" + baseEntity.content.time);
                }
                setStatus(3);
            } else {
                // A response of another type shows only its msg and leaves the status unchanged.
                ToastUtil.longShow(entity.msg);
            }
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }

    }

    @Override
    protected boolean onRequestFailed(long requestTime, BaseRequest request,
                                      ResponseEntity entity) {
        // Status 4 lets onReload run getData again; the base class's return value is passed
        // through.
        setStatus(4);
        if (entity != null) {
            ToastUtil.shortShow(entity.msg);
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
        return super.onRequestFailed(requestTime, request, entity);
    }

    @Override
    public void onReload() {
        super.onReload();
        getData();
    }

    /**
     * Starts three screens in order, each on top of the previous one, so the order detail ends up
     * in front with the order list and home behind it.
     */
    private void goToDetail() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        // CLEAR_TOP with SINGLE_TOP removes screens above an existing HomeActivity in the task and
        // delivers this intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        MyOrderIntegrateV2Activity.startActivity(this, "");

        RemoteConsultationOrderDetailActivity.startActivity(this, orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_consultation_paysuccess_layout;
    }

    /**
     * Writes the two extras that onViewCreated reads; isInHospital decides the row height and step
     * texts.
     */
    public static void startActivity(Activity activity, String orderId, boolean isInHospital) {
        Intent intent = new Intent(activity, RemoteConsultationPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isInHospital", isInHospital);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Running this in onDestroy means the back button and tv_enter_detail both lead to the
        // order detail. A destroy that does not close the screen (a rotation, or the system
        // reclaiming it in the background) opens nothing.
        if (isFinishing()) {
            goToDetail();
        }
    }
}
