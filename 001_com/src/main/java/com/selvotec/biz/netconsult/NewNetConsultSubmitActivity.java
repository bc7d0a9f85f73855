/*
 * Runs a multi-step consultation submission flow. The static start helpers pack doctor, product,
 * patient and type values into an Intent, and onViewCreated reads them back into fields and
 * mSubmitData, then picks a chain of steps from the type. Each init method fills fragmentPool with
 * step fragments keyed by simple class name, and gives each one a progress number and the key of
 * the step after it. nextStep swaps the named fragment into the container and pushes the outgoing
 * one onto fragmentStack, so the back key can pop it. Several flows ask the server before choosing
 * the first step, and a separate server call may replace the locally built title.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.GetPageTitleResponse;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.BingliCopyEntity;
import com.selvotec.android.a_patient.intention.entity.IntentionAbleEntity;
import com.selvotec.biz.netconsult.entity.NetConsultSubmitData;
import com.selvotec.biz.netconsult.entity.OrderInfoEntity;
import com.selvotec.biz.netconsult.widget.ProgressBar;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.libs.utils.Str;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 咨询提交流程的入口页面，按咨询类型组装各步骤的Fragment
 */
public class NewNetConsultSubmitActivity extends BaseActivity {
	/**
	 * These ARGE_ keys are shared by the start helpers and getExtras, and a key must match on both
	 * sides or the value reads back as null. The team name uses the literal key "doctorTeamName"
	 * instead, in the team start helper, getExtras and setTitleBar.
	 */
	public static final String ARGE_DOCTOR_ID = "doctorId";
	public static final String ARGE_DOCTOR_NAME = "doctorName";
	public static final String ARGE_PRODUCT_ID = "productId";
	public static final String ARGE_BASIC_PRODUCT_ID = "basicProductId";
	public static final String ARGE_COMPACT_ID = "compactId";
	public static final String ARGE_IS_FREE = "isFree";
	public static final String ARGE_CLICK_FROM = "availableClickFrom";
	public static final String ARGE_TYPE = "type";
	public static final String ARGE_SPACE_ID = "spaceId";
	public static final String ARGE_PATIENT_ID = "patientId";
	public static final String ARGE_PATIENT_MOBILE = "patientMobilePhone";
	public static final String ARGE_DOCTOR_TEAM_HOT_ID = "doctorTeamHotId";
	public static final String ARGE_ORDER_INFO = "orderInfo";

	/**
	 * The value stored under ARGE_TYPE becomes mSubmitData.sourceForm. It selects the step chain
	 * in onViewCreated and initCase, the serviceDef in getServiceDefBySource and the default title
	 * in setTitleBar.
	 */
	public static final String TYPE_TEAM_RECEPTION = "TEAMCASE";
	public static final String TYPE_ONE_CASE = "OneCase";
	public static final String TYPE_NET_CASE = "NetCase";
	public static final String TYPE_TEL_CASE = "TelCase";
	@Deprecated
	public static final String TYPE_SPEED_TEL_CASE = "SpeedTelCase";

	/**
	 * This is compared against the from extra, not the type. In setTitleBar it overrides every
	 * other default title.
	 */
	public static final String TYPE_SPEED_CONSULT = "homeSpeedConsult";      // 极速图文的标记
	public static final String FREE_TITLE = "免费咨询";
	public static final String FROM = "from";

	/**
	 * onViewCreated routes the member-club type straight to its own chain, before the
	 * allow-question check. The video type instead goes through initByAllowQuestion and initCase.
	 */
	public static final String TYPE_MEMBER_CLUB = "memberClub";
	public static final String TYPE_VIDEO_CASE = "VideoCase";

	protected String sourceType;
	protected String sourceId;
	/**
	 * Starts empty. dealTitle overwrites it with a non-empty server title, and setTitleBar
	 * rebuilds it from the type unless that server title is in place.
	 */
	protected String title = "";
	public String caseId;

	protected String compactId;
	protected String basicProductId;
	protected String doctorId;
	protected String doctorName;
	protected String spaceId;
	protected BingliCopyEntity.ContentEntity mBingliCopyEntity;
	/**
	 * The true default matches the default in getExtras. Helpers that never put ARGE_IS_FREE, such
	 * as startTelCase, startSpeedTelCase and startMemberClubTelCase, therefore read back as free.
	 */
	protected boolean isFree = true;
	protected String productId;
	protected String availableClickFrom;
	protected String doctorTeamHotId;
	protected String doctorTeamName;
	protected OrderInfoEntity orderInfo;
	protected String from;
	/** 会员俱乐部 国调进来 */
	protected String defaultPatientId;
	protected String patientMobile;

	/**
	 * Holds the type and patient fields. getExtras replaces this instance with a new one, and
	 * onRestoreInstanceState swaps in the saved copy, so a reference kept elsewhere can go stale.
	 */
	protected NetConsultSubmitData mSubmitData = new NetConsultSubmitData();

	/**
	 * Previously shown steps, in the order they were left. nextStep pushes and onBackKeyPressed
	 * pops, so back follows the path actually taken, not the next-keys in fragmentPool.
	 */
	private Stack<NNCBaseFragment> fragmentStack;
	/**
	 * The step now in the container. It stays null until the first nextStep, and DisallowFragment
	 * never becomes current.
	 */
	private NNCBaseFragment current;
	/**
	 * Maps a simple class name to the single instance used for that step. Each init method
	 * replaces the whole map, and nextStep and the doctor-info callbacks look entries up here.
	 */
	private Map<String, NNCBaseFragment> fragmentPool;
	private ProgressBar mProgressBar;
	public TitleBarLayout.TitleBar mTitleBar;
	/**
	 * Set true only when dealTitle gets a non-empty bizTitle. setTitleBar("") then keeps that
	 * title instead of building one.
	 */
	private boolean isContralTitle;    // 是否是后台控制的标题

	/**
	 * @param context
	 * @param doctorId
	 * @param doctorName
	 * @param productId
	 * @param isFree
	 * @param availableClickFrom
	 */
	public static void start(Context context, String doctorId,
							 String doctorName, String productId, boolean isFree, String availableClickFrom) {
		// The type is always TYPE_NET_CASE here, whatever the caller passes.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, doctorName);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_IS_FREE, isFree);
		intent.putExtra(ARGE_CLICK_FROM, availableClickFrom);
		intent.putExtra(ARGE_TYPE, TYPE_NET_CASE);
		context.startActivity(intent);
	}

	/**
	 * 在线问诊入口，已选定患者
	 */
	public static void startWithPatinet(Context context, String doctorId,
							 String doctorName, String productId, boolean isFree, String availableClickFrom, String patientId) {
		// Same as the six-argument start plus a patient id. initNormalNetCase uses that id only
		// when doctorId is empty, because a non-empty doctorId takes the doctor-info branch first.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, doctorName);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_IS_FREE, isFree);
		intent.putExtra(ARGE_CLICK_FROM, availableClickFrom);
		intent.putExtra(ARGE_PATIENT_ID, patientId);
		intent.putExtra(ARGE_TYPE, TYPE_NET_CASE);
		context.startActivity(intent);
	}

	/**
	 * @param context
	 * @param doctorId
	 * @param doctorName
	 * @param productId
	 * @param isFree
	 */
	public static void start(Context context, String doctorId,
							 String doctorName, String productId, boolean isFree) {
		// Passes an empty click source to the six-argument helper.
		start(context, doctorId, doctorName, productId, isFree, "");
	}

	/**
	 * 团队接诊入口
	 *
	 * @param context
	 * @param compactId
	 * @param basicProductId
	 * @param sourceFrom
	 * @param doctorTeamHotId
	 * @param doctorTeamName
	 * @param doctorId
	 */
	public static void start(Context context,
							 String compactId,
							 String basicProductId,
							 String sourceFrom,
							 String doctorTeamHotId,
							 String doctorTeamName,
							 String doctorId) {
		// Team reception fills fixed values: empty doctor name, product "0" and not free. The type
		// is whatever sourceFrom holds, so initCase and setTitleBar follow that value, not a fixed
		// constant.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, "");
		intent.putExtra(ARGE_PRODUCT_ID, "0");
		intent.putExtra(ARGE_IS_FREE, false);
		intent.putExtra(ARGE_CLICK_FROM, "");
		intent.putExtra(ARGE_COMPACT_ID, compactId);
		intent.putExtra(ARGE_BASIC_PRODUCT_ID, basicProductId);
		intent.putExtra(ARGE_TYPE, sourceFrom);
		intent.putExtra(ARGE_DOCTOR_TEAM_HOT_ID, doctorTeamHotId);
		intent.putExtra("doctorTeamName", doctorTeamName);
		context.startActivity(intent);
	}

	/**
	 * 电话咨询/图文咨询
	 *
	 * @param context
	 * @param sourceFrom       来源
	 * @param doctorId         医生ID
	 * @param doctorName       医生名字
	 * @param productId        产品ID
	 * @param doctorTeamHotId  团队ID
	 * @param isFree           图文咨询是否免费
	 * @param spaceId          患者房间号
	 */
	public static void start(Context context,
							 String sourceFrom,
							 String doctorId,
							 String doctorName,
							 String productId,
							 String doctorTeamHotId,
							 boolean isFree,
							 String spaceId) {
		// ARGE_CLICK_FROM is not put here, so availableClickFrom reads back as null.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, doctorName);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_IS_FREE, isFree);
		intent.putExtra(ARGE_TYPE, sourceFrom);
		intent.putExtra(ARGE_DOCTOR_TEAM_HOT_ID, doctorTeamHotId);
		intent.putExtra(ARGE_SPACE_ID, spaceId);
		context.startActivity(intent);
	}

	/**
	 * 电话咨询/图文咨询，无团队
	 */
	public static void start(Context context,
							 String sourceFrom,
							 String doctorId,
							 String doctorName,
							 String productId,
							 boolean isFree,
							 String spaceId) {
		// Leaves doctorTeamHotId null for the later doctor-info request.
		start(context, sourceFrom, doctorId, doctorName, productId, null, isFree, spaceId);
	}

	/**
	 * 电话咨询
	 *
	 * @param context
	 * @param doctorId
	 * @param doctorName
	 * @param productId
	 * @param spaceId
	 */
	public static void startTelCase(Context context,
									String doctorId,
									String doctorName,
									String productId,
									String spaceId) {
		// No ARGE_IS_FREE is put, so isFree reads back true. TYPE_TEL_CASE routes to initTelCase
		// after the allow-question check.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, doctorName);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_SPACE_ID, spaceId);
		intent.putExtra(ARGE_TYPE, TYPE_TEL_CASE);
		context.startActivity(intent);
	}

	/**
	 * 已登录则进入免费咨询，否则跳转登录
	 *
	 * @param context
	 */
	public static void start(Activity context) {
		// A logged-in user gets doctor id "0", product "0" and isFree true. setTitleBar turns that
		// into the free-consult label with no doctor suffix, since the name is empty, unless
		// dealTitle supplies a server title.
		if (User.newInstance().isLogined()) {
            NewNetConsultSubmitActivity.start(context, "0", "", "0", true, "");
        } else {
            // When not logged in, this page is not started at all.
            LoginActivity.start(context, -1,
                    null, null);
        }
	}

	/**
	 * 来源页面
	 *
	 * @param context
	 * @param doctorId  被购买服务的服务者ID
	 * @param isFree
	 * @param from      来源
	 * @param productId
	 */
	public static void start(Context context, String doctorId, boolean isFree, String from, String productId) {
		// No doctor name is put, so the local title has no doctor suffix. If from equals
		// TYPE_SPEED_CONSULT, setTitleBar replaces the title with the speed label.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(FROM, from);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_IS_FREE, isFree);
		intent.putExtra(ARGE_TYPE, TYPE_NET_CASE);
		intent.putExtra(ARGE_CLICK_FROM, "");
		context.startActivity(intent);
	}

	/**
	 * @param context
	 * @param doctorId
	 * @param doctorName
	 * @param productId
	 * @param spaceId
	 */
	public static void startSpeedTelCase(Context context, String doctorId,
										 String doctorName, String productId, String spaceId) {
		// initCase still routes this type to initTelCase, and setTitleBar gives it its own label.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, doctorName);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_SPACE_ID, spaceId);
		intent.putExtra(ARGE_TYPE, TYPE_SPEED_TEL_CASE);
		context.startActivity(intent);
	}

	/**
	 * 会员俱乐部 国调电话咨询
	 */
	public static void startMemberClubTelCase(Context context, String doctorId,
			String doctorName, String productId, String defaultPatientId, String patientMobile) {
		// The member-club type skips the allow-question request. It starts at the duration step
		// with this patient id and mobile already stored in mSubmitData.
		Intent intent = new Intent(context, NewNetConsultSubmitActivity.class);
		intent.putExtra(ARGE_DOCTOR_ID, doctorId);
		intent.putExtra(ARGE_DOCTOR_NAME, doctorName);
		intent.putExtra(ARGE_PRODUCT_ID, productId);
		intent.putExtra(ARGE_PATIENT_ID, defaultPatientId);
		intent.putExtra(ARGE_PATIENT_MOBILE, patientMobile);
		intent.putExtra(ARGE_TYPE, TYPE_MEMBER_CLUB);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_net_consult_submit;
	}

	/**
	 * Supplies the serviceDef for both doctor-info requests. For example NetCase gives NETCASE and
	 * OneCase gives ONE_CASE, TelCase and TEAMCASE pass unchanged, and any other type is sent as
	 * is. Those requests only run after onViewCreated has checked that sourceForm is non-null,
	 * which matters because a switch on a null String throws NullPointerException.
	 */
	protected String getServiceDefBySource() {
		if (mSubmitData == null) {
			return "";
		}

		switch (mSubmitData.sourceForm) {
			case NewNetConsultSubmitActivity.TYPE_NET_CASE:
				return "NETCASE";
			case NewNetConsultSubmitActivity.TYPE_ONE_CASE:
				return "ONE_CASE";
			case NewNetConsultSubmitActivity.TYPE_TEL_CASE:
				return "TelCase";
			case NewNetConsultSubmitActivity.TYPE_TEAM_RECEPTION:
				return NewNetConsultSubmitActivity.TYPE_TEAM_RECEPTION;
			default:
				return mSubmitData.sourceForm;
		}
	}

	@Override
	protected void onViewCreated(View view) {
		// The finish receiver is registered here and unregistered in onDestroy, so the two must
		// stay paired.
		getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);
		IntentFilter filter = new IntentFilter("selvotec/consult_finish");
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(receiver, filter);
		// The stack must exist before any nextStep, including calls made from request callbacks
		// that arrive later.
		fragmentStack = new Stack<>();
		// getExtras must run before the type switch and dealTitle, because both read the fields it
		// fills.
		getExtras();
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
		// Stays hidden until a step calls showProgressBar.
		mProgressBar.setVisibility(View.GONE);
		// With no type extra neither branch runs and no step is shown, but the title request below
		// is still sent.
		if (mSubmitData != null && mSubmitData.sourceForm != null) {
			switch (mSubmitData.sourceForm) {
				case TYPE_MEMBER_CLUB:
					initMemberClubTelCase();
					break;
				default:
					initByAllowQuestion(mSubmitData.sourceForm);

					break;
			}
        }
		// Runs after the flow starts. Its response arrives asynchronously and overrides any title
		// already set.
		dealTitle();
	}

	private void getExtras() {
		// Replaces the instance created at construction, so every run starts from an empty record.
		// Absent string extras read as null, and isFree defaults to true.
		mSubmitData = new NetConsultSubmitData();
		Intent intent = getIntent();
		mSubmitData.sourceForm = intent.getStringExtra(ARGE_TYPE);
		orderInfo = (OrderInfoEntity) intent.getSerializableExtra(ARGE_ORDER_INFO);
		spaceId = intent.getStringExtra(ARGE_SPACE_ID);
		doctorId = intent.getStringExtra(ARGE_DOCTOR_ID);
		doctorName = intent.getStringExtra(ARGE_DOCTOR_NAME);
		productId = intent.getStringExtra(ARGE_PRODUCT_ID);
		compactId = intent.getStringExtra(ARGE_COMPACT_ID);
		basicProductId = intent.getStringExtra(ARGE_BASIC_PRODUCT_ID);
		isFree = intent.getBooleanExtra(ARGE_IS_FREE, true);
		defaultPatientId = intent.getStringExtra(ARGE_PATIENT_ID);
		patientMobile = intent.getStringExtra(ARGE_PATIENT_MOBILE);
		availableClickFrom = intent.getStringExtra(ARGE_CLICK_FROM);
		doctorTeamHotId = intent.getStringExtra(ARGE_DOCTOR_TEAM_HOT_ID);
		doctorTeamName = intent.getStringExtra("doctorTeamName");
		from = intent.getStringExtra(FROM);
	}

	// 处理后台控制的title
	private void dealTitle() {
		// Reset first. When offline no request is made, so the title built in setTitleBar stays.
		isContralTitle = false;
		if (!NetWorkUtils.checkNetWork()) {
			return;
		}
		RequestBuilder builder = new RequestBuilder();
		builder.api("netcase_gettitles");
		builder.put("productId", productId);
		builder.put("compactId", compactId);
		// isQuick and isSpeedCase are always sent as "0" from this page, while only the free flag
		// varies.
		builder.put("isFreeConsult", isFree ? "1" : "0");// 是否免费
		builder.put("isQuick", "0");// 是否极速
		builder.put("isSpeedCase", "0");// 是否速号
		builder.request(new RequestCallbackV3<GetPageTitleResponse>() {

			@Override
			public void onSuccess(APIRequest request, GetPageTitleResponse entity) {
				// Only a non-empty bizTitle wins. Writing to mTitleBar here relies on
				// onTitleBarCreated having already stored it.
				if (entity != null && entity.content != null && !TextUtils.isEmpty(entity.content.bizTitle)) {
					isContralTitle = true;
					mTitleBar.setTitle(entity.content.bizTitle);
					title = entity.content.bizTitle;
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String errorMessage) {
				// On failure the server message is toasted and the local title stays.
				ToastUtil.shortShow(errorMessage);
			}

			@Override
			public Class<GetPageTitleResponse> getClazz() {
				return GetPageTitleResponse.class;
			}
		});
	}

	/**
	 * Member-club chain with progress values 0 to 100 in steps of ten: HowLong(0), Disease(10) and
	 * so on up to NetCaseFinalStep(90), then ConfirmPhone(100), whose next key is null. It has no
	 * doctor or patient pages, because the patient comes from the extras.
	 */
	private void initMemberClubTelCase() {
		// The capacity equals the eleven entries put below.
		fragmentPool = new HashMap<>(11);
		fragmentPool.put(HowLongFragment.class.getSimpleName(), new HowLongFragment().init(0, DiseaseFragment.class.getSimpleName()));
		fragmentPool.put(DiseaseFragment.class.getSimpleName(), new DiseaseFragment().init(10, HospitalFragment.class.getSimpleName()));
		fragmentPool.put(HospitalFragment.class.getSimpleName(), new HospitalFragment().init(20, CheckReportFragment.class.getSimpleName()));
		fragmentPool.put(CheckReportFragment.class.getSimpleName(), new CheckReportFragment().init(30, MedicationSituationFragment.class.getSimpleName()));
		fragmentPool.put(MedicationSituationFragment.class.getSimpleName(), new MedicationSituationFragment().init(40, PregnancyConditionFragment.class.getSimpleName()));
		fragmentPool.put(PregnancyConditionFragment.class.getSimpleName(), new PregnancyConditionFragment().init(50, PastMedicalHistoryFragment.class.getSimpleName()));
		fragmentPool.put(PastMedicalHistoryFragment.class.getSimpleName(), new PastMedicalHistoryFragment().init(60, NetCaseAllergyInputFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseAllergyInputFragment.class.getSimpleName(), new NetCaseAllergyInputFragment().init(70, NetCaseDiseaseDescInputFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseDiseaseDescInputFragment.class.getSimpleName(), new NetCaseDiseaseDescInputFragment().init(80, NetCaseFinalStepFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseFinalStepFragment.class.getSimpleName(), new NetCaseFinalStepFragment().init(90, ConfirmPhoneFragment.class.getSimpleName()));
		fragmentPool.put(ConfirmPhoneFragment.class.getSimpleName(), new ConfirmPhoneFragment().init(100, null));
		// Set before the first step so the questionnaire already has the patient.
		mSubmitData.patientId = defaultPatientId;
		mSubmitData.patientMobile = patientMobile;
		nextStep(HowLongFragment.class.getSimpleName());
	}

	/**
	 * The chain ends at NetCaseFinalStepFragment with a null next key, unlike the member-club and
	 * phone chains that continue to ConfirmPhoneFragment. The first step comes from one of three
	 * branches below.
	 */
	private void initNormalNetCase() {
		fragmentPool = new HashMap<>(12);
		fragmentPool.put(DoctorInfoConfirmFragment.class.getSimpleName(), new DoctorInfoConfirmFragment().init(0, PatientFragment.class.getSimpleName()));
		fragmentPool.put(ReplyInfoFragment.class.getSimpleName(), new ReplyInfoFragment().init(0, PatientFragment.class.getSimpleName()));
		fragmentPool.put(PatientFragment.class.getSimpleName(), new PatientFragment().init(0, BingliCopyFragment.class.getSimpleName()));
		fragmentPool.put(BingliCopyFragment.class.getSimpleName(), new BingliCopyFragment().init(0, HowLongFragment.class.getSimpleName()));
		fragmentPool.put(HowLongFragment.class.getSimpleName(), new HowLongFragment().init(0, DiseaseFragment.class.getSimpleName()));
		fragmentPool.put(DiseaseFragment.class.getSimpleName(), new DiseaseFragment().init(10, HospitalFragment.class.getSimpleName()));
		fragmentPool.put(HospitalFragment.class.getSimpleName(), new HospitalFragment().init(20, CheckReportFragment.class.getSimpleName()));
		fragmentPool.put(CheckReportFragment.class.getSimpleName(), new CheckReportFragment().init(30, MedicationSituationFragment.class.getSimpleName()));
		fragmentPool.put(MedicationSituationFragment.class.getSimpleName(), new MedicationSituationFragment().init(40, PregnancyConditionFragment.class.getSimpleName()));
		fragmentPool.put(PregnancyConditionFragment.class.getSimpleName(), new PregnancyConditionFragment().init(50, PastMedicalHistoryFragment.class.getSimpleName()));
		fragmentPool.put(PastMedicalHistoryFragment.class.getSimpleName(), new PastMedicalHistoryFragment().init(60, NetCaseAllergyInputFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseAllergyInputFragment.class.getSimpleName(), new NetCaseAllergyInputFragment().init(70, NetCaseDiseaseDescInputFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseDiseaseDescInputFragment.class.getSimpleName(), new NetCaseDiseaseDescInputFragment().init(80, NetCaseFinalStepFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseFinalStepFragment.class.getSimpleName(), new NetCaseFinalStepFragment().init(90, null));

		// 有医生id时，先拉取医生信息，再决定第一步进入哪个页面
		if (!TextUtils.isEmpty(doctorId)) {
			// Asks for doctor info, then picks the first step from the response. With a non-zero
			// errorCode no step is opened.
			new BaseRequest.Builder().api("netcase_getDoctorInfoNew").put("doctorId", doctorId).put("doctorTeamHotId", doctorTeamHotId).
					put("serviceDef", getServiceDefBySource()).clazz(DoctorInfoConfirmFragment.DoctorInfoResponse.class).
					request(new RequestCallback() {
						@Override
						public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
							if (entity.errorCode == 0) {
								DoctorInfoConfirmFragment.DoctorInfoResponse resp = (DoctorInfoConfirmFragment.DoctorInfoResponse) entity;
								if (resp != null && resp.content != null &&
										resp.content.doctorInfo != null && resp.content.doctorInfo.isCanJumpReplySatisfactionPage != null) {
									((DoctorInfoConfirmFragment) fragmentPool.get(DoctorInfoConfirmFragment.class.getSimpleName())).setShowReplyPage(resp.content.doctorInfo.isCanJumpReplySatisfactionPage);
								}
								if (resp.content != null && resp.content.doctorInfo != null && !Str.isEmpty(resp.content.doctorInfo.spaceId)) {
									// The server spaceId replaces the one from the extras only
									// when it is non-empty.
									spaceId = resp.content.doctorInfo.spaceId;
								}
								//判断如果存在医生资料内容，则跳到医生确认页面
								if (resp != null && resp.content != null && resp.content.doctorInfo != null
										&& resp.content.doctorInfo.commonCaseNote != null && resp.content.doctorInfo.commonCaseNote.length() > 0) {
									// Doctor notes take priority. A non-empty commonCaseNote opens
									// the confirm page, otherwise a flag of "1" opens the reply
									// page, otherwise the patient step. For example, an empty note
									// with flag "1" leads to ReplyInfoFragment.
									DoctorInfoConfirmFragment fragment = (DoctorInfoConfirmFragment) fragmentPool.get(DoctorInfoConfirmFragment.class.getSimpleName());
									fragment.setDoctorInfo(resp.content.doctorInfo);
									nextStep(DoctorInfoConfirmFragment.class.getSimpleName());
								} else if (resp != null && resp.content != null && resp.content.doctorInfo != null
										&& "1".equals(resp.content.doctorInfo.isCanJumpReplySatisfactionPage)) {
									nextStep(ReplyInfoFragment.class.getSimpleName());
								} else {
									nextStep(PatientFragment.class.getSimpleName());
								}
							}
						}
					});
		} else if (defaultPatientId != null && defaultPatientId.length() > 0) {
			// 已指定患者，取出患者信息后直接进入病程页面
			setStatus(2);
			// Fetches the full patient list and copies the entry whose patientId equals
			// defaultPatientId.
			new BaseRequest.Builder().api("netcase_getPatientList").
					clazz(PatientFragment.FinalData.class).
					request(new RequestCallback() {
						@Override
						public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
							// Status 3 is set on every response, before any check. An empty or
							// missing list returns without opening a step.
							setStatus(3);
							PatientFragment.FinalData resp = (PatientFragment.FinalData) entity;
							if (resp == null || resp.content == null || resp.content.size() <= 0) {
								return;
							}
							for (PatientFragment.Patient p : resp.content) {
								// Only the first match is copied, and isCanGestation is true only
								// for "1". With no match the flow still moves on to the duration
								// step, with the patient fields unset.
								if (defaultPatientId.equals(p.patientId)) {
									mSubmitData.patientId = p.patientId;
									mSubmitData.patientAge = p.patientAge;
									mSubmitData.patientMobile = p.mobilePhone;
									mSubmitData.patientName = p.patientName;
									mSubmitData.patientSex = p.patientSex;
									mSubmitData.isCanGestation = "1".equals(p.isCanGestation);
									break;
								}
							}
							nextStep(HowLongFragment.class.getSimpleName());
						}
					});
		} else {
			// 默认流程
			nextStep(PatientFragment.class.getSimpleName());
		}
	}

	/**
	 * Same questionnaire as the normal chain, but it has no doctor confirm or reply pages, sends
	 * no request and always starts at the patient step.
	 */
	private void initVideoCase() {
		fragmentPool = new HashMap<>(12);
		fragmentPool.put(PatientFragment.class.getSimpleName(), new PatientFragment().init(0, BingliCopyFragment.class.getSimpleName()));
		fragmentPool.put(BingliCopyFragment.class.getSimpleName(), new BingliCopyFragment().init(0, HowLongFragment.class.getSimpleName()));
		fragmentPool.put(HowLongFragment.class.getSimpleName(), new HowLongFragment().init(0, DiseaseFragment.class.getSimpleName()));
		fragmentPool.put(DiseaseFragment.class.getSimpleName(), new DiseaseFragment().init(10, HospitalFragment.class.getSimpleName()));
		fragmentPool.put(HospitalFragment.class.getSimpleName(), new HospitalFragment().init(20, CheckReportFragment.class.getSimpleName()));
		fragmentPool.put(CheckReportFragment.class.getSimpleName(), new CheckReportFragment().init(30, MedicationSituationFragment.class.getSimpleName()));
		fragmentPool.put(MedicationSituationFragment.class.getSimpleName(), new MedicationSituationFragment().init(40, PregnancyConditionFragment.class.getSimpleName()));
		fragmentPool.put(PregnancyConditionFragment.class.getSimpleName(), new PregnancyConditionFragment().init(50, PastMedicalHistoryFragment.class.getSimpleName()));
		fragmentPool.put(PastMedicalHistoryFragment.class.getSimpleName(), new PastMedicalHistoryFragment().init(60, NetCaseAllergyInputFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseAllergyInputFragment.class.getSimpleName(), new NetCaseAllergyInputFragment().init(70, NetCaseDiseaseDescInputFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseDiseaseDescInputFragment.class.getSimpleName(), new NetCaseDiseaseDescInputFragment().init(80, NetCaseFinalStepFragment.class.getSimpleName()));
		fragmentPool.put(NetCaseFinalStepFragment.class.getSimpleName(), new NetCaseFinalStepFragment().init(90, null));
		nextStep(PatientFragment.class.getSimpleName());
	}



	/**
	 * Returns false only for NetCase, TEAMCASE and OneCase. It returns true for every other type,
	 * including a null type or a null mSubmitData.
	 */
	public boolean isShowRecommendDoctor() {
		if (mSubmitData != null && mSubmitData.sourceForm != null) {
			switch (mSubmitData.sourceForm) {
				case TYPE_NET_CASE:
				case TYPE_TEAM_RECEPTION:
				case TYPE_ONE_CASE:
					return false;
			}
		}
		return true;
	}

	/**
	 * 查询是否允许发起咨询，不允许时展示不可提问页面
	 *
	 * @param type 带过来的type
	 */
	private void initByAllowQuestion(final String type) {
		// A non-zero errorCode returns without showing anything. A refusal shows DisallowFragment
		// without setting current, so the back key then falls through to onBackPressed.
		new BaseRequest.Builder().api("intention_allowQuestion").clazz(IntentionAbleEntity.class).request(new RequestCallback() {
			@Override
			public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
				if (entity.errorCode != 0) {
					return;
				}
				IntentionAbleEntity result = (IntentionAbleEntity) entity;
				if (result == null || !result.content.canAllowQuestion()) {//不能提问
					DisallowFragment fragment = new DisallowFragment();
					FragmentTransaction ft = getSupportFragmentManager()
							.beginTransaction();
					ft.replace(R.id.fragment_container, fragment);
					// The response can arrive after the state is saved, and a plain commit would
					// throw IllegalStateException in that case.
					ft.commitAllowingStateLoss();
					setStatus(3);
					return;
				}
				// The step chain is built only after the server allows a question.
				initCase(type);
			}
		});
	}

	private void initCase(String type) {
		// TelCase and SpeedTelCase go to the phone flow and VideoCase to the video flow. NetCase,
		// OneCase, TEAMCASE and any unknown type use the normal flow.
		switch (type) {
			case TYPE_TEL_CASE:
			case TYPE_SPEED_TEL_CASE:
				initTelCase();
				break;
			case TYPE_NET_CASE:
			case TYPE_ONE_CASE:
			case TYPE_TEAM_RECEPTION:
				initNormalNetCase();
				break;
			case TYPE_VIDEO_CASE:
				initVideoCase();
				break;
			default:
				initNormalNetCase();
				break;
		}
	}

	/**
	 * 电话咨询流程
	 */
	private void initTelCase() {
		// Only the first four steps are put here. initTelCase2UploadProve adds the rest and must
		// run before HowLongFragment, BingliCopyFragment's next key, is requested, because until
		// then the pool has no entry for that key.
		fragmentPool = new HashMap<>(13);
		fragmentPool.put(DoctorInfoConfirmFragment.class.getSimpleName(), new DoctorInfoConfirmFragment().init(0, PatientFragment.class.getSimpleName()));
		fragmentPool.put(ReplyInfoFragment.class.getSimpleName(), new ReplyInfoFragment().init(0, PatientFragment.class.getSimpleName()));
		fragmentPool.put(PatientFragment.class.getSimpleName(), new PatientFragment().init(0, BingliCopyFragment.class.getSimpleName()));
		fragmentPool.put(BingliCopyFragment.class.getSimpleName(), new BingliCopyFragment().init(0, HowLongFragment.class.getSimpleName()));
		// Unlike the normal flow, this uses the older doctor-info API, sends no doctorTeamHotId
		// and does not check errorCode before reading the response.
		new BaseRequest.Builder().api("netcase_getDoctorInfo").put("doctorId", doctorId).
				put("serviceDef", getServiceDefBySource()).clazz(DoctorInfoConfirmFragment.DoctorInfoResponse.class).
				request(new RequestCallback() {
					@Override
					public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
						DoctorInfoConfirmFragment.DoctorInfoResponse resp = (DoctorInfoConfirmFragment.DoctorInfoResponse) entity;
						if (resp != null && resp.content != null &&
								resp.content.doctorInfo != null && resp.content.doctorInfo.isCanJumpReplySatisfactionPage != null) {
							((DoctorInfoConfirmFragment) fragmentPool.get(DoctorInfoConfirmFragment.class.getSimpleName())).setShowReplyPage(resp.content.doctorInfo.isCanJumpReplySatisfactionPage);
						}
						if (resp != null && resp.content != null && resp.content.doctorInfo != null && !Str.isEmpty(resp.content.doctorInfo.spaceId)) {
							spaceId = resp.content.doctorInfo.spaceId;
						}
						//判断如果存在医生资料内容，则跳到医生确认页面
						if (resp != null && resp.content != null && resp.content.doctorInfo != null
								&& resp.content.doctorInfo.commonCaseNote != null && resp.content.doctorInfo.commonCaseNote.length() > 0) {
							DoctorInfoConfirmFragment fragment = (DoctorInfoConfirmFragment) fragmentPool.get(DoctorInfoConfirmFragment.class.getSimpleName());
							fragment.setDoctorInfo(resp.content.doctorInfo);
							nextStep(DoctorInfoConfirmFragment.class.getSimpleName());
						} else if (resp != null && resp.content != null && resp.content.doctorInfo != null
								&& resp.content.doctorInfo.isCanJumpReplySatisfactionPage != null
								&& resp.content.doctorInfo.isCanJumpReplySatisfactionPage.equals("1")) {
							nextStep(ReplyInfoFragment.class.getSimpleName());
						} else {
							nextStep(PatientFragment.class.getSimpleName());
						}
					}
				});
	}

	/**
	 * 电话咨询问卷的后续步骤，非老患者时先加入上传证明页面
	 *
	 * @param isOldPatient
	 */
	public void initTelCase2UploadProve(boolean isOldPatient) {
		// For a patient who is not old, UploadProveFragment is added with HowLong as its next key.
		// The phone chain then runs HowLong(0) through NetCaseFinalStep(90) to ConfirmPhone(100).
		// Each put replaces any earlier entry, so a second call installs fresh instances.
		if (!isOldPatient) {
			fragmentPool.put(UploadProveFragment.class.getSimpleName(),
					new UploadProveFragment().init(0, HowLongFragment.class.getSimpleName()));
		}
		fragmentPool.put(HowLongFragment.class.getSimpleName(),
				new HowLongFragment().init(0, DiseaseFragment.class.getSimpleName()));
		fragmentPool.put(DiseaseFragment.class.getSimpleName(),
				new DiseaseFragment().init(10, HospitalFragment.class.getSimpleName()));
		fragmentPool.put(HospitalFragment.class.getSimpleName(),
				new HospitalFragment().init(20, CheckReportFragment.class.getSimpleName()));
		fragmentPool.put(CheckReportFragment.class.getSimpleName(),
				new CheckReportFragment().init(30, MedicationSituationFragment.class.getSimpleName()));
		fragmentPool.put(
				MedicationSituationFragment.class.getSimpleName(),
				new MedicationSituationFragment().init(40,
						PregnancyConditionFragment.class.getSimpleName()));
		fragmentPool.put(
				PregnancyConditionFragment.class.getSimpleName(),
				new PregnancyConditionFragment().init(50,
						PastMedicalHistoryFragment.class.getSimpleName()));
		fragmentPool.put(
				PastMedicalHistoryFragment.class.getSimpleName(),
				new PastMedicalHistoryFragment().init(60,
						NetCaseAllergyInputFragment.class.getSimpleName()));
		fragmentPool.put(
				NetCaseAllergyInputFragment.class.getSimpleName(),
				new NetCaseAllergyInputFragment().init(70,
						NetCaseDiseaseDescInputFragment.class.getSimpleName()));
		fragmentPool.put(
				NetCaseDiseaseDescInputFragment.class.getSimpleName(),
				new NetCaseDiseaseDescInputFragment().init(80,
						NetCaseFinalStepFragment.class.getSimpleName()));
		fragmentPool.put(
				NetCaseFinalStepFragment.class.getSimpleName(),
				new NetCaseFinalStepFragment().init(90,
						ConfirmPhoneFragment.class.getSimpleName()));
		fragmentPool.put(ConfirmPhoneFragment.class.getSimpleName(),
				new ConfirmPhoneFragment().init(100, null));

	}



	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
		// The bar is stored first because setTitleBar and the dealTitle callback write to it.
		mTitleBar = titleBar;
		setTitleBar("");
	}
	
	/**
	 * A non-empty argument is shown as given, and the title field is left unchanged. An empty
	 * argument reuses the server title when one came in, or else builds a default from the type,
	 * doctor name and from.
	 */
	public void setTitleBar(String title_str) {
		if ("".equals(title_str)) {
			if (isContralTitle && !TextUtils.isEmpty(title)) {
				// Unlike the other branches, this one does not null-check mTitleBar.
				mTitleBar.setTitle(title);
			} else {
				String doctorName = "";
				// The name is read again from the Intent rather than from the doctorName field.
				if(getIntent().getStringExtra(ARGE_DOCTOR_NAME)==null){
					doctorName = "";
				}else{
					doctorName = getIntent().getStringExtra(ARGE_DOCTOR_NAME);
				}
				
				
				// The doctor suffix is added only to a non-empty name. A name N gives "电话咨询" + N +
				// "医生" for TelCase, while an empty name leaves just "电话咨询".
				if (doctorName.length() == 0) {
					doctorName = "";
				} else {
					doctorName += "医生";
				}
				if (mSubmitData != null && mSubmitData.sourceForm != null) {
					switch (mSubmitData.sourceForm) {
						case TYPE_NET_CASE:
							// Paid NetCase always uses the online label. Free NetCase uses
							// FREE_TITLE only when doctorId is "0", the id sent by
							// start(Activity).
							if (!isFree) {
								title = "在线咨询" + doctorName;
							} else {
								if("0".equals(doctorId)){
									title = FREE_TITLE + doctorName;
								}else{
									title = "在线咨询" + doctorName;
								}
							}
							break;
						case TYPE_TEL_CASE:
							title = "电话咨询" + doctorName;
							break;
						case TYPE_SPEED_TEL_CASE:
							title = "极速电话" + doctorName;
							break;
						case TYPE_MEMBER_CLUB:
							title = "电话咨询" + doctorName;
							break;
						case TYPE_TEAM_RECEPTION:
							// When the team name is empty, title keeps whatever value it already
							// held, initially "".
							String doctorTeamName = getIntent().getStringExtra("doctorTeamName");
							if (!TextUtils.isEmpty(doctorTeamName)) {
								title = "咨询" + doctorTeamName;
							}
							break;
						case TYPE_ONE_CASE:
							title = "在线咨询" + doctorName;
							break;
						default:
							break;
					}
				}
				// Checked after the switch so it overrides any type-based title.
				if(TYPE_SPEED_CONSULT.equals(from)){//极速图文
					title = "极速图文";
				}
				
				if(mTitleBar!=null){
					mTitleBar.setTitle(title);
				}
				
			}
		} else {
			if(mTitleBar!=null){
				mTitleBar.setTitle(title_str);
			}
		}
	}

	/**
	 * Hides the keyboard, pushes the outgoing step, then shows the pooled instance for key. An
	 * unknown key yields null from the map. The same instance is reused whenever a key is visited
	 * again.
	 */
	public void nextStep(String key) {
		KeyboardUtils.hide(this);
		if (current != null) {
			fragmentStack.push(current);
		}
		if (fragmentPool != null) {
			NNCBaseFragment next = fragmentPool.get(key);
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.fragment_container, next);
			current = next;
			ft.commitAllowingStateLoss();
		}
	}

	public void showProgressBar() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgressBar() {
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * 更新进度条状态
	 * 
	 */
	public void updateProgressBar(int p) {
		// Null-guarded, unlike showProgressBar and hideProgressBar.
		if(mProgressBar!=null){
			mProgressBar.setProgress(p);
		}
		
	}
	
	@Override
	public void onReload() {
		setStatus(3);
		if (current != null) {
			current.reload();
		}
	}

	@Override
	protected void onBackKeyPressed() {
		KeyboardUtils.hide(this);
		if (current instanceof UploadProveFragment
				&& ((UploadProveFragment) current).isUploadProveSubmit()) {
			((UploadProveFragment) current).onKeyDown();
		} else if (current instanceof HowLongFragment) {
			DialogUtils.get2BtnDialog(this,
					"继续返回会清空填写内容并退出咨询", "", "留在当前页", "退出",
					new DialogUtils.OnDialogButtonsClickListener() {
						@Override
						public void onLeftClick() {

						}

						@Override
						public void onRightClick() {
							// Calls onBackPressed, not onBackKeyPressed, so confirming exits the
							// page instead of showing the dialog again.
							NewNetConsultSubmitActivity.this.onBackPressed();
						}
					}).show();

		} else if (fragmentStack.size() > 0) {
			// The step being left is not pushed, so moving forward again goes through nextStep.
			current = fragmentStack.pop();
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.fragment_container, current);
			ft.commitAllowingStateLoss();
			setStatus(3);
		} else {
			onBackPressed();
		}
	}
	
	private boolean isPreviousFragmentBingliCopy() {
		// True when the step directly beneath current on the stack is a BingliCopyFragment, and
		// false for an empty stack.
		return !fragmentStack.isEmpty()
				&& fragmentStack.peek() instanceof BingliCopyFragment;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only mSubmitData goes into the bundle, under the key "data" that onRestoreInstanceState
		// reads back.
		outState.putSerializable("data", mSubmitData);
		TechTrack.trackBundle(outState, this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing entry becomes a fresh record, so later field access does not meet null.
		mSubmitData = (NetConsultSubmitData) savedInstanceState
				.getSerializable("data");
		if (mSubmitData == null) {
			mSubmitData = new NetConsultSubmitData();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onViewCreated.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * A field initializer runs before any lifecycle callback, so the receiver already exists when
	 * onViewCreated registers it.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any "selvotec/consult_finish" broadcast closes this page, whichever step is showing.
			finish();
		}
	};
}
