/*
 * Shows the detail page of an outpatient order loaded from the server, for two order kinds chosen
 * by the sourceType extra, "VideoCaseOrder" and "PurchaseOrder"; any other kind toasts a server
 * error and closes the page. onViewCreated places the detail layout inside a pull-to-refresh
 * scroll view, binds the views, reads the three intent extras and calls requestMenzhenOrderDetail.
 * A successful load hands its content to refreshTemplateView, which fills four sections: progress
 * steps, clinic and doctor, patient, and payment. It also copies ids from the response into fields
 * that the later actions (pay, cancel, fill case record, ask for help) send with their requests.
 * Most actions end by calling requestMenzhenOrderDetail again, so the page is redrawn from the
 * server's state, and a single CountDownTimer at a time counts down inside the current step's
 * text.
 */
package com.selvotec.menzhen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.entity.OrderInfoEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.telorder.RecordPlayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.permissions.PermissionDialog;
import com.selvotec.libs.permissions.PermissionDialogListener;
import com.selvotec.libs.permissions.PermissionRequestCallback;
import com.selvotec.libs.permissions.PermissionUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.libs.widgets.OnSingleClickListener;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.menzhen.entity.CancelTelOrderEntity;
import com.selvotec.menzhen.entity.ClinicOrderEntity;
import com.selvotec.menzhen.entity.MenzhenOrderDetailEntity;
import com.selvotec.menzhen.entity.MenzhenPayEntity;
import com.selvotec.menzhen.view.ContactAssistantDialog;
import com.selvotec.menzhen.voip.MenzhenSignalDaemonManager;
import com.selvotec.menzhen.voip.floatwindow.FloatWindowPermissionActivity;
import com.selvotec.menzhen.voip.floatwindow.PermissionListener;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;

public class MenzhenOrderDetailActivity extends BaseActivity {

	/**
	 * Order id from the "sourceId" extra; requests send it as orderId, sourceId or
	 * purchaseOrderId, and the payment section shows it as the order number.
	 */
	private String mSourceId;
	/**
	 * Order kind from the "sourceType" extra; it picks the detail and cancel APIs, the case-record
	 * type and whether camera and microphone permissions are requested.
	 */
	private String mSourceType;
	/**
	 * Created on first use by showLoadingDialog and reused after that, so hiding it never leaves a
	 * second dialog on screen.
	 */
	private LoadingDialog mLoadingDialog;
	/**
	 * This field and the three ids below stay null until a successful load with extraInfo;
	 * refreshTemplateView sets them, and the help, case-record and refund actions read them.
	 */
	private String mRegistrationId;
	private String mCompactId;
	private String mSpaceId;
	private String mBasicOrderId;
	/**
	 * Text from orderData that becomes the title of the help dialog; it is null if no load has
	 * supplied orderData yet.
	 */
	private String mContactMsg;
	private String mBasicOrderItemId;
	private PullToRefreshScrollView svContainer;
	/**
	 * Holds at most one running countdown; it is cancelled before any new one starts, at the start
	 * of each progress rebuild, and in onDestroy.
	 */
	private CountDownTimer mCountDownTimer;
	/**
	 * Kept in a field so the dialog's own button listener can close the dialog that is created
	 * around it.
	 */
	private Dialog cancelAlertDialog;
	/**
	 * Used only with contains and String.replace, which match it as plain text; the server puts
	 * this placeholder where the countdown should appear.
	 */
	private final String COUNTDOWN_REGEX = "xxxx";
	/**
	 * Request code for CommonPayActivity; onActivityResult treats result code 1 as a successful
	 * payment.
	 */
	public static final int REQUEST_PAY = 1008;
	/**
	 * Request code for record playback; only RESULT_OK coming back triggers a reload.
	 */
	public static final int REQUEST_RECORD_STATUS = 15;

	/**
	 * The bound fields are package-private so that the view injector in the same package can
	 * assign them directly.
	 */
	@InjectView(R.id.ll_order_progress_info)
	LinearLayout llOrderProgressInfo;
	@InjectView(R.id.rl_order_progress_info)
	RelativeLayout rlOrderProgressInfo;
	@InjectView(R.id.tv_menzhen_title)
	TextView tvMenzhenTitle;
	@InjectView(R.id.tv_menzhen_faculty_title)
	TextView tvMenzhenFacultyTitle;
	@InjectView(R.id.tv_menzhen_faculty)
	TextView tvMenzhenFaculty;
	@InjectView(R.id.tv_menzhen_time_title)
	TextView tvMenzhenTimeTitle;
	@InjectView(R.id.tv_menzhen_time)
	TextView tvMenzhenTime;
	@InjectView(R.id.doctor_name_title)
	TextView tvDoctorNameTitle;
	@InjectView(R.id.doctor_name_subtitle)
	TextView tvDoctorNameSubTitle;
	@InjectView(R.id.tv_doctor_link)
	TextView tvDoctorLink;
	@InjectView(R.id.ll_doctor_detail_info)
	LinearLayout llDoctorDetailInfo;
	@InjectView(R.id.iv_doctor_avatar)
	RoundImageView ivDoctorAvatar;
	@InjectView(R.id.tv_doctor_name)
	TextView tvDoctorName;
	@InjectView(R.id.tv_doctor_grade)
	TextView tvDoctorGrade;
	@InjectView(R.id.tv_doctor_hospital)
	TextView tvDoctorHospital;
	@InjectView(R.id.ll_menzhen_info)
	LinearLayout llMenzhenInfo;
	@InjectView(R.id.tv_patient_title)
	TextView tvPatientTitle;
	@InjectView(R.id.tv_bingli_detail)
	TextView tvBingliDetail;
	@InjectView(R.id.tv_patient_info_title)
	TextView tvPatientInfoTitle;
	@InjectView(R.id.tv_patient_info)
	TextView tvPatientInfo;
	@InjectView(R.id.tv_patient_disease_title)
	TextView tvPatientDiseaseTitle;
	@InjectView(R.id.tv_patient_disease)
	TextView tvPatientDisease;
	@InjectView(R.id.ll_patient_info)
	LinearLayout llPatientInfo;
	@InjectView(R.id.tv_pay_title)
	TextView tvPayTitle;
	@InjectView(R.id.tv_pay_status)
	TextView tvPayStatus;
	@InjectView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@InjectView(R.id.tv_discount)
	TextView tvDiscount;
	@InjectView(R.id.tv_haodou)
	TextView tvHaodou;
	@InjectView(R.id.tv_balance)
	TextView tvBalance;
	@InjectView(R.id.tv_real_payment)
	TextView tvRealPayment;
	@InjectView(R.id.tv_pay_time)
	TextView tvPayTime;
	@InjectView(R.id.tv_order_id)
	TextView tvOrderId;
	@InjectView(R.id.ll_pay_info)
	LinearLayout llPayInfo;
	@InjectView(R.id.ll_pay_time_info)
	LinearLayout llPayTimeInfo;
	@InjectView(R.id.ll_pay_detail_info)
	LinearLayout llPayDetailInfo;
	@InjectView(R.id.ll_total_price)
	LinearLayout llTotalPrice;
	@InjectView(R.id.ll_discount)
	LinearLayout llDiscount;
	@InjectView(R.id.ll_haodou)
	LinearLayout llHaodou;
	@InjectView(R.id.ll_balance)
	LinearLayout llBalance;
	@InjectView(R.id.ll_real_payment)
	LinearLayout llRealPayment;

	/**
	 * Values of btnType that the server sends for progress buttons; dealOrderProgressButton
	 * matches them in a switch and answers any other value with an upgrade toast.
	 */
	private interface ButtonType {
		String CALL_DOCTOR = "call";
		String NEED_PAY = "pay";
		String GO_FLOW = "flow";
		String FILL_BINGLI = "bingli";
		String CANCEL = "cancel";
		String NEED_HELP = "help";
		String PLAY_RECORD = "record";
		String WAIT_ROOM = "jumpWaitingRoom";
		String CHECK_REFUND = "showrefund";
	}

	/**
	 * The three extra keys must match those read in onViewCreated; a sourceType other than the two
	 * known kinds makes the page toast and finish on its first load.
	 */
	public static void startActivity(Context context, String basicOrderId, String sourceId, String sourceType) {
		Intent intent = new Intent(context, MenzhenOrderDetailActivity.class);
		intent.putExtra("basicOrderId", basicOrderId);
		intent.putExtra("sourceId", sourceId);
		intent.putExtra("sourceType", sourceType);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menzhen_order_detail_container;
	}

	@Override
	protected void onViewCreated(View container) {
		// The detail layout is inflated separately and added to the scroll view's inner view
		// before ButterKnife.inject runs; if the order were reversed, the injected ids would not
		// be found and injection would fail.
		View view = View.inflate(this, R.layout.activity_menzhen_order_detail, null);
		svContainer = (PullToRefreshScrollView) container.findViewById(R.id.sv_container);
		svContainer.getRefreshableView().addView(view);
		svContainer.setBackgroundColor(Color.parseColor("#46A0F0"));
		ButterKnife.inject(this);
		mBasicOrderId = getIntent().getStringExtra("basicOrderId");
		mSourceId = getIntent().getStringExtra("sourceId");
		mSourceType = getIntent().getStringExtra("sourceType");

		svContainer.setCanPullDown(true);
		svContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
				// With no network the refresh header is reset at once so the pull gesture does not
				// stay stuck; with a network the loading dialog shows and refreshTemplateView
				// resets the header when the load succeeds.
				if (NetWorkUtils.checkNetWork()) {
					showLoadingDialog();
					requestMenzhenOrderDetail();
					if (TextUtils.equals("VideoCaseOrder", mSourceType)) {
						// 刷新视频订单详情时重新拉起信令服务
						MenzhenSignalDaemonManager.getInstance().pullUpSignalService(SelvotecApplication.getInstance());
					}
				}else{
					svContainer.onRefreshComplete();//网络错误的状态
				}
			}

			@Override
			public void onPullUpRefresh() {
			}
		});

		// Page status is set before the first request; the request callbacks later switch it to 3
		// when there is content or to 4 when the request fails or returns nothing.
		setStatus(2);
		requestMenzhenOrderDetail();

		// Has an effect only for video orders; other kinds skip the permission prompts.
		requestNecessaryPermissions();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops ticks and a final reload after the page is gone; onTick and
		// onFinish also check isFinishing for the same reason.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onReload() {
		// Called by BaseActivity's reload action and repeats the same request as the first load,
		// without showing the loading dialog.
		requestMenzhenOrderDetail();
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("订单详情");
	}

	//刷新模板
	private void refreshTemplateView(MenzhenOrderDetailEntity.Content content) {

		//订单进度
		initOrderProgressInfo(content.orderData);
		//门诊信息
		initMenzhenInfo(content.onlineDoctorInfo);
		//病情资料
		initPatientInfo(content);
		//支付信息
		initPayInfo(content.basicOrderDetail);

		// When extraInfo is missing, the ids from the previous load are kept, so a later action
		// may send ids from an older response.
		if (content.extraInfo != null) {
			mCompactId = content.extraInfo.compactId;
			mSpaceId = content.extraInfo.spaceId;
			mBasicOrderItemId = content.extraInfo.basicOrderItemId;
			mRegistrationId = content.extraInfo.registrationId;
		}

		if (content.orderData != null) {
			mContactMsg = content.orderData.contactMsg;
		}
		// This also ends a pull refresh that started the load; loads started elsewhere call it
		// too, and the call does no harm there.
		svContainer.onRefreshComplete();//刷新完更新状态

	}

	//订单进度上的按钮点击处理
	private void dealOrderProgressButton(View view, final MenzhenOrderDetailEntity.OrderProgressInfo.OrderProgressButton orderProgressButton) {
		// A null btnType becomes "" because switching on a null String throws
		// NullPointerException; "" then falls through to the default upgrade toast. Each click
		// re-checks ClickUtils.isFastClick and acts only when it returns false.
		final String buttonType = orderProgressButton.btnType == null ? "" : orderProgressButton.btnType;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (buttonType) {
				//支付
					case ButtonType.NEED_PAY:
						if (!ClickUtils.isFastClick()) {
							requestPayInfo();
						}
						break;
					//取消
					case ButtonType.CANCEL:
						if (!ClickUtils.isFastClick()) {
							cancelOrder();
						}
						break;
					//病历
					case ButtonType.FILL_BINGLI:
						if (!ClickUtils.isFastClick()) {
							requestCanSubmitBingli();
						}
						break;
					//打电话，不做处理
					case ButtonType.CALL_DOCTOR:
						break;
					//查看退款
					case ButtonType.CHECK_REFUND:
						if (!ClickUtils.isFastClick()) {
							CommonRefundActivity.startActivity(MenzhenOrderDetailActivity.this,
									mBasicOrderItemId, mSourceType);
						}
						break;
					case ButtonType.GO_FLOW:
						if (!ClickUtils.isFastClick()) {
							// An empty baseFlowId or "0" makes the tap do nothing.
							if (!TextUtils.isEmpty(orderProgressButton.baseFlowId) && !"0".equals(orderProgressButton.baseFlowId)) {
								MultiFlowActivity.startActivity(MenzhenOrderDetailActivity.this, orderProgressButton.baseFlowId);
							}
						}
						break;
					// 需要帮忙
					case ButtonType.NEED_HELP:
						if (!ClickUtils.isFastClick()) {
							showNeedHelpDialog();
						}
						break;
					// 回放录音
					case ButtonType.PLAY_RECORD:
						if (!ClickUtils.isFastClick()) {
							// Playback always passes "PurchaseOrder" and "tel", whatever
							// mSourceType is; the result returns through onActivityResult with
							// REQUEST_RECORD_STATUS.
							RecordPlayActivity.startActivityForResult(
									MenzhenOrderDetailActivity.this, mSourceId,
									"PurchaseOrder", "tel", REQUEST_RECORD_STATUS);
						}
						break;
					// Opens the waiting room with the same source id and type as this page.
					case ButtonType.WAIT_ROOM:
						if (!ClickUtils.isFastClick()) {
							MenzhenWaitingRoomActivity.startActivity(MenzhenOrderDetailActivity.this, mSourceId, mSourceType);
						}
						break;
					default:
						// Reached for an empty btnType or one this client does not know.
						ToastUtil.longShow("请升级客户端");
						break;
				}
			}
		});
	}

	//病历
	private void fillBingli() {
		// Runs only after requestCanSubmitBingli succeeds. "PurchaseOrder" maps to "TelCase" and
		// "VideoCaseOrder" to "VideoCase"; any other kind sends a null type. mCompactId is sent
		// both as compactId and as productId.
		Intent intent = new Intent(this, NewNetConsultSubmitActivity.class);
		OrderInfoEntity orderInfo = new OrderInfoEntity();
		orderInfo.basicOrderId = mBasicOrderId;
		orderInfo.orderId = mSourceId;
		orderInfo.orderType = mSourceType;
		intent.putExtra("orderInfo", orderInfo);
		String type = null;
		if (TextUtils.equals(mSourceType, "PurchaseOrder")) {
			type = "TelCase";
		} else if (TextUtils.equals(mSourceType, "VideoCaseOrder")) {
			type = "VideoCase";
		}
		intent.putExtra("type", type);
		intent.putExtra("compactId", mCompactId);
		intent.putExtra("productId", mCompactId);
		intent.putExtra("spaceId", mSpaceId);

		startActivity(intent);
	}

	/**
	 * Any old timer is cancelled first, because the views it writes to are about to be removed,
	 * and its onFinish would otherwise start a second reload.
	 */
	private void initOrderProgressInfo(MenzhenOrderDetailEntity.OrderData orderData) {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		// A missing orderData or an empty step list hides the whole progress card.
		if (orderData == null || orderData.orderDetail == null || orderData.orderDetail.isEmpty()) {
			rlOrderProgressInfo.setVisibility(View.GONE);
		} else {
			rlOrderProgressInfo.setVisibility(View.VISIBLE);
			int size = orderData.orderDetail.size();
			// The container is emptied before each rebuild so that a refresh does not append the
			// steps a second time.
			llOrderProgressInfo.removeAllViews();
			if (orderData.titleInfo != null && !TextUtils.isEmpty(orderData.titleInfo.title)) {
				TextView tvTitle = new TextView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.bottomMargin = DensityUtils.dp2px(this, 12);
				tvTitle.setLayoutParams(layoutParams);
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
				tvTitle.setTextColor(Color.parseColor("#323232"));
				tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tvTitle.setText(orderData.titleInfo.title);
				llOrderProgressInfo.addView(tvTitle);
			}
			// The step value picks the style: "2" done, "1" current with descriptions and buttons,
			// "0" pending in grey. Any other value adds no item, but the index still counts, so
			// steps "2", "9", "0" show dots numbered 1 and 3.
			for (int i = 0; i < size; i++) {
				MenzhenOrderDetailEntity.OrderProgressInfo progressInfo = orderData.orderDetail.get(i);
				View itemView = View.inflate(this, R.layout.activity_menzhen_order_progress_item, null);
				View viewLineTop = itemView.findViewById(R.id.view_line_top);
				TextView	 viewLineDot = (TextView) itemView.findViewById(R.id.view_line_dot);
				View viewLineBottom = itemView.findViewById(R.id.view_line_bottom);
				TextView tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
				LinearLayout llDesc = (LinearLayout) itemView.findViewById(R.id.ll_desc);
				LinearLayout llButton = (LinearLayout) itemView.findViewById(R.id.ll_buttons);
				// The first item hides the connector above its dot and the last hides the one
				// below, so a single step shows neither connector.
				if (i == 0) {
					viewLineTop.setVisibility(View.INVISIBLE);
				}
				if (i == size - 1) {
					viewLineBottom.setVisibility(View.INVISIBLE);
				}
				viewLineDot.setText(String.valueOf(i + 1));
				//状态已完成
				if ("2".equals(progressInfo.step)) {
					viewLineDot.setBackgroundResource(R.drawable.bg_round_blue);
					tvProgress.setText(progressInfo.completeTitle);
					tvProgress.setTextColor(Color.parseColor("#323232"));
					tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					llDesc.setVisibility(View.GONE);
					llButton.setVisibility(View.GONE);
					llOrderProgressInfo.addView(itemView);
				//状态正在进行中，粗体文案
				} else if ("1".equals(progressInfo.step)) {
					viewLineDot.setBackgroundResource(R.drawable.bg_round_blue);
					tvProgress.setText(progressInfo.title);
					tvProgress.setTextColor(Color.parseColor("#323232"));
					tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
					String remainingTime = progressInfo.remainingTime;
					ArrayList<MenzhenOrderDetailEntity.OrderProgressInfo.OrderProgressDesc> textInfo = progressInfo.textInfo;
					llDesc.removeAllViews();

					//订单进度描述
					if (textInfo != null && textInfo.size() > 0) {
						llDesc.setVisibility(View.VISIBLE);
						int numOfDesc = textInfo.size();
						for (int j = 0; j < numOfDesc; j++) {
							MenzhenOrderDetailEntity.OrderProgressInfo.OrderProgressDesc orderProgressDesc = textInfo.get(j);
							// A null or empty description entry is skipped. The current item and
							// later progress steps are still added to the layout.
							if (orderProgressDesc == null || TextUtils.isEmpty(orderProgressDesc.text)) {
								continue;
							}
							TextView tvContent = new TextView(this);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							// The 4dp gap depends on the list index, not on how many descriptions
							// were added, so if entry 0 is skipped the first visible entry still
							// gets the gap.
							if (j != 0) {
								layoutParams.topMargin = DensityUtils.dp2px(this, 4);
							}
							tvContent.setLayoutParams(layoutParams);
							// Each description may start a countdown, but starting one cancels the
							// previous timer, so only the last description holding the placeholder
							// keeps counting.
							dealOrderProgressText(tvContent, orderProgressDesc.text, orderProgressDesc.color, remainingTime);
							tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
							llDesc.addView(tvContent);
						}
					}

					ArrayList<MenzhenOrderDetailEntity.OrderProgressInfo.OrderProgressButton> btnInfo = progressInfo.btnInfo;
					llButton.removeAllViews();
					//订单进度上的按钮
					if (btnInfo != null && btnInfo.size() > 0) {
						llButton.setVisibility(View.VISIBLE);
						int numOfBtn = btnInfo.size();
						// Buttons are added in reverse order, so for a list [A, B, C] the row
						// reads C, B, A. C, added first, gets no left margin, and the 6dp gap goes
						// before B and before A.
						for (int k = numOfBtn - 1; k >= 0; k--) {
							TextView tvBtn = new TextView(this);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							// btnColor "1" gives a filled blue button with white text; any other
							// value gives a light button with blue text.
							if ("1".equals(btnInfo.get(k).btnColor)) {
								tvBtn.setBackgroundResource(R.drawable.pre_shape_blue_46a0f0);
								tvBtn.setTextColor(Color.parseColor("#ffffff"));
							} else {
								tvBtn.setBackgroundResource(R.drawable.bg_menzhen_order_detail_light);
								tvBtn.setTextColor(Color.parseColor("#46A0F0"));
							}
							if (k != numOfBtn - 1) {
								layoutParams.leftMargin = DensityUtils.dp2px(this, 6);
							}
							tvBtn.setLayoutParams(layoutParams);
							tvBtn.setMinWidth(DensityUtils.dp2px(this, 74));
							tvBtn.setGravity(Gravity.CENTER);
							tvBtn.setPadding(0, DensityUtils.dp2px(this, 5.5f), 0, DensityUtils.dp2px(this, 5.5f));
							dealOrderProgressButton(tvBtn, btnInfo.get(k));
							tvBtn.setText(btnInfo.get(k).btnTitle);
							tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
							llButton.addView(tvBtn);
						}
					}
					llOrderProgressInfo.addView(itemView);
				//状态灰色文字
				} else if ("0".equals(progressInfo.step)) {
					viewLineDot.setBackgroundResource(R.drawable.bg_round_d5e3f0);
					tvProgress.setText(progressInfo.title);
					tvProgress.setTextColor(Color.parseColor("#969696"));
					tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					llDesc.setVisibility(View.GONE);
					llButton.setVisibility(View.GONE);
					llOrderProgressInfo.addView(itemView);
				}
			}
		}
	}

	//门诊信息
	private void initMenzhenInfo(final MenzhenOrderDetailEntity.MenzhenInfo onlineDoctorInfo) {
		// A null onlineDoctorInfo hides the clinic card. When a sub-object such as facultyInfo or
		// timeInfo is null, its TextViews keep the text they had before.
		if (onlineDoctorInfo == null) {
			llMenzhenInfo.setVisibility(View.GONE);
		} else {
			llMenzhenInfo.setVisibility(View.VISIBLE);
			if (onlineDoctorInfo.titleInfo != null && !TextUtils.isEmpty(onlineDoctorInfo.titleInfo.title)) {
				tvMenzhenTitle.setText(onlineDoctorInfo.titleInfo.title);
			} else {
				tvMenzhenTitle.setText("");
			}
			if (onlineDoctorInfo.facultyInfo != null) {
				if (!TextUtils.isEmpty(onlineDoctorInfo.facultyInfo.title)) {
					// Labels get a full-width colon, so a title "科室" shows as "科室：".
					tvMenzhenFacultyTitle.setText(onlineDoctorInfo.facultyInfo.title + "：");
				}
				tvMenzhenFaculty.setText(onlineDoctorInfo.facultyInfo.faculty + " " + onlineDoctorInfo.facultyInfo.facultyType);
			}
			if (onlineDoctorInfo.timeInfo != null) {
				if(!TextUtils.isEmpty(onlineDoctorInfo.timeInfo.title)){
					tvMenzhenTimeTitle.setText(onlineDoctorInfo.timeInfo.title + "：");
				}
				tvMenzhenTime.setText(onlineDoctorInfo.timeInfo.time);
			}
			if (onlineDoctorInfo.doctorInfo != null) {
				//isShowDoctorInfo 为1时显示医生详细信息，否则显示副标题
				if("1".equals(onlineDoctorInfo.doctorInfo.isShowDoctorInfo)) {
					tvDoctorNameSubTitle.setVisibility(View.GONE);
					llDoctorDetailInfo.setVisibility(View.VISIBLE);
					llDoctorDetailInfo.setOnClickListener(new OnSingleClickListener() {
						@Override
						public void onSingleClick(View v) {
							DoctorHomeActivity.startActivity(MenzhenOrderDetailActivity.this,onlineDoctorInfo.doctorInfo.doctorId , onlineDoctorInfo.doctorInfo.name);

						}
					});
					if (!TextUtils.isEmpty(onlineDoctorInfo.doctorInfo.title)) {
						tvDoctorNameTitle.setText(onlineDoctorInfo.doctorInfo.title + "：");
					}
					// The default head drawable is passed to the image helper for the avatar view.
					HelperFactory.getInstance().getImaghelper().load(onlineDoctorInfo.doctorInfo.headImageUrl, ivDoctorAvatar, R.drawable.icon_default_doctor_head);
					tvDoctorName.setText(onlineDoctorInfo.doctorInfo.name);
					tvDoctorGrade.setText(onlineDoctorInfo.doctorInfo.grade);
					tvDoctorHospital.setText(onlineDoctorInfo.doctorInfo.hospital);
					tvDoctorLink.setVisibility(View.GONE);
				}else{
					tvDoctorNameSubTitle.setVisibility(View.VISIBLE);
					llDoctorDetailInfo.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(onlineDoctorInfo.doctorInfo.title)) {
						tvDoctorNameTitle.setText(onlineDoctorInfo.doctorInfo.title + "：");
					}
					tvDoctorNameSubTitle.setText(onlineDoctorInfo.doctorInfo.subTitle);
					if (!TextUtils.isEmpty(onlineDoctorInfo.doctorInfo.isShowDoctorLink) && "1".equals(onlineDoctorInfo.doctorInfo.isShowDoctorLink)) {
						tvDoctorLink.setVisibility(View.VISIBLE);
						// The listener is only set when facultyInfo and timeInfo are present with
						// both facultyId and shiftDayTime, so otherwise the link shows but does
						// nothing on tap.
						if (onlineDoctorInfo.facultyInfo != null && onlineDoctorInfo.timeInfo != null
								&& !TextUtils.isEmpty(onlineDoctorInfo.facultyInfo.facultyId) && !TextUtils.isEmpty(onlineDoctorInfo.timeInfo.shiftDayTime)) {
							tvDoctorLink.setOnClickListener(new OnSingleClickListener() {
								@Override
								public void onSingleClick(View v) {
									// Opens the doctor list for the same faculty and shift day as
									// this order.
									CommonListActivity.startActivity(MenzhenOrderDetailActivity.this, onlineDoctorInfo.facultyInfo.facultyId, onlineDoctorInfo.timeInfo.shiftDayTime);
								}
							});
						}
					}else{
						tvDoctorLink.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * 处理订单进度描述文案,需要处理RemainingTime,#FF8C28
	 *
	 * @param textView      显示文案的控件
	 * @param text          文案，倒计时位置以 xxxx 占位
	 * @param color         文字颜色，为空或解析失败时用黑色
	 * @param remainingTime 剩余秒数
	 */
	private void dealOrderProgressText(TextView textView, String text, String color, String remainingTime) {
		// text must not be null, which the caller ensures by skipping empty entries. When the
		// placeholder is present, a remaining time above zero starts the live countdown; otherwise
		// the placeholder becomes an orange "0秒". The color is set after the text; the countdown
		// keeps its orange font tag because the span overrides the view's color.
		if (!text.contains(COUNTDOWN_REGEX)) {
			textView.setText(text);
		} else {
			if (Str.toInt(remainingTime) > 0) {
				showOrderProgressDownTimer(textView, text, Str.toInt(remainingTime));
			} else {
				textView.setText(Html.fromHtml(text.replace("xxxx", "<font color='#FF8C28'>0秒</font>")));
			}
		}
		try {
			if (TextUtils.isEmpty(color)) {
				textView.setTextColor(Color.parseColor("#000000"));
			} else {
				// Color.parseColor throws IllegalArgumentException for a value it cannot parse,
				// such as "#12", and the catch then falls back to black.
				int ncolor = Color.parseColor(color);
				textView.setTextColor(ncolor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			textView.setTextColor(Color.parseColor("#000000"));
		}
	}

	//病情资料
	private void initPatientInfo(final MenzhenOrderDetailEntity.Content content) {
		// && binds tighter than ||, so the card hides when patientInfo is null, or when the
		// patientId is empty or "0" and the name is empty as well. A patientId of "0" together
		// with a non-empty name still shows the card.
		if (content.patientInfo == null || (TextUtils.isEmpty(content.patientInfo.patientId) || TextUtils.equals(content.patientInfo.patientId, "0"))
				&& TextUtils.isEmpty(content.patientInfo.patientName)) {
			llPatientInfo.setVisibility(View.GONE);
		} else {
			llPatientInfo.setVisibility(View.VISIBLE);
			if (content.patientInfo.titleInfo != null && !TextUtils.isEmpty(content.patientInfo.titleInfo.title)) {
				tvPatientTitle.setText(content.patientInfo.titleInfo.title);
			} else {
				tvPatientTitle.setText("");
			}
			// The listener captures this load's content and does nothing when that content had no
			// extraInfo.
			tvBingliDetail.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View view) {
					if(content.extraInfo!=null) {
						MenzhenBingliDetailActivity.startActivity(MenzhenOrderDetailActivity.this, content.extraInfo.objId, content.extraInfo.objType,"menzhen");
					}
				}
			});
			if (!TextUtils.isEmpty(content.patientInfo.patientInfoTitle)) {
				tvPatientInfoTitle.setText(content.patientInfo.patientInfoTitle + "：");
			} else {
				tvPatientInfoTitle.setText("");
			}
			// Missing parts become empty strings around a single space, so a name of "A" with no
			// sexAge shows "A ".
			String infoContent = (TextUtils.isEmpty(content.patientInfo.patientName) ? "" : content.patientInfo.patientName) + " " + (TextUtils.isEmpty(content.patientInfo.sexAge) ? "" : content.patientInfo.sexAge);
			tvPatientInfo.setText(infoContent);
			if (!TextUtils.isEmpty(content.patientInfo.diseaseNameTitle)) {
				tvPatientDiseaseTitle.setText(content.patientInfo.diseaseNameTitle + "：");
			} else {
				tvPatientDiseaseTitle.setText("");
			}
			ArrayList<String> diseaseNameList = content.patientInfo.diseaseNameList;
			StringBuilder sb = new StringBuilder();
			if (diseaseNameList != null && diseaseNameList.size() > 0) {
				int numOfDisease = diseaseNameList.size();
				// Names are joined with a full-width comma, e.g. [A, B, C] gives "A，B，C". A null
				// or empty list sets empty text, which clears the previous value.
				for (int i = 0; i < numOfDisease; i++) {
					if (i != numOfDisease - 1) {
						sb.append(diseaseNameList.get(i) + "，");
					} else {
						sb.append(diseaseNameList.get(i));
					}
				}
			}
			tvPatientDisease.setText(sb);
		}
	}

	//支付信息
	private void initPayInfo(MenzhenOrderDetailEntity.BasicOrderInfo basicOrderDetail) {
		// A null basicOrderDetail hides the whole payment card, including the order number.
		if (basicOrderDetail == null) {
			llPayInfo.setVisibility(View.GONE);
		} else {
			llPayInfo.setVisibility(View.VISIBLE);
			if (basicOrderDetail.titleInfo != null && !TextUtils.isEmpty(basicOrderDetail.titleInfo.title)) {
				tvPayTitle.setText(basicOrderDetail.titleInfo.title);
			} else {
				tvPayTitle.setText("");
			}
			tvPayStatus.setText(basicOrderDetail.status);
			// The status is compared with the literal "待支付" (awaiting payment): that status shows
			// in orange, any other in grey-blue.
			if ("待支付".equals(basicOrderDetail.status)) {
				tvPayStatus.setTextColor(Color.parseColor("#FF8C28"));
			} else {
				tvPayStatus.setTextColor(Color.parseColor("#6C799D"));
			}
			if (!TextUtils.isEmpty(basicOrderDetail.totalPrice)) {
				llTotalPrice.setVisibility(View.VISIBLE);
				tvTotalPrice.setText("¥" + basicOrderDetail.totalPrice);
			} else {
				llTotalPrice.setVisibility(View.GONE);
			}
			// The itemised rows appear only for an order that is neither free ("1") nor awaiting
			// payment; in every other case the else branch hides them.
			if (!"1".equals(basicOrderDetail.isFree) && !"待支付".equals(basicOrderDetail.status)) {
				llPayDetailInfo.setVisibility(View.VISIBLE);
				// Each deduction row shows only when its amount is non-empty and is neither "0"
				// nor "0.00"; an amount of "0.0" is still shown.
				if (basicOrderDetail.transInfos != null && !TextUtils.isEmpty(basicOrderDetail.transInfos.youhuiquanToMoney)
						&& !"0".equals(basicOrderDetail.transInfos.youhuiquanToMoney) && !"0.00".equals(basicOrderDetail.transInfos.youhuiquanToMoney)) {
					llDiscount.setVisibility(View.VISIBLE);
					tvDiscount.setText("-¥" + basicOrderDetail.transInfos.youhuiquanToMoney);
				} else {
					llDiscount.setVisibility(View.GONE);
				}
				if (basicOrderDetail.transInfos != null && !TextUtils.isEmpty(basicOrderDetail.transInfos.haodouToMoney)
						&& !"0".equals(basicOrderDetail.transInfos.haodouToMoney) && !"0.00".equals(basicOrderDetail.transInfos.haodouToMoney)) {
					llHaodou.setVisibility(View.VISIBLE);
					tvHaodou.setText("-¥" + basicOrderDetail.transInfos.haodouToMoney);
				} else {
					llHaodou.setVisibility(View.GONE);
				}
				if (basicOrderDetail.transInfos != null && !TextUtils.isEmpty(basicOrderDetail.transInfos.balanceAmount)
						&& !"0".equals(basicOrderDetail.transInfos.balanceAmount) && !"0.00".equals(basicOrderDetail.transInfos.balanceAmount)) {
					llBalance.setVisibility(View.VISIBLE);
					tvBalance.setText("-¥" + basicOrderDetail.transInfos.balanceAmount);
				} else {
					llBalance.setVisibility(View.GONE);
				}
				if (basicOrderDetail.transInfos != null && !TextUtils.isEmpty(basicOrderDetail.transInfos.thirdPartyAmount)
						&& !"0".equals(basicOrderDetail.transInfos.thirdPartyAmount) && !"0.00".equals(basicOrderDetail.transInfos.thirdPartyAmount)) {
					llRealPayment.setVisibility(View.VISIBLE);
					tvRealPayment.setText("¥" + basicOrderDetail.transInfos.thirdPartyAmount);
				} else {
					llRealPayment.setVisibility(View.GONE);
				}
				if (basicOrderDetail.transInfos != null && !TextUtils.isEmpty(basicOrderDetail.transInfos.payTime)) {
					tvPayTime.setVisibility(View.VISIBLE);
					tvPayTime.setText("支付时间：" + basicOrderDetail.transInfos.payTime);
				} else {
					tvPayTime.setVisibility(View.GONE);
				}
			} else {

				// This branch makes the total row visible whatever the earlier totalPrice check
				// decided, and hides every deduction row and the pay time.
				llPayDetailInfo.setVisibility(View.VISIBLE);
				llTotalPrice.setVisibility(View.VISIBLE);
				llDiscount.setVisibility(View.GONE);
				llHaodou.setVisibility(View.GONE);
				llBalance.setVisibility(View.GONE);
				llRealPayment.setVisibility(View.GONE);
				tvPayTime.setVisibility(View.GONE);

			}
			// The order number comes from the intent extra, not from the response.
			if (!TextUtils.isEmpty(mSourceId)) {
				tvOrderId.setVisibility(View.VISIBLE);
				tvOrderId.setText("订单编号：" + mSourceId);
			} else {
				tvOrderId.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The dialog is created once with its message and reused; calling show again while it is
	 * showing adds no second dialog.
	 */
	private void showLoadingDialog() {
		if (mLoadingDialog == null) {
			mLoadingDialog = LoadingDialog.Creator.create(this);
			mLoadingDialog.setMessage("加载中...");
		}
		mLoadingDialog.show();
	}

	/**
	 * Does nothing if the dialog was never created, so request callbacks can call it even when no
	 * dialog was shown.
	 */
	private void hideLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For a payment, only result code 1 opens the success page; any other code, a cancel
		// included, reloads the details. For record playback, only RESULT_OK reloads.
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_PAY == requestCode) {
			//支付成功进入成功页，否则刷新详情
			if (1 == resultCode) {
				afterPaySuccess();
			} else {
				requestMenzhenOrderDetail();
			}
		} else if (REQUEST_RECORD_STATUS == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				requestMenzhenOrderDetail();
			}
		}
	}

	/**
	 * 订单支付后的逻辑处理
	 */
	private void afterPaySuccess() {
		// Only orderId and orderType go on to the success page, together with the tag
		// "RegistrationSuccess"; this page stays open beneath it.
		ClinicOrderEntity orderinfo = new ClinicOrderEntity();
		orderinfo.basicOrderId = mBasicOrderId;
		orderinfo.orderId = mSourceId;
		orderinfo.orderType = mSourceType;
		orderinfo.spaceId = mSpaceId;
		MenzhenSuccessActivity.startActivity(this, orderinfo.orderId, orderinfo.orderType, "RegistrationSuccess");
	}

	/**
	 * Checks the network before showing the loading dialog, so an offline tap only toasts. The
	 * response decides between opening CommonPayActivity and showing why payment is no longer
	 * possible.
	 */
	private void requestPayInfo() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		showLoadingDialog();
		new BaseRequest.Builder().api("onlineregistration_beforePay")
				.put("orderId", mSourceId)
				.put("orderType", mSourceType)
				.put("userId", "" + User.newInstance().getUserId())
				.clazz(MenzhenPayEntity.class)
				.request(new RequestCallbackV2<MenzhenPayEntity>() {
					@Override
					public void onSuccess(long requestId, BaseRequest request, MenzhenPayEntity response) {
						hideLoadingDialog();
						if (response.content != null) {
							// The pay page is not started if this activity is already finishing
							// when the response arrives.
							if (!isFinishing()) {
								MenzhenPayEntity.Content data = response.content;
								if (data.isCanPay()) {
									Intent intent = new Intent(MenzhenOrderDetailActivity.this, CommonPayActivity.class);
									intent.putExtra("OrderNumber", data.payOrderId);
									intent.putExtra("OrderName", data.orderName);
									intent.putExtra("ServiceType", data.payOrderType);
									intent.putExtra("DrName", data.drName);
									intent.putExtra("TotalPayment", Str.toDouble(data.price));
									if (!TextUtils.isEmpty(data.maxPayTime)) {
										intent.putExtra("PayTime", Str.toLong(data.maxPayTime));
									}
									intent.putExtra("ClassName", data.className);
									intent.putExtra("Instruction", data.tip);
									startActivityForResult(intent, REQUEST_PAY);
								} else {
									showOrderStatusChangeDialog(data.canNotPayNotice);
								}
							}
						} else {
							ToastUtil.longShow(response.msg);
						}
					}

					@Override
					public void onFailed(long requestId, BaseRequest baseRequest, MenzhenPayEntity response) {
						hideLoadingDialog();
						// Error code 8000008 gets the status-change dialog, whose button reloads
						// the page; any other error is only toasted.
						if (response.errorCode == 8000008) {
							showOrderStatusChangeDialog(response.msg);
						} else {
							ToastUtil.longShow(response.msg);
						}
					}
				});
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		// The negative button only closes the dialog. The positive button sends the cancel request
		// for the order kind; any other kind toasts a server error.
		GeneralDialog generalDialog = new GeneralDialog(this).builder().setTitle("确定取消订单么？")
				.setCancelableOnTouchOutside(false).setNegativeButton("再想想", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.equals(mSourceType, "PurchaseOrder")) {
							cancelTelClinicOrderRequest();
						} else if (TextUtils.equals(mSourceType, "VideoCaseOrder")) {
							cancelVideoOrderRequest();
						} else {
							ToastUtil.shortShow(R.string.error_server);
						}
					}
				});
		generalDialog.show();
	}

	/**
	 * 联系助理dialog
	 */
	private void showNeedHelpDialog() {
		// The title is mContactMsg from the latest load, and the text the user enters is passed to
		// requestNeedHelp when they submit.
		ContactAssistantDialog contactAssistantDialog = new ContactAssistantDialog(this).builder()
				.setTitle(mContactMsg).setCancelableOnTouchOutside(false)
				.setNegativeButton("取消", new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("提交", new ContactAssistantDialog.OnConfirmClickListener() {
					@Override
					public void onConfirmClick(View view, String result) {
						requestNeedHelp(result);
					}
				});
		contactAssistantDialog.show();
	}

	/**
	 * Shown only after the help request succeeds; its button just closes it.
	 */
	private void showNeedHelpSuccessDialog() {
		GeneralDialog generalDialog = new GeneralDialog(this).builder()
				.setTitle("您已成功提交，稍后会有客服人员与您联系，请保持手机畅通")
				.setCancelableOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		generalDialog.show();
	}

	/**
	 * Each kind uses its own API and parameter names; both add env=app. Pull refresh, onReload,
	 * dialog buttons, finished countdowns, cancel results and activity results all call this
	 * method, and every success redraws the whole page.
	 */
	private void requestMenzhenOrderDetail() {
		RequestBuilder requestBuilder = new RequestBuilder();
		if (TextUtils.equals(mSourceType, "VideoCaseOrder")) {
			requestBuilder.api("onlineregistration_getOrderInfo");
			requestBuilder.put("basicOrderId", mBasicOrderId);
			requestBuilder.put("sourceId", mSourceId);
			requestBuilder.put("sourceType", mSourceType);
		} else if (TextUtils.equals(mSourceType, "PurchaseOrder")) {
			requestBuilder.api("telorder_getOrderInfo");
			requestBuilder.put("purchaseOrderId", mSourceId);
		} else {
			ToastUtil.shortShow(R.string.error_server);
			// An unknown kind closes the page before any request is sent.
			finish();
			return;
		}
		requestBuilder.put("env", "app");
		requestBuilder.request(new RequestCallbackV3<MenzhenOrderDetailEntity>() {
			@Override
			public Class<MenzhenOrderDetailEntity> getClazz() {
				return MenzhenOrderDetailEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, MenzhenOrderDetailEntity response) {
				hideLoadingDialog();
				// An empty content marks the page with status 4 and leaves the sections as they
				// were.
				if (response.content == null) {
					setStatus(4);
				} else {
					setStatus(3);
					refreshTemplateView(response.content);
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				hideLoadingDialog();
				setStatus(4);
				ToastUtil.longShow(message);
			}
		});
	}

	/**
	 * A success reloads the page only when content.isSuccess is "1"; anything else shows a
	 * one-button dialog whose button closes it and reloads. errMsg is empty when content is
	 * missing.
	 */
	private void cancelVideoOrderRequest() {
		showLoadingDialog();
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.api("onlineregistration_cancelOrder");
		requestBuilder.put("sourceId", mSourceId);
		requestBuilder.put("sourceType", mSourceType);
		requestBuilder.put("userId", "" + User.newInstance().getUserId());
		requestBuilder.request(new RequestCallbackV3<CancelMenzhenEntity>() {
			@Override
			public Class<CancelMenzhenEntity> getClazz() {
				return CancelMenzhenEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, CancelMenzhenEntity response) {
				hideLoadingDialog();
				if (response.content != null && "1".equals(response.content.isSuccess)) {
					requestMenzhenOrderDetail();
				} else {
					String errMsg = response.content != null ? response.content.errMsg : "";
					cancelAlertDialog = DialogUtils.get1BtnDialog(MenzhenOrderDetailActivity.this, errMsg, "知道了", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (cancelAlertDialog != null) {
								cancelAlertDialog.cancel();
							}
							requestMenzhenOrderDetail();
						}
					});
					cancelAlertDialog.show();
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				hideLoadingDialog();
				// Error code 8000008 is handled here as in requestPayInfo; other failures are only
				// toasted.
				if (errorCode == 8000008) {
					showOrderStatusChangeDialog(message);
				} else {
					ToastUtil.longShow(message);
				}
			}
		});
	}

	/**
	 * The telephone cancel reads the result through content.isSuccess(), and its failure path only
	 * toasts; it has no status-change dialog.
	 */
	private void cancelTelClinicOrderRequest() {
		showLoadingDialog();
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.api("telorder_cancelOrderByUser");
		requestBuilder.put("purchaseOrderId", mSourceId);
		requestBuilder.request(new RequestCallbackV3<CancelTelOrderEntity>() {
			@Override
			public Class<CancelTelOrderEntity> getClazz() {
				return CancelTelOrderEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, CancelTelOrderEntity response) {
				hideLoadingDialog();
				if (response.content != null && response.content.isSuccess()) {
					requestMenzhenOrderDetail();
				} else {
					String errMsg = response.content != null ? response.content.message : "";
					cancelAlertDialog = DialogUtils.get1BtnDialog(MenzhenOrderDetailActivity.this, errMsg, "知道了", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (cancelAlertDialog != null) {
								cancelAlertDialog.cancel();
							}
							requestMenzhenOrderDetail();
						}
					});
					cancelAlertDialog.show();
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				hideLoadingDialog();
				ToastUtil.longShow(message);
			}
		});
	}

	/**
	 * The user id is sent under the key "sourceId", next to the registration id from the latest
	 * load. Any successful response shows the confirmation dialog, whatever the response body
	 * holds.
	 */
	private void requestNeedHelp(String content) {
		showLoadingDialog();
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.api("onlinehospital_createPreDoctorCallBackTask");
		requestBuilder.put("registrationId", mRegistrationId);
		requestBuilder.put("content", content);
		requestBuilder.put("sourceId", "" + User.newInstance().getUserId());
		requestBuilder.request(new RequestCallbackV3<ResponseEntity>() {
			@Override
			public Class<ResponseEntity> getClazz() {
				return ResponseEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, ResponseEntity response) {
				hideLoadingDialog();
				showNeedHelpSuccessDialog();
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				hideLoadingDialog();
				ToastUtil.shortShow(message);
			}
		});
	}

	/**
	 * Success opens the case-record form; a failure shows the server message in the status dialog,
	 * whose button reloads the page.
	 */
	private void requestCanSubmitBingli() {
		showLoadingDialog();
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.api("onlinehospital_isCanCommitBingLi4Online");
		requestBuilder.put("orderId", mSourceId);
		requestBuilder.put("orderType", mSourceType);
		requestBuilder.request(new RequestCallbackV3<ResponseEntity>() {
			@Override
			public Class<ResponseEntity> getClazz() {
				return ResponseEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, ResponseEntity response) {
				hideLoadingDialog();
				fillBingli();
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				hideLoadingDialog();
				showOrderStatusChangeDialog(message);
			}
		});
	}

	/**
	 * The single button shows the loading dialog and reloads the details, so the page catches up
	 * after the server reports a status change.
	 */
	private void showOrderStatusChangeDialog(String msg) {
		GeneralDialog generalDialog = new GeneralDialog(this).builder().setTitle(msg)
				.setCancelableOnTouchOutside(false).setPositiveButton("知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoadingDialog();
						requestMenzhenOrderDetail();
					}
				});
		generalDialog.show();
	}

	/**
	 * The placeholder is replaced with %s wrapped in an orange font tag, and String.format then
	 * fills in the time. The timer runs for the given number of seconds in one-second steps, and
	 * millisUntilFinished / 1000 truncates to whole seconds.
	 */
	private void showOrderProgressDownTimer(final TextView textView, String text, int seconds) {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		final String textContent = text.replace(COUNTDOWN_REGEX, "<font color='#FF8C28'>%s</font>");
		// Every frame, the first one included, uses formatCountDownTime, e.g. "2分5秒" for 125.
		textView.setText(Html.fromHtml(String.format(textContent, formatCountDownTime(seconds))));
		mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Ticks that arrive while the activity is finishing are dropped.
				if (!isFinishing()) {
					long mSeconds = millisUntilFinished / 1000;
					textView.setText(Html.fromHtml(String.format(textContent, formatCountDownTime(mSeconds))));
				}
			}

			@Override
			public void onFinish() {
				if (!isFinishing()) {
					// At zero the text shows "0秒" and the page reloads; the rebuild may start a
					// new countdown if the server still returns a remaining time.
					textView.setText(Html.fromHtml(String.format(textContent, "0秒")));
					showLoadingDialog();
					requestMenzhenOrderDetail();
				}
			}
		};
		mCountDownTimer.start();
	}

	/**
	 * Picks the largest unit that applies: 3725 gives "1小时2分5秒", 3600 gives "1小时0分0秒", 60 gives
	 * "1分0秒" and 45 gives "45秒". Only the hour part is left unbounded; minutes and seconds take
	 * modulo 60.
	 */
	private String formatCountDownTime(long seconds) {
		if (seconds / 3600 >= 1) {
			return seconds / 3600 + "小时" + seconds / 60 % 60 + "分" + seconds % 60 + "秒";
		} else if (seconds / 60 >= 1) {
			return seconds / 60 % 60 + "分" + seconds % 60 + "秒";
		} else {
			return seconds % 60 + "秒";
		}
	}

	/**
	 * 视频订单需要检测相机权限，录音权限，悬浮窗权限【android 8.0及以上不申请悬浮窗权限】
	 */
	private void requestNecessaryPermissions() {
		// Only video orders ask for camera and microphone. The overlay step runs only after both
		// are granted, and a denial shows PermissionDialog, whose callbacks here take no further
		// action.
		if (TextUtils.equals("VideoCaseOrder", mSourceType)) {
			//1.请求相机权限，录音权限
			String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
			PermissionUtils.request(this, permissions, new PermissionRequestCallback() {
				@Override
				public void onGranted() {
					//2. 申请悬浮窗权限
					requestFloatWindowPermission();
				}

				@Override
				public void onDenied(String permission) {
					PermissionDialog.showDialog(MenzhenOrderDetailActivity.this, permission, new PermissionDialogListener() {
						@Override
						public void onGoSettings() {

						}

						@Override
						public void onCancel() {
						}
					});
				}
			});
		}
	}

	/**
	 * 悬浮窗，只有8.0版本之前才需要
	 */
	private void requestFloatWindowPermission() {
		// API level 26 and above skips this check entirely. Below it, the dialog appears only when
		// the overlay permission is missing, and its button closes the dialog before opening the
		// request.
		if (Build.VERSION.SDK_INT < 26 && !FloatWindowPermissionActivity.checkFloatWindowPermission(this)) {
			final GeneralDialog generalDialog = new GeneralDialog(this).builder().setMsg("视频通话需要悬浮窗权限").setCancelableOnTouchOutside(false);
			generalDialog.setPositiveButton("去设置", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					generalDialog.dissmiss();
					FloatWindowPermissionActivity.requestFloatWindowPermission(MenzhenOrderDetailActivity.this, new PermissionListener() {
						@Override
						public void onSuccess() {

						}

						@Override
						public void onFail() {

						}
					});
				}
			});
			generalDialog.show();
		}
	}

	/**
	 * Response shape of the video cancel API; isSuccess is a string and counts as success only
	 * when it equals "1".
	 */
	static class CancelMenzhenEntity extends ResponseEntity {
		public ContentEntity content;

		static class ContentEntity {
			public String isSuccess;
			public String errMsg;
		}
	}

}
