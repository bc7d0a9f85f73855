/*
 * Shows one case's conversation thread: a doctor header, a case header, a paged list of posts and
 * a bottom doctor bar. It also routes taps and links inside posts to booking, schedule, article,
 * phone and questionnaire screens. onRequest starts a chain: requestCase loads the case into
 * caseInfo, and its callback fills the doctor fields and views, asks for the first page of posts
 * and, for a logged-in user, fetches the user-doctor status into caseStatusInfo. One entityClient
 * carries all four single-entity requests and entityResponseCallBack tells the replies apart by
 * their type string, while entityListClient pages the posts using the lastPostId of the last list
 * row. Ask actions read caseStatusInfo and caseInfo, and a LoginEvent received over EventBus
 * either resumes the ask flow, hands over to another screen, or reloads the status for the new
 * user.
 */
package com.selvotec.android.activity.zase;

import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.utils.AudioPlayUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.activity.notice.NoticeActivity;
import com.selvotec.android.activity.web.WebViewForErrorActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.zase.CasePostListAdapter;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.prehospital.drinformation.DoctorVisitDetailActivity;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.register.RegisterActivity;
import com.selvotec.ptt.scale.ScaleWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * List screen built on ListActivity's hooks: each override below supplies a layout, adapter,
 * divider, margin or request step that the base class calls at its own time.
 */
public class CasePostListActivity extends ListActivity {
	/**
	 * Reply service type; a successful reply response clears the list and reloads the whole case
	 * through requestCase.
	 */
	private static final String SELVOTEC_CASEPOST_REPLY = "replyCase";
	private static final String SELVOTEC_MYCASEPOST_LIST = "getCaseDetail4Patient";// 获取我的病例帖子列表
	private static final String SELVOTEC_CASE_STUTS = "getCaseStatus4Patient";// 获取病例状态

	/**
	 * Default for mFrom when the "from" extra is blank; in this mode the top-right button is shown
	 * and showAsk is always false.
	 */
	public static final String OTHER = "other";
	public static final String CONSULT_LIST = "consult_list";
	/**
	 * Link prefix that shouldOverrideUrlLoading splits off, so that only the part after it is
	 * matched against the in-app routes.
	 */
	public static final String FIT_URL = "http://www.clinic.example";
	/**
	 * Counts the synthetic doctorPoint rows added by processMycasepostList; it is only ever
	 * incremented, so at most one such row is added during this activity's lifetime, even across
	 * list reloads.
	 */
	private int doctorPostCount;
	/**
	 * Paging state: updated from every page response and handed to the adapter.
	 */
	private PageEntity pageEntity = new PageEntity();
	/**
	 * Case data from the getCaseStatus4Patient response; holds doctorInfo, userInfo, patientList,
	 * caseType, doctorAllowAskBtn and the header fields, and is emptied at the start of every
	 * requestCase.
	 */
	private Map<String, Object> caseInfo = new HashMap<String, Object>();
	/**
	 * User-doctor status from getCaseStatusByUserIdAndDoctorId; dispatchCaseStatusIntent reads
	 * canTelOrder, canConnect and message from it, and it is emptied before each new status
	 * request.
	 */
	private Map<String, Object> caseStatusInfo = new HashMap<String, Object>();
	private CasePostListAdapter myCasePostListAdapter;
	private HttpEntityClient entityClient;
	private HttpEntityListClient entityListClient;
	/**
	 * Created once by getFrameTopView; refreshTop and the scroll gestures show and hide this same
	 * instance.
	 */
	private View topView;
	/**
	 * Fed by touchListener; onInitialize creates it and onFindViews may replace it, and the
	 * listener always reads the current field.
	 */
	private GestureDetector detector;
	/**
	 * Animation frames handed to AudioPlayUtil while a voice clip plays.
	 */
	private int[] img = { R.drawable.icon_voice_play_1,
			R.drawable.icon_voice_play_2, R.drawable.icon_voice_play_3 };
	// 播放录音的标志
	private static final int DIALOG_APP_EXIT = 0x1f1;
	/**
	 * The tapped voice view and its URL are saved here because playback only starts later, from
	 * onCancel.
	 */
	private View voiceView;
	private String voice_url;
	// 记录病例状态中的 canConnect 值
	private String isOpenCase = "";
	public ArrayList<PatientInfo> mPatientList;//被管理的患者列表
	/**
	 * Action tag passed to the login screen; onEvent matches it to resume the ask flow after
	 * login.
	 */
	private final String CONSULTING_ACTION_FROM_CPA = "consultingActionFromCasePostListActivity";
	/**
	 * The doctor fields below are copied from caseInfo's doctorInfo by initDoctorInfo and
	 * displayed in the bottom bar by initBottomData.
	 */
	private String mSpaceId;
	private String mDoctorId;
	private String mDocName;
	private String mPatientCnt;//被帮助的次数
	private String mEffect;
	private String mAttitude;
	private String mLogoUrl;
	private String mFrom;
	/**
	 * Copy of caseInfo's doctorAllowAskBtn; a non-blank value is one of the two conditions in
	 * showAsk.
	 */
	private String mAllowAsk;

	private TextView mTvInfoOrAsk;
	private TextView mTvDoctorName;
	private TextView mTvDoctorPosition;// 医生职位
	private TextView mTvAttitude;
	private TextView mTvEffect;
	private TextView mTvHelpedCount;
	private CircleImageView mIvDoctorLogo;
	private LinearLayout mLlDoctorInfo;
	private RelativeLayout mRlDoctorHeadName;
	private String mDoctorFaculty;// 医生职位
	private FrameLayout mScreenLayout;

	/**
	 * Inflates the screen layout on the first call and returns the same instance afterwards.
	 */
	@Override
	protected FrameLayout getScreenLayout() {
		if (mScreenLayout == null) {
			mScreenLayout = (FrameLayout) getLayoutInflater().inflate(
					R.layout.ptt_post_list, null);
		}
		return mScreenLayout;
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return "对话详情";
	}

	/**
	 * Playback is stopped here so a voice clip does not keep playing once the screen leaves the
	 * foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "othersconversationpage");
		AudioPlayUtil.getInstance().stopPlay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtil.umengOnActivityResume(this, "othersconversationpage");
	}

	/**
	 * Registers with EventBus so onEvent receives LoginEvent; onDestroy undoes this. It also binds
	 * both HTTP clients to their callbacks before any request can run.
	 */
	@Override
	protected void onInitialize() {
		EventBus.getDefault().register(this);
		pageEntity.setReverse(true);
		entityClient = new HttpEntityClient();
		entityClient.setCallBack(entityResponseCallBack);
		entityListClient = new HttpEntityListClient();
		entityListClient.setCallBack(entityListResponseCallBack);
		detector = new GestureDetector(this, new MyGesture());
		// A blank or missing "from" extra falls back to OTHER.
		mFrom = StringUtils.isBlank(getIntent().getStringExtra("from")) ? "other"
				: getIntent().getStringExtra("from");
		if (OTHER.equals(mFrom)) {
			setTopRightButtoVisible(View.VISIBLE);
			setTopRightButton(getString(R.string.my_consult));
		}
	}

	/**
	 * The button is only made visible in OTHER mode; a tap logs an analytics event and takes the
	 * same path as the ask button.
	 */
	@Override
	public void onTopRightClick(View v) {
		UmengUtil.umengClick(this, "flowdetails_otherupask");
		askClick(v);
	}

	/**
	 * The adapter receives caseInfo, the list rows, pageEntity and webViewClient, so that links
	 * inside posts are routed by shouldOverrideUrlLoading.
	 */
	@Override
	protected void onInitAdapter() {
		myCasePostListAdapter = new CasePostListAdapter(this,
				getListView(), caseInfo, getmList(), 0, webViewClient,
				pageEntity, true);// 适配器
	}

	@Override
	protected View getHeaderView() {
		return getLayoutInflater().inflate(R.layout.layout_mycasepost_header,
				null);
	}

	@Override
	protected View getBottomView() {
		return getLayoutInflater().inflate(R.layout.ptt_bottom_casepost, null);
	}

	@Override
	protected int getDividerHeight() {
		return 15;
	}

	@Override
	protected Drawable getListViewDivider() {
		return getResources().getDrawable(R.color.clear);
	}

	@Override
	protected Drawable getListSelector() {
		return null;
	}

	@Override
	protected int getListSelectorDrawableRes() {
		return 0;
	}

	@Override
	protected AbstractActivity.Margin getListViewMargin() {
		return new AbstractActivity.Margin(10, 10, 5, 5);
	}

	@Override
	protected ListAdapter getListAdapter() {
		return myCasePostListAdapter;
	}

	/**
	 * Starts the load chain: the case first, and then the post list and status from inside the
	 * case callback.
	 */
	@Override
	protected void onRequest() {
		super.onRequest();
		requestCase();
	}

	/**
	 * Builds a fresh gesture detector only when caseInfo already holds a doctorInfo whose doctorId
	 * is not "0"; otherwise the detector from onInitialize stays.
	 */
	@Override
	protected void onFindViews() {
		super.onFindViews();
		Map<String, Object> doctorMap = getDoctorInfo();
		if (doctorMap != null && doctorMap.size() != 0
				&& !doctorMap.get("doctorId").equals("0")) {
			detector = new GestureDetector(this, new MyGesture());
		}
	}

	/**
	 * Lazy creation keeps one top view, so visibility changes from refreshTop and the gestures all
	 * act on the same view.
	 */
	@Override
	protected View getFrameTopView() {
		topView = topView == null ? getLayoutInflater().inflate(
				R.layout.layout_casepost_top, null) : topView;
		return topView;
	}

	@Override
	protected View getTopView() {
		return null;
	}

	/**
	 * Loading the next page reuses requestCasePostList, which sends the lastPostId of the current
	 * last row.
	 */
	@Override
	protected void requestListViewNextPage() {
		UmengUtil.umengClick(this, "flowdetails_clickload");
		requestCasePostList();
	}

	/**
	 * Row taps are handled by the tag-based click methods such as casePostClick, not here.
	 */
	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

	/**
	 * The view's tag must be a Map holding postId and postType; any other tag, or no tag, is
	 * ignored.
	 */
	public void casePostClick(View v) {
		Object objectObject = v.getTag();
		if ((objectObject != null) && objectObject instanceof Map) {
			Map<String, Object> casePost = (Map<String, Object>) objectObject;
			Intent intent = new Intent(this, MyCasePostDetailActivity.class);
			intent.putExtra("postId", casePost.get("postId").toString());
			intent.putExtra("type", casePost.get("postType").toString());
			startActivity(intent);
		}

	}

	/**
	 * A logged-out user is sent to login with CONSULTING_ACTION_FROM_CPA, and the resulting
	 * LoginEvent continues with dispatchCaseStatusIntent; a logged-in user goes there at once.
	 */
	public void askClick(View v) {
		if (!User.newInstance().isLogined()) {
			LoginWithMobileActivity.startLoginWithMobileActivityWithMobile(this,
					"", CONSULTING_ACTION_FROM_CPA);
		} else {
			dispatchCaseStatusIntent();
		}
	}

	private void goToLogin() {
		LoginWithMobileActivity.startLoginWithMobileActivity(this);

	}

	/**
	 * Logs the tap; a logged-out user goes to plain login, without the action tag that onEvent
	 * would resume.
	 */
	public void goPatientClick(View v) {
		UmengUtil.umengClick(this, "flowreport");
		if (!User.newInstance().isLogined()) {
			goToLogin();
		} else {
			goSignPatientListActivity();
		}

	}

	/**
	 * Needs caseInfo to hold a doctorInfo with doctorName and doctorId, since both are read
	 * without checks.
	 */
	private void goSignPatientListActivity() {
		Intent intent = new Intent(this, SignPatientListActivity.class);
		intent.putExtra("doctorName",
				"" + getDoctorInfo().get("doctorName").toString());
		intent.putExtra("doctorId", "" + getDoctorInfo().get("doctorId").toString());
		startActivity(intent);
	}

	/** 播放录音 */
	public void playVoiceClick(View view) {
		if (null != view.getTag()) {
			voiceView = view;
			voice_url = view.getTag().toString();
			if (!AudioPlayUtil.IMAGE_STATE) {
				showDialog(DIALOG_APP_EXIT);
			} else {
				AudioPlayUtil.getInstance().stopPlay();
			}
		}

	}

	/**
	 * Resetting the client and clearing caseStatusInfo keeps old status keys from mixing into the
	 * new reply. Cache cycle 0 asks for a fresh result, and userId is only sent for an id above
	 * zero.
	 */
	private void requestCaseStatus() {
		entityClient.reset();
		caseStatusInfo.clear();
		entityClient.putServiceName("getCaseStatusByUserIdAndDoctorId");
		entityClient.setCacheCycle(0);
		if (User.newInstance().getUserId() > 0) {
			entityClient.putSecureParams("userId",
					"" + User.newInstance().getUserId());
		}
		entityClient.putSecureParams("doctorId", "" +
				getDoctorInfo().get("doctorId").toString());
		entityClient.putGetParams("supportHolidayNotice", "1"); // 过年提示
		entityClient.putPostParams("options[multiplePatients]", "1");
		showProgress();
		entityClient.asyncRequestEntity();
	}

	/**
	 * 获取医生ID，没有时返回空串
	 */
	private String getDoctorId() {
		Map<String, Object> doctorMap = getDoctorInfo();
		String doctorId = doctorMap == null ? ""
				: doctorMap.get("doctorId") == null ? ""
						: doctorMap.get("doctorId").toString();
		return doctorId;
	}

	/**
	 * 处理回复跳转链接callback
	 */
	private void intentPostLink(String url) {
		if (url != null) {
			String newUrl = url.substring(1);
			if (newUrl.equals("toBooking")) {
				requestBookingOrderNeedInfo();
			} else if (newUrl.equals("toSchedule")) {
				intentDoctorSchedule();
			} else if (newUrl.contains("toArticle")) {
				intentArticle(newUrl);
			} else if (newUrl.contains("showarticletask")) {
				intentShowArticle(newUrl);
			} else if (newUrl.equals("toTelOrder")) {
				requestPhoneCallStatus();
			}
		}
	}

	/**
	 * The reply comes back as "getBookingNeedInfo", which opens a holiday notice or the booking
	 * screen; an error for this type shows no tip.
	 */
	private void requestBookingOrderNeedInfo() {
		entityClient.putServiceName("getBookingNeedInfo");
		entityClient.setCacheCycle(0);
		if (User.newInstance().getUserId() > 0) {
			entityClient.putPostParams("userId",
					"" + User.newInstance().getUserId());
		}
		entityClient.putPostParams("doctorId",
				getDoctorInfo().get("doctorId").toString());
		entityClient.asyncRequestEntity();
		showProgress();

	}

	/**
	 * Reached from the phone-call status reply when no holiday notice applies; needs doctorInfo to
	 * hold spaceId.
	 */
	private void intentPhone() {
		String spaceId = getDoctorInfo().get("spaceId").toString();
		TelOrderBookActivity.startActivity(this,spaceId,null);
	}

	/**
	 * substring(9) removes the nine characters of "toArticle", e.g. "toArticle123" gives articleId
	 * "123".
	 */
	private void intentArticle(String newUrl) {
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		intent.putExtra("articleId", newUrl.substring(9));
		intent.putExtra("title", getDoctorInfo().get("doctorName").toString());
		startActivity(intent);
	}

	/**
	 * taskId and articleId come from the link's query string, and either may be null when absent;
	 * a missing doctorName becomes an empty title.
	 */
	private void intentShowArticle(String newUrl) {
		Uri uri = Uri.parse(newUrl);
		String taskId = uri.getQueryParameter("taskId");
		String articleId = uri.getQueryParameter("articleId");
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		intent.putExtra("taskId", taskId);
		intent.putExtra("articleId", articleId);
		Map<String, Object> doctorInfoMap = getDoctorInfo();
		String doctorName = doctorInfoMap.get("doctorName") == null ? "" : doctorInfoMap.get("doctorName").toString();
		intent.putExtra("title", doctorName);
		startActivity(intent);
	}

	/**
	 * Opens booking for the case's doctor; nothing happens when caseInfo has no doctorInfo.
	 */
	private void intentBookingOrder() {
		Map<String, Object> doctorInfoMap = getDoctorInfo();
		if (null != doctorInfoMap) {
			String doctorId = doctorInfoMap.get("doctorId").toString() == null ? "" : doctorInfoMap.get("doctorId").toString();
			String docName = doctorInfoMap.get("doctorName").toString() == null ? "" : doctorInfoMap.get("doctorName").toString();
			DoctorBookingDetailActivity.startDoctorBookingDetail(this, doctorId, docName);
		}

	}

	private void intentDoctorSchedule() {
		DoctorVisitDetailActivity.StartActivity(this, getDoctorId());
	}

	/**
	 * Emptying caseInfo first means every value read afterwards comes from the new reply. caseId
	 * and caseType come from the launching intent, and the reply arrives as SELVOTEC_CASE_STUTS in
	 * entityResponseCallBack.
	 */
	private void requestCase() {
		caseInfo.clear();
		entityClient.reset();
		entityClient.putServiceName(SELVOTEC_CASE_STUTS);
		entityClient.putSecureParams("caseId", getIntent()
				.getStringExtra("caseId"));
		entityClient.putSecureParams("caseType", getIntent()
				.getStringExtra("caseType"));
		if (User.newInstance().getUserId() > 0) {
			entityClient.putSecureParams("userId",
					"" + User.newInstance().getUserId());
		}
		showProgress();
		entityClient.asyncRequestEntity();
	}

	/**
	 * caseType is taken from the loaded caseInfo, not from the intent. lastPostId is omitted while
	 * the list is empty, so the first request asks for the first page.
	 */
	private void requestCasePostList() {
		entityListClient.reset();
		entityListClient.putServiceName(SELVOTEC_MYCASEPOST_LIST);
		entityListClient.putPostParams("caseId",
				getIntent().getStringExtra("caseId"));
		if (User.newInstance().getUserId() > 0) {
			entityListClient.putPostParams("userId",
					"" + User.newInstance().getUserId());
		}
		entityListClient.putPostParams("caseType", getCaseType());
		entityListClient.putPostParams("supportLink", "1");
		if(!"".equals(getLastPostId())) {
			entityListClient.putPostParams("lastPostId", getLastPostId());
		}
		showProgress();
		entityListClient.asyncRequestEntityList();
	}

	/**
	 * Returns "" when the case is not loaded or has no caseType.
	 */
	private String getCaseType() {
		if (caseInfo.size() == 0 || caseInfo.get("caseType") == null) {
			return "";
		}
		return caseInfo.get("caseType").toString();
	}

	/**
	 * Paging key from the last list row. This works only because every synthetic row added in
	 * processMycasepostList copies lastPostId from its post; a non-Map row or an empty list gives
	 * "".
	 */
	private String getLastPostId() {
		Object objectJsonArray = getLastObject();
		if (objectJsonArray == null) {
			return "";
		} else {
			if (objectJsonArray instanceof Map) {
				Map<String, Object> map = (Map<String, Object>) objectJsonArray;
				return map.get("lastPostId").toString();
			}
		}
		return "";
	}

	/**
	 * Opens NoticeActivity with the given notice type, such as the holiday notices chosen in the
	 * response callback.
	 */
	protected void intentNoticeByType(String type) {
		Intent intent = new Intent(this, NoticeActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * Confirm on the vertical dialog asks for the phone-call status; its reply opens a holiday
	 * notice or the phone booking screen.
	 */
	@Override
	public void dialogVerticalConfirmClick(View v) {
		super.dialogVerticalConfirmClick(v);
		requestPhoneCallStatus(); // 请求电话预约信息
	}

	/**
	 * 跳转到提问页面
	 */
	private void dispatchCaseStatusIntent() {
		// Decision order: canTelOrder "1" shows dialog 3 with the server message and a
		// phone-booking button. Otherwise canConnect "0" shows dialog 2 with the message.
		// Otherwise the consult popup opens. An empty caseStatusInfo, for a user who is not logged
		// in or whose status has not loaded, falls through to the consult popup.
		Object canTelOrderObj = caseStatusInfo.get("canTelOrder");
		if (canTelOrderObj != null && canTelOrderObj.equals("1")) {
			canTelOrderObj = caseStatusInfo.get("message");
			Bundle bundle = new Bundle();
			bundle.putString("content",
					canTelOrderObj == null ? "" : canTelOrderObj.toString());
			bundle.putString("confirm", "预约电话申请");
			bundle.putString("cancel", "取消");
			showDialog(3, bundle);
		} else {
			canTelOrderObj = caseStatusInfo.get("canConnect");
			if (canTelOrderObj != null && canTelOrderObj.equals("0")) {
				canTelOrderObj = caseStatusInfo.get("message");
				Bundle bundle = new Bundle();
				bundle.putString("content",
						canTelOrderObj == null ? "" : canTelOrderObj.toString());
				bundle.putString("confirm", "确定");
				showDialog(2, bundle);
			} else {
				// A blank doctorAllowAskBtn opens the popup without doctor, space or patients,
				// naming only the doctor; a non-blank value passes the fields set by
				// initDoctorInfo and the managed patient list.
				canTelOrderObj = caseInfo.get("doctorAllowAskBtn");
				if (canTelOrderObj == null
						|| StringUtils.isBlank(canTelOrderObj.toString())) {
					if (null != getDoctorInfo()) {
						String doctorName = String.valueOf(getDoctorInfo().get(
								"doctorName"));
						PrePopupDialog.startSpaceQuestionConsult(false, this,
								"", "", doctorName, null, "1");
					}
				} else {
					PrePopupDialog.startSpaceQuestionConsult(true, this,
							mDoctorId, mSpaceId, mDocName, mPatientList, "1");
				}
			}
		}
	}

	/**
	 * Sends no parameters of its own; reset clears whatever an earlier request left in the shared
	 * client.
	 */
	private void requestPhoneCallStatus() {
		entityClient.reset();
		entityClient.putServiceName("getPhoneCallStatus");
		entityClient.setCacheCycle(0);
		entityClient.asyncRequestEntity();
		showProgress();
	}

	private void intentNewCase() {
		Map<String, Object> map = getDoctorInfo();
		PatientActivity.startActivity(this, map.get("doctorId").toString(), map
				.get("doctorName").toString());
	}

	/**
	 * One callback serves every entityClient request and branches on the service type string.
	 */
	private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String type, int errorCode, String msg) {
			removeProgress();
			// Errors for the booking request and for error code 107 only remove the progress; all
			// other errors show the server message.
			if (type.equals("getBookingNeedInfo")
					|| errorCode == 107) {

			} else {
				showTip(msg);
			}
		}

		@Override
		public void onHttpEntityCallback(String type, int errorCode,
				String errMsg, Map<String, Object> entity) {
			if (type != null) {
				// A successful reply clears the list and reloads the case from scratch, which in
				// turn reloads the posts.
				if (type.equals(SELVOTEC_CASEPOST_REPLY)) {
					removeProgress();
					showTip(errorCode == 0 ? "回复成功" : errMsg);
					if (errorCode == 0) {
						clearList();
						invalidateListViewByFetched(true);
						requestCase();
					}
				} else if (type.equals(SELVOTEC_CASE_STUTS)) {// 获取病例详情
					// Order matters here: refreshTop runs initDoctorInfo, which fills the doctor
					// fields that refreshTopButton then shows. requestCasePostList needs caseType
					// from the merged caseInfo. The progress is not removed in this branch; the
					// follow-up requests show their own progress.
					if (entity != null) {
						caseInfo.putAll(entity);
						entityClient.onRelease();
						UtilLog.e(getClass().getName(),
								"SELVOTEC_CASE_STUTS--------------------------------->");
						refreshTop();
						refreshHeader();
						requestCasePostList();
						refreshTopButton();
						if (User.newInstance().isLogined()) {
							requestCaseStatus();
						}
					}
				} else if (type.equals("getCaseStatusByUserIdAndDoctorId")) {// 获取病例医生状态
					removeProgress();
					// A holiday notice returns early, which leaves caseStatusInfo empty and skips
					// refreshTopButton. Otherwise the status is merged and canConnect is kept in
					// isOpenCase. The bottom bar is refreshed even when the reply is an error or
					// empty.
					if (errorCode == 0 && entity != null && entity.size() > 0) {
						if (("" + entity.get("isShowHolidayNotice")).equals("1")) {
							Intent intent = new Intent(
									CasePostListActivity.this,
									NoticeActivity.class);
							intent.putExtra("type", "holiday_notice_case");
							startActivity(intent);
							return;
						} else {
							caseStatusInfo.putAll(entity);
							UtilLog.e(getClass().getName(),
									"SELVOTEC_CASE_STATUS_BY_USERID_AND_DOCTORID--------------------------------->");
							UtilLog.e(
									getClass().getName(),
									"caseStatusInfo--------------------------------->"
											+ caseStatusInfo);
							Object object = caseStatusInfo.get("canConnect");
							isOpenCase = object == null ? "" : object.toString();
						}
					}
					refreshTopButton();
				} else if ("getPhoneCallStatus".equals(type)) {
					removeProgress();
					if (entity != null && entity.size() != 0) {
						// The value is turned into a string before comparing, so a null holiday
						// flag becomes "null" and leads to the phone screen.
						if (("" + entity.get("isShowHolidayNotice"))
								.equals("1")) {
							intentNoticeByType("holiday_notice_telcase");
						} else {
							intentPhone();
						}
						removeProgress();
					}
				} else if ("getBookingNeedInfo".equals(type)) {
					removeProgress();
					// Same holiday check as for the phone reply, but it leads to the booking
					// screen.
					if (entity != null && entity.size() != 0) {
						if (("" + entity.get("isShowHolidayNotice"))
								.equals("1")) {
							intentNoticeByType("holiday_notice_booking");
						} else {
							intentBookingOrder();
						}
					}
				}
			}
		}
	};

	/**
	 * The first call binds the bottom views and their listeners; every call, the first included,
	 * refills their data. This method runs after both the case reply and the status reply.
	 */
	private void refreshTopButton() {
		if (isLoadFirst) {
			initBottomView();
			isLoadFirst = false;
		}
		initBottomData();
	}

	private void initBottomView() {
		mTvInfoOrAsk = (TextView)findViewById(R.id.tv_info_or_toask);
		mTvDoctorName = (TextView) findViewById(R.id.tv_doctor_bottom_name);
		mTvDoctorPosition = (TextView) findViewById(R.id.tv_doctor_position);
		mTvAttitude = (TextView) findViewById(R.id.tv_attitude);
		mTvEffect = (TextView) findViewById(R.id.tv_effect);
		mTvHelpedCount = (TextView) findViewById(R.id.tv_help_count);
		mIvDoctorLogo = (CircleImageView) findViewById(R.id.iv_doctor_logo);
		mLlDoctorInfo = (LinearLayout) findViewById(R.id.ll_doctor_info);
		mRlDoctorHeadName =  (RelativeLayout) findViewById(R.id.rl_doctor_head_name);
		mLlDoctorInfo.setVisibility(View.VISIBLE);
		mRlDoctorHeadName.setVisibility(View.VISIBLE);
		mTvInfoOrAsk.setVisibility(View.VISIBLE);
		initBottomListener();
	}

	private void initBottomListener() {
		OnBottomClickListener l = new OnBottomClickListener();
		mLlDoctorInfo.setOnClickListener(l);
		mRlDoctorHeadName.setOnClickListener(l);
		mTvInfoOrAsk.setOnClickListener(l);
	}

	/**
	 * Taps on the doctor area start the ask flow only when showAsk holds and the screen was opened
	 * from the doctor home page; otherwise they open the doctor home. The label tap goes through
	 * doAskClick.
	 */
	private class OnBottomClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Passes the click to a tracing library before handling it.
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
            case R.id.ll_doctor_info:
            case R.id.rl_doctor_head_name:
                UmengUtil.umengClick(CasePostListActivity.this, "flowdetails_otherdoctormodule");
				if (showAsk()
						&& ConsultingDoctorActivity.FROM_DOCTORHOME
								.equals(getIntent().getStringExtra("preFromTag"))) {
					askClick(view);
				} else {
					goDoctorHome();
				}
                break;

            case R.id.tv_info_or_toask:
                doAskClick(view);
                break;

            default:
                break;

			}
		}

	}

	/**
	 * When asking is allowed, logs an ask event and starts the ask flow; otherwise logs a doctor
	 * event and opens the doctor home.
	 */
	private void doAskClick(View view) {
		if (showAsk()) {
			UmengUtil.umengClick(CasePostListActivity.this,
					"flowdetails_otherask");
			askClick(view);
		} else {
			UmengUtil.umengClick(CasePostListActivity.this,
					"flowdetails_otherdoctor");
			goDoctorHome();
		}
	}

	/**
	 * Appended to a percentage value, e.g. effect "98" is shown as "98%满意"; a blank value shows
	 * DEFAULT in grey instead.
	 */
	private final String SATISFACTION = "%满意";
	private final String DEFAULT = "暂无";
	private final String NONE = "";
	/**
	 * True until refreshTopButton first binds the bottom views.
	 */
	private boolean isLoadFirst = true;

	/**
	 * Requires initBottomView to have run. Names longer than three characters are cut to three
	 * plus "...", e.g. a five-character name shows its first three; shorter names are shown as
	 * they are.
	 */
	private void initBottomData() {
		if (showAsk()) {
			mTvInfoOrAsk.setText(R.string.my_consult);
		} else {
			mTvInfoOrAsk.setText(R.string.ptt_post_doctor_info);
		}
		mTvDoctorPosition.setText(mDoctorFaculty);
		mTvDoctorName.setText(mDocName != null && mDocName.length() >3 ? mDocName.substring(0, 3)+"..." : mDocName);
		mTvHelpedCount.setText(mPatientCnt);
		HelperFactory.getInstance().getImaghelper()
				.load(mLogoUrl, mIvDoctorLogo, R.drawable.icon_logo_doctor);
		if (StringUtils.isBlank(mEffect)) {
			mTvEffect.setText(DEFAULT);
			mTvEffect.setTextColor(getResources().getColor(
					R.color.ptt_text_color_646464));
		} else {
			mTvEffect.setText(mEffect + SATISFACTION);
		}
		if (StringUtils.isBlank(mAttitude)) {
			mTvAttitude.setText(DEFAULT);
			mTvAttitude.setTextColor(getResources().getColor(
					R.color.ptt_text_color_646464));
		} else {
			mTvAttitude.setText(mAttitude + SATISFACTION);
		}
	}

	/**
	 * True only when the screen was not opened in OTHER mode and the doctor allows the ask button;
	 * this decides both the label text and what the bottom taps do.
	 */
	private boolean showAsk() {
		return !OTHER.equals(mFrom) && StringUtils.isNotBlank(mAllowAsk);
	}

	/**
	 * Every key read here must be present in doctorInfo or caseInfo, because toString is called on
	 * each one directly. The position line is grade, two spaces, then hospital, e.g. "Chief" and
	 * "City" give "Chief  City"; a blank grade leaves just the hospital.
	 */
	private void initDoctorInfo(Map<String, Object> doctorInfoMap) {
		mPatientList = getPatientList();
		mSpaceId = doctorInfoMap.get("spaceId").toString();
		mDoctorId = doctorInfoMap.get("doctorId").toString();
		mDocName = doctorInfoMap.get("doctorName").toString();
		mPatientCnt = doctorInfoMap.get("patientCnt").toString();
		mEffect = doctorInfoMap.get("effect").toString();
		mAttitude = doctorInfoMap.get("attitude").toString();
		mLogoUrl = doctorInfoMap.get("logoUrl").toString();
		mAllowAsk = caseInfo.get("doctorAllowAskBtn").toString();
		String grade = doctorInfoMap.get("grade").toString();
		String hospital = doctorInfoMap.get("hospitalName").toString();
		if(StringUtils.isBlank(grade)){
			mDoctorFaculty = hospital;
		}else{
			mDoctorFaculty = grade + "  " + hospital;
		}
	}

	private void refreshTop() {
		Map<String, Object> doctorInfo = getDoctorInfo();
		// Runs only for a case whose doctorId is set and is not "0"; otherwise the top view keeps
		// its current state.
		if (doctorInfo != null && doctorInfo.get("doctorId") != null && !doctorInfo.get("doctorId").equals("0")) {
			initDoctorInfo(doctorInfo);
			Object object = doctorInfo.get("doctorName");
			((TextView) findViewById(R.id.tv_doctor_name))
					.setText(object == null ? "" : object.toString());
			String doctorFaculty = getDoctorFacultyInfo(doctorInfo);
			((TextView) findViewById(R.id.tv_hospital_faculty))
					.setText(doctorFaculty == null ? "" : doctorFaculty);
			object = doctorInfo.get("logoUrl");
			// 加载医生Logo大图片
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
			// The large logo loads in the background, and imageCallback puts it into the view when
			// it arrives.
			asyncImageLoader.loadDrawableByUrl(object == null ? "" : object
					.toString(), 0, imageCallback);
			topView.setVisibility(View.VISIBLE);
			// 设置圆角
			RoundImageView hImage = (RoundImageView) findViewById(R.id.img_doctor_logo);
			hImage.setRectAdius(12f);
		}
	}

	/**
	 * Joins grade, hospital and faculty with no separators, and missing parts become "", e.g. "A",
	 * "B" and a null faculty give "AB".
	 */
	private String getDoctorFacultyInfo(Map<String, Object> doctorInfoMap) {
		if (doctorInfoMap == null) {
			return "";
		}
		StringBuilder sBuilder = new StringBuilder();
		Object object = doctorInfoMap.get("grade");
		sBuilder.append(object == null ? "" : object.toString());
		object = doctorInfoMap.get("hospitalName");
		sBuilder.append(object == null ? "" : object.toString());
		object = doctorInfoMap.get("hospitalFacultyName");
		sBuilder.append(object == null ? "" : object.toString());
		return sBuilder.toString();
	}

	/**
	 * Title and disease rows are hidden when their value is missing or empty, and shown with the
	 * value otherwise.
	 */
	private void refreshHeader() {
		Object object = caseInfo.get("title");
		if (object == null || object.toString().length() == 0) {
			findViewById(R.id.layout_casepost_title).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.tv_casepost_title)).setText(object
					.toString());
			findViewById(R.id.layout_casepost_title).setVisibility(
					View.VISIBLE);
		}
		object = caseInfo.get("disease");
		if (object == null || object.toString().length() == 0) {
			findViewById(R.id.layout_casepost_disease).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.tv_casepost_disease))
					.setText(object.toString());
			findViewById(R.id.layout_casepost_disease).setVisibility(
					View.VISIBLE);
		}
	}

	/**
	 * Returns null when the case is not loaded, has no doctorInfo, or doctorInfo is not a Map;
	 * callers that skip this check need the case to be loaded.
	 */
	private Map<String, Object> getDoctorInfo() {
		if (caseInfo.size() == 0) {
			return null;
		}
		Object object = caseInfo.get("doctorInfo");
		if (object == null) {
			return null;
		}
		if (object instanceof Map) {
			Map<String, Object> doctorInfoMap = (Map<String, Object>) object;
			return doctorInfoMap;
		}
		return null;
	}

	/**
	 * 被管理的患者列表
	 * @return
	 */
	private ArrayList<PatientInfo> getPatientList() {
		// Null means the case, the key or a list-typed value is missing, while an empty server
		// list gives an empty list. Each element is cast to a Map and its fields to String.
		ArrayList<PatientInfo> mList = new ArrayList<PatientInfo>();
		if (caseInfo.size() == 0) {
			return null;
		}
		Object patientListObj = caseInfo.get("patientList");
		if (patientListObj == null) {
			return null;
		}
		if (patientListObj instanceof java.util.ArrayList) {
			Map<String, Object> entity = null;
			for (int i = 0; i < ((java.util.ArrayList<?>) patientListObj)
					.size(); i++) {
				entity = (Map<String, Object>) ((java.util.ArrayList<?>) patientListObj)
						.get(i);
				PatientInfo pi = new PatientInfo();
				pi.caseId = (String) entity.get("caseId");
				pi.patientId = (String) entity.get("patientId");
				pi.patientName = (String) entity.get("patientName");
				mList.add(pi);
			}
		} else {
			return null;
		}
		return mList;
	}

	/**
	 * The drawable is set only when both it and the tag object are non-null.
	 */
	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {

		@Override
		public void imageLoaded(Drawable imageDrawable, Object o) {
			if (imageDrawable != null && o != null) {
				ImageView img = (ImageView) findViewById(R.id.img_doctor_logo);
				img.setImageDrawable(imageDrawable);
			}
		}
	};

	/**
	 * Page info is copied before the rows, so the adapter sees the new paging state when the list
	 * is redrawn. Rows are added and the progress removed only when entitys is non-null.
	 */
	private HTTPEntityListResponseCallBack entityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onErrorCallBack(String type, int errorCode, String msg) {
			removeProgress();
			showTip(msg);
		}

		@Override
		public void onHttpEntityListCallback(String type, int errorCode,
				String errMsg, List<Map<String, Object>> entitys,
				PageEntity page) {
			if (page != null) {
				pageEntity.pageEntity(page);
			}
			if (entitys != null) {
				processMycasepostList(entitys);
				invalidateListViewWithFetched(true);
				removeProgress();
			}
		}
	};

	/**
	 * Adds each post, then up to two synthetic rows after it. The first is a single doctorPoint
	 * row for the first post not written by the case owner (caseInfo's userInfo.userId) that
	 * carries a non-blank doctorPoint; its value comes from caseInfo, not from the post. The
	 * second is an adminComment row for any post with a non-empty comment. Both copy postTime,
	 * postId, lastPostId and userId so that paging and row display still work.
	 */
	private void processMycasepostList(List<Map<String, Object>> entitys) {
		if (entitys == null || entitys.size() == 0) {
			return;
		}
		for (Map<String, Object> entity : entitys) {
			addObject(entity);
			// 医生打赏和回复
			if (doctorPostCount < 1 && entity != null
					&& !((Map<String, Object>) caseInfo.get("userInfo"))
							.get("userId").equals(entity.get("userId"))
					&& entity.get("doctorPoint") != null
					&& StringUtils.isNotBlank(entity.get("doctorPoint")
							.toString().trim())) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("doctorPoint", caseInfo.get("doctorPoint"));
				map.put("postTime", entity.get("postTime"));
				map.put("postId", entity.get("postId"));
				map.put("lastPostId", entity.get("lastPostId"));
				map.put("userId", entity.get("userId"));
				addObject(map);
				doctorPostCount = doctorPostCount + 1;
			}
			if (entity != null) {
				Object tempObject = entity.get("adminComment");
				if (tempObject != null && tempObject.toString().length() > 0) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("adminComment", tempObject);
					map.put("postTime", entity.get("postTime"));
					map.put("postId", entity.get("postId"));
					map.put("lastPostId", entity.get("lastPostId"));
					map.put("userId", entity.get("userId"));
					addObject(map);
				}
			}
		}
	}

	/**
	 * Same destination as doctorTopClick; only the analytics event differs.
	 */
	public void doctorClick(View view) {
		UmengUtil.umengClick(this, "flowdetailsdoctorheadclick");
		goDoctorHome();
	}

	public void doctorTopClick(View view) {
		UmengUtil.umengClick(this, "flowdetailsdoctorclick");
		goDoctorHome();
	}

	/**
	 * Does nothing without doctorInfo. Otherwise needs doctorId, doctorName, hospitalName and
	 * hospitalFacultyName; the full faculty name is hospital and faculty joined with no separator.
	 */
	private void goDoctorHome() {
		Map<String, Object> map = getDoctorInfo();
		if (map == null || map.size() == 0) {
			return;
		}
		Intent intent = new Intent(this, DoctorHomeActivity.class);
		intent.putExtra("doctorId", map.get("doctorId").toString());
		intent.putExtra("doctorName", map.get("doctorName").toString());
		intent.putExtra("hospitalName", map.get("hospitalName").toString());
		intent.putExtra("hospitalFacultyFullName", map.get("hospitalName")
				.toString()
				+ map.get("hospitalFacultyName").toString());
		startActivity(intent);
	}

	/**
	 * Only onScroll acts; every callback returns false, so touches are never consumed here.
	 */
	private class MyGesture implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// A drag downwards (start Y above end Y) shows the hidden top view, and an upward drag
			// hides a visible one. The visibility checks keep each scroll event from restarting
			// the animation.
			if (e1 != null && e2 != null) {
				if (e1.getY() < e2.getY()
						&& topView.getVisibility() == View.GONE) {// 下滑动
					showLayout(); // 显示头部
				} else if (e1.getY() > e2.getY()
						&& topView.getVisibility() == View.VISIBLE) {
					hiddenLayout(); // 隐藏布局
				}
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}
	}

	/**
	 * Slides the view up by its own height over 400 ms. It is set to GONE only when the animation
	 * ends, so until then it still counts as visible.
	 */
	private void hiddenLayout() {
		TranslateAnimation transAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f); // 隐藏头部动画
		topView.setAnimation(transAnimation);
		transAnimation.setDuration(400);
		transAnimation.setFillAfter(true);
		transAnimation.startNow();
		transAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				topView.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Visibility is set before the animation starts, so the slide down from one view-height above
	 * is seen.
	 */
	private void showLayout() {
		TranslateAnimation transAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f); // 显示头部动画
		topView.setAnimation(transAnimation);
		topView.setVisibility(View.VISIBLE);
		transAnimation.setDuration(400);
		transAnimation.setFillAfter(true);
		transAnimation.startNow();
	}

	/**
	 * The horizontal dialog's confirm button leads to login and its cancel button leads to
	 * registration.
	 */
	@Override
	public void dialogHorizontalConfirmClick(View v) {
		super.dialogHorizontalConfirmClick(v);
		LoginWithMobileActivity.startLoginWithMobileActivity(this);
	}

	@Override
	public void dialogHorizontalCancelClick(View v) {
		super.dialogHorizontalCancelClick(v);
		RegisterActivity.startRegisterActivitySlip(this);
	}

	/**
	 * Passes each touch to a tracing library, then to whatever detector the field holds at that
	 * moment.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			NBSEventTrace.onTouchEvent(view, event);
			return detector.onTouchEvent(event);

		}
	};

	@Override
	protected View.OnTouchListener getToucheEventListenner() {
		return touchListener;
	}

	/** 录音的dialog */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The voice prompt uses a custom layout; any other id is built by the parent class.
		Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
		switch (id) {

		case DIALOG_APP_EXIT:
			LayoutInflater mLayoutInflater = getLayoutInflater();
			View contentView = mLayoutInflater.inflate(
					R.layout.new_dialog_for_voice, null);
			dialog.setContentView(contentView);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Starts playback of the clip saved by playVoiceClick, animating the view's play icon, and
	 * then closes the prompt; onConfirm only closes it.
	 */
	public void onCancel(View view) {
		AudioPlayUtil.getInstance().playAudio(
				(ImageView) voiceView.findViewById(R.id.iv_voice_play),
				voice_url, img, R.drawable.icon_voice_play_3);
		dismissDialog(DIALOG_APP_EXIT);
	}

	public void onConfirm(View view) {
		dismissDialog(DIALOG_APP_EXIT);
	}

	/**
	 * Returns the single character after "isPatient=" (ten characters long), e.g.
	 * "a?isPatient=2&b" gives "2"; returns "" when the key is missing or ends the string.
	 */
	private String subPatientUrl(String url) {
		String isPatient = "";
		Integer isPatientStart = url.indexOf("isPatient=");// 截取isPatient字段
		if (url != null && isPatientStart != -1) {
			isPatient = url.substring(isPatientStart + 10);
			if (isPatient.length() > 0)
				isPatient = isPatient.substring(0, 1);
		}
		return isPatient;
	}

	/**
	 * Same extraction as subPatientUrl for "hasAttach=", e.g. "hasAttach=1" gives "1".
	 */
	private String subAttachUrl(String url) {
		String hasAttach = "";
		Integer hasAttachStart = url.indexOf("hasAttach=");// 截取hasAttach字段
		if (url != null && hasAttachStart != -1) {
			hasAttach = url.substring(hasAttachStart + 10);
			if (hasAttach.length() > 0)
				hasAttach = hasAttach.substring(0, 1);
		}
		return hasAttach;
	}

	private void intentFollowup(String url, Boolean haveNewMessage) {
		ScaleWebActivity.startActivity(this, url, 253, haveNewMessage);// 请求码253
	}

	/**
	 * Returns true for every link, so the WebView never loads one itself. After the FIT_URL prefix
	 * is split off, e.g. prefix + "/toBooking" leaves "/toBooking", the checks run in order:
	 * questionnaire, answer detail, article task, any other absolute link opened in
	 * WebViewForErrorActivity, and anything else through intentPostLink.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null) {
				UtilLog.d("shouldOverrideUrlLoading: url1==" + url);
				if (url.contains("http://www.clinic.example")) {
					url = url.split("http://www.clinic.example")[1];
				}
				UtilLog.d("shouldOverrideUrlLoading: url2==" + url);
				if (url.contains("showfillscalesheet")) {
					String isPatient = subPatientUrl(url);
					String hasAttach = subAttachUrl(url);
					// isPatient "2" opens the questionnaire with haveNewMessage true; hasAttach
					// "1" only shows a tip and opens nothing.
					Boolean haveNewMessage = isPatient.equals("2");
					if (hasAttach.equals("1")) {
						showTip("很抱歉，该调查表暂时不支持手机填写，请您登录电脑进行填写");
					} else {
						intentFollowup(url, haveNewMessage);
					}
				} else if (url.contains("showanswerdetail")) {
					intentFollowup(url, false);
				} else if (url.contains("showarticletask")) {
					intentPostLink(url);
				} else if (url.startsWith("http") || url.startsWith("www")) {
					Intent intent = new Intent(CasePostListActivity.this,
							WebViewForErrorActivity.class);
					intent.putExtra("url", url);
					startForActivity(intent);
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				} else {
					intentPostLink(url);
				}
			}
			return true;
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}
	};
	
	public void onEvent(LoginEvent event) {
		// A login started from this screen's ask button resumes that ask flow. Any other login
		// compares the new user id with the case owner's userId: a match switches to
		// MyCasePostListActivity and closes this screen, and any other value reloads the case
		// status for the new user.
		if (CONSULTING_ACTION_FROM_CPA.equals(event.action)) {
			dispatchCaseStatusIntent();
		} else {
			String userId = "" + User.newInstance().getUserId();
			if (userId.equals(String.valueOf(((Map<String, Object>) caseInfo
					.get("userInfo")).get("userId")))) {
				goMyCasePostListActivity();
				finish();
			} else {
				requestCaseStatus();
			}
		}
	}

	/**
	 * Opens FlowDetailActivity with the case's doctorId and caseId; needs doctorInfo and caseId to
	 * be loaded.
	 */
	private void goMyCasePostListActivity() {
		Intent intent = new Intent(this, FlowDetailActivity.class);
		intent.putExtra("doctorId",
				"" + getDoctorInfo().get("doctorId").toString());
		intent.putExtra("caseId", "" + caseInfo.get("caseId").toString());
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown, pairing the registration in onInitialize so
		// LoginEvent no longer reaches this screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
