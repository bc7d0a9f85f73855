/*
 * Shows a success page for a surgery order and sends the user on to that order. onViewCreated
 * reads the order id from the intent, fills two text views from HTML string resources and calls
 * the pay-success API, whose callback only sets the page status. The order-detail button starts
 * the follow-up screens and closes this page, and the back-key override does nothing.
 */
package com.selvotec.shoushudan;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

public class SurgeryAppointmentSuccessActivity extends BaseActivity {
	@InjectView(R.id.btn_go_order_detail)
	Button btnGoOrderDetail;
	@InjectView(R.id.tv_content_2)
	TextView tvContent2;
	@InjectView(R.id.tv_content_4)
	TextView tvContent4;

	private String surgeryId;

	public static void startActivity(Context context, String surgeryId) {
		Intent intent = new Intent(context, SurgeryAppointmentSuccessActivity.class);
		intent.putExtra("surgeryId", surgeryId);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_surgery_success;
	}

	@Override
	protected void onViewCreated(View view) {
		ButterKnife.inject(this);

		surgeryId = getIntent().getStringExtra("surgeryId");

		// Html.fromHtml turns the markup in the two string resources into styled text.
		tvContent2.setText(Html.fromHtml(getString(R.string.text_surgery_success_2)));
		tvContent4.setText(Html.fromHtml(getString(R.string.text_surgery_success_4)));

		requestSuccessInfo();
	}

	/**
	 * Starts three screens, then finishes this one. HomeActivity with CLEAR_TOP and SINGLE_TOP
	 * clears any activities above an existing home instance. The order list and then the order
	 * detail for surgeryId are started after it, so the detail is the last one launched.
	 */
	@OnClick({R.id.btn_go_order_detail})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_go_order_detail:
				Intent intent = new Intent(this, HomeActivity.class);
				intent.putExtra("target_activity", 22);
				intent.putExtra("isOrderList", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				MyOrderIntegrateV2Activity.startActivity(this, "");
				SurgeryAppointmentOrderDetailActivity.startActivity(this, surgeryId);
				finish();
				break;
		}
	}

	/**
	 * The override is empty and does not call super, so the back key does not leave this page; the
	 * order-detail button is the exit.
	 */
	@Override
	protected void onBackKeyPressed() {
		//禁止退出
	}

	/**
	 * Sends no parameters. A non-null content moves the page to status 3, and a null one to status
	 * 4.
	 */
	private void requestSuccessInfo() {
		setStatus(2);
		new BaseRequest.Builder()
				.api("patientsurgery_paySuccess")
				.clazz(SuccessInfoEntity.class)
				.callback(new RequestCallbackV2<SuccessInfoEntity>() {
					@Override
					public void onSuccess(long requestId, BaseRequest request, SuccessInfoEntity responseEntity) {
						if (responseEntity.content != null) {
							setStatus(3);
						} else {
							setStatus(4);
						}
					}

					@Override
					public void onFailed(long requestId, BaseRequest request, SuccessInfoEntity responseEntity) {
						setStatus(4);
						ToastUtil.longShow(responseEntity.msg);
					}
				})
				.request();
	}

	@Override
	public void onReload() {
		requestSuccessInfo();
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.clean();
		titlebar.setTitle("预约手术");
	}

	static class SuccessInfoEntity extends ResponseEntity {
		public ContentEntity content;

		static class ContentEntity {
			public String text;
		}
	}
}
