/*
 * Shows one surgery order (patient, doctor, surgery, price, status and progress steps) and lets
 * the user pay for it or cancel it. init reads the order id from the hosting activity's intent.
 * getOrderDetailInfoData queues a detail request, and the content reaches the views through
 * dealSuccessData, or through setEntity followed by onStart. The views are filled only when the
 * activity and the operation, patient and doctor sections are all present. Cancelling goes through
 * a confirm dialog whose listener calls submitCancelOrder. Success, or error code 120010, posts
 * RefreshSurgeryFlowEvent, which this fragment also receives and answers by reloading. The order
 * status string decides which buttons, icon, progress bar and refund row are shown.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.RefundActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BackConfirmDialog;
import com.selvotec.ptt.frontproduct.doctorsurgery.api.CancelSurgeryOrderApi;
import com.selvotec.ptt.frontproduct.doctorsurgery.api.GetSurgeryOrderDetailApi;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.CancelOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryOrderDetailEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.event.RefreshSurgeryFlowEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SurgeryOrderDetailFragment extends SurgeryOrderBaseFragment {
	@InjectView(R.id.tv_tip1)
	TextView mTvTip1;
	@InjectView(R.id.tv_tip2)
	TextView mTvTip2;
	@InjectView(R.id.tv_tip3)
	TextView mTvTip3;
	@InjectView(R.id.imgv_mark_icon2)
	ImageView mImgvIcon2;// 左侧状态图标
	@InjectView(R.id.tv_indent_num)
	TextView mTvIndentNum;// 订单编号
	@InjectView(R.id.tv_indent_date)
	TextView mTvIndentDate;// 订单时间
	@InjectView(R.id.tv_patient_info)
	TextView mTvPatientInfo;// 病人信息
	@InjectView(R.id.tv_patient_locate)
	TextView mTvPatientLocate;// 病人位置
	@InjectView(R.id.tv_diagnose_name)
	TextView mTvDiagnoseName;// 初步诊断
	@InjectView(R.id.tv_surgery_name)
	TextView mTvSurgeryName;// 拟手术名称
	@InjectView(R.id.ll_doc_exhort)
	LinearLayout mLlDocExhort;// 医生叮嘱布局
	@InjectView(R.id.tv_doc_exhort)
	TextView mTvDocExhort;// 医生叮嘱提示语
	@InjectView(R.id.tv_doc_title)
	TextView mTvDoctorTitle;// 医生相关信息标题 （主刀医生 ／ 医生资料）
	@InjectView(R.id.tv_doctor_info)
	TextView mTvDoctorInfo;// 医生相关信息
	@InjectView(R.id.tv_price_title)
	TextView mTvPriceTitle;// 手术费用
	@InjectView(R.id.tv_surgery_price)
	TextView mTvPrice;// 手术费用
	@InjectView(R.id.tv_hospital_name)
	TextView mTvHospitalName;// 手术医院
	@InjectView(R.id.tv_chargedoc_name)
	TextView mTvChargeDocName;// 收费医生
	@InjectView(R.id.tv_expect_operation_date)
	TextView mTvOperateDate;// 预计手术日期
	@InjectView(R.id.tv_inhospital_date)
	TextView mTvInHospitalDate;// 预计入院日期
	@InjectView(R.id.ll_pre_operate)
	LinearLayout mLlOperate;// 预计手术
	// 备注提示信息相关
	@InjectView(R.id.ll_process_tips)
	LinearLayout mLlProcessTips;
	@InjectView(R.id.tv_process_status_num1)
	TextView mTvProcessStatusNum1;
	@InjectView(R.id.tv_process_status_txt1)
	TextView mTvProcessStatusTxt1;
	@InjectView(R.id.tv_process_status_num2)
	TextView mTvProcessStatusNum2;
	@InjectView(R.id.tv_process_status_txt2)
	TextView mTvProcessStatusTxt2;
	@InjectView(R.id.tv_process_status_num3)
	TextView mTvProcessStatusNum3;
	@InjectView(R.id.tv_process_status_txt3)
	TextView mTvProcessStatusTxt3;
	@InjectView(R.id.tv_process_status_num4)
	TextView mTvProcessStatusNum4;
	@InjectView(R.id.tv_process_status_txt4)
	TextView mTvProcessStatusTxt4;
	// 已退款布局
	@InjectView(R.id.rl_refuned)
	RelativeLayout mRlRefuned;
	// 页面底部按钮布局
	@InjectView(R.id.rl_bottom)
	RelativeLayout mRlBottom;
	@InjectView(R.id.tv_cancel_order)
	TextView mTvCancelOrder;// 取消订单按钮
	@InjectView(R.id.tv_cancel_booking)
	TextView mTvCancelBooking;// 取消预约按钮
	@InjectView(R.id.tv_goto_pay)
	TextView mTvGotoPay;// 去支付按钮
	/**
	 * Created and shown only in gotoPay, and dismissed in onResume when the user comes back from
	 * the payment screen. It stays non-null afterwards, so later taps on pay do not show it again.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Set by setEntity or dealSuccessData and null until then. Click handlers and getters read it
	 * without a null check, so they rely on an order having been loaded.
	 */
	private SurgeryOrderDetailEntity.Content mOrderDetailData;// 本页全部数据JavaBean

	/**
	 * Replaced in init by the intent extra, which may be null.
	 */
	private String mOrderId = "";
	private BaseDialog baseDialog;

	/**
	 * Created lazily in showDialog and reused for both cancel flows.
	 */
	private BackConfirmDialog backConfirmDialog;

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Must come before anything that reads the view fields, because they are null until inject
		// runs.
		ButterKnife.inject(this, contentView);
		// Registering here lets onEvent receive RefreshSurgeryFlowEvent, including the ones this
		// fragment posts after a cancel.
		EventBus.getDefault().register(this);
		// Read from the hosting activity's intent. If it is null or empty, getOrderDetailInfoData
		// shows status FRAGMENT_STATUS_ERROR and sends no request.
		mOrderId = getActivity().getIntent().getStringExtra("orderId");
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_fragment_surgery_order_detail_layout;
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		getOrderDetailInfoData();
	}

	/**
	 * Reloads the whole order whenever any sender posts a refresh, so the page reflects the new
	 * status after a cancellation.
	 */
	public void onEvent(RefreshSurgeryFlowEvent refreshEvent){
		getOrderDetailInfoData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the payment activity returns, the loading dialog that gotoPay opened is closed
		// here.
		if(mProgressDialog!=null&&mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@OnClick({R.id.rl_refuned, R.id.tv_cancel_order, R.id.tv_cancel_booking,
			R.id.tv_goto_pay})
	public void onClick(View v) {
		// The ids match the four views that the view injector wired to this method.
		switch (v.getId()) {
		case R.id.rl_refuned:// 退款详情
			// The refund row is made visible only for status "5", so an order has already been
			// loaded when it is tapped.
			RefundActivity.startActivity(getActivity(), mOrderDetailData.orderInfo.orderId, "surgery");
			break;
		case R.id.tv_cancel_order:// 取消订单
			UmengUtil.umengClick(getActivity(), "spaidcancelorder_click");
			// Both cancel buttons open the same confirm dialog with different titles. No request
			// is sent until the user confirms in the dialog listener.
			showDialog(getString(R.string.dialog_title2));
			break;
		case R.id.tv_cancel_booking:// 取消预约
			UmengUtil.umengClick(getActivity(), "snopaycancelorder_click");
			showDialog(getString(R.string.dialog_title1));
			break;
		case R.id.tv_goto_pay:// 去支付
			UmengUtil.umengClick(getActivity(), "spayfororder_click");
			gotoPay();
			break;
		}
	}

	@Override
	public void setEntity(SurgeryOrderDetailEntity entity) {
		// Only stores the content. The views are filled on the next onStart.
		mOrderDetailData = entity.content;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Passing null tells dealSuccessData to render the data already stored instead of
		// replacing it.
		if (mOrderDetailData != null){
			dealSuccessData(null);
		}

	}

	// -----------------------------数据请求api----------------------------------

	public void getOrderDetailInfoData(){
		// The status codes follow one pattern across this class: FRAGMENT_STATUS_LOADING before a request, FRAGMENT_STATUS_EMPTY for
		// no data, FRAGMENT_STATUS_SUCCESS once content is shown, and FRAGMENT_STATUS_ERROR when no request can be made.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		// A null or empty id skips both the network check and the request.
		if(TextUtils.isEmpty(mOrderId)){
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}else {
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.longShow(R.string.no_internet);
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			} else {
				// The API object gets this fragment, so its callbacks can come back here.
				GetSurgeryOrderDetailApi orderDetailApi = new GetSurgeryOrderDetailApi(this, mOrderId);
				HelperFactory.getInstance().getAPIHelper().putNewAPI(orderDetailApi);
			}
		}

	}
	/**
	 * Uses the order id from the loaded data, not mOrderId, so an order must have been loaded
	 * first.
	 */
	private void submitCancelOrder() {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			CancelSurgeryOrderApi cancelOrderApi = new CancelSurgeryOrderApi(this, mOrderDetailData.orderInfo.orderId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelOrderApi);
		}
	}

	/**
	 * 处理订单详情数据
	 */
	public void dealSuccessData(SurgeryOrderDetailEntity.Content orderDetailData) {
		// With a null argument the stored data is kept, which is how onStart re-renders it.
		if (orderDetailData != null) {
			mOrderDetailData = orderDetailData;
		}
		// orderInfo is not part of this check, even though the setters below read it.
		if (!checkServerReturnsHasData()) {// 判断获取的数据是否有效 无效
			// 显示无数据页面
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		} else {
			// setOrderInfo runs last because it also sets the buttons, the status icon and the
			// progress section, all of which depend on the status.
			setPatientInfo();// 设置病人信息
			setDoctorInfo();// 设置医生相关信息
			setOperInfo();// 设置手术相关信息
			setOrderInfo();// 设置订单状态及提结果
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	/**
	 * 取消订单请求成功回调
	 */
	public void cancelOrderSuccessCallback(CancelOrderEntity callbackEntity) {
		// A posted refresh reloads this page. A detached fragment or null content shows the empty
		// state instead.
		if (hasActivity() && callbackEntity.content != null){
			EventBus.getDefault().post(new RefreshSurgeryFlowEvent());
		}else{
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);// 显示无数据页面
		}
	}
	/**
	 * 取消订单请求出错回调
	 */
	public void cancelOrderErrorCallback(int errCode,String msg){
		// Code 120010 is handled like a successful cancel: a refresh is posted, and no error is
		// shown.
		if (errCode == 120010){
			EventBus.getDefault().post(new RefreshSurgeryFlowEvent());
		}else{
			defaultErrorHandle(errCode,msg);
		}
	}

	// -----------------------------数据处理----------------------------------
	/**
	 * 检查服务器返回的数据中是否有有效数据
	 * 
	 * @return 是否有效数据
	 */
	private boolean checkServerReturnsHasData() {
		// hasActivity comes first because the setters that follow call getString, which needs the
		// fragment to be attached.
		return hasActivity()
				&& mOrderDetailData != null
				&& mOrderDetailData.operDocumentInfo != null
				&& mOrderDetailData.patientInfo != null
				&& mOrderDetailData.doctorInfo != null;
	}

	/**
	 * 设置手术相关信息
	 */
	private void setOperInfo() {
		SurgeryOrderDetailEntity.OperDocumentInfo operInfo = mOrderDetailData.operDocumentInfo;
		mTvIndentNum.setText(getString(R.string.operation_order_id_title)
				+ mOrderDetailData.orderInfo.orderId);
		mTvIndentDate.setText(getString(R.string.operation_date_title)
				+ operInfo.documentCTime);
		mTvDiagnoseName.setText(operInfo.initialDiagnosis);
		mTvSurgeryName.setText(operInfo.operationName);
		if (TextUtils.isEmpty(operInfo.doctorTell)) {// 如果没有医生叮嘱的话就不展示
			mLlDocExhort.setVisibility(View.GONE);
		} else {
			mLlDocExhort.setVisibility(View.VISIBLE);
			mTvDocExhort.setText(operInfo.doctorTell);
		}

	}

	/**
	 * 设置病人信息
	 */
	private void setPatientInfo() {
		SurgeryOrderDetailEntity.PatientInfo patientInfo = mOrderDetailData.patientInfo;
		String patientInfoStr = "";
		// Joins whichever of name, sex and age are non-empty with three spaces, and uses a fixed
		// placeholder when all three are empty. For example, name "A", empty sex and age "30"
		// gives "A   30".
		if (TextUtils.isEmpty(patientInfo.patientName)
				&& TextUtils.isEmpty(patientInfo.patientSex)
				&& TextUtils.isEmpty(patientInfo.patientAge))
			patientInfoStr = "姓名无";
		else if (TextUtils.isEmpty(patientInfo.patientName)
				&& TextUtils.isEmpty(patientInfo.patientSex))
			patientInfoStr = patientInfo.patientAge;
		else if (TextUtils.isEmpty(patientInfo.patientName)
				&& TextUtils.isEmpty(patientInfo.patientAge))
			patientInfoStr = patientInfo.patientSex;
		else if (TextUtils.isEmpty(patientInfo.patientName))
			patientInfoStr = patientInfo.patientSex + "   "
					+ patientInfo.patientAge;
		else if (TextUtils.isEmpty(patientInfo.patientSex))
			patientInfoStr = patientInfo.patientName + "   "
					+ patientInfo.patientAge;
		else if (TextUtils.isEmpty(patientInfo.patientAge))
			patientInfoStr = patientInfo.patientName + "   "
					+ patientInfo.patientSex;
		else
			patientInfoStr = patientInfo.patientName + "   "
					+ patientInfo.patientSex + "   " + patientInfo.patientAge;
		mTvPatientInfo.setText(patientInfoStr);
		// Shows the province once when it equals the city, and otherwise shows both separated by
		// two spaces. patientProvince must not be null.
		mTvPatientLocate
				.setText(patientInfo.patientProvince.equals(patientInfo.patientCity) ? patientInfo.patientProvince
						: (patientInfo.patientProvince + "  " + patientInfo.patientCity));
	}

	/** 设置医生信息 */
	private void setDoctorInfo() {
		SurgeryOrderDetailEntity.DoctorInfo docInfo = mOrderDetailData.doctorInfo;
		// First line: name and grade. Second line: the operation hospital followed by "、" and then
		// the doctor's hospital, or only the doctor's hospital when the operation hospital is
		// empty.
		String docInfoStr = docInfo.doctorName + "  " + docInfo.doctorGrade
				+ "\n";
		if (!TextUtils.isEmpty(docInfo.operationHospital))
			docInfoStr += (docInfo.operationHospital + "、");
		docInfoStr += docInfo.doctorHospital;
		mTvDoctorTitle.setText(getString(R.string.ptt_surgery_list_doctor));
		mTvDoctorInfo.setText(docInfoStr);
	}

	/**
	 * 设置订单状态信息
	 */
	private void setOrderInfo() {
		SurgeryOrderDetailEntity.OrderInfo orderInfo = mOrderDetailData.orderInfo;
		// The price title comes from the server's priceDesc text with a full-width colon appended.
		mTvPriceTitle.setText(orderInfo.priceDesc + "：");
		String priceStr = orderInfo.price + getString(R.string.yuan);
		// Status "1" or "4" always shows the placeholders. Other statuses show the server's values
		// and fall back to the defaults when those are empty.
		if (orderInfo.status.equals("1") || orderInfo.status.equals("4")) {
			// 未支付或订单已取消
			mTvChargeDocName
					.setText(getString(R.string.default_order_nopay_str));// 收费医生 默认未支付
			mTvInHospitalDate
					.setText(getString(R.string.default_order_str2));// 入院时间
			// 默认暂无
		} else {// 已支付
			mTvChargeDocName
					.setText(TextUtils.isEmpty(orderInfo.lowerDoctorName) ? getString(R.string.default_order_payed_str)
							: orderInfo.lowerDoctorName);
			mTvInHospitalDate.setText(TextUtils.isEmpty(orderInfo.hospitaltime) ? getString(R.string.default_order_str2)
					: orderInfo.hospitaltime);
		}
		// For example, price "1000" with statusDesc "x" gives "1000", then the yuan string, then
		// "x" in the bracket strings.
		if (!TextUtils.isEmpty(orderInfo.statusDesc))
			priceStr = priceStr + getString(R.string.order_statu_left_bracket)
					+ orderInfo.statusDesc
					+ getString(R.string.order_statu_right_bracket);
		mTvPrice.setText(priceStr);
		mTvHospitalName.setText(orderInfo.hospitalName);
		// The expected operation date row is hidden when the server gives no date.
		if (!TextUtils.isEmpty(orderInfo.operationtime)) {
			mLlOperate.setVisibility(View.VISIBLE);
			mTvOperateDate.setText(orderInfo.operationtime);
		} else
			mLlOperate.setVisibility(View.GONE);
		setButtonStatus();// 设置底部按钮状态
		setOrderStatusMarkIcon();// 设置左侧图标
		setProcessAndTips();// 设置进度和提示
	}

	/**
	 * 设置底部按钮布局的状态
	 */
	private void setButtonStatus() {
		// Status "1" shows the bottom bar with cancel booking and pay and hides cancel order. Any
		// other status hides the bar and shows cancel order only when isShowCancelBtn is "1".
		if (mOrderDetailData.orderInfo.status.equals("1")) {// 未支付订单显示底部包含取消预约和去支付操作
			mRlBottom.setVisibility(View.VISIBLE);
			mTvCancelOrder.setVisibility(View.GONE);
		} else {// 否则显示取消按钮
			mRlBottom.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mOrderDetailData.orderInfo.isShowCancelBtn)
					&& mOrderDetailData.orderInfo.isShowCancelBtn
							.equals("1"))// 根据是否提供取消
			{
				mTvCancelOrder.setVisibility(View.VISIBLE);
			} else {
				mTvCancelOrder.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置订单状态图标
	 */
	private void setOrderStatusMarkIcon() {
		String orderStatu = mOrderDetailData.orderInfo.status;
		mImgvIcon2.setVisibility(View.VISIBLE);
		// Statuses "1" to "6" each map to one icon. Any other value hides the icon.
		if (orderStatu.equals("3")) {// 已入院
			mImgvIcon2.setImageResource(R.drawable.ptt_surgery_inhospital);
        }else if(orderStatu.equals("1")){//待支付
        	mImgvIcon2.setImageResource(R.drawable.ptt_surgery_nopay);
        }else if(orderStatu.equals("2")){//已支付
        	mImgvIcon2.setImageResource(R.drawable.ptt_surgery_prehospital);
        }else if(orderStatu.equals("4")){//已取消
        	mImgvIcon2.setImageResource(R.drawable.ptt_surgery_canceled);
        }else if(orderStatu.equals("5")){//已退款
        	mImgvIcon2.setImageResource(R.drawable.ptt_surgery_refunded);
        }else if(orderStatu.equals("6")){//已完成
        	mImgvIcon2.setImageResource(R.drawable.ptt_surgery_completed);
        }else{
        	mImgvIcon2.setVisibility(View.GONE);
        }
	}

	/**
	 * 设置订单状态及提结果
	 */
	private void setProcessAndTips() {
		String orderStatu = mOrderDetailData.orderInfo.status;
		// Statuses "1", "2", "3" and "6" show the progress section. Every other status hides it,
		// and of those only "5" shows the refund row.
		if (orderStatu.equals("1") || orderStatu.equals("2")
				|| orderStatu.equals("3") || orderStatu.equals("6")) {
			// 待支付 已支付 已入院 已完成显示进度和提示
			mLlProcessTips.setVisibility(View.VISIBLE);
			setProcessStatus();// 设置进度栏状态
			setNoteTips();// 设置提示内容
		} else {
			mLlProcessTips.setVisibility(View.GONE);
			if (orderStatu.equals("5")) {
				mRlRefuned.setVisibility(View.VISIBLE);
			} else {
				mRlRefuned.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置进度栏状态
	 */
	private void setProcessStatus() {
		// Steps are enabled cumulatively: showPoint "3" enables steps 1 to 3 and leaves step 4
		// alone. Any value outside "1" to "4" changes nothing. This method only applies the
		// enabled style, so it never reverts a step.
		String processStatu = mOrderDetailData.orderInfo.showPoint;
		if (processStatu.equals("1") || processStatu.equals("2")
				|| processStatu.equals("3") || processStatu.equals("4")) {
			mTvProcessStatusNum1
					.setBackgroundResource(R.drawable.telorder_detail_status_enable);
			mTvProcessStatusTxt1.setTextColor(Color.BLACK);
			mTvProcessStatusNum1.setTextColor(Color.WHITE);
			if (!processStatu.equals("1")) {
				mTvProcessStatusNum2
						.setBackgroundResource(R.drawable.telorder_detail_status_enable);
				mTvProcessStatusTxt2.setTextColor(Color.BLACK);
				mTvProcessStatusNum2.setTextColor(Color.WHITE);
				if (!processStatu.equals("2")) {
					mTvProcessStatusNum3
							.setBackgroundResource(R.drawable.telorder_detail_status_enable);
					mTvProcessStatusTxt3.setTextColor(Color.BLACK);
					mTvProcessStatusNum3.setTextColor(Color.WHITE);
					if (!processStatu.equals("3")) {
						mTvProcessStatusNum4
								.setBackgroundResource(R.drawable.telorder_detail_status_enable);
						mTvProcessStatusTxt4.setTextColor(Color.BLACK);
						mTvProcessStatusNum4.setTextColor(Color.WHITE);
					}
				}
			}
		}
	}

	/** 设置提示信息 */
	private void setNoteTips() {
		mTvTip1.setText(getString(R.string.note_tip1));
		mTvTip2.setText(getString(R.string.note_tip2));
		mTvTip3.setText(getString(R.string.note_tip3));
	}

	/** 点击去支付 */
	public void gotoPay() {
		// Does nothing without a network connection, or when the tap comes too soon after the
		// previous one.
		if (NetWorkUtils.checkNetWork() && !Utils.isFastClick()) {
			SurgeryOrderDetailEntity.PayInfo orderData = mOrderDetailData.payInfo;
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog();
				mProgressDialog.showDialog(getActivity(),
						getString(R.string.tel_submit_tip));
				mProgressDialog.setStepLong(2);
				mProgressDialog.setmProgress(10);
				mProgressDialog.setmProgress(99);
			}
			Intent intent = new Intent(getActivity(), CommonPayActivity.class);
			intent.putExtra("OrderNumber", orderData.orderId);
			intent.putExtra("OrderName", orderData.orderName);
			intent.putExtra("ServiceType", orderData.orderType);
			intent.putExtra("DrName", orderData.docName);
			// An unparsable price is sent as 0.0 rather than stopping the payment.
			intent.putExtra("TotalPayment",
					stringParseDouble(orderData.price));
			// Long.valueOf throws NumberFormatException if maxPayTime is not an integer string.
			intent.putExtra("PayTime", Long.valueOf(orderData.maxPayTime));
			intent.putExtra("ClassName", orderData.className);
			intent.putExtra("Instruction", orderData.tip);
			// The request goes through the activity, so the result with code 257 arrives in the
			// activity's onActivityResult, not in this fragment's.
			getActivity().startActivityForResult(intent,
					257);
		}

	}
	/**
	 * String转为double，解析失败返回0
	 */
	private static double stringParseDouble(String str) {
		// For example, "12.5" gives 12.5 and "abc" gives 0.
		double doubleValue = 0;
		try {
			doubleValue = Double.parseDouble(str);
		} catch (NumberFormatException ex) {
		}
		return doubleValue;
	}
	/**
	 * 填写病历信息流id
	 */
	@Override
	public String getFlowId() {
		// Requires payInfo in the loaded content.
		return mOrderDetailData.payInfo.flowId;
	}

	@Override
	public String getHospitalName() {
		return mOrderDetailData.orderInfo.hospitalName;
	}

	@Override
	public String getHotLineNum() {
		// Returns an empty string instead of null when the server gives no helper phone number.
		return TextUtils.isEmpty(mOrderDetailData.operDocumentInfo.helperPhoneNumber)?"":mOrderDetailData.operDocumentInfo.helperPhoneNumber;
	}

	// -----------------------------dialog显示----------------------------------
	
	/**
	 * 显示dialog
	 * 
	 * @param title
	 *            标题
	 */
	private void showDialog(String title) {
		// Title and listener are set on every call because the same dialog instance serves both
		// cancel buttons.
		if (backConfirmDialog == null)
			backConfirmDialog = new BackConfirmDialog();
		backConfirmDialog.setTitle(title);
		backConfirmDialog.setOnclickListener(onClickListener);
		backConfirmDialog.setLeft(getString(R.string.dialog_Left_btn1));
		backConfirmDialog.setRight(getString(R.string.dialog_right_btn1));
		backConfirmDialog.show(getActivity().getSupportFragmentManager(),
				"backConfirmDialog");
	}

	/**
	 * Handles both buttons of the cancel confirmation dialog.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 上报点击事件
			List<Object> list = new ArrayList<>();
			list.add(v);
			// Each click is reported to MobileDispatcher before the button-specific handling.
			MobileDispatcher.monitorListener(list,
					"com/selvotec/ptt/frontproduct/doctorsurgery/fragment/SurgeryOrderDetailFragment$1", "onClick",
					"onClick(Landroid/view/View;)V");
			switch (v.getId()) {
			// think_again confirms the cancellation. It sends the cancel request only when the
			// network check passes and the tap is not too fast, but it always closes the dialog.
			case R.id.think_again:
				// Both branches log the same event key.
				if (mOrderDetailData.orderInfo.equals("1")) {
					UmengUtil.umengClick(getActivity(),
							"snopayboxhold_click");
				} else {
					UmengUtil.umengClick(getActivity(),
							"snopayboxhold_click");
				}
				if (NetWorkUtils.checkNetWork() && !Utils.isFastClick()) {
					submitCancelOrder();
				}
				backConfirmDialog.getDialog().dismiss();
				break;
			// The back button only logs the click and closes the dialog. The order is left
			// unchanged.
			case com.fenratia.zhumu.R.id.back:
				if (mOrderDetailData.orderInfo.equals("1")) {
					UmengUtil.umengClick(getActivity(),
							"snopayboxhold_click");
				} else {
					UmengUtil.umengClick(getActivity(),
							"snopayboxhold_click");
				}
				backConfirmDialog.getDialog().dismiss();
				break;
			default:
				break;
			}
		}
	};



}
