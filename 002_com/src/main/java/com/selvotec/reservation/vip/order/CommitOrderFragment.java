/*
 * Drives the VIP appointment submission screen. init binds views, fills the doctor and order
 * summary from the shared PatientOrderInfoDto instance and requests the cancellation rules, which
 * setCancelRuleDetail renders. The patient, disease details and photos are collected on other
 * activities and written into that same DTO, and onResume reads them back into the views. The pay
 * button runs checkPatientInfo and then startUpload, which either commits at once or uploads the
 * photos through the UploadManager callbacks before calling commitOrder. commitCallBack then
 * fetches payment details for the new order and opens the payment screen.
 */
package com.selvotec.reservation.vip.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.CommonPayActivityCompat;
import com.selvotec.reservation.hostapp.VipWebViewActivityCompat;
import com.selvotec.reservation.vip.order.api.CancelRuleApi;
import com.selvotec.reservation.vip.order.api.CommitOrderApi;
import com.selvotec.reservation.vip.order.api.GetPatientListApi;
import com.selvotec.reservation.vip.order.api.GetVipPayInfoApi;
import com.selvotec.reservation.vip.order.entity.CancelRuleEntity;
import com.selvotec.reservation.vip.order.entity.CommitOrderEntity;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Vip服务开始预约
 */
public class CommitOrderFragment extends AbsBaseFragment implements View.OnClickListener, UploadManager.UploadRequest {

	@InjectView(R.id.select_patient)
	RelativeLayout selectPatient;
	@InjectView(R.id.rl_patient_detail_info)
	RelativeLayout rlPatientDetailInfo;
	@InjectView(R.id.doctor_icon)
	ImageView ivDoctorIcon;
	@InjectView(R.id.doctor_name)
	TextView tvDoctorName;
	@InjectView(R.id.doctor_position_and_grade)
	TextView tvDoctorPositionAndGrade;
	@InjectView(R.id.hospital_and_department)
	TextView tvHospitalAndDepartment;
	@InjectView(R.id.order_time)
	TextView tvOrderTime;
	@InjectView(R.id.order_price)
	TextView tvOrderPrice;
	@InjectView(R.id.agree_rule)
	LinearLayout llAgreeRule;
	@InjectView(R.id.pay_price)
	TextView tvPatPrice;
	@InjectView(R.id.ll_cancel_rule)
	LinearLayout llCancelRule;
	@InjectView(R.id.notice_1)
	TextView tvNotice1;
	@InjectView(R.id.notice_2)
	TextView tvNotice2;
	@InjectView(R.id.notice_3)
	TextView tvNotice3;
	@InjectView(R.id.iv_agree_rule)
	ImageView ivAgreeRule;
	@InjectView(R.id.tv_select_patient)
	TextView tvSelectPatient;
	@InjectView(R.id.patient_name_and_age)
	TextView tvPatientNameAndAge;
	@InjectView(R.id.patient_tel)
	EditText edPatientTel;
	@InjectView(R.id.tv_disease_name)
	TextView tvDiseaseName;

	/**
	 * Reused by both regex checks in checkPatientInfo; each check overwrites it with a fresh
	 * matcher before use.
	 */
	Matcher matcher;


	private String vipWareId;
	private String availableClickFrom;
	PatientInfoEntity.PatientList patientInfoEntity;
	private String hasHistoryDisease = "0";
	PatientOrderInfoDto patientOrderInfoDto;
	/**
	 * Holds the attachment id string sent with the order; commitOrder refreshes it from the DTO on
	 * every submit.
	 */
	private String attachmentIds = "";

	/**
	 * A new instance is created on each startUpload call, so a retry from the failure dialog gets
	 * a fresh progress dialog.
	 */
	ProgressDialog mProgressDialog;

    private String doctorIcon;
    private String doctorName;
    private String doctorPosition;
    private String doctorGrade;
    private String hospitalName;
    private String departmentName;
    private String orderTime;
    private String orderPrice;

    /**
     * Blocks repeated taps on the patient selector while the patient-list request is in flight;
     * both callbacks of that request set it back to true.
     */
    private boolean isCanClick = true;
    /**
     * Agreement checkbox state, toggled by setReadStatus; checkPatientInfo refuses to submit while
     * it is false.
     */
    private boolean isReadRule = false;
    /**
     * Agreement page address shown by the clickable span; it keeps its initial value until the
     * cancel-rule response supplies one.
     */
    private String url = "";
    /**
     * Files queued for upload, rebuilt by setResList on each attempt. Its size is the divisor for
     * upload progress.
     */
    private ArrayList<BaseEntity> baseEntities;
	GeneralDialog mFailureDialog;//弹框

    /**
     * Accepts one or more characters that are ASCII letters or digits, underscore, +, = or ~,
     * Unicode punctuation, whitespace, or characters in the CJK range 4e00–9fa5. Any other
     * character, for example an emoji, makes the whole match fail.
     */
    private final String reg="^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
	private Pattern pattern=Pattern.compile(reg);

	/**
	 * Colors and links the characters from start (inclusive) to end (exclusive) of the text
	 * already in the view. end must not exceed the text length, or setSpan throws.
	 * LinkMovementMethod is what routes taps to the ClickableSpan; without it the span is drawn
	 * but never clicked.
	 */
	private void initSpecialWordAttribute(TextView textView, int start, int end) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yizhen_blue_btn));
		spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(contactServiceClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableStringBuilder);
	}

	/**
	 * 服务协议链接
     */
	private ClickableSpan contactServiceClickableSpan = new ClickableSpan() {

		// Opens the agreement page in the web-view activity using the current value of url.
		@Override
		public void onClick(View v) {
			new VipWebViewActivityCompat("悦医服务协议", url).startActivity(getActivity());

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(getResources().getColor(R.color.yizhen_blue_btn));
			ds.setUnderlineText(true);
		}
	};


	@Override
	protected int getContentLayout() {
		return R.layout.biz_vip_commit_order_fragment;
	}

	@Override
	public void setFragmentType(int type) {

	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Must run before anything below, because every field used afterwards is filled by this
		// injection.
		ButterKnife.inject(this, contentView);
		// Only characters 10 to 16 of the third notice become the link, so the layout text for
		// that view must be at least 17 characters long.
		initSpecialWordAttribute(tvNotice3, 10, 17);

		// vipWareId must be read before getCancelRule at the end of init, which sends it with the
		// request.
		vipWareId = getActivity().getIntent().getStringExtra("vipWareId");
		availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
		selectPatient.setOnClickListener(this);
		rlPatientDetailInfo.setOnClickListener(this);
		llAgreeRule.setOnClickListener(this);
		tvPatPrice.setOnClickListener(this);

		// The DTO is a shared singleton, so values written here or by the patient and disease
		// screens are visible to every user of getInstance.
		patientOrderInfoDto = PatientOrderInfoDto.getInstance();

		doctorIcon = patientOrderInfoDto.getDoctorIcon();
		doctorName = patientOrderInfoDto.getDoctorName();
		doctorPosition = patientOrderInfoDto.getDoctorPosition();
		doctorGrade = patientOrderInfoDto.getDoctorGrade();
		hospitalName = patientOrderInfoDto.getHospitalName();
		departmentName = patientOrderInfoDto.getDepartmentName();
		orderTime = patientOrderInfoDto.getOrderTime();
		orderPrice = patientOrderInfoDto.getOrderPrice();

		// Each summary field is set only when its source value is non-empty, so missing values
		// leave the layout's default text. Position and grade are shown only when both are
		// present, and the same applies to hospital and department.
		if (!TextUtils.isEmpty(doctorIcon)) {
			HelperFactory.getInstance().getImaghelper().load(doctorIcon, ivDoctorIcon, R.drawable.common_doctor_head);
		}
		if (!TextUtils.isEmpty(doctorName)) {
			tvDoctorName.setText(doctorName);
		}
		if (!TextUtils.isEmpty(doctorPosition) && !TextUtils.isEmpty(doctorGrade)) {
			tvDoctorPositionAndGrade.setText(doctorPosition + "  " + doctorGrade);
		}
		if (!TextUtils.isEmpty(hospitalName) && !TextUtils.isEmpty(departmentName)) {
			tvHospitalAndDepartment.setText(hospitalName + "  " + departmentName);
		}
		if (!TextUtils.isEmpty(orderTime)) {
			tvOrderTime.setText("预约时间：" + orderTime);
		}
		if (!TextUtils.isEmpty(orderPrice)) {
			tvOrderPrice.setText("预约服务费：" + orderPrice + "元");
		}
		// Starts unchecked to match isReadRule = false.
		ivAgreeRule.setImageResource(R.drawable.biz_private_hospital_no_agree);
		baseEntities = new ArrayList<>();
		// The doctor and order values have already been copied into fields above; cleanContent
		// runs only after that.
		patientOrderInfoDto.cleanContent();

		edPatientTel.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				patientOrderInfoDto.setPhone(edPatientTel.getText().toString().trim());
			}
		});
		// Starts by assuming no disease name has been entered; the detail-info click updates this
		// from the visible text.
		patientOrderInfoDto.setIsDiseaseNameEmpty(true);
		getCancelRule();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-enabled on every resume because the touch listener below may have disabled it. A
		// disabled view does not deliver touches to its OnTouchListener, so the listener cannot
		// re-enable it itself.
		edPatientTel.setEnabled(true);
		edPatientTel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (TextUtils.isEmpty(patientOrderInfoDto.getPatientId())) {
					ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", Toast.LENGTH_SHORT);
					edPatientTel.setEnabled(false);
				} else {
					edPatientTel.setEnabled(true);
				}
				return false;
			}
		});
		// Refreshes patient, phone and disease name from the DTO, which other activities may have
		// updated while this fragment was paused.
		if (!TextUtils.isEmpty(patientOrderInfoDto.getPatientName())) {
			tvSelectPatient.setText(patientOrderInfoDto.getPatientInfo());
		}
		if (!TextUtils.isEmpty(patientOrderInfoDto.getPhone())) {
			edPatientTel.setText(patientOrderInfoDto.getPhone());
		}
		if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseName())){
			tvDiseaseName.setText(patientOrderInfoDto.getDiseaseName());
		}
	}

	/**
	 * 获取取消规则
	 */
	private void getCancelRule() {
		CancelRuleApi cancelRuleApi = new CancelRuleApi(this, vipWareId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelRuleApi);
	}

	/**
	 * 设置取消原则
	 * @param cancelRuleEntity
     */
	public void setCancelRuleDetail(CancelRuleEntity cancelRuleEntity){
		// Null entity or content leaves the screen unchanged. Otherwise the url and tip are
		// replaced only by non-empty values.
		if (cancelRuleEntity != null && cancelRuleEntity.content != null) {
			if (!TextUtils.isEmpty(cancelRuleEntity.content.url)) {
				url = cancelRuleEntity.content.url;
			}

			if(!TextUtils.isEmpty(cancelRuleEntity.content.tipInfo)){
				tvNotice1.setText(cancelRuleEntity.content.tipInfo);
			}

			if(cancelRuleEntity.content.cancelRule.size() > 0){
				int len = cancelRuleEntity.content.cancelRule.size();
				// Inflates one row per rule and appends it to llCancelRule in list order. An empty
				// rule list adds no rows, and nothing already in the container is removed.
				for(int i = 0; i < len; i++){
					View itemView  = getActivity().getLayoutInflater().inflate(R.layout.biz_vip_cancel_rule_item, null);

					TextView cancel_status = (TextView) itemView.findViewById(R.id.cancel_status);
					TextView cancel_result = (TextView) itemView.findViewById(R.id.cancel_result);

					if(!TextUtils.isEmpty(cancelRuleEntity.content.cancelRule.get(i).desc)) {
						cancel_status.setText(cancelRuleEntity.content.cancelRule.get(i).desc);
					}
					if(!TextUtils.isEmpty(cancelRuleEntity.content.cancelRule.get(i).rule)){
						cancel_result.setText(cancelRuleEntity.content.cancelRule.get(i).rule);
					}

					llCancelRule.addView(itemView);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.select_patient:
				// The loading dialog and request start only when no earlier patient-list request
				// is still pending.
				if (isCanClick) {
					isCanClick = false;
					LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), getString(R.string.biz_loading_str));
					goToPatientList();
				}
				break;
			case R.id.rl_patient_detail_info:

				// The detail screen needs a patient id, so without one it shows a hint and stops.
				if (TextUtils.isEmpty(patientOrderInfoDto.getPatientId())) {
					ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", Toast.LENGTH_SHORT);
					break;
				}
				// Records in the DTO whether the disease name shown is empty before the detail
				// screen opens.
				if (TextUtils.isEmpty(tvDiseaseName.getText().toString())) {
					patientOrderInfoDto.setIsDiseaseNameEmpty(true);
				} else {
					patientOrderInfoDto.setIsDiseaseNameEmpty(false);
				}
				String patientId = patientOrderInfoDto.getPatientId();
				PatientDetailInfoActivity.startActivity(getActivity(), patientId);
				break;
			case R.id.agree_rule:
				setReadStatus();
				break;
			case R.id.pay_price:

				// Validation runs first and short-circuits, so the network is checked only for
				// valid input. The analytics event is sent only in release builds.
				if (checkPatientInfo() && NetWorkUtils.checkNetWork()) {
					if(Config.RELEASE){
						Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipDiseaseDetailGotoPay");
					}
					startUpload();
				}
				break;
		}
	}

	public void startUpload(){
		// The network is checked again here because the retry button in the failure dialog calls
		// this method directly.
		if(NetWorkUtils.checkNetWork()) {
			mProgressDialog = new ProgressDialog();
			ArrayList<String> uploads = PatientOrderInfoDto.generatorUploadFilePostList();

			// With no files to post, the upload step is skipped: progress jumps from 10 to 99 and
			// the order is committed right away.
			if (uploads.size() <= 0) {
				mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
				mProgressDialog.setStepLong(2);
				mProgressDialog.setmProgress(10);
				mProgressDialog.setmProgress(99);
				commitOrder();
			} else {
				uploadResorce();
			}
		}
	}

	private void uploadResorce() {
		// Rebuilds the file list before the progress dialog is shown.
		setResList();
		mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
		mProgressDialog.setmProgress(10);
		mProgressDialog.setStepLong(2);
		if (baseEntities.isEmpty()) {
			// Every listed path is missing or empty, so there is nothing to upload: submit directly.
			mProgressDialog.setmProgress(99);
			commitOrder();
			return;
		}
		// Starting progress is one file's share of 80; for example, 4 files give 20, and 3 files
		// give 26 because of integer division.
		mProgressDialog.setmProgress(80 / baseEntities.size());
		UploadResManager urm = new UploadResManager();
		// The fragment is passed as the UploadRequest, so the upload reports back through onNext,
		// onSuccess, onComplete and onError below.
		urm.upload(new UploadManager(this, baseEntities, urm));
	}

	private ArrayList<BaseEntity> setResList() {
		// Cleared first so that a retry does not queue the same files twice.
		baseEntities.clear();
		for (int i = 0; i < PatientOrderInfoDto.getUploadFilePathList(patientOrderInfoDto.getPhotoList()).size(); i++) {
			PhotoEntity baseEntity = new PhotoEntity();
			baseEntity.url = PatientOrderInfoDto.getUploadFilePathList(patientOrderInfoDto.getPhotoList()).get(i);
			// File.length returns 0 for a missing or empty file, so such paths are skipped and the
			// list can be shorter than the photo list.
			if (new File(baseEntity.url).length() > 0) {
				baseEntities.add(baseEntity);
			}
		}
		return baseEntities;
	}

	/**
	 * 获取患者列表
	 */
	private void goToPatientList() {
		GetPatientListApi getPatientListApi = new GetPatientListApi(new GetPatientListApi.Request() {
			@Override
			public Map<String, String> getParams() {
				return super.getParams();
			}
		}, new GetPatientListApi.Response() {
			@Override
			public void onSuccess(PatientInfoEntity mainResp) {
				// A non-empty patient list opens the list screen; an empty or missing list goes
				// straight to adding a new patient.
				if (mainResp != null && mainResp.content != null && mainResp.content.size() > 0) {
					PatientListActivity.startActivity(getActivity());
				} else {
					AddNewPatientActivity.startActivity(getActivity());
				}
				// The DTO is cleaned and the selector unlocked only after the next activity has
				// been started.
				patientOrderInfoDto.cleanContent();
				isCanClick = true;
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
			}

			@Override
			public void onError(int errorCode, String msg) {
				// On failure the selector is unlocked and the loading dialog closed, with no
				// message shown.
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				isCanClick = true;
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(getPatientListApi);
	}

	/**
	 * 阅读按钮状态切换
	 */
	private void setReadStatus() {
		// Each tap flips both the flag and its icon so the two always stay in step.
		if (isReadRule) {
			ivAgreeRule.setImageResource(R.drawable.biz_private_hospital_no_agree);
			isReadRule = false;
		} else {
			isReadRule = true;
			ivAgreeRule.setImageResource(R.drawable.biz_private_hospital_agree);
		}
	}



	/**
	 * 检查患者信息
     */
	private boolean checkPatientInfo() {
		// Checks run in a fixed order and stop at the first failure, which shows its hint and
		// returns false. The agreement check comes last.
		String patientId = patientOrderInfoDto.getPatientId();
		if (TextUtils.isEmpty(patientId) || TextUtils.isEmpty(patientId.trim())) {
			ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", Toast.LENGTH_SHORT);
			return false;
		}
		// The phone is read from the EditText here, not from the DTO, and it must pass
		// NumberUtils.isMobileNO.
		String userCelNo=edPatientTel.getText().toString();
		if (TextUtils.isEmpty(userCelNo)||TextUtils.isEmpty(userCelNo.trim())) {
			ToastUtil.customSquareShow(R.drawable.toast_info, "请填写联系电话", Toast.LENGTH_SHORT);
			return false;
		}
		if (!NumberUtils.isMobileNO(userCelNo)){
			ToastUtil.customSquareShow(R.drawable.toast_info, "联系电话格式不正确", Toast.LENGTH_SHORT);
			return false;
		}
		String diseaseName = patientOrderInfoDto.getDiseaseName();
		if (TextUtils.isEmpty(diseaseName) || TextUtils.isEmpty(diseaseName.trim())) {
			ToastUtil.customSquareShow(R.drawable.toast_info, "请填写疾病名称", Toast.LENGTH_SHORT);
			return false;
		} else {
			char[]stringToCharArray = diseaseName.toCharArray();
			// The limit counts UTF-16 chars, so a character outside the Basic Multilingual Plane
			// counts as two.
			if(stringToCharArray.length>20){
				ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称输入最多不超过20个字", Toast.LENGTH_SHORT);
				return false;
			}
			// matches() requires the whole name to fit the allowed character set.
			matcher=pattern.matcher(diseaseName);
			if(!matcher.matches()){
				ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称请不要使用表情等特殊符号哟", Toast.LENGTH_SHORT);
				return false;
			}
		}
		String diseaseDetail = patientOrderInfoDto.getDiseaseDetail();
		if (TextUtils.isEmpty(diseaseDetail) || TextUtils.isEmpty(diseaseDetail.trim())) {
			ToastUtil.customSquareShow(R.drawable.toast_info, "请填写疾病信息", Toast.LENGTH_SHORT);
			return false;
		} else {
			char[]stringToCharArray = diseaseDetail.toCharArray();

			// The description is limited to 500 chars and must match the same character pattern as
			// the name.
			if(stringToCharArray.length>500){
				ToastUtil.customSquareShow(R.drawable.toast_info, "病情描述输入最多不超过200个字", Toast.LENGTH_SHORT);
				return false;
			}
			matcher=pattern.matcher(diseaseDetail);
			if(!matcher.matches()){
				ToastUtil.customSquareShow(R.drawable.toast_info, "疾病描述请不要使用表情等特殊符号哟", Toast.LENGTH_SHORT);
				return false;
			}
		}
		if (!isReadRule) {//没有打勾
			ToastUtil.customSquareShow(R.drawable.toast_info, "请选择阅读预约须知", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}


	/**
	 * 提交订单
	 */
	private void commitOrder() {
		// The phone is again taken from the EditText; the other order fields come from the DTO.
		String userCelNo = edPatientTel.getText().toString();
		String spaceId = patientOrderInfoDto.getSpaceId();
		String patientId = patientOrderInfoDto.getPatientId();
		String diseaseName = patientOrderInfoDto.getDiseaseName();
		String diseaseDesc = patientOrderInfoDto.getDiseaseDetail();

		// An empty or null id list from the DTO is sent as an empty string.
		if (TextUtils.isEmpty(patientOrderInfoDto.getAttachmentIds())) {
			attachmentIds = "";
		} else {
			attachmentIds = patientOrderInfoDto.getAttachmentIds();
		}
		CommitOrderApi commitOrderApi = new CommitOrderApi(this, spaceId, patientId, userCelNo, vipWareId, diseaseName,
				diseaseDesc, attachmentIds, availableClickFrom);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderApi);
	}

	public void commitCallBack(final CommitOrderEntity commitOrderEntity){
		// Closes the submit progress before requesting payment details for the order id the commit
		// returned.
		mProgressDialog.dismiss();
		GetVipPayInfoApi getVipPayInfoApi = new GetVipPayInfoApi(new GetVipPayInfoApi.Request() {
			@Override
			public String getOrderId() {
				return commitOrderEntity.content.orderId;
			}
		}, new GetVipPayInfoApi.Response() {
			@Override
			public void onSuccess(GetVipPayInfoEntity entity) {
				// Passes the payment details to the pay activity, started for a result with
				// request code 8.
				GetVipPayInfoEntity.VipPayInfoEntity vipPayInfoEntity = entity.content;
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
				CommonPayActivityCompat payActivityCompat = new CommonPayActivityCompat(
						vipPayInfoEntity.orderId,
						vipPayInfoEntity.orderName,
						vipPayInfoEntity.orderType,
						vipPayInfoEntity.docName,
						vipPayInfoEntity.price,
						vipPayInfoEntity.maxPayTime,
						vipPayInfoEntity.className
				);
				payActivityCompat.startActivityForResult(getActivity(),8);
			}

			@Override
			public void onError(int errorCode, String msg) {
				// A failed payment-info request shows the server's message, and the user stays on
				// this screen.
				LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
				ToastUtil.shortShow(msg);
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(getVipPayInfoApi);
	}

	/**
	 * A commit failure only closes the progress dialog; the form stays as filled in.
	 */
	public void onErrorForCommitOrder(){
		mProgressDialog.dismiss();
	}

	@Override
	public void onError() {
		// An upload failure closes the progress dialog and offers a resubmit.
		mProgressDialog.dismiss();
		showUploadFailDialog();
	}

	@Override
	public void onSuccess(List<BaseEntity> baseEntities, int mCurrent) {
		// The parameter shadows the field of the same name. The file at index mCurrent is matched
		// by its local url in the DTO photo list and given its server_id, and the list is then
		// saved back to the DTO.
		ArrayList<PatientOrderInfoDto.ContentDto> newPhotoDtoList = PatientOrderInfoDto.getSetAttachmentDtoList(patientOrderInfoDto.getPhotoList(), baseEntities.get(mCurrent).url, baseEntities.get(mCurrent).server_id);
		patientOrderInfoDto.savePhotoArr(newPhotoDtoList, "file");
	}

	@Override
	public void onNext(int mCurrent) {
		// Progress scales with finished files; for example, 2 of 4 done gives 80 × 2 / 4 = 40.
		mProgressDialog.setmProgress((80 * mCurrent) / baseEntities.size());
	}

	@Override
	public void onComplete() {
		// All files are uploaded, so progress moves to 90 and the order is committed.
		mProgressDialog.setmProgress(90);
		mProgressDialog.setStepLong(2);
		commitOrder();
	}

	/**
	 * 上传文件失败弹出的框
	 */
	public void showUploadFailDialog() {
		// Builds a new dialog only when none is currently showing, so repeated failures do not
		// stack dialogs.
		if (mFailureDialog == null || !mFailureDialog.isShowing()) {
			mFailureDialog = new GeneralDialog(getActivity())
					.builder()
					.setMsg("是否重新提交")
					.setTitle("申请提交失败")
					.setCancelableOnTouchOutside(false)
					.setPositiveButton("重新提交", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A resubmit restarts from startUpload, which checks the network,
							// rebuilds the file list and uploads every file again.
							startUpload();
						}
					})
					.setNegativeButton("关闭", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			mFailureDialog.show();
		}
	}
}
