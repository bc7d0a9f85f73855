/*
 * Runs the step of quickly re-ordering a phone consultation that asks whether the disease has
 * changed. On creation it reads the QuickCommitExtras passed in, loads the patient's name, sex and
 * age, and waits for a radio choice. "Changed" hands off to QuickCommitOrderActivity for a result,
 * and "no change" reveals Next. Next submits a re-order request whose response triggers a second
 * request for cashier parameters, which then opens CommonPayActivity. Responses arrive in
 * onRequestSuccess or onRequestFailed and are told apart by the request ids kept in the three long
 * fields.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.netconsult.entity.TelOrderCommonPayEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.entity.CheckCanPayTelOrderEntity;
import com.selvotec.ptt.me.netcase.entity.PatientInfoEntity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.ptt.me.netcase.entity.TelOrderAgainEntity;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:快速提交订单-是否疾病改变
 */
public class QuickCommitIsDiseaseChangeActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	@InjectView(com.selvotec.android.R.id.tvPatientInfo)
	TextView tvPatientInfo;// 患者信息
	@InjectView(com.selvotec.android.R.id.radioGroupHaveChange)
	RadioGroup radioGroupHaveChange;// 疾病是否变化
	@InjectView(com.selvotec.android.R.id.btnRadioNoChange)
	RadioButton btnRadioNoChange;// 疾病未改变
	@InjectView(com.selvotec.android.R.id.btnRadioDiseaseChange)
	RadioButton btnRadioChange;// 疾病已变化
	@InjectView(R.id.btnNext)
	TextView btnNext;// 下一步

	/**
	 * Each of these ids holds the value returned by builder.request() for its call, and
	 * onRequestSuccess and onRequestFailed compare the incoming id against them to route the
	 * response.
	 */
	private long fetchPayDataRequestId;
	private long submitRequestId;
	private long getPatientPhoneRequestid;
	private boolean isDiseaseChage = false;
	/**
	 * Request code for QuickCommitOrderActivity, which is also reused as this activity's own
	 * result code when that screen reports success.
	 */
	private static final int REQUEST_CODE_DISEASE_CHANGE = 0x65;

	/**
	 * Intent key shared by both start methods and getExtras.
	 */
	private static final String KEY_START_EXTRAS_ENTITY = "keyOrderType";

	private QuickCommitExtras startExtras;

	/**
	 * Set from the re-order response; its orderId and intentionId are read again in
	 * onActivityResult once the payment screen returns.
	 */
	private TelOrderAgainEntity.Content orderRequestEntity;

	private Dialog alertDialog;

	/**
	 * onViewCreated dereferences the extras without a null check (for example
	 * startExtras.patientId in getPatientInfo), so callers must pass an object.
	 */
	public static final void startActivity(Activity activity,
			QuickCommitExtras startExtras) {
		Intent intent = new Intent(activity,
				QuickCommitIsDiseaseChangeActivity.class);
		intent.putExtra(KEY_START_EXTRAS_ENTITY, startExtras);
		activity.startActivity(intent);
	}

	public static final void startActivityForResult(Activity activity,
			QuickCommitExtras startExtras, int code) {
		Intent intent = new Intent(activity,
				QuickCommitIsDiseaseChangeActivity.class);
		intent.putExtra(KEY_START_EXTRAS_ENTITY, startExtras);
		activity.startActivityForResult(intent, code);
	}

	@Override
	protected int getLayoutId() {
		return com.selvotec.android.R.layout.acticity_quick_commit_disease_change;
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("电话咨询");
	}

	@Override
	protected void onViewCreated(View contentView) {
		// Creating the dialog here means showLoading normally only has to show it; showLoading
		// still recreates it if the field is null.
		mLoadingDialog = DialogUtils.getWaitDialog(this, "");
		// getExtras must come before getPatientInfo, which reads startExtras, and
		// ButterKnife.inject must come before the listener is set on radioGroupHaveChange.
		getExtras();
		ButterKnife.inject(this);
		radioGroupHaveChange.setOnCheckedChangeListener(this);
		getPatientInfo();
	}

	/**
	 * 填充患者信息
	 */
	private void initPatientInfo(PatientInfoEntity.ContentEntity patientInfo) {
		// A name "X", sex text "Y" and age 40 are shown as "X Y 40".
		StringBuffer patientInfoBuffer = new StringBuffer();
		patientInfoBuffer.append(patientInfo.name).append(" ")
				.append(patientInfo.getSex()).append(" ").append(patientInfo.age);
		tvPatientInfo.setText(patientInfoBuffer);
		// Storing the entity in startExtras lets it travel with the extras when they are passed to
		// QuickCommitOrderActivity.
		startExtras.patientEntity = patientInfo;
	}

	/**
	 * 获取传递的数据对象
	 */
	private void getExtras() {
		startExtras = (QuickCommitExtras) getIntent().getSerializableExtra(
				KEY_START_EXTRAS_ENTITY);
	}

	private Dialog mLoadingDialog;

	/**
	 * Checking isShowing makes a second call harmless while the dialog is already up.
	 */
	private void showLoading() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogUtils.getWaitDialog(this, "");
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	/**
	 * cancel runs only when the dialog exists and is visible, so every failure path can call this
	 * without checking state.
	 */
	private void hideLoading() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.cancel();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		List<Object> list = new ArrayList<>();
		list.add(group);
		list.add(Integer.valueOf(checkedId));
		// Passes the group and checked id, with this class name and method signature, to
		// MobileDispatcher.monitorListener before the change is handled.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitIsDiseaseChangeActivity",
				"onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
		// Only the "no change" choice shows Next here; hiding it for the "changed" choice happens
		// in onRadioDiseaseChangeClick, and any other id is ignored.
		switch (checkedId) {
		case com.selvotec.android.R.id.btnRadioNoChange:
			btnNext.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QuickCommitOrderActivity reports success as resultCode 1; this screen then returns 0x65
		// to its own caller and closes.
		if (requestCode == REQUEST_CODE_DISEASE_CHANGE && resultCode == 1) {
			setResult(REQUEST_CODE_DISEASE_CHANGE);
			this.finish();
		} else if (requestCode == 257) {
			if (resultCode == 1) {
				SubmitSuccessActivity.startActivity(this,
						startExtras.orderType, startExtras.doctorName,
						orderRequestEntity.orderId, orderRequestEntity.intentionId);
			} else {
				Intent intent = new Intent();
				intent.setClass(this, HomeActivity.class);
				intent.putExtra("target_activity", 22);
				intent.putExtra("isOrderList", true);
				this.startActivity(intent);
				MyOrderIntegrateV2Activity.startActivity(this,"");
				TelOrderDetailActivityV3.startActivity(this, orderRequestEntity.orderId, orderRequestEntity.intentionId);
			}
			setResult(RESULT_OK);
			finish();
		}
	}

	@OnClick(com.selvotec.android.R.id.btnRadioDiseaseChange)
	public void onRadioDiseaseChangeClick(View view) {
		// Next is hidden because the "changed" path continues in QuickCommitOrderActivity, whose
		// success result is handled in onActivityResult.
		btnNext.setVisibility(View.GONE);
		QuickCommitOrderActivity.startActivityForResult(this, startExtras,
				REQUEST_CODE_DISEASE_CHANGE);
	}

	@OnClick(R.id.btnNext)
	public void onNextClick(View view) {
		// Refuses to submit while neither radio button is checked; submission otherwise uses
		// productId and spaceId from the start extras.
		if (!btnRadioChange.isChecked() && !btnRadioNoChange.isChecked()) {
			ToastUtil.shortShow("请选择病情是否有变化");
			return;
		}
		submitRequest(startExtras.productId, startExtras.spaceId);
	}

	private void getPatientInfo() {
		// setStatus is called with 2 here, with 3 on every successful response, and with 4 only
		// when this request fails.
		setStatus(2);
		// A null patientId is sent as an empty string rather than being left out.
		String patientId = startExtras.patientId == null ? "" : startExtras.patientId;
		BaseRequest.Builder builder = newRequestBuilder();
		builder.api("user_getPatientInfo");
		builder.clazz(PatientInfoEntity.class);
		builder.put("patientId", patientId);
		getPatientPhoneRequestid = builder.request();
	}


	@Override
	protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity responseEntity) {
		// setStatus(3) runs before dispatch for every successful request. Ids are checked in the
		// order re-order, cashier, patient info, and an id that matches none is ignored.
		setStatus(3);
		if (requestId == submitRequestId) {
			onOrderAgainSuccess((TelOrderAgainEntity) responseEntity);
		}else if (requestId == fetchPayDataRequestId) {
			onFetchPayDataSuccess((TelOrderCommonPayEntity) responseEntity);
		} else if(getPatientPhoneRequestid == requestId){
			PatientInfoEntity content = (PatientInfoEntity) responseEntity;
			initPatientInfo(content.content);
		}

	}

	private void onCheckedChangedSuccess(CheckCanPayTelOrderEntity responseEntity) {
		hideLoading();
		if (responseEntity == null || responseEntity.content == null) {
			return;
		} else {
			final CheckCanPayTelOrderEntity.Content content = responseEntity.content;
			if (content.isTelOpen()) {
				if (TextUtils.isEmpty(content.msg)) {
					submitRequest(content.productId, content.spaceId);
				} else {
					alertDialog = DialogUtils.get2BtnDialog(
							QuickCommitIsDiseaseChangeActivity.this,
							content.msg,
							null,
							"再想想",
							"知道了，去支付",
							new DialogUtils.OnBtnClickListener() {
								@Override
								public void onRightClick() {
									if (alertDialog != null && alertDialog.isShowing()) {
										alertDialog.cancel();
									}
									submitRequest(content.productId, content.spaceId);
								}

								@Override
								public void onLeftClick() {
									if (alertDialog != null && alertDialog.isShowing()) {
										alertDialog.cancel();
									}
								}
							});

					alertDialog.show();
				}
			} else {
				alertDialog = DialogUtils.get1BtnDialog(
						QuickCommitIsDiseaseChangeActivity.this,
						content.msg, "", "知道了", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list,
										"com/selvotec/ptt/me/netcase/QuickCommitIsDiseaseChangeActivity$2", "onClick",
										"onClick(Landroid/view/View;)V");
								if (alertDialog != null && alertDialog.isShowing()) {
									alertDialog.cancel();
								}
							}
						});
				alertDialog.show();
			}
		}
	}

	/**
	 * 提交订单
	 */
	private void submitRequest(String productId, String spaceId) {
		// The dialog shown here stays up through onOrderAgainSuccess and the chained cashier
		// request. It is hidden in onFetchPayDataSuccess, in onRequestFailed, or in
		// onOrderAgainSuccess when no content came back.
		showLoading();
		BaseRequest.Builder builder = newRequestBuilder();
		builder.api("netcase_orderAgian");
		builder.clazz(TelOrderAgainEntity.class);
		builder.put("productId",productId);
		builder.put("spaceId",spaceId);
		builder.put("patientId",startExtras.patientId);
		// patientId is taken from the start extras, not from the fetched patient entity.
		submitRequestId = builder.request();
	}

	private void onOrderAgainSuccess(TelOrderAgainEntity responseEntity) {
		if (responseEntity == null || responseEntity.content == null) {
			hideLoading();
			ToastUtil.shortShow(responseEntity.msg);
		} else {
			// Kept so the order id and intention id are still available when the payment result
			// arrives.
			orderRequestEntity = responseEntity.content;
			// Chains the second request: the new orderId is sent as purchaseOrderId to fetch the
			// cashier parameters.
			BaseRequest.Builder builder = newRequestBuilder();
			builder.api("telorder_getTelPurchaseOrderCashierParams")
					.put("purchaseOrderId", responseEntity.content.orderId)
					.clazz(TelOrderCommonPayEntity.class);
			fetchPayDataRequestId = builder.request();
		}
	}

	private void onFetchPayDataSuccess(TelOrderCommonPayEntity payEntity) {
		hideLoading();
		// Copies the cashier fields into the extras CommonPayActivity reads, boxing price as
		// Double and maxPayTime as Long; the result comes back to onActivityResult under request
		// code 257.
		Intent intent = new Intent(this, CommonPayActivity.class);
		intent.putExtra("OrderNumber", payEntity.content.totalOrderId);
		intent.putExtra("OrderName", payEntity.content.orderName);
		intent.putExtra("ServiceType", payEntity.content.orderType);
		intent.putExtra("TotalPayment", Double.valueOf(payEntity.content.price));
		intent.putExtra("PayTime", Long.valueOf(payEntity.content.maxPayTime));
		intent.putExtra("ClassName", payEntity.content.className);
		intent.putExtra("Instruction", payEntity.content.remind);
		intent.putExtra("doctorPic", payEntity.content.headerImage);
		intent.putExtra("doctorName", payEntity.content.doctorName);
		intent.putExtra("helpPatientCount", payEntity.content.helpers);
		intent.putExtra("effectPreCent", payEntity.content.effect);
		intent.putExtra("attitudePreCent", payEntity.content.attitude);
		intent.putExtra("evaluateNum", payEntity.content.numbers);
		startActivityForResult(intent, 257);
	}


	@Override
	protected boolean onRequestFailed(long requestId, BaseRequest request,
									  ResponseEntity responseEntity) {
		// The dialog is hidden for any failure. A failed patient-info load only sets status 4 and
		// returns true to mark the failure handled. Other failures show the server message as a
		// toast and leave the return value to the base class.
		hideLoading();
		if(getPatientPhoneRequestid == requestId){
			setStatus(4);
		}else{
			ToastUtil.shortShow(responseEntity.msg);
			return super.onRequestFailed(requestId, request, responseEntity);
		}
		return true;
	}
}
