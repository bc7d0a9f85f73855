/*
 * Hosts the service-package purchase screen. It inflates a layout holding
 * BuyServicePackActivityFragment, binds its progress overlay, and finishes on the back key, on the
 * back icon, or when a CloseVipAppointEvent arrives. The fragment calls showProgress to fill in
 * the loading text and show the overlay; nothing in this class hides it again.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.reservation.vip.order.entity.VipOrderConfirm;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class BuyServicePackActivity extends AbsBaseActivity {
    /**
     * Extra keys that the three-argument startActivity uses to pass the order and doctor info as
     * parcelables; nothing in this class reads them back.
     */
    private static final String ORDER_INFO = "orderInfo";
    private static final String DOCTOR_INFO = "doctorInfo";

    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;
    private BuyServicePackActivityFragment mBuyServicePackActivityFragment;


    public BuyServicePackActivity() {
        super();
    }

    public static void startActivity(Activity context, VipOrderConfirm.OrderInfo orderInfo, DoctorListEntity.DoctorInfo doctorInfo) {
        Intent intent = new Intent(context, BuyServicePackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ORDER_INFO, orderInfo);
        bundle.putParcelable(DOCTOR_INFO , doctorInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen without extras; the fragment loads the package itself on each resume.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, BuyServicePackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_buy_service_pack;
    }

    @Override
    protected void init() {
        // Views must be bound before showProgress can touch llProgress or tvLoading. The fragment
        // is then found by its container ID, so the layout has to declare it under
        // buy_service_pack_fragment.
        ButterKnife.inject(this);
        mBuyServicePackActivityFragment = (BuyServicePackActivityFragment) getSupportFragmentManager().findFragmentById(R.id.buy_service_pack_fragment);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    protected void showProgress(String msg) {
        tvLoading.setText(msg);
        llProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Handler the event bus calls for CloseVipAppointEvent; it simply closes the screen.
     */
    public void onEvent(CloseVipAppointEvent event) {
        finish();
    }
}
