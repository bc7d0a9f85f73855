/*
 * Screen that hosts OrderConfirmFragment for a VIP order. startActivity packs the order info,
 * doctor info and a price string into the intent. init reads the order id and the doctor's price
 * into public static fields. Both the back key and the back icon ask the fragment whether an order
 * exists: if it does, the order is cancelled through the fragment, otherwise the screen closes. A
 * CloseVipAppointEvent also closes it.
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

public class OrderConfirmActivity extends AbsBaseActivity
{

	/**
	 * These static fields are shared by every instance and overwritten on each init, so they hold
	 * the values from the latest init.
	 */
	public static String ORDER_ID ;

	public static String PRICE;

	private static final String ORDER_INFO = "orderInfo";
	private static final String DOCTOR_INFO = "doctorInfo";
    private static final String DOCTOR_PRICE = "doctorPrice";

	@InjectView(R.id.layout_progress)
	LinearLayout llProgress;
	@InjectView(R.id.tv_screen_loading)
	TextView tvLoading;

	private OrderConfirmFragment mOrderConfirmFragment;

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_order_confirm;
	}

	@Override
	protected void init() {
		// The fragment comes from the layout. Both back paths dereference it, so the layout must
		// contain order_confrim_fragment.
		mOrderConfirmFragment = (OrderConfirmFragment) getSupportFragmentManager().findFragmentById(R.id.order_confrim_fragment);
		Bundle bundle = getIntent().getExtras();
		// init expects the extras written by startActivity. The order info and the doctor info
		// must both be present.
		VipOrderConfirm.OrderInfo mOrderInfo = bundle.getParcelable(ORDER_INFO);
		ORDER_ID = mOrderInfo.orderId;
		DoctorListEntity.DoctorInfo mDoctorInfo=bundle.getParcelable(DOCTOR_INFO);
		// PRICE comes from the doctor info. The separate DOCTOR_PRICE extra is read only through
		// getDoctorPrice.
		PRICE=mDoctorInfo.price;
	}

	public static void startActivity(Activity activity, VipOrderConfirm.OrderInfo info,DoctorListEntity.DoctorInfo mDoctorInfo,String price) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(ORDER_INFO, info);
		bundle.putParcelable(DOCTOR_INFO, mDoctorInfo);
        bundle.putString(DOCTOR_PRICE, price);
		Intent intent = new Intent(activity, OrderConfirmActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

    public VipOrderConfirm.OrderInfo getOrderInfo() {
        VipOrderConfirm.OrderInfo mOrderInfo = getIntent().getExtras().getParcelable(ORDER_INFO);
        return mOrderInfo;
    }

    public DoctorListEntity.DoctorInfo getDoctorInfo() {
        return getIntent().getExtras().getParcelable(DOCTOR_INFO);
    }

	public String getDoctorPrice(){
		return getIntent().getExtras().getString(DOCTOR_PRICE);
	}

	@Override
	public void onBackPressed() {
		if(mOrderConfirmFragment.checkOrderInfo()){
            mOrderConfirmFragment.cancelVipOrder();
        }else {
            super.onBackPressed();
        }
	}

	@OnClick({ R.id.iv_back })
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.iv_back:
            // This is the same decision as onBackPressed with the branches swapped: a created
            // order is cancelled rather than the screen closing.
            if(!mOrderConfirmFragment.checkOrderInfo()){//如果订单创建成功 取消或关闭时  都需要调用取消订单接口
                finish();
            }else {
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
		// Injection runs after super.onCreate, so the bound views must already be in the content
		// view at that point.
		ButterKnife.inject(this);
	}

	protected void showProgress(String msg){
		tvLoading.setText(msg);
		llProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the overlay that showProgress made visible. The loading text is left as it was.
	 */
	protected void cancleProgress(){
		llProgress.setVisibility(View.GONE);
	}

    public void onEvent(CloseVipAppointEvent closeVipAppointEvent) {
        finish();
    }
}
