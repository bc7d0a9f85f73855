/*
 * Runs a multi-step quick consultation submission in which step fragments fill the public
 * mSubmitData and quickCommitRequest posts it to the server. After a successful commit, checkup
 * and proof images are uploaded through an UploadIntentionManager under the returned intention id.
 * Once uploads finish, or when there are none, onQuickCommitReqSuccess opens a payment, cashier or
 * success screen chosen by order type. Responses from the commit, patient-info and pay-data
 * requests all come back through onRequestSuccess and onRequestFailed and are told apart by their
 * stored request ids. A 500-second overall timer and a 300-second timer per image stop stalled
 * uploads, and SubmitFailHandler then shows a retry dialog or a partial-upload dialog.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.a_patient.intention.entity.GetPageTitleResponse;
import com.selvotec.android.base.activity.BaseStepActivity;
import com.selvotec.android.base.activity.BaseStepFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.netconsult.api.UploadIntentionManager;
import com.selvotec.biz.netconsult.api.UploadIntentionRequest;
import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;
import com.selvotec.biz.netconsult.entity.TelOrderCommonPayEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.drcooperation.expertteam.TeamOrderPaySuccessActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.entity.PatientInfoEntity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitEntity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.ptt.me.netcase.entity.QuickSubmitData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuickCommitOrderActivity extends BaseStepActivity {
	private Dialog alertDialog;
	/**
	 * Form state shared with the step fragments; getExtras seeds its proof image list, and
	 * quickCommitRequest reads the condition, hoped help, mobile and attachments from it.
	 */
	public QuickSubmitData mSubmitData = new QuickSubmitData();
	private long checkProductRequestId;
	/**
	 * Compared with the id passed to onRequestSuccess to pick out the commit response from the
	 * patient-info and pay-data responses.
	 */
	private long quickCommitRequestId;
	/**
	 * "1" marks a returning patient; for phone consultations it adds the proof upload page and
	 * makes it the first step.
	 */
	public String oldPatient;
	/**
	 * Set only by a successful commit. Its intentionId becomes the sourceId of every uploaded
	 * image, and SubmitFailHandler treats a missing intentionId as a failed commit rather than a
	 * failed upload.
	 */
	private QuickCommitEntity orderRequestEntity;
	private ProgressDialog mProgressDialog;
	/**
	 * Overall deadline created by each commit request. It is cancelled when the commit fails, when
	 * uploads complete and in onQuickCommitReqSuccess.
	 */
	private Timer intentionTimer;
	/**
	 * Holds every per-image timer so that onDestroy can cancel those still pending.
	 */
	private final List<Timer> imageTimers = new ArrayList<>();
	private boolean isRequestStop;
	/**
	 * Upload manager of the latest commit; the overall timeout cancels all of its tasks through
	 * it.
	 */
	private UploadIntentionManager uim;
	private String isFree = "";// 0：是免费订单 1：是收费订单
	private String bizOrderType;// 订单类型
	private String isFreeOrder = "";//1:免费 0：收费
	/**
	 * Message code posted to failHandler on the overall timeout; handleMessage does not check
	 * msg.what.
	 */
	private final int sendTimeOut = 10;
	public TitleBarLayout.TitleBar titleBar;
	/**
	 * 如果是电话咨询，需要取支付参数
	 */
	private long fetchPayDataForTelCaseRequestId;
	private String orderId;
	private String intentionId;
	private String orderType;
	private GeneralDialog mFailureDialog;
	/**
	 * Created during construction, so its messages are handled on the main thread even when they
	 * are posted from a Timer thread.
	 */
	private final SubmitFailHandler failHandler = new SubmitFailHandler();
	/**
	 * Intent extra keys shared by putExtras and getExtras; a key renamed in one must be renamed in
	 * the other, or the value arrives as null or false.
	 */
	private final static String KEY_ORDER_TYPE = "keyOrderType";
	private final static String KEY_PATIENT_ID = "keyPatientId";
	private final static String KEY_DOCTOR_NAME = "keyDoctorName";
	private final static String KEY_PROVIDER_ID = "keyProviderId";
	private final static String KEY_PRUDUCT_ID = "keyProductId";
	private final static String KEY_ORDER_ID = "keyPurchaseOrderId";
	private final static String KEY_UPLOAD_PROVE = "keyUploadProve";
	private final static String KEY_PATIENT_ENTITY = "keyPatientEntity";
	private final static String KEY_COMPACT_ID = "keyCompactId";
	private final static String KEY_BASIC_PRODUCT_ID = "keyBasicProductId";
	private final static String KEY_OLD_PATIENT = "keyOldPatient";
	private final static String KEY_DISEASE_CHANGE = "keyDiseaseChange";
	private final static String KEY_PATIENT_MOBILE = "keyPatientMobile";
	public String patientId;
	public String doctorName;
	public String providerId;
	public String productId;
	public String compactId;
	public String basicProductId;
	public String purchaseOrderId;
	public PatientInfoEntity.ContentEntity patientEntity;
	/**
	 * Id of the patient-info request; a failure of this request sets status 4 instead of showing a
	 * toast.
	 */
	private long getPatientPhoneRequestid;
	public List<BaseEntity> provementPhotots;
	public boolean isShowDiseaseChange;

	/**
	 * Copies every field of extras into the intent via putExtras and starts the screen without
	 * waiting for a result.
	 */
	public static void startActivity(Activity context, QuickCommitExtras extras) {
		Intent intent = new Intent(context, QuickCommitOrderActivity.class);
		putExtras(extras, intent);
		context.startActivity(intent);
	}

	/**
	 * Same as startActivity, but the caller gets RESULT_OK only after the pay screen has returned
	 * to onActivityResult.
	 */
	public static void startActivityForResult(Activity context, QuickCommitExtras extras, int requestCode) {
		Intent intent = new Intent(context, QuickCommitOrderActivity.class);
		putExtras(extras, intent);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * provementPhotots is cast to Serializable here and read back in getExtras as an
	 * ArrayList<BaseEntity>, so callers must pass an ArrayList or null.
	 */
	private static void putExtras(QuickCommitExtras extras, Intent intent) {
		intent.putExtra(KEY_ORDER_TYPE, extras.orderType);
		intent.putExtra(KEY_PATIENT_ID, extras.patientId);
		intent.putExtra(KEY_DOCTOR_NAME, extras.doctorName);
		intent.putExtra(KEY_PROVIDER_ID, extras.providerId);
		intent.putExtra(KEY_PRUDUCT_ID, extras.productId);
		intent.putExtra(KEY_COMPACT_ID, extras.compactId);
		intent.putExtra(KEY_BASIC_PRODUCT_ID, extras.basicProductId);
		intent.putExtra(KEY_ORDER_ID, extras.purchaseOrderId);
		intent.putExtra(KEY_PATIENT_ENTITY, extras.patientEntity);
		intent.putExtra(KEY_UPLOAD_PROVE, (Serializable) extras.provementPhotots);
		intent.putExtra(KEY_OLD_PATIENT, extras.oldPatient);
		intent.putExtra(KEY_DISEASE_CHANGE, extras.isShowDiseaseChange);
	}

	@Override
	protected int getStepCount() {
		return 2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	/**
	 * Dismisses the progress dialog and cancels the overall timer and every per-image timer, so
	 * that no TimerTask cancels uploads or posts failure messages after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (intentionTimer != null) {
			intentionTimer.cancel();
		}
		for (Timer t : imageTimers) {
			t.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Extras are read and mProgressDialog is created before the base class continues;
	 * showProgressDialog dereferences the dialog without a null check. Patient details are fetched
	 * only when the intent carried none, and a server title is requested last.
	 */
	@Override
	protected void onViewCreated(View contentView) {
		getExtras();
		initSubmitProgressDialog();
		super.onViewCreated(contentView);
		//如果没有患者信息就要请求服务器获取
		if (patientEntity == null) {
			getPatientInfo();
		}
		dealTitle();
	}

	//获取标题文案接口
	private boolean isContralTitle; //是否接口控制 title标题    true  是处理  false  否处理
	private String title = "";//接口标题内容
	/**
	 * Asks netcase_gettitles for this product and compact as a paid quick consultation. A
	 * non-empty bizTitle is shown at once and stored, so later setTitleBar("") calls keep it
	 * instead of the order-type default. When offline nothing is sent and the flag stays false.
	 */
	private void dealTitle() {
		isContralTitle = false;
		if (NetWorkUtils.checkNetWork()) {
			RequestBuilder requestBuilder = new RequestBuilder();
			requestBuilder.api("netcase_gettitles");
			requestBuilder.put("productId", productId);
			requestBuilder.put("compactId", compactId);
			requestBuilder.put("isFreeConsult", "0");
			requestBuilder.put("isQuick", "1");
			requestBuilder.request(new RequestCallbackV3<GetPageTitleResponse>() {

				@Override
				public void onSuccess(APIRequest request, GetPageTitleResponse entity) {
					// A null content or an empty bizTitle leaves the default title in place.
					if (entity != null && entity.content != null && !TextUtils.isEmpty(entity.content.bizTitle)) {
						isContralTitle = true;
						titleBar.setTitle(entity.content.bizTitle);
						title = entity.content.bizTitle;
					}
				}

				@Override
				public void onFailed(APIRequest request, int errCode, String errMsg) {
					ToastUtil.shortShow(errMsg);
				}

				@Override
				public Class<GetPageTitleResponse> getClazz() {
					return GetPageTitleResponse.class;
				}
			});
		}
	}

	/**
	 * For TelCase the chain is optional proof upload, then condition, then hoped help, then phone
	 * confirmation. Every other type uses an optional disease-change page, then condition, then
	 * hoped help. nextStep chooses the first page. orderType must be non-null, because a switch on
	 * a null String throws.
	 */
	@Override
	protected void initFragments() {
		switch (orderType) {
			case "TelCase":
				initUploadProve(oldPatient);
				addFragment(QuickCommitConditionInputFragment.class.getSimpleName(), new QuickCommitConditionInputFragment()//病情描述页面1
						.setNextStepName(QuickCommitHopeInputFragment.class.getSimpleName()));//跳放在2
				addFragment(QuickCommitHopeInputFragment.class.getSimpleName(), new QuickCommitHopeInputFragment()//希望医生帮助您什么2
						.setNextStepName(QuickCommitConfirmPhoneFragment.class.getSimpleName()));//跳放在3
				addFragment(QuickCommitConfirmPhoneFragment.class.getSimpleName(), new QuickCommitConfirmPhoneFragment());//第3页：确定就诊人手机号

				// The proof page is a valid start only because initUploadProve added it under this
				// same "1" condition.
				if ("1".equals(oldPatient)) {
					nextStep(UploadProveQuickCommitFragment.class.getSimpleName());
				} else {
					nextStep(QuickCommitConditionInputFragment.class.getSimpleName());
				}
				break;
			case "NetCase":
			// NetCase, TEAMCASE and any unknown type all share the two- or three-page flow below.
			case "TEAMCASE":
			default:
				if (isShowDiseaseChange) {
					addFragment(QuickCommitIsDiseaseChangeFragment.class.getSimpleName(), new QuickCommitIsDiseaseChangeFragment()//是否是相同疾病
							.setNextStepName(QuickCommitConditionInputFragment.class.getSimpleName()));
				}

				addFragment(QuickCommitConditionInputFragment.class.getSimpleName(), new QuickCommitConditionInputFragment()//病情描述页面
						.setNextStepName(QuickCommitHopeInputFragment.class.getSimpleName()));
				addFragment(QuickCommitHopeInputFragment.class.getSimpleName(), new QuickCommitHopeInputFragment());

				if (isShowDiseaseChange) {
					nextStep(QuickCommitIsDiseaseChangeFragment.class.getSimpleName());
				} else {
					nextStep(QuickCommitConditionInputFragment.class.getSimpleName());
				}
				break;
		}
	}

	/**
	 * Adds the proof upload page, which leads to the condition page, only for a returning patient
	 * marked "1".
	 */
	private void initUploadProve(String oldPatient) {
		if ("1".equals(oldPatient)) {
			addFragment(UploadProveQuickCommitFragment.class.getSimpleName(), new UploadProveQuickCommitFragment()//上传就诊证明
					.setNextStepName(QuickCommitConditionInputFragment.class.getSimpleName()));//跳放在2
		}
	}

	/**
	 * Fills the public fields read by the fragments and by the request builders. A missing string
	 * extra becomes null, and a missing disease-change flag becomes false.
	 */
	private void getExtras() {
		Intent intent = getIntent();
		orderType = intent.getStringExtra(KEY_ORDER_TYPE);
		patientId = intent.getStringExtra(KEY_PATIENT_ID);
		doctorName = intent.getStringExtra(KEY_DOCTOR_NAME);
		providerId = intent.getStringExtra(KEY_PROVIDER_ID);
		productId = intent.getStringExtra(KEY_PRUDUCT_ID);
		compactId = intent.getStringExtra(KEY_COMPACT_ID);
		basicProductId = intent.getStringExtra(KEY_BASIC_PRODUCT_ID);
		purchaseOrderId = intent.getStringExtra(KEY_ORDER_ID);
		oldPatient = intent.getStringExtra(KEY_OLD_PATIENT);//是否是旧患者如是为1
		isShowDiseaseChange = intent.getBooleanExtra(KEY_DISEASE_CHANGE, false);
		// Skipped when absent, because addAll of a null collection throws.
		if (intent.getSerializableExtra(KEY_UPLOAD_PROVE) != null) {
			mSubmitData.uploadProveImageList.addAll((ArrayList<BaseEntity>) intent.getSerializableExtra(KEY_UPLOAD_PROVE));
		}
		// Accepted only when it has the expected type. Otherwise patientEntity stays null and
		// onViewCreated fetches it from the server.
		Serializable patientEntity = intent.getSerializableExtra(KEY_PATIENT_ENTITY);
		if (patientEntity instanceof PatientInfoEntity.ContentEntity)
			this.patientEntity = (PatientInfoEntity.ContentEntity) patientEntity;
	}

	@Override
	public void onReload() {
		getPatientInfo();
	}

	/**
	 * A null patientId is sent as an empty string. The response is routed back through
	 * getPatientPhoneRequestid in onRequestSuccess.
	 */
	private void getPatientInfo() {
		setStatus(2);
		String patientId = this.patientId == null ? "" : this.patientId;
		BaseRequest.Builder builder = newRequestBuilder();
		builder.api("user_getPatientInfo");
		builder.clazz(PatientInfoEntity.class);
		builder.put("patientId", patientId);
		getPatientPhoneRequestid = builder.request();
	}

	private void initSubmitProgressDialog() {
		mProgressDialog = new ProgressDialog();
	}

	/**
	 * The isShowing check prevents stacking dialogs. With images to upload, the bar starts at 20
	 * so that IntentionRequest.onResponse can spread the remaining 80 over the uploads. Without
	 * images, the commit is the only work and the bar goes straight to 99.
	 */
	private void showProgressDialog() {
		if (!isFinishing()  && !mProgressDialog.isShowing() ) {
			mProgressDialog.showDialog(this);
			if (mSubmitData != null) {
				if (!mSubmitData.getUploadImagePathList().isEmpty() || !mSubmitData.getUploadProveImageList().isEmpty()) {
					mProgressDialog.setStepLong(2);
					mProgressDialog.setmProgress(20);
				} else {
					mProgressDialog.setmProgress(49);
					mProgressDialog.setmProgress(99);
				}
			}
		}
	}

	private void hideLoading() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Keeps the bar for later title changes and shows the default title at once.
	 */
	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
		this.titleBar = titleBar;
		setTitleBar("");
	}

	/**
	 * An empty string means use the default: the API title if one arrived, otherwise "电话咨询" for
	 * TelCase, "团队咨询" for TEAMCASE and "图文咨询" for anything else. Any other string replaces the
	 * title directly.
	 */
	public void setTitleBar(String title) {
		if ("".equals(title)) {
			if (isContralTitle && !TextUtils.isEmpty(this.title)) {
				titleBar.setTitle(this.title);
			} else {
				if (orderType != null && titleBar != null) {
					switch (orderType) {
						case "TelCase":
							titleBar.setTitle("电话咨询");
							break;
						case "TEAMCASE":
							titleBar.setTitle("团队咨询");
							break;
						case "NetCase":
						default:
							titleBar.setTitle("图文咨询");
							break;
					}
				}
			}
		} else {
			if (titleBar != null) {
				titleBar.setTitle(title);
			}
		}
	}

	/**
	 * Sends the whole form in one call, and callback(this) routes the reply to onRequestSuccess or
	 * onRequestFailed. Unknown order types omit sourceFrom. A new overall timer is started after
	 * every call, including retries.
	 */
	public void quickCommitRequest() {
		showProgressDialog();
		BaseRequest.Builder builder = newRequestBuilder();
		builder.callback(this);
		builder.clazz(QuickCommitEntity.class);
		builder.api("netconsult_quickCommit");

		switch (orderType) {
			case "NetCase":
				builder.put("sourceFrom", "NETCASE");
				break;
			case "TelCase":
				builder.put("sourceFrom", "TEL");
				break;
			case "TEAMCASE":
				builder.put("sourceFrom", "TEAMCASE");
				break;
			default:
				break;
		}
		builder.put("providerId", providerId);
		builder.put("patientId", patientId);
		builder.put("productId", productId);
		builder.put("compactId", compactId);
		builder.put("basicProductId", basicProductId);
		builder.put("conditionDesc", mSubmitData.conditionDesc);

		// Attachments are sent as a JSON array; when there are none, "[]" is sent so the field is
		// always a list.
		ArrayList<QuickSubmitData.PatientAttachArrayItem> attachment = this.mSubmitData.getAttachmentIdsStr();
		if (attachment != null) {
			Gson gson = new Gson();
			String attachmentJson = gson.toJson(attachment);
			builder.put("patientAttachmentList", attachmentJson);
		} else {
			String attachmentJson = "[]";
			builder.put("patientAttachmentList", attachmentJson);
		}

		// The mobile number is sent only when it is non-empty.
		if (!TextUtils.isEmpty(mSubmitData.patientMobile)) {
			builder.put("patientMobile", mSubmitData.patientMobile);
		}
		builder.put("hopeHelp", mSubmitData.hopeHelp);
		quickCommitRequestId = builder.request();
		// 500000 ms is 500 seconds. The task runs on the Timer thread, so it only flags the stop,
		// cancels the queued uploads and posts to failHandler, which shows the dialog on the main
		// thread.
		intentionTimer = new Timer();
		intentionTimer.schedule(new TimerTask() {
			public void run() {
				UtilLog.e("任务超时取消上传任务!");
				isRequestStop = true;
				if (null != uim)
					uim.cancleAll();
				if (failHandler != null)
					failHandler.sendEmptyMessage(sendTimeOut);
			}
		}, 500000);
	}

	@Override
	protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
		setStatus(3);
		if (quickCommitRequestId == requestId) {
			// The server rejected the commit, so no uploads start: the timer stops, the dialog
			// closes and the server errorMsg is shown.
			if (!((QuickCommitEntity) response).content.isSuccessed()) {
				intentionTimer.cancel();
				hideLoading();
				ToastUtil.shortShow(((QuickCommitEntity) response).content.errorMsg);
			} else {
				orderRequestEntity = (QuickCommitEntity) response;
				orderId = ((QuickCommitEntity) response).content.orderId;
				bizOrderType = ((QuickCommitEntity) response).content.orderType;
				intentionId = ((QuickCommitEntity) response).content.intentionId;
				isFree = ((QuickCommitEntity) response).content.isFree;
				isFreeOrder = ((QuickCommitEntity) response).content.isFreeOrder;
				ArrayList<String> imageList = mSubmitData.getUploadImagePathList();
				ArrayList<String> proveImageList = mSubmitData.getUploadProveImageList();
				// Uploads run when either list has entries. With both lists empty, the flow
				// finishes at once.
				if (!imageList.isEmpty() || !proveImageList.isEmpty()) {
					uploadImage(imageList, proveImageList);
				} else {
					hideLoading();
					onQuickCommitReqSuccess();
				}
			}
		} else if (fetchPayDataForTelCaseRequestId == requestId) {
			hideLoading();
			TelOrderCommonPayEntity entity = (TelOrderCommonPayEntity) response;
			onFetchPayDataForTelCaseSuccess(entity);
		} else if (getPatientPhoneRequestid == requestId) {
			patientEntity = ((PatientInfoEntity) response).content;
			// 是否是相同疾病
			BaseStepFragment diseaseChangeFragment = getFragment(QuickCommitIsDiseaseChangeFragment.class.getSimpleName());
			if (diseaseChangeFragment != null && diseaseChangeFragment instanceof QuickCommitIsDiseaseChangeFragment) {
				QuickCommitIsDiseaseChangeFragment fragment = (QuickCommitIsDiseaseChangeFragment) diseaseChangeFragment;
				fragment.initPatientInfo(((PatientInfoEntity) response).content);
			}
			// 描述疾病
			BaseStepFragment conditionInputFragment = getFragment(QuickCommitConditionInputFragment.class.getSimpleName());
			if (conditionInputFragment != null && conditionInputFragment instanceof QuickCommitConditionInputFragment) {
				QuickCommitConditionInputFragment fragment = (QuickCommitConditionInputFragment) conditionInputFragment;
				fragment.initPatientInfo(((PatientInfoEntity) response).content);
			}
			// 确认就诊人手机号
			BaseStepFragment confirmPhoneFragment = getFragment(QuickCommitConfirmPhoneFragment.class.getSimpleName());
			if (confirmPhoneFragment != null && confirmPhoneFragment instanceof QuickCommitConfirmPhoneFragment) {
				QuickCommitConfirmPhoneFragment fragment = (QuickCommitConfirmPhoneFragment) confirmPhoneFragment;
				fragment.initMobile(((PatientInfoEntity) response).content.mobile);
			}
		}
	}

	/**
	 * price and maxPayTime are parsed with Double.valueOf and Long.valueOf, so a null or
	 * non-numeric value throws before the pay screen opens. Request code 257 is matched in
	 * onActivityResult.
	 */
	private void onFetchPayDataForTelCaseSuccess(TelOrderCommonPayEntity entity) {
		Intent intent = new Intent(this, CommonPayActivity.class);
		intent.putExtra("OrderNumber", entity.content.totalOrderId);
		intent.putExtra("OrderName", entity.content.orderName);
		intent.putExtra("ServiceType", entity.content.orderType);
		intent.putExtra("TotalPayment", Double.valueOf(entity.content.price));
		intent.putExtra("PayTime", Long.valueOf(entity.content.maxPayTime));
		intent.putExtra("ClassName", entity.content.className);
		intent.putExtra("Instruction", entity.content.remind);
		intent.putExtra("doctorPic", entity.content.headerImage);
		intent.putExtra("doctorName", entity.content.doctorName);
		intent.putExtra("helpPatientCount", entity.content.helpers);
		intent.putExtra("effectPreCent", entity.content.effect);
		intent.putExtra("attitudePreCent", entity.content.attitude);
		intent.putExtra("evaluateNum", entity.content.numbers);
		startActivityForResult(intent, 257);
	}

	/**
	 * TEAMCASE uploads use the source "QuickTeamCase" and other types use "QuickCase". Checkup
	 * images are queued before proof images, and all tasks are added before start.
	 */
	private void uploadImage(ArrayList<String> images, ArrayList<String>  testAndCheckItemImages) {
		String sourceFrom = "QuickCase";
		if (TextUtils.equals(orderType, "TEAMCASE")) {
			sourceFrom = "QuickTeamCase";
		}
		uim = new UploadIntentionManager(sourceFrom);
		if (images != null && !images.isEmpty()) {//上传就诊照片
			addTask(uim, images, "checkup");
		}

		if (testAndCheckItemImages != null && !testAndCheckItemImages.isEmpty()) {//上传证明图片
			addTask(uim, testAndCheckItemImages, "provement");
		}

		uim.start();
	}

	/**
	 * Queues one IntentionRequest per path, each with its own timeout timer and the given type
	 * tag.
	 */
	public void addTask(UploadIntentionManager uim, ArrayList<String> imageList, String type) {
		for (int i = 0; i < imageList.size(); i++) {
			String imageUrl = imageList.get(i);
			UploadIntentionRequest request = new IntentionRequest(uim, type, imageUrl);
			uim.add(request);
		}
	}

	/**
	 * Callback for a single image upload. It updates the shared progress dialog and ends the flow
	 * when the manager reports completion or failure.
	 */
	class IntentionRequest implements UploadIntentionRequest {
		String imgType;
		String url;
		private Timer timer;
		IntentionPhotoEntity baseEntity;
		boolean complete = false;

		/**
		 * 300000 ms is 5 minutes. After that this single upload is cancelled through the manager.
		 * The timer is also registered in imageTimers so that onDestroy can stop it.
		 */
		public IntentionRequest(final UploadIntentionManager uim, String imgType, final String url) {
			this.imgType = imgType;
			this.url = url;
			timer = new Timer();
			imageTimers.add(timer);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					uim.cancle(IntentionRequest.this);
				}
			}, 300000);
		}

		@Override
		public void onProgress(long progress, long max) {
		}

		@Override
		public void onResponse(int configNum, int position, int faileNums, boolean complete, int failuresNum) {
			timer.cancel();
			if (configNum == 2) {
				uploadPicErrorDialog();
			} else if (complete) {
				this.complete = complete;
				timer.cancel();
				intentionTimer.cancel();
				if (failuresNum > 0) {
					uploadPicErrorDialog();
				} else {
					onQuickCommitReqSuccess();
				}

			} else {
				if (configNum != 2 && faileNums > 0) {
					mProgressDialog.setmProgress((position + 1) * 80 / faileNums + 20);
				}
			}
		}

		@Override
		public void onCancel() {
			timer.cancel();
			mProgressDialog.dismiss();
		}

		@Override
		public void onError(int error, String message) {
			timer.cancel();
			if (complete) {
				mProgressDialog.dismiss();
				uploadPicErrorDialog();
			}
		}

		@Override
		public IntentionPhotoEntity getIntentionEntity() {
			baseEntity = new IntentionPhotoEntity();
			baseEntity.sourceId = orderRequestEntity.content.intentionId;
			baseEntity.type = imgType;
			baseEntity.url = url;
			return baseEntity;
		}

		@Override
		public String getPatientId() {
			return patientId;
		}

	}

	/**
	 * No intentionId means the commit never succeeded, so the user is offered a resubmit.
	 * Otherwise the order exists and only some images are missing.
	 */
	class SubmitFailHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing())
				return;
			if (orderRequestEntity == null || orderRequestEntity.content == null
					|| TextUtils.isEmpty(orderRequestEntity.content.intentionId)) {
				uploadTextErrorDialog();
			} else {
				uploadPicErrorDialog();
			}
		}
	}

	@Override
	protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity result) {
		if(getPatientPhoneRequestid == requestId) {
			setStatus(4);
			return true;
		} else{
			setStatus(3);
			hideLoading();
			intentionTimer.cancel();
			ToastUtil.shortShow(result.msg);
			return super.onRequestFailed(requestId, request, result);
		}
	}

	/**
	 * Also reached from the partial-upload dialog, so the order proceeds even with missing images.
	 * TelCase checks isFreeOrder, where "1" means free, while TEAMCASE checks isFree, where "0"
	 * means free. Paid phone orders first fetch cashier data, and NetCase and unknown types open
	 * the cashier check screen directly.
	 */
	private void onQuickCommitReqSuccess() {
		intentionTimer.cancel();
		if (orderType != null) {
			switch (orderType) {
				case "TelCase":
					if ("1".equals(isFreeOrder)) {//免费订单 isFreeOrder 1：免费 0：收费   只有免费订单才跳转成功页
						hideLoading();
						SubmitSuccessActivity.startActivity(QuickCommitOrderActivity.this, orderType, doctorName, orderId, intentionId);
					} else {
						fetchPayDataForTelCase(orderRequestEntity.content.orderId);
					}
					break;
				case "NetCase":
					hideLoading();
					NetConsultCallCheckStandActivity.startActivity(QuickCommitOrderActivity.this, orderRequestEntity.content.orderId, orderRequestEntity.content.intentionId);
					break;
				case "TEAMCASE":
					hideLoading();
					if ("0".equals(isFree)) {
						TeamOrderPaySuccessActivity.startActivity(QuickCommitOrderActivity.this, orderId, bizOrderType);
					} else {
						TeamOrderPayActivity.startActivity(QuickCommitOrderActivity.this, doctorName, orderId, bizOrderType, "net_consult");
					}
					break;
				default:
					hideLoading();
					NetConsultCallCheckStandActivity.startActivity(QuickCommitOrderActivity.this, orderRequestEntity.content.orderId, orderRequestEntity.content.intentionId);
					break;
			}
		}
	}

	/**
	 * The response returns through fetchPayDataForTelCaseRequestId and opens CommonPayActivity.
	 */
	private void fetchPayDataForTelCase(String orderId) {
		BaseRequest.Builder builder = newRequestBuilder();
		builder.api("telorder_getTelPurchaseOrderCashierParams")
				.put("purchaseOrderId", orderId)
				.clazz(TelOrderCommonPayEntity.class);
		fetchPayDataForTelCaseRequestId = builder.request();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 257) {
			if (resultCode == 1) {
				startSuccessActivity();
			} else {
				Intent myIntent = new Intent();
				myIntent.setClass(QuickCommitOrderActivity.this, HomeActivity.class);
				myIntent.putExtra("target_activity", 22);
				myIntent.putExtra("isOrderList", true);
				startActivity(myIntent);
				MyOrderIntegrateV2Activity.startActivity(this, "");
				if (orderRequestEntity != null && orderRequestEntity.content != null) {
					String orderId = orderRequestEntity.content.orderId;
					String intentionId = orderRequestEntity.content.intentionId;
					TelOrderDetailActivityV3.startActivity(QuickCommitOrderActivity.this, orderId, intentionId);
				}
			}
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	private void startSuccessActivity() {
		SubmitSuccessActivity.startActivity(QuickCommitOrderActivity.this, orderType, doctorName, orderId, intentionId);
	}

	/**
	 * mFailureDialog prevents a second dialog while one is showing. Outside touches cannot close
	 * it, and its only button continues to onQuickCommitReqSuccess because the order already
	 * exists.
	 */
	public void uploadPicErrorDialog() {
		if(isFinishing())
			return;
		if (mFailureDialog == null || !mFailureDialog.isShowing()) {
			mFailureDialog = new GeneralDialog(this).builder()
					.setMsg("建议您稍后通过WiFi补充资料")
					.setTitle("网速不给力,部分图片未能上传:（")
					.setCancelableOnTouchOutside(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitOrderActivity$3",
									"onClick", "onClick(Landroid/view/View;)V");
							onQuickCommitReqSuccess();
						}
					});
			mFailureDialog.show();
		}
	}

	/**
	 * Shares mFailureDialog with the image dialog, so only one failure dialog shows at a time. The
	 * resubmit button repeats the whole commit only when a network is connected, and the close
	 * button only dismisses.
	 */
	public void uploadTextErrorDialog() {
		if(isFinishing())
			return;
		if (mFailureDialog == null || !mFailureDialog.isShowing()) {
			mFailureDialog = new GeneralDialog(this).builder().setMsg("是否重新提交").setTitle("网速不给力,咨询提交失败：（")
					.setCancelableOnTouchOutside(false)
					.setPositiveButton("重新提交", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitOrderActivity$5",
									"onClick", "onClick(Landroid/view/View;)V");
							if (checkNetwork()) {
								showProgressDialog();
								quickCommitRequest();
							}
						}
					})
					.setNegativeButton("关闭", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitOrderActivity$4",
									"onClick", "onClick(Landroid/view/View;)V");
						}
					});
			mFailureDialog.show();
		}
	}

	/**
	 * Shows the no-internet toast when it returns false.
	 */
	private boolean checkNetwork() {
		if (NetWorkUtils.isNetworkConnected()) {
			return true;
		} else {
			ToastUtil.shortShow(R.string.no_internet);
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {
				KeyboardUtils.hide(this);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Compares the touch point with the focused field's bounds in window coordinates, using strict
	 * comparisons so a touch on the edge counts as outside. For example, a 200x50 field at (100,
	 * 300): a touch at (150, 320) returns false, and one at (150, 400) returns true.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if ((v != null) && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
		return false;
	}

}
