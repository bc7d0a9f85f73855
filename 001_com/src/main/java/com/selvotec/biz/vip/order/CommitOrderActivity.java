/*
 * Order-submission screen for a doctor. It is launched through startActivity, titles itself with
 * the passed doctor name, and asks for confirmation on both the back key and onBackClick. The
 * payment screen's outcome arrives in onActivityResult under RESULT_CODE_PAY and leads to a
 * success page, a plain close, or a rebuilt stack of order screens. The shared PatientOrderInfoDto
 * singleton is fetched in init and cleared in onDestroy, so order data does not outlive this
 * screen.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.DoctorDetailFragment;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.reservation.vip.order.PaySuccessActivity;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 提交订单页面
 * 
 */
public class CommitOrderActivity extends AbsBaseActivity {

	@InjectView(com.selvotec.android.R.id.tv_title)
	TextView tvTitle;
	@InjectView(com.selvotec.android.R.id.btn_title_right)
	TextView btnTitleRight;
	private String doctorName;
	PatientOrderInfoDto patientOrderInfoDto;
	/**
	 * Request code that the payment screen's result must carry to be handled in onActivityResult.
	 */
	public static final int RESULT_CODE_PAY = 8; // 付款界面代码
	private static final String DOCTOR_NAME = "doctorName";
	private static final String AVAILABlE_CLICK_FROM = "availableClickFrom";
	private static final String VIP_WARE_ID = "vipWareId";

	@Override
	protected int getLayoutID() {
		return com.selvotec.android.R.layout.biz_vip_commit_order_activity;
	}

	@Override
	protected void init() {
		// Injection has to come before the setText calls below, because tvTitle stays null until
		// then.
		ButterKnife.inject(this);
		doctorName = getIntent().getStringExtra(DOCTOR_NAME);
		patientOrderInfoDto = PatientOrderInfoDto.getInstance();
		if (!TextUtils.isEmpty(doctorName))
			tvTitle.setText(doctorName);
		else
			tvTitle.setText("医生");
		backConfirmDialog = new BackConfirmDialog();
		btnTitleRight.setVisibility(View.INVISIBLE);
	}

	public void onBackClick(View v) {
		showDialog();
	}

	public static void startActivity(Activity activity, String doctorName, String vipWareId, String availableClickFrom) {
		Intent intent = new Intent(activity, CommitOrderActivity.class);
		intent.putExtra(DOCTOR_NAME, doctorName);
		intent.putExtra(VIP_WARE_ID, vipWareId);
		intent.putExtra(AVAILABlE_CLICK_FROM, availableClickFrom);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed()
	{
		// Instead of finishing, back opens the confirmation dialog; finish then comes from the
		// dialog's confirm button or from a payment result.
		showDialog();
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Runs after super, so order data entered on this screen is discarded whenever the
		// activity is destroyed.
		patientOrderInfoDto.cleanAll();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
		super.onActivityResult(requestCode, resultCode, returnIntent);
		if (RESULT_CODE_PAY == requestCode) {
			String orderId = returnIntent.getStringExtra("STRING_RESULT");
			// Result code 1 opens the payment success page with the returned order id, and -3 just
			// closes this screen. Any other code falls through to the order-screen route below.
			if (1 == resultCode)
				{
					PaySuccessActivity.startActvityFromCommit(this, orderId);
					finish();
				}
			else if (-3 == resultCode)
				{
					finish();
				}
			else
			{
				boolean isAlive = false;
				// The order list counts as open when an activity named "MyOrderActivity" is alive
				// or when the global helper holds a non-empty new-order value.
				if (BaseApplication.hasActivity("MyOrderActivity")
						|| StringUtils.isNotEmpty(
								HelperFactory.getInstance().getGlobalHelper().getNewMyOrder())) {
					isAlive = true;
				} else {
					isAlive = false;
				}
				Intent homeIntent = new Intent(this, HomeActivity.class);
				homeIntent.putExtra("target_activity", 22);
				homeIntent.putExtra("isOrderList", true);
				// CLEAR_TOP with SINGLE_TOP pops the stack back to an existing HomeActivity, which
				// receives these extras. The order screens are then launched on top of it.
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
   			    MyOrderIntegrateV2Activity.startActivity(this,"");
				if (isAlive)
				{
					OrderListActivity.startActivity(this);
				}
				// Started last, so the order detail sits above the integrated order screen and,
				// when isAlive, above the order list.
				OrderDetailActivity.startActivity(this, orderId);
				finish();
			}

		}
	}

	BackConfirmDialog backConfirmDialog;
	private void showDialog(){
		backConfirmDialog.setTitle("询诊机会难得，确定放弃么？");
		backConfirmDialog.setOnclickListener(onClickListener);
		backConfirmDialog.setLift("再想想");
		backConfirmDialog.setRight("确定");
		backConfirmDialog.show(getSupportFragmentManager(),"backConfirmDialog");
	}


	/**
	 * 初始化点击事件
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/CommitOrderActivity$1", "onClick",
					"onClick(Landroid/view/View;)V");
			switch (v.getId()){
				// Keep-thinking button only dismisses the dialog and stays on this screen.
				case com.selvotec.android.R.id.think_again:
					backConfirmDialog.getDialog().dismiss();
					break;

				case R.id.back:
					// The static flag is set before finish, so it is already true when the screen
					// behind this one resumes.
					DoctorDetailFragment.isCanReflash = true;
					finish();
					break;

				default:
					break;
			}
		}
	};
}
