/*
 * Shows one telephone-consultation order and runs the actions offered on it. getOrderDetail queues
 * a detail request and keeps purchaseOrderId and intentionId. onGetDataSuccess stores the entity
 * in orderDetailData, and initOrderViews fills status steps, doctor and patient data, case
 * material, supplements, recordings and bottom buttons from its orderDetail. Click handlers then
 * read orderDetailData to start payment, rebooking, pay-after switching, supplementing, commenting
 * or recording playback, and reload through the saved ids. Playback goes through
 * RecordingCacheHelper, which calls back into this fragment to hold and release a screen wake lock
 * while audio plays.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.api.AgreeTelRecordApi;
import com.selvotec.biz.telorder.api.DeleteTelRecordApi;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.ptt.me.telcase.api.GetTelOrderDetailAPI;
import com.selvotec.biz.telorder.api.GetTelRecordAgreementApi;
import com.selvotec.biz.telorder.api.ToPayAfterAPI;
import com.selvotec.biz.telorder.entity.AgreeTelRecordEntity;
import com.selvotec.biz.telorder.entity.DeleteTelRecordEntity;
import com.selvotec.biz.telorder.entity.GetTelRecordAgreementEntity;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.ptt.me.telcase.TelOrderDetailEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelper;
import com.selvotec.biz.telorder.widget.RecordingNoticePopupWindow;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgNewEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the layout buttons, as the listener for the agree button of the
 * recording-notice popup, and as the playback callback target of RecordingCacheHelper.
 */
public class TelOrderDetailFragment extends AbsBaseFragment implements View.OnClickListener,
		RecordingNoticePopupWindow.OnAgreeRecordingNoticeListener, RecordingCacheHelper.RecordingPlayCallback {
	/**
	 * Used in gotoPay with the activity's startActivityForResult, so the payment result goes to
	 * the hosting activity, not to this fragment's onActivityResult.
	 */
	public static final int REQUEST_DOR_PAY_AGAIN = 8;
	/**
	 * Both this code and REQUEST_CODE_COMMENT are handled the same way in onActivityResult: they
	 * mark the data changed and reload.
	 */
	private static final int REQUEST_CODE_SUPPLY_DATA = 1; //Activity onActivityResult REQUEST_CODE 补充资料
	private static final int REQUEST_CODE_COMMENT = 2; //Activity onActivityResult REQUEST_CODE 去评论
	/**
	 * Opaque ARGB gray, applied to the number and text of steps that are neither done nor
	 * canceled.
	 */
	private static final int TEXT_COLOR_GRAY = 0xff969696; //灰色(字体、圆圈颜色)
	/**
	 * The three lists are filled by initViewList in the order 1 to 5. Index i of each list belongs
	 * to status step i.
	 */
	public ArrayList<View> statusViewList = new ArrayList<View>();//承载ll_telorder_status1-5
	public ArrayList<TextView> statusNumViewList = new ArrayList<TextView>();//承载tv_telorder_status_num1-5
	public ArrayList<TextView> statusTextViewList = new ArrayList<TextView>();//承载tv_telorder_status_txt1-5
	@InjectView(R.id.ll_main)
	public LinearLayout llMain;
	@InjectView(R.id.tv_telorder_status_num1)
	public TextView llTelOrderStatusNum1;
	@InjectView(R.id.ll_telorder_status1)
	public View llTelOrderStatus1;
	@InjectView(R.id.ll_telorder_status2)
	public View llTelOrderStatus2;
	@InjectView(R.id.ll_telorder_status3)
	public View llTelOrderStatus3;
	@InjectView(R.id.ll_telorder_status4)
	public View llTelOrderStatus4;
	@InjectView(R.id.ll_telorder_status5)
	public View llTelOrderStatus5;
	@InjectView(R.id.tv_telorder_status_num2)
	public TextView llTelOrderStatusNum2;
	@InjectView(R.id.tv_telorder_status_num3)
	public TextView llTelOrderStatusNum3;
	@InjectView(R.id.tv_telorder_status_num4)
	public TextView llTelOrderStatusNum4;
	@InjectView(R.id.tv_telorder_status_num5)
	public TextView llTelOrderStatusNum5;
	@InjectView(R.id.tv_telorder_status_txt1)
	public TextView llTelOrderStatusTxt1;
	@InjectView(R.id.tv_telorder_status_txt2)
	public TextView llTelOrderStatusTxt2;
	@InjectView(R.id.tv_telorder_status_txt3)
	public TextView llTelOrderStatusTxt3;
	@InjectView(R.id.tv_telorder_status_txt4)
	public TextView llTelOrderStatusTxt4;
	@InjectView(R.id.tv_telorder_status_txt5)
	public TextView llTelOrderStatusTxt5;
	@InjectView(R.id.ll_waitng_phone)
	public LinearLayout llWaitngPhone;
	@InjectView(R.id.tv_waitng_phone)
	public TextView tvWaitngPhone;
	@InjectView(R.id.tv_common_questions)
	public TextView tvCommonQuestions;
	/**
	 * The two head images are package-private rather than public. The injector can still assign
	 * them because it lives in the same package.
	 */
	@InjectView(R.id.iv_doctor_head)
	RoundImageView ivDoctorHead;
	@InjectView(R.id.iv_doctor_head_temp)
	RoundImageView ivDoctorHeadTemp;
	@InjectView(R.id.tv_redpackage)
	public TextView tvRedPackage;
	@InjectView(R.id.tv_doctor_name)
	public TextView tvDoctorName;
	@InjectView(R.id.tv_doctor_hospital)
	public TextView tvDoctorHospital;
	@InjectView(R.id.tv_call_time)
	public TextView tvCallTime;
	@InjectView(R.id.tv_price)
	public TextView tvPrice;
	@InjectView(R.id.tv_order_id)
	public TextView tvOrderId;
	@InjectView(R.id.ll_recording)
	public View llRecording;
	@InjectView(R.id.ll_recording_list)
	public LinearLayout llRecordingList;
	@InjectView(R.id.line_below_recording)
	public View lineBelowRecording;
	@InjectView(R.id.rl_suggestion)
	public View rlSuggestion;
	@InjectView(R.id.ll_show_suggestion)
	public View llShowSuggestion;
	@InjectView(R.id.tv_suggestion_switcher)
	public TextView tvwSuggestionSwitcher;
	@InjectView(R.id.iv_suggestion_arrow)
	public ImageView ivSuggestionArrow;
	@InjectView(R.id.tv_suggestion)
	public TextView tvSuggestion;
	@InjectView(R.id.tv_patient_name)
	public TextView tvPatientName;
	@InjectView(R.id.tv_patient_phone)
	public TextView tvPatientPhone;
	@InjectView(R.id.tv_disease_desc_txt)
	public TextView tvDiseaseDescText;
	@InjectView(R.id.tv_edit_disease)
	public TextView tvEditDisease;
	@InjectView(R.id.tv_disease_desc)
	public TextView tvDiseaseDesc;
	@InjectView(R.id.btn_add_patient_info)
	public Button btnAddPatientInfo;
	@InjectView(com.example.payui.R.id.line1)
	public View lineAboveBingLi;
	@InjectView(R.id.line2)
	public View lineAboveBingLiImages;
	@InjectView(R.id.tv_disease_images_txt)
	public TextView tvDiseaseImagesText;
	@InjectView(R.id.ll_disease_images)
	public LinearLayout llDiseaseImages;
	@InjectView(R.id.ll_addition)
	public LinearLayout llAddition;
	@InjectView(R.id.ll_bottom_buttons)
	public View llBottomButtons;
	@InjectView(R.id.btn_goto_pay)
	public Button btnGotoPay;
	@InjectView(R.id.btn_rebooking)
	public Button btnRebooking;
	@InjectView(R.id.btn_goto_comment)
	public Button btnGotoComment;
	@InjectView(R.id.btn_pay_after)
	public Button btnPayAfter;
	/**
	 * Created on first use by showLoadingDialog and then reused.
	 */
	private Dialog loadingDialog;
	/**
	 * Null until the first successful load. The pay, comment, supplement and communicate handlers
	 * read content.orderDetail from it directly, so they rely on an order having been loaded.
	 */
	private TelOrderDetailEntity orderDetailData;
	private Dialog noWifiDialog;
	/**
	 * Set once the pay-after request succeeds. It stops onGetDataSuccess from reopening the
	 * pay-after dialog on later reloads.
	 */
	private boolean isPayAfterDone;
	/**
	 * Built on the first play tap that needs it. Later shows reuse the notice text given at
	 * creation.
	 */
	private RecordingNoticePopupWindow recordingNoticePopupWindow;
	private Dialog payAgterDialog;
	/**
	 * Both ids are recorded by getOrderDetail. onRefresh, toPayAfterRequest and
	 * onToPayAfterSuccess reuse them.
	 */
	private String purchaseOrderId;
	private String intentionId;
	/**
	 * Holds the totalOrderId of the order created by rebooking, set in gotoPay before the payment
	 * screen starts.
	 */
	private String newPurchaseOrderId;
	/**
	 * Built by initPowerWakeLock and held only while a recording plays.
	 */
	private PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	@Override
	protected int getContentLayout() {
		return R.layout.fragment_tel_order_detail;
	}

	/**
	 * Injection must come before initViewList and the setOnClickListener calls, because both read
	 * injected fields. The wake lock and the downloader are set up first so playback callbacks
	 * find them ready.
	 */
	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		//初始化电源锁
		initPowerWakeLock();
		//初始化录音下载器
		RecordingCacheHelper.initDownloader();
		//注解
		ButterKnife.inject(this, contentView);
		//初始化先通话后付款弹框
		initPayAgterDialog();
		//初始化组件
		initViewList();
		llShowSuggestion.setOnClickListener(this);
		btnAddPatientInfo.setOnClickListener(this);
		btnGotoPay.setOnClickListener(this);
		btnRebooking.setOnClickListener(this);
		btnGotoComment.setOnClickListener(this);
		btnPayAfter.setOnClickListener(this);

	}

	/**
	 * 初始化先通话后付款弹框
	 */
	private void initPayAgterDialog() {
		payAgterDialog = DialogUtils.get2BtnDialog(getActivity(), "温馨提示", "切换到“先通话后付费”模式后，我们将立即为您连线医生，通话后记得付款哦～", "再想想", "好的，先通话",
				new DialogUtils.OnDialogButtonsClickListener() {
					@Override
					public void onLeftClick() {
						if (payAgterDialog != null && payAgterDialog.isShowing()) {
							payAgterDialog.cancel();
						}
					}

					@Override
					public void onRightClick() {
						if (payAgterDialog != null && payAgterDialog.isShowing()) {
							payAgterDialog.cancel();
							toPayAfterRequest();
						}
					}
				});
	}

	/**
	 * 先通话后支付申请
	 */
	private void toPayAfterRequest() {
		// The loading dialog opens before the request is queued. The API object gets this fragment
		// together with the two saved ids.
		showLoadingDialog();
		ToPayAfterAPI api = new ToPayAfterAPI(this, purchaseOrderId, intentionId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);

	}

	/**
	 * ToPayAfterAPI 成功
	 */
	public void onToPayAfterSuccess() {
		// The flag is set before the reload, so the onGetDataSuccess that follows does not show
		// the pay-after dialog again.
		isPayAfterDone = true;
		getOrderDetail(purchaseOrderId, intentionId);
	}

	/**
	 * 初始化电源锁
	 */
	private void initPowerWakeLock() {
		// Needs an attached activity, because the PowerManager comes from getActivity().
		powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright. ON_AFTER_RELEASE lets it stay
		// lit a short time after release instead of turning off at once.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
				"TelOrderDetailFragmentPlayRecording");
	}

	/**
	 * 初始化组件
	 */
	private void initViewList() {
		// Keep the order 1 to 5. initOrderStatusViews reads these lists by step index.
		statusViewList.add(llTelOrderStatus1);
		statusViewList.add(llTelOrderStatus2);
		statusViewList.add(llTelOrderStatus3);
		statusViewList.add(llTelOrderStatus4);
		statusViewList.add(llTelOrderStatus5);
		statusNumViewList.add(llTelOrderStatusNum1);
		statusNumViewList.add(llTelOrderStatusNum2);
		statusNumViewList.add(llTelOrderStatusNum3);
		statusNumViewList.add(llTelOrderStatusNum4);
		statusNumViewList.add(llTelOrderStatusNum5);
		statusTextViewList.add(llTelOrderStatusTxt1);
		statusTextViewList.add(llTelOrderStatusTxt2);
		statusTextViewList.add(llTelOrderStatusTxt3);
		statusTextViewList.add(llTelOrderStatusTxt4);
		statusTextViewList.add(llTelOrderStatusTxt5);
	}


	/**
	 * 初始化界面
	 */
	public void initOrderViews() {
		// If any level of the response is missing, the fragment switches to its error state and no
		// view is updated.
		if (orderDetailData == null || orderDetailData.content == null || orderDetailData.content.orderDetail == null) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			// This path runs only when content and orderDetail are present.
			TelOrderDetailEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;

			//初始化 订单状态, 数字+文字说明
			initOrderStatusViews(orderDetail);

			//初始化 常见问题
			if (TextUtils.isEmpty(orderDetail.commonQuestions)) {
				tvCommonQuestions.setVisibility(View.GONE);
			} else {
				tvCommonQuestions.setVisibility(View.VISIBLE);
				tvCommonQuestions.setText(orderDetail.commonQuestions);
			}

			//医生基本信息
			ivDoctorHeadTemp.setRectAdius(9);
			ivDoctorHead.setRectAdius(9);
			// The head image loads from headPortrait, with the default doctor head as the fallback
			// drawable.
			HelperFactory.getInstance().getImaghelper().load(orderDetail.headPortrait, ivDoctorHead, R.drawable.icon_default_doctor_head);
			tvDoctorName.setText(orderDetail.doctorName);
			// Joins hospital and section with one space, for example "City Hospital" and
			// "Cardiology" become "City Hospital Cardiology". A null part appears as the text
			// "null".
			tvDoctorHospital.setText(orderDetail.hospital + " " + orderDetail.section);
			tvCallTime.setText(orderDetail.callTime);
			tvPrice.setText(orderDetail.cost);
			tvOrderId.setText(orderDetail.purchaseOrderId);

			//就诊人资料
			tvPatientName.setText(orderDetail.patientName);
			tvPatientPhone.setText(orderDetail.patientMobile);
			// Guarded here because bingli may be null. initBingliViews sets the same text again
			// and also handles the null case.
			if (orderDetail.bingli != null) {
				tvDiseaseDesc.setText(orderDetail.bingli.conditionDesc);
			}

			//优先改数据
            if(orderDetail.isDoctorSeeRay()){
				btnAddPatientInfo.setVisibility(View.GONE);
				lineAboveBingLiImages.setVisibility(View.GONE);
				tvDiseaseImagesText.setVisibility(View.GONE);
				llDiseaseImages.setVisibility(View.GONE);
				if(orderDetail.isShowEditData()){
					tvEditDisease.setVisibility(View.VISIBLE);
					tvEditDisease.setOnClickListener(this);
				}
            }

			//红包
			if (orderDetail.isShowRedpackage()) {
				tvRedPackage.setVisibility(View.VISIBLE);
			}

			//医生建议
			if (!TextUtils.isEmpty(orderDetail.suggestion)) {
				rlSuggestion.setVisibility(View.VISIBLE);
				tvSuggestion.setText(orderDetail.suggestion);
				closeSuggestion();
			} else {
				rlSuggestion.setVisibility(View.GONE);
			}

			//病历资料
			if (orderDetail.isShowAdditional() && !orderDetail.isDoctorSeeRay()) {
				btnAddPatientInfo.setVisibility(View.VISIBLE);
			} else {
				btnAddPatientInfo.setVisibility(View.GONE);
			}
			//电话录音
			initRecordingViews(orderDetail);
			// initRecordingViews sets this divider too. Re-checking here keeps the rule "visible
			// only when both recordings and suggestion are visible" after the suggestion block has
			// run.
			if (llRecording.getVisibility() == View.VISIBLE && rlSuggestion.getVisibility() == View.VISIBLE) {
				lineBelowRecording.setVisibility(View.VISIBLE);
			} else {
				lineBelowRecording.setVisibility(View.GONE);
			}



			//病历资料
			initBingliViews(orderDetail.bingli);
			//补充资料
			initAdditionViews(orderDetail.additional);
			//底部按钮
			initBottomButtonViews(orderDetail);

			//标题栏右边按钮是否显示
			Activity activity = getActivity();
			// The share and communicate title buttons exist only on TelOrderDetailActivity. Any
			// other host skips this step.
			if (activity instanceof TelOrderDetailActivity) {
				if (orderDetail.isShowSharedBtn()) {
					((TelOrderDetailActivity) activity).showShareBtn(orderDetail.share);
				} else {
					((TelOrderDetailActivity) activity).hiddenShareBtn();
				}
				if (orderDetail.isShowCommunicateBtn()) {
					((TelOrderDetailActivity) activity).showCommunicateBtn();
				} else {
					((TelOrderDetailActivity) activity).hiddenCommunicateBtn();
				}
			}
		}
	}


	/**
	 * 初始化 订单状态, 数字+文字说明
	 *
	 * @param orderDetail
	 */
	private void initOrderStatusViews(TelOrderDetailEntity.OrderDetail orderDetail) {
		//①②③图标及文字
		ArrayList<TelOrderDetailEntity.StatusSteps> statusSteps = orderDetail.statusSteps;
		// statusSteps must be non-null and hold at most five entries, because index i reads the
		// i-th of the five bound status views.
		int size = statusSteps.size();

		for (int i = 0; i < size; i++) {
			TelOrderDetailEntity.StatusSteps step = statusSteps.get(i);
			statusViewList.get(i).setVisibility(View.VISIBLE);
			TextView tvNum = statusNumViewList.get(i);
			TextView tvText = statusTextViewList.get(i);
			tvNum.setText(step.code);
			tvText.setText(step.desc);
			// A finished step shows a white number on the enabled background and black text.
			if (step.isOk()) {
				tvNum.setBackgroundResource(R.drawable.telorder_detail_status_enable);
				tvNum.setTextColor(Color.WHITE);
				tvText.setTextColor(Color.BLACK);
			} else {
				// A canceled step clears its number, gets the canceled background and ends the
				// loop. For steps [ok, canceled, pending], the third view is not made visible or
				// updated in this pass.
				if (step.isCanceled()) {
					tvNum.setBackgroundResource(R.drawable.telorder_detail_status_canceled);
					tvNum.setText(null);
					tvText.setTextColor(Color.BLACK);
					break;
				}
				// A step that is neither finished nor canceled is drawn gray, with the disabled
				// background.
				tvNum.setBackgroundResource(R.drawable.telorder_detail_status_disable);
				tvNum.setTextColor(TEXT_COLOR_GRAY);
				tvText.setTextColor(TEXT_COLOR_GRAY);
			}
		}

		//提示性文字
		if (orderDetail.isShowOrderStatusTip()) {
			// The tip is server-provided HTML, rendered with Html.fromHtml.
			tvWaitngPhone.setText(Html.fromHtml(orderDetail.orderStatusTip));
			llWaitngPhone.setVisibility(View.VISIBLE);
		} else {
			llWaitngPhone.setVisibility(View.GONE);
		}
	}


	/**
	 * 初始化 起初 [病历资料]
	 *
	 * @param bingli
	 */
	private void initBingliViews(TelOrderDetailEntity.BingLi bingli) {
		// Null bingli hides the text and image headings and both dividers. llDiseaseImages keeps
		// whatever content it already has.
		if (bingli == null) {
			tvDiseaseDescText.setVisibility(View.GONE);
			tvDiseaseDesc.setVisibility(View.GONE);
			tvDiseaseImagesText.setVisibility(View.GONE);
			lineAboveBingLi.setVisibility(View.GONE);
			lineAboveBingLiImages.setVisibility(View.GONE);
		} else {
			// Headings are hidden per part, so an item with only images still shows the image
			// section.
			if (TextUtils.isEmpty(bingli.conditionDesc)) {
				tvDiseaseDescText.setVisibility(View.GONE);
				tvDiseaseDesc.setVisibility(View.GONE);
				lineAboveBingLi.setVisibility(View.GONE);
			} else {
				tvDiseaseDesc.setText(bingli.conditionDesc);
			}
			if (bingli.attachment == null || bingli.attachment.isEmpty()) {
				tvDiseaseImagesText.setVisibility(View.GONE);
				lineAboveBingLiImages.setVisibility(View.GONE);
			} else {
				setImageItemViews(llDiseaseImages, bingli.attachment);
			}
		}
	}


	/**
	 * 添加图片，每排4张
	 *
	 * @param parentLayout
	 * @param imgList
	 */
	private void setImageItemViews(ViewGroup parentLayout, ArrayList<TelOrderDetailEntity.Attachment> imgList) {
		// Old rows are removed first, so rebuilding the same container does not duplicate images.
		parentLayout.removeAllViews();
		int imageArraySize = imgList.size();
		// Row count is the size divided by four, rounded up. For example, 9 images give 9/4+1 = 3
		// rows, 8 give 2 rows, and 0 give no rows.
		int lineSize = (imageArraySize % 4 == 0) ? imageArraySize / 4 : imageArraySize / 4 + 1;

		// The 10-unit dimension becomes the top margin of every row after the first.
		int lineTopMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
		FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);
		ImageView imageView = null;
		for (int lineIndex = 0; lineIndex < lineSize; lineIndex++) {
			View lineView = inflater.inflate(R.layout.item_tel_order_image, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (lineIndex > 0) {
				params.topMargin = lineTopMargin;
			}
			// index is the slot within a row (0 to 3). imgIndexInList is the position in the whole
			// list. In row 2 of 9 images it starts at 8 and fills only one slot.
			for (int index = 0, imgIndexInList = lineIndex * 4;
				 index < 4 && imgIndexInList < imageArraySize; index++, imgIndexInList++) {

				// Slot 0 falls to the default branch and uses the first image view of the row.
				switch (index) {
					case 1:
						imageView = (ImageView) lineView.findViewById(R.id.iv_disease_image2);
						break;
					case 2:
						imageView = (ImageView) lineView.findViewById(R.id.iv_disease_image3);
						break;
					case 3:
						imageView = (ImageView) lineView.findViewById(R.id.iv_disease_image4);
						break;
					default:
						imageView = (ImageView) lineView.findViewById(R.id.iv_disease_image1);
						break;
				}
				TelOrderDetailEntity.Attachment attachment = imgList.get(imgIndexInList);
				// The position and the full list are stored as tags, so onImageClick can open the
				// browser at the tapped image.
				imageView.setTag(R.id.key_index, imgIndexInList);
				imageView.setTag(R.id.key_telorder_images, imgList);
				imageView.setOnClickListener(onImageClick);
				// Only filled slots are made visible. Unfilled slots in the last row keep the
				// visibility set in the item layout.
				imageView.setVisibility(View.VISIBLE);
				HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, imageView);
			}
			lineView.setLayoutParams(params);
			parentLayout.addView(lineView);
		}


	}


	/**
	 * 初始化 补充资料
	 *
	 * @param additional
	 */
	private void initAdditionViews(ArrayList<TelOrderDetailEntity.BingLi> additional) {
		// A null or empty list returns before the container is cleared, so rows from an earlier
		// load stay in place.
		if (additional == null || additional.isEmpty()) return;
		if (llAddition.getChildCount() > 0) {
			llAddition.removeAllViews();
		}
		FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);
		int additionalSize = additional.size();
		for (int additionIndex = 0; additionIndex < additionalSize; additionIndex++) {
			TelOrderDetailEntity.BingLi bingli = additional.get(additionIndex);
			View viewItemAddition = inflater.inflate(R.layout.item_telorder_additional, null);
			final TextView tvDiseaseDescTxt = (TextView) viewItemAddition.findViewById(R.id.tv_disease_desc_txt);
			TextView tvDiseaseDesc = (TextView) viewItemAddition.findViewById(R.id.tv_disease_desc);
			View vDivider = viewItemAddition.findViewById(R.id.line2);

			//检查资料相关组件
			RelativeLayout rlCheckInfo = (RelativeLayout) viewItemAddition.findViewById(R.id.rl_check_info);
			final TextView tvCheckDate = (TextView) viewItemAddition.findViewById(R.id.tv_check_date);
			TextView tvCheckHospital = (TextView) viewItemAddition.findViewById(R.id.tv_check_hospital);
			final TextView tvDiseaseImagesTxt = (TextView) viewItemAddition.findViewById(R.id.tv_disease_images_txt);
			final View vDividerUploadData = viewItemAddition.findViewById(R.id.v_divider_upload_data);
			final LinearLayout llContinueAddData = (LinearLayout) viewItemAddition.findViewById(R.id.ll_continue_add_data);

			// Reads the mode from orderDetailData, which onGetDataSuccess sets before
			// initOrderViews runs.
			boolean  isDoctorSeeRay = orderDetailData.content.orderDetail.isDoctorSeeRay();
			if(isDoctorSeeRay){
				rlCheckInfo.setVisibility(View.VISIBLE);
				tvDiseaseDescTxt.setVisibility(View.GONE);
				tvDiseaseImagesTxt.setText(R.string.check_data);
				// In ray mode the check-data heading appears only above the first supplement item.
				if(additionIndex>0) tvDiseaseImagesTxt.setVisibility(View.GONE);
				tvCheckDate.setText(bingli.checkTime);
				tvCheckHospital.setText(bingli.checkHospital);
				if(orderDetailData.content.orderDetail.isShowEditData()){
					ArrayList<BaseEntity> baseEntityList = new ArrayList<BaseEntity>();
					if (bingli.attachment != null) {
						for(TelOrderDetailEntity.Attachment attachment:bingli.attachment ){
							PhotoEntity photoEntity = new PhotoEntity();
							photoEntity.server_id = attachment.id;
							photoEntity.thumbnailUrl = attachment.thumbnailUrl;
							photoEntity.net_url = attachment.url;
							baseEntityList.add(photoEntity);
						}
					}
					// Only the last item shows the continue-add row. Its click reaches onClick's
					// ll_continue_add_data case and opens the supplement screen.
					if(additionIndex==additionalSize-1){
						vDividerUploadData.setVisibility(View.VISIBLE);
						llContinueAddData.setVisibility(View.VISIBLE);
						llContinueAddData.setOnClickListener(this);
					}else{
						vDividerUploadData.setVisibility(View.GONE);
						llContinueAddData.setVisibility(View.GONE);
						llContinueAddData.setOnClickListener(null);
					}
				}
			}

			// With no description, the description heading, the text and the divider are all
			// hidden.
			if (TextUtils.isEmpty(bingli.conditionDesc)) {
				viewItemAddition.findViewById(R.id.tv_disease_desc_txt).setVisibility(View.GONE);
				tvDiseaseDesc.setVisibility(View.GONE);
				vDivider.setVisibility(View.GONE);
			} else {
				tvDiseaseDesc.setText(bingli.conditionDesc);
			}


			// With no attachments, the image heading is hidden and the divider is hidden too.
			if (bingli.attachment == null || bingli.attachment.isEmpty()) {
				viewItemAddition.findViewById(R.id.tv_disease_images_txt).setVisibility(View.GONE);
				vDivider.setVisibility(View.GONE);
			} else {
				LinearLayout parentLayout = (LinearLayout) viewItemAddition.findViewById(R.id.ll_disease_images);
				setImageItemViews(parentLayout, bingli.attachment);
			}

			//第一条检查资料上方显示加粗的灰色分隔条
			if (additionIndex == 0 && isDoctorSeeRay) {
				int dividerHeight = DensityUtils.dp2px(getActivity(), 5);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
				params.leftMargin = 0;
				vDivider.setLayoutParams(params);
				vDivider.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
				vDivider.setVisibility(View.VISIBLE);
			}
			llAddition.addView(viewItemAddition);
		}
	}


	/**
	 * 初始化 底部按钮
	 *
	 * @param orderDetail
	 */
	private void initBottomButtonViews(TelOrderDetailEntity.OrderDetail orderDetail) {
		// The flag turns true when any of the four buttons is shown and decides whether the whole
		// bar is visible.
		boolean isHaveBottomButton = false;
		if (orderDetail.isShowPayAfterBtn()) {
			btnPayAfter.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		} else {
			btnPayAfter.setVisibility(View.GONE);
		}
		if (orderDetail.isShowPayBtn()) {
			btnGotoPay.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		} else {
			btnGotoPay.setVisibility(View.GONE);
		}
		if (orderDetail.isShowAppointmentBtn()) {
			btnRebooking.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		} else {
			btnRebooking.setVisibility(View.GONE);
		}
		if (orderDetail.isShowEvaluateBtn()) {
			btnGotoComment.setVisibility(View.VISIBLE);
			isHaveBottomButton = true;
		} else {
			btnGotoComment.setVisibility(View.GONE);
		}

		//底部按钮整体
		if (isHaveBottomButton) {
			llBottomButtons.setVisibility(View.VISIBLE);
		} else {
			llBottomButtons.setVisibility(View.GONE);
		}
	}

	/**
	 * 进入互动
	 */
	public void gotoCommunicate() {
		// flowId is sent as caseId with caseType "flow" to open the interaction screen for this
		// doctor and patient.
		Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
		TelOrderDetailEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
		intent.putExtra("doctorId", orderDetail.doctorId);
		intent.putExtra("patientId", orderDetail.patientId);
		intent.putExtra("caseId", orderDetail.flowId);
		intent.putExtra("caseType", "flow");
		startActivity(intent);
	}

	/**
	 * 获取订单详情
	 *
	 * @param purchaseOrderId 购买订单
	 * @param intentionId     意向Id
	 */
	public void getOrderDetail(String purchaseOrderId, String intentionId) {
		// The request is queued before the ids are stored. Both ids are kept so refresh and the
		// pay-after flow can reload the same order.
		GetTelOrderDetailAPI getTelOrderDetailAPI = new GetTelOrderDetailAPI(this, purchaseOrderId, intentionId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelOrderDetailAPI);
		this.purchaseOrderId = purchaseOrderId;
		this.intentionId = intentionId;
	}

	/**
	 * onSuccess
	 *
	 * @param telOrderDetailEntity
	 */
	public void onGetDataSuccess(TelOrderDetailEntity telOrderDetailEntity) {
		// The entity is stored before initOrderViews runs, because that method and its helpers
		// read the field.
		setOrderDetailData(telOrderDetailEntity);
		initOrderViews();

		// Assumes the host is TelOrderDetailActivity. Any other host fails at this cast.
		TelOrderDetailActivity activity = (TelOrderDetailActivity) getActivity();
		// The pay-after dialog opens automatically after each successful load whenever the
		// activity reports isToPayAfter, until the switch request succeeds.
		if (activity.isToPayAfter() && !isPayAfterDone) {
			showToPayAfterDialog();
		}

		if (telOrderDetailEntity != null && telOrderDetailEntity.content != null
				&& telOrderDetailEntity.content.orderDetail != null) {
			// An empty or null doctorId is passed on as "", so the activity never receives null
			// from here.
			if (TextUtils.isEmpty(telOrderDetailEntity.content.orderDetail.doctorId)) {
				activity.setDetailDoctorId("");
			} else {
				activity.setDetailDoctorId(telOrderDetailEntity.content.orderDetail.doctorId);
			}
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}


	/**
	 * 重新刷新页面
	 */
	@Override
	protected void onRefresh() {
		// With neither id saved there is nothing to request, so the base refresh is skipped as
		// well.
		if (TextUtils.isEmpty(purchaseOrderId) && TextUtils.isEmpty(intentionId)) {
			return;
		}
		super.onRefresh();
		getOrderDetail(purchaseOrderId, intentionId);
	}

	public void setOrderDetailData(TelOrderDetailEntity orderDetailData) {
		this.orderDetailData = orderDetailData;
	}

	@Override
	public void onClick(View view) {
		// Each click is reported to MobileDispatcher with the view before the switch on its id
		// runs.
		List<Object> list = new ArrayList<Object>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderDetailFragment", "onClick",
				"onClick(Landroid/view/View;)V");
		switch (view.getId()) {
			//补充资料
			case R.id.btn_add_patient_info://add or modify
				UmengUtil.umengClick(getActivity(), "TelDetailsSupplementUMengEventpage");
				gotoSupplyData();
				break;

			// This id belongs to the continue-add row in supplement items, wired in
			// initAdditionViews.
			case R.id.ll_continue_add_data:
				gotoSupplyData();
				break;

			//展开收起建议
			case R.id.ll_show_suggestion:
				suggestionSwitcher();
				break;

			//先通话后付费
			case R.id.btn_pay_after:
				showToPayAfterDialog();
				break;


			//去付款
			case R.id.btn_goto_pay:
				UmengUtil.umengClick(getActivity(), "TelDetailsPaymentUMengEventpage");
				/**
				 * 获取支付信息
				 */
				LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), null, false);
				GetTelCommPayInfoApi getTelCommPayInfoApi = new GetTelCommPayInfoApi(null, getActivity(), null,
						orderDetailData.content.orderDetail.purchaseOrderId);
				HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelCommPayInfoApi);

				break;


			//再次与该医生通话
			case R.id.btn_rebooking:
				UmengUtil.umengClick(getActivity(), "TelDetailsOrderUMengEventpage");
				getPagMsgAndGotoPay();
				break;

			//去评论
			case R.id.btn_goto_comment:
				UmengUtil.umengClick(getActivity(), "TelDetailsEvaluateUMengEventpage");
				// Opens the rating screen for telOrderId. Its RESULT_OK comes back as
				// REQUEST_CODE_COMMENT and triggers a reload.
				EvaluateOrderBlueActivity.startActivityForResult(this,
						orderDetailData.content.orderDetail.telOrderId, REQUEST_CODE_COMMENT);
				break;
		}
	}

	/**
	 * 先通话后付款弹框
	 */
	private void showToPayAfterDialog() {
		/**
		 * 申请先通话后付款
		 */
		if (payAgterDialog == null) {
			// Rebuilt only if missing. The isShowing check prevents showing it twice.
			initPayAgterDialog();
		}
		if (!payAgterDialog.isShowing()) {
			payAgterDialog.show();
		}
	}

	public String getNewPurchaseOrderId() {
		return newPurchaseOrderId;
	}

	private void getPagMsgAndGotoPay() {
		// The checks run in order: network first, then loaded data, and only then the loading
		// dialog, so an early exit leaves no dialog open.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		if (orderDetailData == null || orderDetailData.content == null || orderDetailData.content.orderDetail == null) {
			return;
		}
		LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
		// Inline request to the "telorder_orderAgain" endpoint, sending the current user id and
		// this order's purchaseOrderId.
		BaseAPI api = new BaseAPI(new AbsAPIRequest() {

			@Override
			public String getApi() {
				return "telorder_orderAgain";
			}

			@Override
			public Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				// Appending "" turns the user id into a String for the parameter map.
				map.put("userId", User.newInstance().getUserId() + "");
				map.put("orderId", orderDetailData.content.orderDetail.purchaseOrderId);
				return map;
			}
		}, new AbsAPIResponse<GetOrderPayMsgNewEntity>() {


			@Override
			public void onSuccess(GetOrderPayMsgNewEntity responseData) {
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
				// The loading dialog is closed first. A response without content shows the server
				// message, and a null response does nothing more.
				if (responseData != null) {
					if (responseData.content == null) {
						ToastUtil.longShow(responseData.msg);
					} else {
						gotoPay(responseData);
					}
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
				ToastUtil.longShow(msg);
			}

			@Override
			public Class<GetOrderPayMsgNewEntity> getClazz() {
				return GetOrderPayMsgNewEntity.class;
			}
		});

		HelperFactory.getInstance().getAPIHelper().putAPI(api);
	}

	private void gotoPay(GetOrderPayMsgNewEntity orderPayMsgEntity) {
		// The new order id is saved before the payment screen starts, so getNewPurchaseOrderId can
		// return it when the result arrives.
		newPurchaseOrderId = orderPayMsgEntity.content.totalOrderId;
		Intent intent = new Intent(getActivity(), CommonPayActivity.class);
		intent.putExtra("OrderNumber", orderPayMsgEntity.content.totalOrderId);
		intent.putExtra("OrderName", orderPayMsgEntity.content.getOrderName());
		intent.putExtra("ServiceType", orderPayMsgEntity.content.getOrderType());
		// Price and pay time are parsed with fallbacks. A value that does not parse becomes 0.
		intent.putExtra("TotalPayment", stringParseDouble(orderPayMsgEntity.content.price));
		intent.putExtra("PayTime", stringParseLong(orderPayMsgEntity.content.getMaxPayTime()));
		intent.putExtra("ClassName", orderPayMsgEntity.content.className);
		intent.putExtra("Instruction", orderPayMsgEntity.content.getRemind());
		intent.putExtra("doctorPic", orderPayMsgEntity.content.headerImage);
		intent.putExtra("doctorName", orderPayMsgEntity.content.doctorName);
		intent.putExtra("helpPatientCount", orderPayMsgEntity.content.helpers);
		intent.putExtra("effectPreCent", orderPayMsgEntity.content.effect);
		intent.putExtra("attitudePreCent", orderPayMsgEntity.content.attitude);
		intent.putExtra("evaluateNum", orderPayMsgEntity.content.numbers);
		getActivity().startActivityForResult(intent, REQUEST_DOR_PAY_AGAIN);
	}

	/**
	 * Parses the pay-time string. For example, "1800" gives 1800, while "abc" or null gives 0,
	 * because the NumberFormatException is caught.
	 */
	private long stringParseLong(String maxPayTime) {
		long maxPayTimeLong = 0;
		try {
			maxPayTimeLong = Long.parseLong(maxPayTime);
		} catch (NumberFormatException e) {
		}
		return maxPayTimeLong;
	}

	/**
	 * Parses the price string. For example, "12.5" gives 12.5, while "" gives 0.0 through the
	 * caught NumberFormatException.
	 */
	private double stringParseDouble(String price) {
		double priceDouble = 0;
		try {
			priceDouble = Double.parseDouble(price);
		} catch (NumberFormatException e) {
		}
		return priceDouble;
	}

	/**
	 * 建议开关
	 */
	private void suggestionSwitcher() {
		// The visibility of tvSuggestion is the toggle state: GONE opens it and any other value
		// closes it.
		if (tvSuggestion.getVisibility() == View.GONE) {
			openSuggestion();
		} else {
			closeSuggestion();
		}
	}

	private void openSuggestion() {
		tvSuggestion.setVisibility(View.VISIBLE);
		tvwSuggestionSwitcher.setText("收起");
		ivSuggestionArrow.setImageResource(R.drawable.arrows_up);
	}

	private void closeSuggestion() {
		tvSuggestion.setVisibility(View.GONE);
		tvwSuggestionSwitcher.setText("展开");
		ivSuggestionArrow.setImageResource(R.drawable.arrows_down);
	}

	/**
	 * 补充资料
	 */
	private void gotoSupplyData() {
		Context context = getActivity();
		Intent intent = new Intent(context, SupplyDataActivity.class);
		// An empty intentionId or "0" means the order has no intention. Then the proposalId is
		// sent under the same extra key with PAGE_TYPE PROPOSAL; any other value sends the
		// intention itself.
		if (TextUtils.isEmpty(orderDetailData.content.orderDetail.intentionId)
				|| TextUtils.equals("0", orderDetailData.content.orderDetail.intentionId)) {
			intent.putExtra("intentionId", orderDetailData.content.orderDetail.proposalId);
			intent.putExtra("PAGE_TYPE", "PROPOSAL");
		} else {
			intent.putExtra("intentionId", orderDetailData.content.orderDetail.intentionId);
			intent.putExtra("PAGE_TYPE", "INTENTION");
		}
		intent.putExtra("source", "tel");
		// Started from the fragment, so RESULT_OK returns to this onActivityResult with
		// REQUEST_CODE_SUPPLY_DATA.
		startActivityForResult(intent, REQUEST_CODE_SUPPLY_DATA);
	}

	/**
	 * 初始化录音界面
	 *
	 * @param orderDetail
	 */
	private void initRecordingViews(TelOrderDetailEntity.OrderDetail orderDetail) {
		// Two early exits, for the server flag off or no recordings, hide both the section and its
		// divider.
		if (!orderDetail.isShowTelRecord()) {
			llRecording.setVisibility(View.GONE);
			lineBelowRecording.setVisibility(View.GONE);
			return;
		}

		ArrayList<TelOrderDetailEntity.Recording> recordings = orderDetail.telRecords;
		if (recordings == null || recordings.isEmpty()) {
			llRecording.setVisibility(View.GONE);
			lineBelowRecording.setVisibility(View.GONE);
			return;
		}
		// Old rows are removed, so deleteRecording can call this method again to rebuild the list.
		if (llRecordingList.getChildCount() > 0) {
			llRecordingList.removeAllViews();
		}
		llRecording.setVisibility(View.VISIBLE);
		int listSize = recordings.size();
		FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);

		for (int i = 0; i < listSize; i++) {
			final TelOrderDetailEntity.Recording recording = recordings.get(i);
			final View recordingView = inflater.inflate(R.layout.biz_item_telorder_recording, null);

			TextView tvDate = (TextView) recordingView.findViewById(R.id.tv_date);
			TextView tvDuration = (TextView) recordingView.findViewById(R.id.tv_duration);
			TextView tvHint = (TextView) recordingView.findViewById(2131303052);

			View ibtnPlay = recordingView.findViewById(R.id.ibtn_play);
			View ibtnDelete = recordingView.findViewById(R.id.ibtn_delete);

			tvDate.setText(recording.date);
			tvDuration.setText(recording.duration);
			// Playable recordings show the play button. Others hide it and show the server's
			// status text instead.
			if (recording.isCanPlay()) {
				ibtnPlay.setVisibility(View.VISIBLE);
				tvHint.setVisibility(View.GONE);
			} else {
				//不可播放时显示录音状态说明
				ibtnPlay.setVisibility(View.GONE);
				tvHint.setVisibility(View.VISIBLE);
				tvHint.setText(recording.statusDesc);
			}

			// Each button carries its Recording as its tag. The shared play and delete listeners
			// read it back from there.
			ibtnPlay.setTag(recording);
			ibtnPlay.setOnClickListener(onRecordingPlayClick);

			ibtnDelete.setTag(recording);
			ibtnDelete.setOnClickListener(onRecordingDeleteClick);

			llRecordingList.addView(recordingView);
		}
		if (llRecording.getVisibility() == View.VISIBLE && rlSuggestion.getVisibility() == View.VISIBLE) {
			lineBelowRecording.setVisibility(View.VISIBLE);
		} else {
			lineBelowRecording.setVisibility(View.GONE);
		}
	}


	/**
	 * Shared by all play buttons. It logs the event and skips recordings that cannot be played
	 * before going to the notice flow.
	 */
	private View.OnClickListener onRecordingPlayClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<Object>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderDetailFragment$4", "onClick",
					"onClick(Landroid/view/View;)V");
			UmengUtil.umengClick(TelOrderDetailFragment.this.getActivity(), "UmengeventTelRecX");
			TelOrderDetailEntity.Recording recording = (TelOrderDetailEntity.Recording) v.getTag();
            if(recording.isCanPlay()) {
                showRecordingNoticeWindow(recording);
            }
		}
	};


	/**
	 * 获取是否显示录音公告
	 */
	private void getIsShowRecordingNotice(final TelOrderDetailEntity.Recording recording) {
		// Runs only while no notice popup exists. It asks the server whether the recording
		// agreement must be shown first.
		showLoadingDialog();
		GetTelRecordAgreementApi api = new GetTelRecordAgreementApi(new AbsAPIResponse<GetTelRecordAgreementEntity>() {
			@Override
			public void onSuccess(GetTelRecordAgreementEntity entity) {
				hiddenLoadingDialog();
				// If the agreement is needed, the popup opens with the server text; otherwise
				// playback starts directly.
				if (entity.isShowTelRecordAgreement()) {
					showRecordingNoticeWindow(entity.content.telRecordAgreementContent, recording);
				} else {
					playRecordingCheck(recording);
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				hiddenLoadingDialog();
				ToastUtil.longShow(msg);
			}

			@Override
			public Class getClazz() {
				return GetTelRecordAgreementEntity.class;
			}
		});

		HelperFactory.getInstance().getAPIHelper().putAPI(api);
	}


	/**
	 * 显示录音公告
	 */
	private void showRecordingNoticeWindow(String notice, TelOrderDetailEntity.Recording recording) {
		// The popup is built once with the first notice text. Later calls pass a new recording but
		// reuse that text.
		if (recordingNoticePopupWindow == null) {
			recordingNoticePopupWindow = new RecordingNoticePopupWindow(getActivity(), notice, this);
		}
		recordingNoticePopupWindow.show(llMain, recording);
	}

	/**
	 * An existing popup means the agreement check has already run. Later taps show the popup
	 * directly without asking the server again.
	 */
	private void showRecordingNoticeWindow(TelOrderDetailEntity.Recording recording) {
		if (recordingNoticePopupWindow == null) {
			getIsShowRecordingNotice(recording);
		} else {
			recordingNoticePopupWindow.show(llMain, recording);
		}
	}

	private void showWifiHintDialog(final RecordingEntity recording) {
		// The dialog is rebuilt whenever it is not showing, so it captures the recording passed in.
		if (noWifiDialog == null || !noWifiDialog.isShowing()) {
			noWifiDialog = DialogUtils.get2BtnDialog(getActivity(), "温馨提示",
					"目前非wifi状态，听录音需要缓存，流量费用由运营商收取", "确定", "取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<Object>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderDetailFragment$7",
									"onClick", "onClick(Landroid/view/View;)V");
							switch (v.getId()) {
								// Only the left button starts the download, with the extra true
								// flag. Every button closes the dialog afterwards.
								case R.id.btn_left:
									//点击确定时
									RecordingCacheHelper.downloadRecordingCache(getActivity(), recording, true, TelOrderDetailFragment.this);
									break;
								default:
									break;
							}
							noWifiDialog.dismiss();
						}
					});
		}
		if(!noWifiDialog.isShowing()){
			noWifiDialog.show();
		}
	}

	@Override
	public void onAgreeRecordingNoticeClick(RecordingEntity recording) {
		// The popup closes, the agreement is sent to the server, and playback starts without
		// waiting for that response.
		recordingNoticePopupWindow.dismiss();
		agreeRecordingNoticeSubmit();
		playRecordingCheck(recording);
	}

	/**
	 * 录音播放检测录音正常性
	 * @param recording
	 */
	private void playRecordingCheck(RecordingEntity recording) {
		// A cached file plays at once. Otherwise the file is downloaded first, and the helper may
		// call onNoWifi or onDownloadError on this fragment.
		if(RecordingCacheHelper.isRecordingCacheExists(recording.url)){
			RecordingCacheHelper.playRecording(getActivity(), recording, TelOrderDetailFragment.this);
		} else {
			RecordingCacheHelper.downloadRecordingCache(getActivity(), recording, TelOrderDetailFragment.this);
		}
	}

	/**
	 * 同意电话录音通知
	 */
	private void agreeRecordingNoticeSubmit() {
		// The success result is not acted on. A failure only shows the error message.
		AgreeTelRecordApi api = new AgreeTelRecordApi(new AbsAPIResponse<AgreeTelRecordEntity>() {
			@Override
			public void onSuccess(AgreeTelRecordEntity entity) {
				if (entity.isSuccess()) {
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				ToastUtil.longShow(msg);
			}

			@Override
			public Class getClazz() {
				return AgreeTelRecordEntity.class;
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(api);
	}


	private View.OnClickListener onRecordingDeleteClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<Object>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderDetailFragment$6", "onClick",
					"onClick(Landroid/view/View;)V");
			// A new confirmation dialog is built on every tap, bound to the recording in the
			// button's tag.
			final TelOrderDetailEntity.Recording recording = (TelOrderDetailEntity.Recording) v.getTag();
			Dialog deleteRecordingDlg = DialogUtils.get2BtnDialog(getActivity(), "温馨提示",
					"确认删除该段录音吗？删除后不可恢复", "删除", "取消", new DialogUtils.OnDialogButtonsClickListener() {
						@Override
						public void onLeftClick() {
							UmengUtil.umengClick(TelOrderDetailFragment.this.getActivity(), "UmengeventTelRecXDel");
							//左边按钮点击（删除）
							deleteRecording(recording);
						}

						@Override
						public void onRightClick() {
							//右边按钮点击（取消）
						}
					});
			deleteRecordingDlg.show();
		}
	};


	private void deleteRecording(final TelOrderDetailEntity.Recording recording) {
		showLoadingDialog();
		// On success the recording is removed from the loaded entity, the list is rebuilt from it,
		// and the cached audio file is deleted.
		DeleteTelRecordApi api = new DeleteTelRecordApi(recording.telRecordId, new AbsAPIResponse<DeleteTelRecordEntity>() {
			@Override
			public void onSuccess(DeleteTelRecordEntity entity) {
				hiddenLoadingDialog();
				if (entity.isSuccess()) {
					//移除列表中
					TelOrderDetailEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
					orderDetail.removeRecording(recording);
					initRecordingViews(orderDetail);
					RecordingCacheHelper.deleteCacheFile(recording.url);
				} else {
					ToastUtil.longShow(entity.msg);
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				hiddenLoadingDialog();
				ToastUtil.longShow(msg);
			}

			@Override
			public Class getClazz() {
				return DeleteTelRecordEntity.class;
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(api);
	}

	/**
	 * 显示loading
	 */
	public void showLoadingDialog() {
		// Created lazily and shown only when not already visible, so nested requests do not stack
		// dialogs.
		if (loadingDialog == null) {
			loadingDialog = DialogUtils.getWaitDialog(getActivity());
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏loading
	 */
	public void hiddenLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK matters here. Both codes tell the activity that data changed and reload
		// the order.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_SUPPLY_DATA:
				case REQUEST_CODE_COMMENT:
					TelOrderDetailActivity activity = (TelOrderDetailActivity) getActivity();
					activity.setIsDataChanged(true);
					onRefresh();
					break;
			}
		}
	}

	@Override
	public void onNoWifi(RecordingEntity recording) {
		showWifiHintDialog(recording);
	}

	@Override
	public void onDownloadError(NetroidError error) {
		// The toast is posted with runOnUiThread, so it runs on the UI thread whichever thread
		// reports the error.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				ToastUtil.longShow("该录音文件已失效");
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}

	@Override
	public void onStartPlay(int duration) {
		if(wakeLock==null){
			initPowerWakeLock();
		}
		// A lock that is not reference counted is freed by one release, however many times acquire
		// was called.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire(); //保持电源锁，让屏幕不熄灭
	}

	@Override
	public void onStopPlay() {
		if(wakeLock==null){
			initPowerWakeLock();
		}
		// Releases the lock taken in onStartPlay, first rebuilding it if the field is null.
		wakeLock.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The playback helper is told about resume and pause so it can follow the fragment's
		// lifecycle.
		RecordingCacheHelper.onAppResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		RecordingCacheHelper.onAppPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// View fields are nulled through the injector, then the helper is told this fragment is
		// going away.
		ButterKnife.reset(this);
		RecordingCacheHelper.onDestory(this);
	}

	/**
	 * Builds full-size PhotoEntity items from the tagged list and opens the picture browser at the
	 * tapped index. Views without a list tag are ignored.
	 */
	private View.OnClickListener onImageClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<Object>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderDetailFragment$10", "onClick",
					"onClick(Landroid/view/View;)V");
			List<TelOrderDetailEntity.Attachment> imageList = (ArrayList<TelOrderDetailEntity.Attachment>) v.getTag(R.id.key_telorder_images);
			if (imageList == null || imageList.isEmpty()){
				return;
			}
			Integer index = (Integer) v.getTag(R.id.key_index);
			ArrayList<PhotoEntity> mPhotos = new ArrayList<PhotoEntity>();
			for (TelOrderDetailEntity.Attachment item : imageList) {
				PhotoEntity phoeoEntity = new PhotoEntity();
				phoeoEntity.net_url = item.url;
				phoeoEntity.server_id = item.id;
				mPhotos.add(phoeoEntity);
			}
			BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos, 21);
		}
	};
}
