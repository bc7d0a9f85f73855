/*
 * Hosts OrderConfirmFragment for confirming a doctor appointment order; the order, doctor and
 * price arrive as intent extras packed by startActivity. init copies the order id and the doctor's
 * price into the static ORDER_ID and PRICE fields, while the getters reread the extras on every
 * call. Both the system back press and the back icon ask the fragment's checkOrderInfo: when it
 * returns true, cancelVipOrder runs instead of leaving. A CloseVipAppointEvent passed to onEvent
 * finishes the activity directly.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.entity.VipOrderConfirm;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class
        OrderConfirmActivity extends AbsBaseActivity {
    /**
     * Extra keys shared by startActivity and the getters, which must match for the data to be
     * found.
     */
    private static final String ORDER_INFO="orderInfo";
    private static final String DOCTOR_INFO="doctorInfo";
    private static final String DOCTOR_PRICE="doctorPrice";
    private OrderConfirmFragment mOrderConfirmFragment;
    /**
     * Static, so other classes can read it without a reference to this activity; each init
     * overwrites it.
     */
    public static String ORDER_ID;
    public static String PRICE;
    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_activity_order_confirm;
    }

    @Override
    protected void init() {
        // Found by id in the layout; onBackPressed and onClick dereference it without a null
        // check.
        mOrderConfirmFragment=(OrderConfirmFragment)getSupportFragmentManager().findFragmentById(R.id.order_confrim_fragment);

        Bundle bundle=getIntent().getExtras();
        // Expects the activity to be launched through startActivity, so that the extras and both
        // parcelables are present.
        VipOrderConfirm.OrderInfo orderInfo=bundle.getParcelable(ORDER_INFO);
        ORDER_ID=orderInfo.orderId;
        DoctorListEntity.DoctorInfo doctorInfo = bundle.getParcelable(DOCTOR_INFO);
        // PRICE comes from doctorInfo.price, not from the doctorPrice extra, which only
        // getDoctorPrice reads.
        PRICE = doctorInfo.price;
    }

    public static void startActivity(Activity activity,VipOrderConfirm.OrderInfo orderInfo, DoctorListEntity.DoctorInfo doctorInfo, String doctorPrice){
        Bundle bundle=new Bundle();
        bundle.putParcelable(ORDER_INFO,orderInfo);
        bundle.putParcelable(DOCTOR_INFO,doctorInfo);
        bundle.putString(DOCTOR_PRICE,doctorPrice);
        Intent intent=new Intent(activity,OrderConfirmActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public  VipOrderConfirm.OrderInfo getOrderInfo(){
        VipOrderConfirm.OrderInfo orderInfo = (VipOrderConfirm.OrderInfo)getIntent().getExtras().getParcelable(ORDER_INFO);
        return orderInfo;
    }

    public  DoctorListEntity.DoctorInfo getDoctorInfo(){
        return(DoctorListEntity.DoctorInfo)getIntent().getExtras().getParcelable(DOCTOR_INFO);
    }

    public String getDoctorPrice() {
        return getIntent().getExtras().getString(DOCTOR_PRICE);
    }

    @Override
    public void onBackPressed() {
        // Same decision as the back icon in onClick, written with the condition the other way
        // round.
        if(mOrderConfirmFragment.checkOrderInfo()){
            mOrderConfirmFragment.cancelVipOrder();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                if(!mOrderConfirmFragment.checkOrderInfo()){
                    finish();
                } else {
                    mOrderConfirmFragment.cancelVipOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills llProgress and tvLoading, which showProgress and cancleProgress use.
        ButterKnife.inject(this);
    }

    protected void showProgress(String text) {
        tvLoading.setText(text);
        llProgress.setVisibility(View.VISIBLE);
    }

    protected void cancleProgress() {
        llProgress.setVisibility(View.GONE);
    }

    /**
     * Finishes without consulting checkOrderInfo, so no cancel request is made on this path.
     */
    public void onEvent(CloseVipAppointEvent closeEvent) {
        finish();
    }
}
