/*
 * Builds a doctor's home page from two server responses and manages the page's scroll effects.
 * init binds the views, loads any stored province and city, and starts location updates. It then
 * reads the doctor id and name from the host activity's intent and queues a basic-info request and
 * an extended-info request. The basic success callback fills the header, service entries and
 * location rows. The extended one fills articles, consultations, the service-star block and a
 * child comment fragment. Each success sets its own flag and posts GET_INFO_SUCCESS to mHandler,
 * and the fragment status changes only once both flags are true. Scrolling fades the header into
 * the action bar, and when a touch ends the handler polls until scrolling stops, then snaps the
 * header open or closed.
 */
package com.selvotec.prehospital.doctorhome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.activity.zase.SignPatientListActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.android.utils.LocationUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.biz.present.IntroductionWarmHeartActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.onlineprescribe.activity.DiagnoseNewActivity;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;
import com.selvotec.prehospital.drinformation.DoctorVisitDetailActivity;
import com.selvotec.prehospital.drinformation.PreMyScrollView;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAdditionActivity;
import com.selvotec.ptt.doctorbrand.comment.fragment.DoctorHomeCommentFragment;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.DoctorArticleActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.mydotor.event.FreshAttentionDoctorEvent;
import com.selvotec.ptt.section.SectionDoctorListEntity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Nothing in this class calls the public getDoctor…Success/Error or deal… methods itself; they are
 * the entry points for responses to the requests it queues, which carry this fragment as their
 * reference.
 */
public class DoctorHomeFragment extends AbsBaseFragment {
    /**
     * Set only in handleIntent from the "doctorId" extra and never replaced, so every request and
     * most navigation target the doctor the page was opened for.
     */
    private String mDoctorId;
    private DoctorHomeShareUtils mDoctorHomeShareUtils;
    /**
     * Null until basic info arrives, when initDoctorHomeHeadView sets it; the team list and
     * consult dialog pass whatever value it holds at click time.
     */
    private String mSpaceId;
    /**
     * Starts as the "doctorName" extra and is overwritten by the server's name in
     * initDoctorHomeHeadView, so clicks after basic info arrives use the server value, even a
     * blank one.
     */
    private String mDoctorName;
    /**
     * The numeric user id turned into text by concatenation with an empty string; both info
     * requests send it.
     */
    private String mUserId;
    /**
     * Local follow state: set from the server in initActionBarView, flipped at once on a follow or
     * unfollow click, and restored by the two error callbacks.
     */
    private boolean attentionflag;
    /**
     * One drawable reused as the action bar background; only its alpha changes, from 0 at the top
     * of the page to 255 once the header has scrolled away.
     */
    private ColorDrawable mDrawable;
    /**
     * Latest basic-info content; the share click and addHistForSpace read it later and each checks
     * it for null first.
     */
    private DoctorBasicInfoEntity.ContentEntity mBasicContent;
    /**
     * Copied from the basic content's patientList and handed to the consult dialog; stays null
     * until basic info arrives.
     */
    private ArrayList<PatientInfo> patientInfoList;
    /**
     * First-visit dialog built in init; onClickListener dismisses it from either of its buttons.
     */
    private Dialog mDialog;

    @InjectView(R.id.tv_article_count)
    TextView mTvArticleCnt;

    @InjectView(R.id.tv_article_more)
    TextView mTvArticleMore;

    @InjectView(R.id.xlv_article)
    XListView mXlvArticle;

    @InjectView(R.id.tv_netconsult_more)
    TextView mTvCaseMore;

    @InjectView(R.id.tv_netconsult_cnt)
    TextView mTvCaseCnt;

    @InjectView(R.id.xlv_netconsult)
    XListView mXlvCase;

    @InjectView(R.id.flow_layout_patient_group)
    FlowLayout groupFlowLayout;

    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;

    @InjectView(R.id.tv_ratingbar_rating)
    TextView mIvRating;

    @InjectView(R.id.tv_patient_count)
    TextView mTvPatientCount;

    @InjectView(R.id.tv_thanknote_count)
    TextView mTvThanknoteCount;

    @InjectView(R.id.tv_case_count)
    TextView mTvCaseCount;

    /**
     * Its click handler is set once in init; initWorkPlaceView decides its visibility from the
     * work-place rows and the hidden flag.
     */
    @InjectView(R.id.ptt_doctor_register_order)
    TextView mTvRegisterOrder;

    @InjectView(R.id.iv_action_bar_share)
    TextView mIvShare;

    @InjectView(R.id.etv_professional_content)
    BaseExpandableTextView mEtvProfessionalContent;

    @InjectView(R.id.iv_action_bar_concern)
    TextView mIvConcern;

    @InjectView(R.id.tv_name)
    TextView mTvName;

    @InjectView(R.id.tv_position)
    TextView mTvPosition;

    @InjectView(R.id.tv_intro)
    TextView mTvIntro;

    @InjectView(R.id.tv_position_2)
    TextView mTvPosition2;

    @InjectView(R.id.tv_intro_2)
    TextView mTvIntro2;

    @InjectView(R.id.tv_chuzhen_tips)
    TextView mTvChuzhenTips;

    @InjectView(R.id.cv_doctor_head)
    CircleImageView mRivDoctorHead;

    @InjectView(R.id.ll_article_module)
    LinearLayout mLlArticleModule;

    @InjectView(R.id.ll_netconsult_module)
    LinearLayout mLlCaseModule;

    @InjectView(R.id.ll_service_star_module)
    LinearLayout mLlServiceStarModule;

    @InjectView(R.id.ll_professional)
    LinearLayout mLlProfessional;

    @InjectView(R.id.ll_head_thank_moudle)
    RelativeLayout mLlHeadThankMoudle;

    @InjectView(R.id.ll_name_moudle)
    LinearLayout mLlNameMoudle;

    @InjectView(R.id.ll_name_moudle2)
    LinearLayout mLlNameMoudle2;

    @InjectView(R.id.ll_vote_head_moudle)
    LinearLayout mLlVoteHeadMoudle;

    // actionbar componnet
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;

    @InjectView(R.id.action_bar_left)
    ImageView mIvBack;

    /**
     * Background alpha of this bar is driven by updateAbBg as the page scrolls.
     */
    @InjectView(R.id.ptt_ll_actionbar)
    LinearLayout mRlActionbar;

    @InjectView(R.id.ll_head)
    LinearLayout mLlHead;

    @InjectView(R.id.ll_scrollview_content)
    LinearLayout mLlscrollviewContent;

    // bottom component
    @InjectView(R.id.ll_checkin)
    LinearLayout mLlCheckin;

    @InjectView(R.id.ll_warmheart)
    LinearLayout mLlSendWarmheart;

    @InjectView(R.id.ll_vote)
    LinearLayout mLlVote;

    /**
     * Blue copy of the service entries, shown only while the page is scrolled down and faded in
     * together with the action bar title.
     */
    @InjectView(R.id.ll_blue_service)
    LinearLayout mLlBlueService;

    @InjectView(R.id.service_flow_layout)
    RelativeLayout mServiceFlow;

    // service gate componnet
    @InjectView(R.id.ll_service_gate)
    LinearLayout mLlServiceGate;

    @InjectView(R.id.rl_chuzhen)
    RelativeLayout mRlChuzhen;

    /**
     * Each service entry exists twice, once in the header and once in the blue bar, and visibility
     * and click handlers are always applied to both copies together.
     */
    @InjectView(R.id.ll_phone_consult)
    LinearLayout mLlPhoneConsult;

    @InjectView(R.id.ll_service_phoneconsult_2)
    LinearLayout mLlPhoneConsult2;

    @InjectView(R.id.ll_net_consult)
    LinearLayout mLlNetCousult;

    @InjectView(R.id.ll_service_netconsult_2)
    LinearLayout mLlNetConsult2;

    @InjectView(R.id.ll_booking_vip_jiahao_quick)
    LinearLayout llBookingVipJiaohaoQuick;

    @InjectView(R.id.ll_booking_vip_jiahao_quick_2)
    LinearLayout llBookingVipJiaohaoQuick2;

    @InjectView(R.id.ll_onlineprescribe_diagnose_quick)
    LinearLayout llOnlinePrescribe_Diagnose_Quick;

    @InjectView(R.id.ll_onlineprescribe_diagnose_quick2)
    LinearLayout llOnlinePrescribe_Diagnose_Quick2;

    @InjectView(R.id.tv_onlineprescribe_diagnose_quick)
    TextView tvOnlinePrescribe_Diagnose_Quick;

    @InjectView(R.id.tv_onlineprescribe_diagnose_quick2)
    TextView tvOnlinePrescribe_Diagnose_Quick2;

    @InjectView(R.id.service_star_flowlayout)
    FlowLayout mServiceStarFlowLayout;

    @InjectView(R.id.iv_servicestar_icon_right)
    ImageView mServiceStarArrow;

    @InjectView(R.id.ll_workplace)
    LinearLayout mLlWorkplace;

    /**
     * Its screen y at the first usable layout is stored as the reference point that
     * handleStopScroll compares against.
     */
    @InjectView(R.id.home_header_bottom_line)
    public View mChuzhenBottomLine;

    @InjectView(R.id.line_divide_register_and_consultation)
    View lineDivideRegisterConsulation;

    @InjectView(R.id.ll_doctor_home_workplace)
    LinearLayout llDoctorHomeWorkplace;

    /**
     * Its first screen y marks the top edge of the snap zone in handleStopScroll.
     */
    @InjectView(R.id.home_header_bottom_line_virtual)
    public View mTopServiceGateBottomLine;

    @InjectView(R.id.ll_register_location)
    LinearLayout llRegisterLocation;

    @InjectView(R.id.ll_consultation_location)
    LinearLayout llConsulationLocation;

    /**
     * Scroll changes drive initHeadAnim; a touch release starts the stop-detection polling.
     */
    @InjectView(R.id.doctor_home_premyscrollview)
    PreMyScrollView mPreMyScrollView;
    @InjectView(R.id.tv_team_name)
    TextView tvTeamName;


    @InjectView(R.id.iv_phone_online)
    TextView ivPhoneOnline;
    @InjectView(R.id.iv_phone_online_two)
    TextView ivPhoneOnline2;

    // wish information
    @InjectView(R.id.rl_doctor_wish)
    RelativeLayout mRl_doctor_wish;

    @InjectView(R.id.ll_doctor_wish_content)
    LinearLayout mLl_doctor_wish_content;

    @InjectView(R.id.iv_doctor_wish_open)
    ImageView mIv_doctor_wish_open;

    @InjectView(R.id.tv_doctor_wish_content)
    TextView mTv_doctor_wish_content;

    @InjectView(R.id.tv_doctor_wish_name)
    TextView mTvWishName;

    /**
     * Message what posted after each successful response; mHandler checks both success flags on
     * every one, so only the second arrival changes the status.
     */
    public final static int GET_INFO_SUCCESS = 999;
    /**
     * Opaque ARGB gray used for the rating text when the recommend index is NO_RECOMMEND.
     */
    public static final int NORECOMMEND_COLOR = 0xff646464;
    public static final String NORECOMMEND = "暂无";
    /**
     * Recommend index value that shows the NORECOMMEND label in gray instead of a number.
     */
    public static final String NO_RECOMMEND = "0";
    /**
     * Name length threshold: a 4-character name uses the first name row with its title and intro
     * views, while a name of 5 or more characters uses the second row.
     */
    public final static int MAX_DOCTOR_NAME = 5;
    /**
     * Only this exact attention value shows the followed label; blank or any other value counts as
     * not followed.
     */
    public static final String DOCTOR_IS_ATTENTION = "1";
    public static final String DOCTOR_HAS_ATTENTION = "1";
    public static final String DOCTOR_HAS_ATTENTION1 = "1";
    private static final String NO_TEAM = "0";
    /**
     * In dp; initHeadAnim converts it to pixels for the current density before using it.
     */
    public static final int ACTIONBAR_HEIGHT = 48;  //dp
    /**
     * In dp; subtracted with the action bar height from the head height to get the fade distance.
     */
    public static final int TOP_SERVICEGATE_HEIGHT = 55;  // dp
    public static final int FLOW_MAX_LING = 2;

    private final int mLineNumber = 2;

    /**
     * Registered on the location client in initBDLoc and unregistered in onDestroy.
     */
    public SearchByHospitalLocationListenner myListener;

    private LocationClient mLocClient;

    /**
     * Scroll y read at the previous poll in mHandler; two polls reading the same value mean
     * scrolling has stopped.
     */
    private int lastY;
    /**
     * True while the doctor's wish text is collapsed to four lines; each tap on the wish block
     * flips it.
     */
    private boolean isWelcomeFlagClose = true;

    /**
     * Lets the wish text's layout listener decide the four-line clamp once, so later layout passes
     * don't re-clamp text the user has expanded.
     */
    private boolean isFirstObserveWelcome = true;

    /**
     * Every view this fragment appends at runtime, meaning spacers, register rows and consultation
     * rows, so onRefresh can remove them and a reload doesn't stack duplicates.
     */
    private final List<View> mAddedRows = new ArrayList<>();

    /**
     * Location callback that keeps the province and city fields and their two stored preference
     * keys in step with the latest usable fix. A fix that arrives after basic info has been shown
     * doesn't rebuild the consultation rows; they use the values present when the response
     * arrived.
     */
    public class SearchByHospitalLocationListenner implements BDLocationListener {
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, leaving province and city at their stored or previous values.
            if (location == null) return;
            // 防止其他异常定位数据
            if (location.getLatitude() == 0 && location.getLongitude() == 0) return;
            // A fix without both city and province changes nothing; both names are needed because
            // they are formatted and saved as a pair.
            if (location.getCity() != null && location.getProvince() != null) {
                // 保存定位的省份、城市
                if (!province.equals(LocationUtil.getFormatProvince(location.getProvince()))) {
                    // The stored value is rewritten only when the formatted name differs from the
                    // field, so repeated fixes in the same place cause no writes.
                    SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationProvince", LocationUtil.getFormatProvince(location.getProvince()));
                }
                if (!city.equals(LocationUtil.getFormatCity(location.getCity()))) {
                    SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationCity", LocationUtil.getFormatCity(location.getCity()));
                }
                // Fields are updated after the comparisons, so the next fix compares against this
                // one.
                province = LocationUtil.getFormatProvince(location.getProvince());
                city = LocationUtil.getFormatCity(location.getCity());
            }
        }
    }

    /**
     * Appends a gray spacer half the head's height to the scroll content, so the page can scroll
     * far enough for the header fade and the snap to finish. It runs on each basic-info success,
     * and onRefresh removes the previous spacer first.
     */
    public void resizeScrollViewHeight() {
        // A response can arrive after the fragment is detached; then no spacer is added.
        if (getActivity() != null) {
            // 动态添加view控制mLlscrollviewContent伸高
            View view = new View(getActivity());
            int colorId = getActivity().getResources().getColor(R.color.G6_bg_gray_f0f0f0);
            view.setBackgroundColor(colorId);
            // Example: a head measuring 600 px adds a 300 px spacer below the content.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getHeadHeight() / 2);
            view.setLayoutParams(layoutParams);
            mLlscrollviewContent.addView(view);
            // Tracked so the next onRefresh removes this spacer before a new one is added.
            mAddedRows.add(view);
        }
    }

    /**
     * Reloads both sections from scratch.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Both flags are cleared first, so the fragment status changes again only after both new
        // responses succeed.
        hasGetBasicInfo = false;
        hasGetExInfo = false;
        // Removes every tracked spacer and location row from its parent, so the success callbacks
        // can append fresh rows without doubling them.
        for (View row : mAddedRows) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        mAddedRows.clear();
        initDoctorBasicInfo();
        initDoctorExInfo();
    }


    /**
     * No-op: the fragment type passed in is ignored.
     */
    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_doctor_home;
    }

    /**
     * Order matters: views must be injected before anything touches them, the stored province and
     * city are loaded before the location listener starts comparing against them, and handleIntent
     * must run before the two requests because they read mDoctorId and mUserId.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Initial status value; 65284 is set on each failure path and 65283 once both responses
        // have arrived.
        setFragmentStatus(65281);
        ButterKnife.inject(this, contentView);
        // The stored location is used only when both keys are non-empty; otherwise province and
        // city stay empty until a fix arrives.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince")) && !TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity"))) {
            province = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince");
            city = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity");
        }
        initBDLoc();
        initAbView();
        initSocialSDK();
        handleIntent();
        initDoctorBasicInfo();
        initDoctorExInfo();
        initViewObserver();
        initPreMyScrollView();
        // Registers for LoginEvent, handled by onEvent.
        EventBus.getDefault().register(this);
        // Shown on each visit until either dialog button sets the global flag.
        if (!HelperFactory.getInstance().getGlobalHelper().getHasOpenFlowWarmHeart()) {
            mDialog = DialogUtils.getWarmHeartFirstInSpecialDialog(getActivity(), onClickListener);
            mDialog.show();
        }
        mTvRegisterOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent only in release builds; navigation happens either
                // way.
                if (Config.RELEASE)
                    MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorHomeGotoRegister");
                PteDoctorAppointActivity.startActivityWithDocId(getActivity(), mDoctorId);
            }
        });
    }

    /**
     * Creates the location client with address details requested, because the listener needs
     * province and city names; it is started here and stopped in onDestroy.
     */
    private void initBDLoc() {
        myListener = new SearchByHospitalLocationListenner();
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * The action bar starts fully transparent (alpha 0) so the header shows through until the user
     * scrolls.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAbView() {
        // 初始化自定义actionBar
        mDrawable = new ColorDrawable();
        mDrawable.setColor(getResources().getColor(R.color.blue_title));
        updateAbBg(0);
    }

    /**
     * The share helper is created only while an activity is attached; the share click uses it.
     */
    private void initSocialSDK() {
        if (getActivity() != null) {
            mDoctorHomeShareUtils = new DoctorHomeShareUtils(getActivity());
        }
    }

    /**
     * The scroll listener passes each new top offset to initHeadAnim. The touch listener returns
     * false so the scroll view still handles the event, and on ACTION_UP it queues the first
     * stop-detection poll 1 ms later with the view as the message object.
     */
    private void initPreMyScrollView() {
        // listen to scroll changed
        mPreMyScrollView.setMylistener(new PreMyScrollView.myScrollChangedListener() {
            @Override
            public void changed(int l, int t) {
                initHeadAnim(t);
            }
        });

        mPreMyScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(touchEventId,
                            v), 1);
                }
                return false;
            }
        });
    }

    /**
     * count and countvirtual make each layout listener in initViewObserver capture its reference
     * position only once.
     */
    private int count = 0;
    private int countvirtual = 0;
    /**
     * Message what for the scroll-stop polls; it differs from GET_INFO_SUCCESS, so both kinds of
     * message share mHandler.
     */
    private int touchEventId = -9983761;
    /**
     * Buffer reused for the chuzhen line's current screen position on each stop check.
     */
    int[] mChuzhenBottomDynamicArr = new int[2];
    /**
     * Screen position of the chuzhen line at first layout, when the page is unscrolled; index 1 is
     * the y used for snapping.
     */
    private int[] mChuzhenBottomOrigArray = new int[2];
    private int[] mTopServiceGateBottomOrigArray = new int[2];
    /**
     * Re-read on every layout pass, so the snap offset follows the current height of the chuzhen
     * block.
     */
    private int mLlChuzhenHeight;

    /**
     * Snaps the header after scrolling stops. Let A be the chuzhen line's original y, B the top
     * gate line's original y, D its current y and mid (A+B)/2; nothing happens unless D is above
     * A. Example: with A=800 and B=200, mid is 500.
     */
    private void handleStopScroll(PreMyScrollView v) {
        mChuzhenBottomLine.getLocationOnScreen(mChuzhenBottomDynamicArr);
        if (mChuzhenBottomDynamicArr[1] < mChuzhenBottomOrigArray[1]) {
            if (mChuzhenBottomDynamicArr[1] < mChuzhenBottomOrigArray[1] &&
                    mChuzhenBottomDynamicArr[1] >= (mChuzhenBottomOrigArray[1] + mTopServiceGateBottomOrigArray[1]) / 2) {
                // D in [mid, A), e.g. 600: less than half way up, so the page returns to the top.
                v.smoothScrollTo(0, 0);
            } else if (mChuzhenBottomDynamicArr[1] < (mChuzhenBottomOrigArray[1] + mTopServiceGateBottomOrigArray[1]) / 2 &&
                    mChuzhenBottomDynamicArr[1] >= mTopServiceGateBottomOrigArray[1]) {
                // D in [B, mid), e.g. 400 with a block height of 100: scrolls by 400−(200+100)=100
                // so the line settles at B plus the block height; at D=300 it scrolls by 0. Below
                // B nothing moves.
                v.smoothScrollBy(0, mChuzhenBottomDynamicArr[1] - (mTopServiceGateBottomOrigArray[1] + mLlChuzhenHeight));
            }
        }
    }

    /**
     * Fades the header out and the action bar in over the scroll distance baseLine: head height
     * minus the 55 dp gate minus the 48 dp bar. Example at density 2 with an 800 px head:
     * 800−110−96=594; scrollT 297 gives a factor of 0.5, action bar alpha 127 and header items at
     * 0.3.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initHeadAnim(int scrollT) {
        if (getActivity() != null) {
            int topServiceGateHeight = UtilsContext.dip2px(getActivity(), TOP_SERVICEGATE_HEIGHT);
            int actionbarHeight = UtilsContext.dip2px(getActivity(), ACTIONBAR_HEIGHT);

            int baseLine = getHeadHeight() - topServiceGateHeight - actionbarHeight;

            // 渐显函数
            if (scrollT >= baseLine) {
                mActionBarTitle.setAlpha(1f);
                mLlBlueService.setAlpha(1f);
                updateAbBg(255);
                mLlBlueService.setVisibility(View.VISIBLE);

            }
            if (scrollT < baseLine && scrollT > 0) {

                // Multiplying by 1.0f forces float division; integer division would give 0 for
                // every scrollT below baseLine.
                float alphaFactor = 1.0f * scrollT / (baseLine);
                mActionBarTitle.setAlpha(alphaFactor);
                // Header items start from 0.8 here rather than 1, and fall as the bar rises.
                mRivDoctorHead.setAlpha(0.8f - alphaFactor);
                mLlNameMoudle.setAlpha(0.8f - alphaFactor);
                mLlNameMoudle2.setAlpha(0.8f - alphaFactor);
                mLlVoteHeadMoudle.setAlpha(0.8f - alphaFactor);
                mLlHeadThankMoudle.setAlpha(0.8f - alphaFactor);
                mLlServiceGate.setAlpha(0.8f - alphaFactor);

                updateAbBg((int) (alphaFactor * 255));

                mLlBlueService.setAlpha(alphaFactor);
                mLlBlueService.setVisibility(View.VISIBLE);
            }
            // Back at the very top: header items return to full opacity and the blue service bar
            // is hidden.
            if (scrollT == 0) {
                mActionBarTitle.setAlpha(0f);
                mRivDoctorHead.setAlpha(1f);
                mLlNameMoudle.setAlpha(1f);
                mLlNameMoudle2.setAlpha(1f);
                mLlVoteHeadMoudle.setAlpha(1f);
                mLlHeadThankMoudle.setAlpha(1f);
                mLlServiceGate.setAlpha(1f);
                updateAbBg(0);
                mLlBlueService.setAlpha(0f);
                mLlBlueService.setVisibility(View.GONE);
            }
        }

    }

    /**
     * value ranges from 0 (transparent) to 255 (opaque); the same drawable is reassigned as the
     * background on each call.
     */
    private void updateAbBg(int value) {
        mDrawable.setAlpha(value);
        mRlActionbar.setBackgroundDrawable(mDrawable);
    }

    /**
     * Requires an attached activity, since it reads the host activity's intent. A user id of 0
     * becomes "0".
     */
    private void handleIntent() {
        Activity activity = getActivity();
        mDoctorId = activity.getIntent().getStringExtra("doctorId");
        mDoctorName = activity.getIntent().getStringExtra("doctorName");
        mUserId = "" + User.newInstance().getUserId();
    }

    /**
     * Captures the two reference line positions and the chuzhen height after layout, for use in
     * handleStopScroll.
     */
    public void initViewObserver() {
        mChuzhenBottomLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getTop() > 0 waits for a layout pass that has placed the line; incrementing
                // count stops later passes, made while scrolled, from changing the reference.
                if (count == 0 && mChuzhenBottomLine.getTop() > 0) {
                    mChuzhenBottomLine.getLocationOnScreen(mChuzhenBottomOrigArray);  //窗口坐标数组，0是水平坐标，1是竖直坐标
                    count++;
                }
            }
        });

        mTopServiceGateBottomLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same one-time capture for the top gate line, keyed on countvirtual.
                if (countvirtual == 0 && mTopServiceGateBottomLine.getTop() > 0) {
                    countvirtual++;
                    mTopServiceGateBottomLine.getLocationOnScreen(mTopServiceGateBottomOrigArray);  //窗口坐标数组，0是水平坐标，1是竖直坐标
                }
            }
        });

        mRlChuzhen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlChuzhenHeight = mRlChuzhen.getHeight();
            }
        });
    }

    /**
     * Queued through the shared API helper with this fragment as the request's reference.
     */
    private void initDoctorExInfo() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorExInfoAPI(this, mDoctorId, mUserId));
    }

    /**
     * Basic-info request for the same doctor and user ids.
     */
    private void initDoctorBasicInfo() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorBasicInfoAPI(this, mDoctorId, mUserId));
    }

    /**
     * Fills each header section from the content. initDoctorHomeHeadView runs before
     * initWishDoctorName, so the wish title uses the server's name and not the intent extra. The
     * spacer is added after the location rows, at the end of the scroll content.
     */
    public void getDoctorBasicInfoSuccess(DoctorBasicInfoEntity data) {
        if (data != null && data.getContent() != null) {
            mBasicContent = data.getContent();
            initActionBarView(mBasicContent);
            initDoctorHomeHeadView(mBasicContent);
            initJiafenView(mBasicContent);
            initServiceView(mBasicContent);
            initChuZhenView(mBasicContent);
            initWorkPlaceView(mBasicContent);
            initConsulationLocationView(mBasicContent);
            initProfessionalView(mBasicContent);
            initDoctorTeamShow(mBasicContent);
            resizeScrollViewHeight();
            // Sets hasGetBasicInfo and posts GET_INFO_SUCCESS; the status changes only if the
            // extended info has also arrived.
            notifyFragmentGetBasicInfoSuccess();
            initWishDoctorName();
            if (mBasicContent != null) {
                patientInfoList = mBasicContent.patientList;
            }

            // The online badges show only for "1"; any other value, null included, hides both
            // copies.
            if ("1".equals(data.getContent().getIsPhoneOnline())) {
                ivPhoneOnline.setVisibility(View.VISIBLE);
                ivPhoneOnline2.setVisibility(View.VISIBLE);
            } else {
                ivPhoneOnline.setVisibility(View.GONE);
                ivPhoneOnline2.setVisibility(View.GONE);
            }
        } else {
            // A null response or null content takes the same status as a request error.
            setFragmentStatus(65284);
        }
    }

    /**
     * @desc 展示医生团队
     */
    private void initDoctorTeamShow(DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (basicContent != null) {
            if (basicContent.doctorTeamInfo != null) {
                if (!"0".equals(basicContent.doctorTeamInfo.teamCount)) {//teamCount 大于0
                    tvTeamName.setVisibility(View.VISIBLE);
                    tvTeamName.setText(basicContent.doctorTeamInfo.teamName + "  " + basicContent.doctorTeamInfo.teamLevel);
                    setDoctorTeamNameClick(tvTeamName, basicContent);
                } else {
                    tvTeamName.setVisibility(View.GONE);
                }
            } else {
                tvTeamName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param basicContent
     * @desc 给医生团队列表绑定点击事件
     */
    private void setDoctorTeamNameClick(TextView tvTeamName, final DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (basicContent != null && !TextUtils.isEmpty(basicContent.doctorTeamInfo.teamCount)) {
            try {
                final int teamCount = Integer.valueOf(basicContent.doctorTeamInfo.teamCount);
                tvTeamName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UmengUtil.umengClick(getActivity(), "docinfocenterpage_dctorteam");
                        if (teamCount > 0) {
                            if (teamCount == 1) {
                                //进入团队的详情页面
                                TeamDetailActivity.startTeamDetailActivity(getActivity(), basicContent.doctorTeamInfo.teamId, basicContent.doctorTeamInfo.teamName);
                            } else if (teamCount > 1) {
                                //进入团队的列表页
                                DoctorHomeTeamListActivity.startTeamListActivity(getActivity(), mDoctorName, "", mSpaceId, "", "1");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the wish title from the doctor name, cutting it to 4 characters plus "..." when
     * longer; for example, a 6-character name keeps its first 4. A blank name leaves the title as
     * it was.
     */
    private void initWishDoctorName() {
        if (StringUtils.isNotBlank(mDoctorName)) {
            String name = mDoctorName;
            if (mDoctorName.length() > 4) {
                name = mDoctorName.substring(0, 4) + "...";
            }
            mTvWishName.setText(name + "医生的寄语");
        }
    }

    /**
     * The flag is set before the message is posted, so the handler sees it when it runs.
     */
    private void notifyFragmentGetBasicInfoSuccess() {
        hasGetBasicInfo = true;
        Message message = mHandler.obtainMessage(GET_INFO_SUCCESS);
        mHandler.sendMessage(message);
    }

    /**
     * Both flags must be true before mHandler changes the fragment status; onRefresh clears them.
     */
    private boolean hasGetBasicInfo = false;
    private boolean hasGetExInfo = false;

    /**
     * Fills the share helper's content for four share targets from the latest basic content; it
     * runs on each share click, after the share panel is opened.
     */
    private void initShareInfo(DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (basicContent != null) {
            mDoctorHomeShareUtils.shareContentToQQZone(basicContent);
            mDoctorHomeShareUtils.shareContentToQQ(basicContent);
            mDoctorHomeShareUtils.shareContentToCircleShare(basicContent);
            mDoctorHomeShareUtils.shareContentToWeiXin(basicContent);
        }
    }

    /**
     * Sets the title and follow label, and binds the back, share and follow clicks.
     */
    private void initActionBarView(DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (getActivity() != null) {
            //设置名字
            mActionBarTitle.setText(basicContent.getDoctorName());
            //设置关注状态
            String attentionFlag = basicContent.getIsAttention();
            if (StringUtils.isBlank(attentionFlag) || !attentionFlag.equals(DOCTOR_IS_ATTENTION)) {
                mIvConcern.setText("加关注");
                attentionflag = false;
            } else {
                mIvConcern.setText("已关注");
                attentionflag = true;
            }
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "docinfocenterpage_sharebutton");
                    //请求服务器做分享的记录
                    addHistForSpace();
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        mDoctorHomeShareUtils.openShare();
                        initShareInfo(mBasicContent);
                    }
                }
            });
            // Binds the follow toggle now that attentionflag reflects the server value.
            payAttentionToDoctor();
        }
    }

    /**
     * Records a visit to the doctor's space only when a space id is known; otherwise nothing is
     * sent.
     */
    private void addHistForSpace() {
        if (null != mBasicContent && StringUtils.isNotBlank(mBasicContent.getSpaceId())) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddHistForSpaceAPI(this));
        }
    }

    /**
     * Request with the space id as its only parameter. Its constructor reads mBasicContent, so the
     * caller checks that first. Both callbacks are empty, so neither result nor error is acted on.
     */
    class AddHistForSpaceAPI extends AbsAPIRequestNew<DoctorHomeFragment, SectionDoctorListEntity> {
        public AddHistForSpaceAPI(DoctorHomeFragment reference) {
            super(reference);
            putParams("spaceId", mBasicContent.getSpaceId());
        }

        @Override
        public Class<SectionDoctorListEntity> getClazz() {
            return SectionDoctorListEntity.class;
        }

        @Override
        public String getApi() {
            return "user_addHist4Space";
        }

        @Override
        public void onSuccess(DoctorHomeFragment doctorHomeFragment, SectionDoctorListEntity sectionDoctorListEntity) {

        }

        @Override
        public void onError(DoctorHomeFragment doctorHomeFragment, int errorCode, String msg) {

        }
    }

    /**
     * Optimistic toggle: the label and flag flip at once and the button is disabled until the
     * request returns. An error re-enables the button and rolls the label and flag back.
     */
    public void payAttentionToDoctor() {
        mIvConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: opens login and leaves the label and flag unchanged.
                if (!User.newInstance().isLogined()) {
                    LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                } else {
                    if (attentionflag) {
                        // Offline: only a toast is shown; label, flag and clickability stay as
                        // they were.
                        if (NetWorkUtils.isNetworkConnected()) {
                            mIvConcern.setText("加关注");
                            mIvConcern.setClickable(false);
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorCancleAttentionAPI(DoctorHomeFragment.this, mDoctorId));
                            // The flag flips right after queuing, so a second tap is blocked by
                            // setClickable(false) until a callback re-enables the button.
                            attentionflag = false;
                        } else {
                            ToastUtil.shortShow(R.string.no_internet);
                        }
                    } else {
                        UmengUtil.umengClick(getActivity(), "docinfocenterpage_followbutton");
                        if (NetWorkUtils.isNetworkConnected()) {
                            mIvConcern.setText("已关注");
                            mIvConcern.setClickable(false);
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorAttentionAPI(DoctorHomeFragment.this, mDoctorId));
                            attentionflag = true;
                        } else {
                            ToastUtil.shortShow(R.string.no_internet);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts FreshAttentionDoctorEvent to EventBus subscribers and re-enables the button; label and
     * flag already hold the followed state.
     */
    public void dealGetDoctorAttentionSuccess(DoctorHomeFragment doctorHomeFragment) {
        ToastUtil.shortShow("已成功关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        mIvConcern.setClickable(true);
    }

    /**
     * Rolls back the optimistic follow: label and flag return to not followed and the server
     * message is shown.
     */
    public void dealGetDoctorAttentionError(int errorCode, String msg) {
        ToastUtil.shortShow(msg);
        mIvConcern.setText("加关注");
        attentionflag = false;
        mIvConcern.setClickable(true);
    }

    /**
     * Unfollow succeeded: label and flag already hold the new state, so it only re-enables the
     * button and posts the refresh event.
     */
    public void dealGetDoctorCancleAttentionSuccess(DoctorHomeFragment doctorHomeFragment) {
        ToastUtil.shortShow("已取消关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        mIvConcern.setClickable(true);
    }

    /**
     * Rolls back the optimistic unfollow to the followed state.
     */
    public void dealGetDoctorCancleAttentionError(int errorCode, String msg) {
        ToastUtil.shortShow(msg);
        mIvConcern.setText("已关注");
        attentionflag = true;
        mIvConcern.setClickable(true);
    }

    /**
     * Rank value is parsed as an int: 0 hides the badge, 1 and 2 choose an image, and other
     * numbers leave it unchanged. A recommend index of "0" shows gray NORECOMMEND, and a blank one
     * leaves the previous text. Blank counts become empty text.
     */
    private void initJiafenView(DoctorBasicInfoEntity.ContentEntity basicContent) {
        String rankShow = basicContent.getStatus4RankShow();
        if (!StringUtils.isBlank(rankShow)) {
            setRankShowView((Integer.parseInt(rankShow)));
        }
        String jiafen = basicContent.getRecommendIndex();
        if (NO_RECOMMEND.equals(jiafen)) {
            mIvRating.setText(NORECOMMEND);
            mIvRating.setTextColor(NORECOMMEND_COLOR);
        } else if (!StringUtils.isBlank(jiafen)) {
            mIvRating.setText(jiafen);
        }
        //就诊患者数量
        String patientCount = basicContent.getPatientCnt();
        mTvPatientCount.setText(StringUtils.isBlank(patientCount) ? "" : patientCount);

        //收到的谢笺数量
        String thankNoteCount = basicContent.getThankLetterCnt();
        mTvThanknoteCount.setText(StringUtils.isBlank(thankNoteCount) ? "" : thankNoteCount);
        //问诊次数
        String caseCount = basicContent.getBookingCnt();
        mTvCaseCount.setText(StringUtils.isBlank(caseCount) ? "" : caseCount);
    }

    /**
     * Loads the head image with a default placeholder, then sets mDoctorName and mSpaceId from the
     * content, a blank name included. For a non-blank name, its length picks one of two layouts;
     * for example, a 3-character name uses mTvPosition and mTvIntro and hides the second row's
     * views, while a 5-character name hides the first row's title and intro and uses mTvPosition2
     * and mTvIntro2.
     */
    private void initDoctorHomeHeadView(DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (getActivity() != null) {
            String headImg = basicContent.getHeadImgUrl();
            if (!StringUtils.isBlank(headImg)) {
                HelperFactory.getInstance().getImaghelper().load(headImg, mRivDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
            }
            mDoctorName = basicContent.getDoctorName();
            mSpaceId = basicContent.getSpaceId();
            String title = basicContent.getDoctorGradeEducate();
            if (!StringUtils.isBlank(mDoctorName)) {
                mTvName.setText(mDoctorName);
                if (mDoctorName.length() < MAX_DOCTOR_NAME) {
                    mTvPosition2.setVisibility(View.GONE);
                    mTvIntro2.setVisibility(View.GONE);
                    mTvPosition.setText(StringUtils.isBlank(title) ? "" : title);
                    mTvIntro.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtil.umengClick(getActivity(), "docinfocenterpage_introducebutton");
                            if (!NetWorkUtils.isNetworkConnected()) {
                                ToastUtil.longShow(R.string.no_internet);
                            } else {
                                DoctorInfoInctroduceActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                            }
                        }
                    });
                } else {
                    mTvIntro.setVisibility(View.GONE);
                    mTvPosition.setVisibility(View.GONE);
                    mTvPosition2.setText(StringUtils.isBlank(title) ? "" : title);
                    mTvIntro2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtil.umengClick(getActivity(), "docinfocenterpage_introducebutton");
                            if (!NetWorkUtils.isNetworkConnected()) {
                                ToastUtil.longShow(R.string.no_internet);
                            } else {
                                DoctorInfoInctroduceActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * A non-blank specialty fills the expandable text with its toggle not placed at the bottom;
     * each state change logs the same event and swaps the toggle's open/close background. A blank
     * specialty hides the module.
     */
    private void initProfessionalView(DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (getActivity() != null) {
            String professional = basicContent.getSpecialize();
            if (!StringUtils.isBlank(professional)) {
                mEtvProfessionalContent.setIsExpandFootViewAtBottom(false);
                mEtvProfessionalContent.setText(professional);
                mEtvProfessionalContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                    @Override
                    public void setCloseClickDrawable(TextView tv_button) {
                        UmengUtil.umengClick(getActivity(), "docinfocenterpage_specialityarea");
                        tv_button.setBackgroundResource(R.drawable.ptt_doctor_home_professional_open);
                    }

                    @Override
                    public void setOpenClickDrawable(TextView tv_button) {
                        UmengUtil.umengClick(getActivity(), "docinfocenterpage_specialityarea");
                        tv_button.setBackgroundResource(R.drawable.ptt_doctor_home_professional_close);
                    }
                });
            } else {
                mLlProfessional.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one row per entry in the new work-place list. The register button shows when any entry
     * has appointment type "1", unless the content is marked hidden. Rows are tracked so that
     * onRefresh removes them before a reload.
     */
    private void initWorkPlaceView(DoctorBasicInfoEntity.ContentEntity basicContent) {
        // get region list
        List<String> regionList = basicContent.getWorkPlaceList();
        // A missing work-place list counts as empty.
        int size = regionList == null ? 0 : regionList.size();
        // Number of new-style work places; a null list counts as 0.
        int workPlaceListNewSize = 0;
        if (null != basicContent.workPlaceListNew)
            workPlaceListNewSize = basicContent.workPlaceListNew.size();
        if (workPlaceListNewSize > 0) {
            //有注册地点的数据才显示挂号地点的模块
            mLlWorkplace.setVisibility(View.VISIBLE);
            for (int i = 0; i < workPlaceListNewSize; i++) {
                View view = View.inflate(getActivity(), R.layout.ptt_doctor_home_header_register_addview, null);

                TextView tvRegisterLocation = (TextView) view.findViewById(R.id.tv_register_location);
                TextView tvRegisterLocationOrder = (TextView) view.findViewById(R.id.register_order);
                String registerLocation = basicContent.workPlaceListNew.get(i).location;
                String appointmentType = basicContent.workPlaceListNew.get(i).appointmentType;
                if (!TextUtils.isEmpty(registerLocation)) {
                    tvRegisterLocation.setText(registerLocation);
                }
                // 1 是隐藏挂号 处理隐藏挂号信息
                if (!"1".equals(basicContent.getIsHidden())) {
                    if (!TextUtils.isEmpty(appointmentType) && "1".equals(appointmentType)) {
                        mTvRegisterOrder.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvRegisterOrder.setVisibility(View.GONE);
                }
                // Tracked so onRefresh removes the row before the next reload adds it again.
                llRegisterLocation.addView(view);
                mAddedRows.add(view);
            }
        } else {
            // Only the register location list is hidden here; the whole work-place module is
            // hidden below only when all three sources are empty.
            llRegisterLocation.setVisibility(View.GONE); //没有注册地点的数据隐藏挂号地点的模块
        }
        // Consultation locations are read from the content directly, because businessNum is set
        // later in getDoctorBasicInfoSuccess.
        if ((regionList == null || size == 0) && (basicContent.businessInfo == null || basicContent.businessInfo.size() == 0) && workPlaceListNewSize == 0) {
            mLlWorkplace.setVisibility(View.GONE);
        }
    }

    private int businessNum = 0;

    /**
     * Consultation locations are built only when a located province and city are known. Rows are
     * tracked so that onRefresh removes them before a reload.
     */
    private void initConsulationLocationView(final DoctorBasicInfoEntity.ContentEntity basicContent) {

        if (null != basicContent.businessInfo)
            businessNum = basicContent.businessInfo.size();  //业务地点数量

        // 已获取到定位省市时才处理会诊地点
        if (null != province && null != city && !"".equals(province) && !"".equals(city)
                && !province.equals(StrUtils.isBlank(basicContent.getCityOfHospital()))
                && !city.equals(StrUtils.isBlank(basicContent.getCityOfHospital()))) {
            // No business locations: both the consultation list and its divider from the register
            // list are hidden.
            if (businessNum <= 0) {
                llConsulationLocation.setVisibility(View.GONE);
                lineDivideRegisterConsulation.setVisibility(View.GONE);
            } else {
                llConsulationLocation.setVisibility(View.VISIBLE);
                lineDivideRegisterConsulation.setVisibility(View.VISIBLE);
                // One row per business location, each with its own booking click.
                for (int i = 0; i < businessNum; i++) {   //添加业务地址
                    View view = View.inflate(getActivity(), R.layout.ptt_doctor_home_header_consultation_addview, null);
                    TextView tvConsultationLocation = (TextView) view.findViewById(R.id.tv_consultation_location);
                    TextView tvConsultationLocationOrder = (TextView) view.findViewById(R.id.consultation_order);
                    String business = basicContent.businessInfo.get(i).location;
                    // Captured per row, so each booking click opens the location of the row
                    // tapped.
                    final String businessLocationId = basicContent.businessInfo.get(i).locationId;
                    //业务地点添加
                    if (!TextUtils.isEmpty(business)) {
                        tvConsultationLocation.setText(business);
                    }
                    //预约点击事件
                    tvConsultationLocationOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UmengUtil.umengClick(getActivity(), "UMengVipExpertComeOfDoctorHome");
                            DoctorDetailActivity doctorDetailActivity = new DoctorDetailActivity();
                            DoctorListEntity.DoctorInfo doctorEntity = new DoctorListEntity.DoctorInfo();
                            doctorEntity.name = basicContent.getDoctorName();  //姓名
                            doctorEntity.spaceId = basicContent.getSpaceId();  //spaceId
                            doctorEntity.doctorId = basicContent.getDoctorId();  //doctorId
                            // With the cloud switch on, the plugin's doctor detail opens by space
                            // id; otherwise the doctor detail opens for consultation with this
                            // row's location id and "1".
                            if (PluginSharedPreference.getInstance().getCloudSwitch()) {
                                // 开关打开,去云医院
                                new ReservationPlugin.DoctorDetailActivityCompat(getActivity(), basicContent.getSpaceId(), "").startActivity();
                            } else {
                                // 开关未开
                                DoctorDetailActivity.startActivityByConsultation(getActivity(), doctorEntity, businessLocationId, "1");

                            }
                        }
                    });
                    llConsulationLocation.addView(view);
                    mAddedRows.add(view);
                }
            }
        }
    }

    /**
     * Shows the schedule text, empty when blank, and opens the visit detail on click when online.
     */
    private void initChuZhenView(final DoctorBasicInfoEntity.ContentEntity basicContent) {
        if (getActivity() != null) {
            //出诊安排
            String schedule = basicContent.getSchedule();
            mTvChuzhenTips.setText(StringUtils.isBlank(schedule) ? "" : schedule);
            mTvChuzhenTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "docinfocenterpage_clinicarea");
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        DoctorVisitDetailActivity.StartActivity(getActivity(), mDoctorId);
                    }
                }
            });
        }
    }

    /**
     * Sets up the bottom bar first, then the service entries. The four open flags are saved for
     * ServiceListActivity. Net consultation counts as open only when getIsAsk is "1", and as
     * closed when the service list is missing. Unconfirmed doctors hide the phone and booking
     * entries on both copies.
     */
    private void initServiceView(DoctorBasicInfoEntity.ContentEntity basicContent) {
        //服务入口
        DoctorBasicInfoEntity.ContentEntity.ServiceListEntity serviceListEntity = basicContent.getServiceList();
        DoctorBasicInfoEntity.ContentEntity.RecipeStatusEntity recipeStatusEntity = basicContent.getRecipeStatus();
        initBottomView(basicContent, serviceListEntity);
        if (serviceListEntity != null) {
            openBooking = serviceListEntity.getIsBookingOpened();
            openVip = serviceListEntity.getIsMember();
            openQuick = serviceListEntity.getIsReservation();
            openRegistration = serviceListEntity.getIsOpenRegistration();
            isNetConsultOpen = serviceListEntity.getIsAsk().equals("1");

            // 已签约
            if (serviceListEntity.getIsConfirmed().equals("1")) {
                // 电话咨询
                if (serviceListEntity.getIsPhoneOpenedForFront().equals("0")) {
                    mLlPhoneConsult.setVisibility(View.GONE);
                    mLlPhoneConsult2.setVisibility(View.GONE);
                }
                // The booking group shows when any of the four flags is "1"; otherwise its
                // visibility is left as it was.
                if (serviceListEntity.getIsBookingOpened().equals("1")
                        || serviceListEntity.getIsReservation().equals("1")
                        || serviceListEntity.getIsMember().equals("1") || serviceListEntity.getIsOpenRegistration().equals("1")) {
                    llBookingVipJiaohaoQuick.setVisibility(View.VISIBLE);
                    llBookingVipJiaohaoQuick2.setVisibility(View.VISIBLE);
                }
            } else {// 未签约隐藏掉这几个入口
                mLlPhoneConsult.setVisibility(View.GONE);
                mLlPhoneConsult2.setVisibility(View.GONE);
                llBookingVipJiaohaoQuick.setVisibility(View.GONE);
                llBookingVipJiaohaoQuick2.setVisibility(View.GONE);
            }
        } else {
            isNetConsultOpen = false;
        }

        // 判断，开通在线处方的话就展示
        if (recipeStatusEntity != null && recipeStatusEntity.getIsOpenOnlineRecipe().equals("1")) {
            if (recipeStatusEntity.getIsSkinFaculty().equals("1")) {
                isSkinFaculty = "1";
            } else {
                isSkinFaculty = "0";
            }
            tvOnlinePrescribe_Diagnose_Quick.setText("在线处方");
            tvOnlinePrescribe_Diagnose_Quick2.setText("在线处方");
            isOnlinePrescribe = "1";
            llOnlinePrescribe_Diagnose_Quick.setVisibility(View.VISIBLE);
            llOnlinePrescribe_Diagnose_Quick2.setVisibility(View.VISIBLE);
        } else {
            isOnlinePrescribe = "0";
            llOnlinePrescribe_Diagnose_Quick.setVisibility(View.GONE);
            llOnlinePrescribe_Diagnose_Quick2.setVisibility(View.GONE);
        }
        //相关点击事件
        setServiceClick(basicContent);
        setOnliePrescribeClick(basicContent);
    }

    /**
     * Default "0" values are kept until basic info with a service list arrives.
     */
    private String openBooking = "0";
    private String openVip = "0";
    private String openQuick = "0";
    private String openRegistration = "0";
    private String isOnlinePrescribe;
    private String isSkinFaculty;//1 是皮肤科

    /**
     * Empty strings mean no location is known yet; consultation rows are built only when both are
     * non-empty.
     */
    private String province = "";
    private String city = "";

    private void setOnliePrescribeClick(DoctorBasicInfoEntity.ContentEntity basicContent) {
        setOnlinePrescribeClick(llOnlinePrescribe_Diagnose_Quick, basicContent);
        setOnlinePrescribeClick(llOnlinePrescribe_Diagnose_Quick2, basicContent);
    }

    /**
     * Offline shows a toast. A user id above 0 opens the diagnosis screen with the doctor's ids
     * and the skin-faculty value; otherwise login opens.
     */
    private void setOnlinePrescribeClick(View mllOnlinePrescribe_Diagnose_Quick, final DoctorBasicInfoEntity.ContentEntity basicContent) {
        mllOnlinePrescribe_Diagnose_Quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else if (User.newInstance().getUserId() > 0) {
                    UmengUtil.umengClick(getContext(), "YellowPage_onlinedoctor_click");
                    DiagnoseNewActivity.startActivity(getActivity(), basicContent.getDoctorId(), basicContent.getDoctorName(), basicContent.getSpaceId(), isSkinFaculty);
                } else {
                    LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                }
            }
        });
    }

    /**
     * Binds the net, phone and booking clicks on both copies of each entry.
     */
    private void setServiceClick(DoctorBasicInfoEntity.ContentEntity basicContent) {
        setNetConsultClick(mLlNetCousult);
        setNetConsultClick(mLlNetConsult2);
        setPhoneConsultClick(mLlPhoneConsult, basicContent);
        setPhoneConsultClick(mLlPhoneConsult2, basicContent);
        setQuickAndVipAndJiaohaoClick(llBookingVipJiaohaoQuick, basicContent);
        setQuickAndVipAndJiaohaoClick(llBookingVipJiaohaoQuick2, basicContent);
    }

    /**
     * Check-in shows only for confirmed doctors, and the warm-heart entry also needs
     * getIsAfterDeath to be "0". Voting shows unless canVote is "0". Click handlers are bound
     * whatever the visibility.
     */
    private void initBottomView(final DoctorBasicInfoEntity.ContentEntity basicContent, DoctorBasicInfoEntity.ContentEntity.ServiceListEntity serviceEntity) {
        // 签到
        if (serviceEntity != null) {
            if (serviceEntity.getIsConfirmed().equals("1")) {
                mLlCheckin.setVisibility(View.VISIBLE);
                // 去世医生不显示爱心传递
                if (basicContent.getIsAfterDeath().equals("0")) {
                    mLlSendWarmheart.setVisibility(View.VISIBLE);
                }
            }
        }

        // 投票:0表示不能投票,1表示可以投
        if (!basicContent.getCanVote().equals("0")) {
            mLlVote.setVisibility(View.VISIBLE);
        }

        setCheckinClick();
        setVoteOneClick(basicContent);
        setSendWarmheartClick(basicContent);
    }

    /**
     * caseId comes from the host intent and can be absent; patientId is always "0" from this page.
     */
    private void setSendWarmheartClick(final DoctorBasicInfoEntity.ContentEntity basicContent) {
        mLlSendWarmheart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "WarmHeart_doctorInfoEntry");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    PresentParam presentParam = new PresentParam();
                    presentParam.doctorId = mDoctorId;
                    presentParam.doctorName = mDoctorName;
                    presentParam.spaceId = basicContent.getSpaceId();
                    presentParam.caseId = getActivity().getIntent().getStringExtra("caseId");
                    presentParam.patientId = "0";
                    PresentActivity.startActivity(getActivity(), presentParam, "doctorHome");
                }
            }
        });
    }

    /**
     * Opens the comment page for this doctor, passing null for the last two arguments.
     */
    private void setVoteOneClick(DoctorBasicInfoEntity.ContentEntity basicContent) {
        mLlVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_votebutton");
                CommentAdditionActivity.startActivity(getActivity(), mDoctorName, mDoctorId, null, null);
            }
        });
    }

    /**
     * Login is checked before the network; a logged-in user offline gets a toast, and otherwise
     * the sign-in patient list opens for this doctor.
     */
    private void setCheckinClick() {
        mLlCheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_patientregisterbutton");
                if (User.newInstance().isLogined()) {

                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        Intent intent = new Intent(getActivity(), SignPatientListActivity.class);
                        intent.putExtra("doctorName", mDoctorName);
                        intent.putExtra("doctorId", mDoctorId);
                        startActivity(intent);
                    }
                } else {
                    LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                }
            }
        });
    }

    /**
     * Sets the application-wide VIP entry tag before opening the doctor detail, so that screen
     * sees this page as its entry.
     */
    private void gotoVip(DoctorListEntity.DoctorInfo doctorInfo) {
        SelvotecApplication.VIP_APPOINT_ENTRY = "entryDoctorHome";
        DoctorDetailActivity.startActivity(doctorInfo, getActivity());
    }

    /**
     * Copies id, space id, name, image, grades, specialty, hospital and department from the basic
     * content into a new list entity.
     */
    private DoctorListEntity.DoctorInfo getDocotrInfo(DoctorBasicInfoEntity.ContentEntity basicDate) {
        DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
        doctorInfo.doctorId = basicDate.getDoctorId();
        doctorInfo.spaceId = basicDate.getSpaceId();
        doctorInfo.name = basicDate.getDoctorName();
        doctorInfo.icon = basicDate.getHeadImgUrl();
        doctorInfo.grade = basicDate.getDoctorGrade();
        doctorInfo.educateGrade = basicDate.getDoctorEducate();
        doctorInfo.specialize = basicDate.getSpecialize();
        doctorInfo.hospitalAndDepartMent = basicDate.getHospitalFacultyFullName();
        doctorInfo.hospital = basicDate.getHospitalName();
        doctorInfo.department = basicDate.getFacultyName();
        return doctorInfo;
    }

    /**
     * When online, opens the service list with the four open flags captured at the last basic-info
     * response.
     */
    private void setQuickAndVipAndJiaohaoClick(View view, final DoctorBasicInfoEntity.ContentEntity basicContent) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_plusbuttontotal");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {

                    if (v.getId() == R.id.ll_booking_vip_jiahao_quick || v.getId() == R.id.ll_booking_vip_jiahao_quick_2) {
                        UmengUtil.umengClick(getActivity(), "docinfocenterpage_plusbuttontotal");
                    }

                    ServiceListActivity.startActivity(getActivity(), mDoctorId, openBooking, openVip, openQuick, openRegistration, "docinfocenterpage_plusbuttontotal_os");
                }
            }
        });
    }

    /**
     * 跳转到电话问诊
     */
    private void setPhoneConsultClick(View view, final DoctorBasicInfoEntity.ContentEntity basicContent) {
        // When online, opens phone ordering by the doctor's space id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_phonebutton");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    TelOrderBookActivity.startActivity(getActivity(), basicContent.getSpaceId(), "docinfocenterpage_phonebutton_os", "TelDocPage");
                }
            }
        });
    }

    /**
     * Release builds log the ask click, plus a second event when consultation is closed. A closed
     * consultation still opens the dialog, with false and a different tag. Without login, the
     * login screen gets CONSULTING_ACTION_FROM_DHF so onEvent can resume the consult afterwards.
     */
    private void setNetConsultClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Config.RELEASE) {
                    MobclickAgent.onEvent(getActivity(), "docinfocenterpage_askbutton");
                    if (!isNetConsultOpen) {
                        MobclickAgent.onEvent(getActivity(), "docinfocenterpage_noaskbutton");
                    }
                }

                if (User.newInstance().isLogined()) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        PrePopupDialog.startSpaceQuestionConsult(isNetConsultOpen, getActivity(), mDoctorId, mSpaceId, mDoctorName, patientInfoList, "0", isNetConsultOpen ? "docinfocenterpage_askbutton_os" : "docinfocenterpage_noaskbutton_os");
                    }
                } else {
                    LoginWithMobileActivity.startLoginWithMobileActivityWithMobile(getActivity(), "", CONSULTING_ACTION_FROM_DHF);
                }
            }
        });
    }

    /**
     * Tag passed through login and returned in LoginEvent.action, so only a login started from
     * this page reopens the consult.
     */
    private final String CONSULTING_ACTION_FROM_DHF = "consultingActionFromDoctorHomeFragment";
    /**
     * Starts true and is updated from the service list when basic info arrives.
     */
    private boolean isNetConsultOpen = true;

    /**
     * Runs for each posted LoginEvent; only one carrying this page's tag, while the fragment is
     * added, reopens the consult dialog, here without a network check or analytics tag.
     */
    public void onEvent(LoginEvent event) {
        if (event != null && event.action != null && isAdded() && CONSULTING_ACTION_FROM_DHF.equals(event.action)) {
            PrePopupDialog.startSpaceQuestionConsult(isNetConsultOpen, getActivity(), mDoctorId, mSpaceId, mDoctorName, patientInfoList, "0");
        }
    }

    public void getDoctorBasicInfoError(int errorCode, String msg) {
        setFragmentStatus(65284);
        ToastUtil.shortShow(msg);
    }

    /**
     * Fills the comment fragment and the three lists, then sets hasGetExInfo and posts
     * GET_INFO_SUCCESS; the status changes only if basic info has also arrived.
     */
    public void getDoctorExInfoSuccess(DoctorExInfoEntity data) {
        if (data != null && data.getContent() != null) {
            DoctorExInfoEntity.ContentEntity exContent = data.getContent();
            addCommentFragment(exContent);
            initServiceStarView(exContent);
            initArticleView(exContent);
            initFlowView(exContent);
            initWelcomeWords(exContent);
            hasGetExInfo = true;
            Message message = mHandler.obtainMessage(GET_INFO_SUCCESS);
            mHandler.sendMessage(message);
        } else {
            setFragmentStatus(65284);
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through when the response arrives after state was
     * saved; the fragment can then be lost on restore. A refresh replaces the comment fragment.
     */
    private void addCommentFragment(DoctorExInfoEntity.ContentEntity exContent) {
        UtilLog.d("DoctorHome   mDoctorName = " + mDoctorName + " ;id = " + mDoctorId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("exContent", exContent);
        bundle.putString("doctorId", mDoctorId);
        bundle.putString("doctorName", mDoctorName);
        DoctorHomeCommentFragment mCommentFragment = DoctorHomeCommentFragment.newInstance(bundle);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so a refresh swaps in a new comment fragment instead of
        // stacking a second one.
        ft.replace(R.id.container_fragment_comment, mCommentFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * @param content
     * @desc 医生寄语
     */
    private void initWelcomeWords(final DoctorExInfoEntity.ContentEntity content) {
        if (!StringUtils.isBlank(content.getAnnounceTitle()) || !StringUtils.isBlank(content.getAnnounce())) {
            mRl_doctor_wish.setVisibility(View.VISIBLE);
            mLl_doctor_wish_content.setVisibility(View.VISIBLE);
            mTv_doctor_wish_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isFirstObserveWelcome) {
                        if (mTv_doctor_wish_content.getLineCount() > 4) {
                            mTv_doctor_wish_content.setMaxLines(4); //设置TextView评价内容只显示四行
                        } else {
                            mIv_doctor_wish_open.setVisibility(View.GONE);
                        }
                        isFirstObserveWelcome = false;
                    }
                }
            });
            StringBuilder wish_content = new StringBuilder();
            if (StringUtils.isNotBlank(content.getAnnounceTitle())) {
                wish_content.append(content.getAnnounceTitle().trim() + "\n");
            }
            if (StringUtils.isNotBlank(content.getAnnounce())) {
                wish_content.append(content.getAnnounce().trim());
            }
            mTv_doctor_wish_content.setText(wish_content.toString());
            mLl_doctor_wish_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isWelcomeFlagClose) {
                        // Integer.MAX_VALUE removes the line limit, so the full text shows until
                        // the next tap restores four lines.
                        mTv_doctor_wish_content.setMaxLines(Integer.MAX_VALUE);
                        mIv_doctor_wish_open.setBackgroundResource(R.drawable.ptt_close_wish_words);
                    } else {
                        mTv_doctor_wish_content.setMaxLines(4);
                        mIv_doctor_wish_open.setBackgroundResource(R.drawable.ptt_open_wish_words);
                    }
                    isWelcomeFlagClose = !isWelcomeFlagClose;
                }
            });
        }
    }

    /**
     * The count label reads "在线咨询(n)", or is empty when blank; an empty or missing list hides the
     * module. Click handlers are bound either way.
     */
    private void initFlowView(DoctorExInfoEntity.ContentEntity exContent) {
        if (getActivity() != null) {

            String flowCount = exContent.getFlowListCount();
            mTvCaseCnt.setText(StringUtils.isBlank(flowCount) ? "" : "在线咨询(" + flowCount + ")");

            List<DoctorExInfoEntity.ContentEntity.FlowListEntity> mDataFlow = exContent.getFlowList();
            if (null != mDataFlow && mDataFlow.size() > 0) {
                DoctorHomeConsultAdapter adapter = new DoctorHomeConsultAdapter(getActivity(), mDataFlow);
                mXlvCase.setAdapter(adapter);
            } else {
                // 无列表数据直接隐藏
                mLlCaseModule.setVisibility(View.GONE);
            }

            setFlowClick();
        }

    }

    /**
     * Both a list item and the more button open the consulting list for this doctor when online;
     * the tapped position isn't used.
     */
    private void setFlowClick() {
        mXlvCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_asklistarea");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    goConsultingDoctor();
                }
            }
        });
        mTvCaseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_asklistarea");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    goConsultingDoctor();
                }
            }
        });
    }

    private void goConsultingDoctor() {
        ConsultingDoctorActivity.startActivityWithTag(getActivity(), mDoctorId, mDoctorName, ConsultingDoctorActivity.FROM_DOCTORHOME);
    }

    /**
     * The count label reads "专家文章(n)", or is empty when blank; an empty or missing list hides the
     * module.
     */
    private void initArticleView(DoctorExInfoEntity.ContentEntity exContent) {
        if (getActivity() != null) {
            String articleCount = exContent.getArticleCount();
            mTvArticleCnt.setText(StringUtils.isBlank(articleCount) ? "" : "专家文章(" + articleCount + ")");

            final List<DoctorExInfoEntity.ContentEntity.ArticleListEntity> mDataArticle = exContent.getArticleList();
            if (null != mDataArticle && mDataArticle.size() > 0) {
                DoctorHomeArticleAdapter adapter = new DoctorHomeArticleAdapter(getActivity(), mDataArticle);
                mXlvArticle.setAdapter(adapter);
            } else {
                // 无列表数据直接隐藏
                mLlArticleModule.setVisibility(View.GONE);
            }
            setArticleClick(mDataArticle);
        }

    }

    /**
     * A tapped item opens its article only when it has an id and the device is online. Quoted
     * articles open without the doctor's name; the doctor's own pass mDoctorName.
     */
    private void setArticleClick(final List<DoctorExInfoEntity.ContentEntity.ArticleListEntity> mDataArticle) {
        mXlvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_articlearea");

                DoctorExInfoEntity.ContentEntity.ArticleListEntity contentEntity = mDataArticle.get(position);
                String articleId = contentEntity.getArticleId();
                if (!StringUtils.isBlank(articleId)) {
                    //文章详情
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        if (contentEntity.isQuote()) {
                            ArticleDetailActivity.startArticleDetailActivity(getActivity(), articleId, null);
                        } else {
                            ArticleDetailActivity.startArticleDetailActivity(getActivity(), articleId, mDoctorName);
                        }
                    }
                }
            }
        });
        // Opens the doctor's full article list when online.
        mTvArticleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_articlearea");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    DoctorArticleActivity.startDoctorArticleActivity(getActivity(), mDoctorId, mDoctorName);
                }
            }
        });
    }

    /**
     * The service-star block shows only when startNum is non-blank and not "0". The first patient
     * group is always added; the follow-up group only when its count isn't "0". Each disease tag
     * passes index+1 as its tab, so the third tag opens tab 3. The tags are limited to two lines,
     * and the arrow appears through the show callback.
     */
    private void initServiceStarView(DoctorExInfoEntity.ContentEntity exContent) {
        // 微信服务明星
        final DoctorExInfoEntity.ContentEntity.ServiceStartEntity serviceStartEntity = exContent.getWxHeartService();
        if (serviceStartEntity != null && !StringUtils.isBlank(serviceStartEntity.getStartNum()) && !serviceStartEntity.getStartNum().equals("0")) {
            final ArrayList<PatientNumber> groupList = new ArrayList<>();
            groupList.add(new PatientNumber("诊治过的患者：", serviceStartEntity.getExperience()));
            if (!serviceStartEntity.getTotalReplyCount().equals("0")) {
                groupList.add(new PatientNumber("随访中的患者：", serviceStartEntity.getTotalReplyCount()));
            }
            groupFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {

                @Override
                public int getItemLayout() {
                    return R.layout.ptt_servicestar_patient_number;
                }

                @Override
                public int getCount() {
                    return groupList.size();
                }

                @Override
                public void doItemAdapter(View item, int index) {
                    ((TextView) item.findViewById(R.id.tv_group_detail)).setText(groupList.get(index).groupDetail);
                    ((TextView) item.findViewById(R.id.tv_group_number)).setText(groupList.get(index).groupNumber);
                }
            });

            // 专长疾病
            final List<DoctorExInfoEntity.ContentEntity.ExperienceEntity> experienceEntityList = serviceStartEntity.getTotalExperienceList();
            mServiceStarFlowLayout.setSetArrowShow(new FlowLayout.ISetArrowShow() {
                @Override
                public void onShow() {
                    mServiceStarArrow.setVisibility(View.VISIBLE);
                }
            });
            mServiceStarFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
                @Override
                public int getItemLayout() {
                    return R.layout.ptt_item_doctor_servicestar_experience;
                }

                @Override
                public int getCount() {
                    return experienceEntityList.size();
                }

                @Override
                public void doItemAdapter(View item, final int index) {
                    final DoctorExInfoEntity.ContentEntity.ExperienceEntity childDate = experienceEntityList.get(index);
                    ((TextView) item.findViewById(R.id.pre_superoi_doc_head_label_textflow_disease)).setText(childDate.getDiseaseName() + " " +
                            childDate.getDiseaseNum() + "例");
                    final int indexTab = index + 1;
                    ((TextView) item.findViewById(R.id.pre_superoi_doc_head_label_textflow_disease)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UmengUtil.umengClick(getActivity(), "docinfocenterpage_servicestar_disease");
                            DoctorExperienceActivity.startActivity(getActivity(), mDoctorId, mDoctorName, indexTab, serviceStartEntity.getExperience());
                        }
                    });
                }
            });
            mServiceStarFlowLayout.setMaxLines(2); //flowLayout显示2行
            // Each tap toggles the tags between two lines and no limit, and swaps the arrow image
            // to match.
            mServiceFlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "docinfocenterpage_servicestar");
                    if (flage) {
                        mServiceStarFlowLayout.setMaxLines(2);
                        mServiceStarArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_service_star_down));
                    } else {
                        mServiceStarFlowLayout.setMaxLines(Integer.MAX_VALUE);
                        mServiceStarArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_service_star_up));
                    }
                    flage = !flage;
                }
            });
        } else {
            // 无服务明星直接隐藏
            mLlServiceStarModule.setVisibility(View.GONE);
        }
    }

    public void getDoctorExInfoError(int errorCode, String msg) {
        setFragmentStatus(65284);
        ToastUtil.shortShow(msg);
    }

    /**
     * False while the service-star tags are limited to two lines.
     */
    private boolean flage = false;

    /**
     * Label and count shown in each patient-group item of the service-star block.
     */
    public class PatientNumber {
        public String groupDetail;
        public String groupNumber;

        public PatientNumber(String groupDetail, String groupNumber) {
            this.groupDetail = groupDetail;
            this.groupNumber = groupNumber;
        }
    }

    /**
     * 0 hides the badge; 1 and 2 set an image but don't change visibility; other values do
     * nothing.
     */
    public void setRankShowView(int rankShow) {
        switch (rankShow) {
            case 0:
                mIvRankShow.setVisibility(View.GONE);
                break;
            case 1:
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            case 2:
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
            default:
                break;
        }
    }


    public DoctorHomeFragment() {
    }


    /**
     * Removes pending scroll polls and status messages so none run after destruction, then
     * detaches the listener and stops location updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
    }

    /**
     * Measures the head with UNSPECIFIED specs to get its full natural height whatever the current
     * layout; it measures again on every call.
     */
    private int getHeadHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mLlHead.measure(w, h);
        return mLlHead.getMeasuredHeight();
    }

    /**
     * Either dialog button records the global flag so the first-visit dialog isn't shown again.
     * The left one also opens the warm-heart introduction.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (null != getActivity()) {
                HelperFactory.getInstance().getGlobalHelper().setHasOpenFlowWarmHeart(true);
                switch (v.getId()) {
                    case R.id.btn_left_warm_heart:
                        UmengUtil.umengClick(getActivity(), "UMengWarmHeartHitsKnowMoreButton");
                        Intent intent = new Intent(getActivity(), IntroductionWarmHeartActivity.class);
                        startActivity(intent);
                        mDialog.dismiss();
                        break;
                    case R.id.btn_right_warm_heart:
                        UmengUtil.umengClick(getActivity(), "UMengWarmHeartHitsIKnowButton");
                        mDialog.dismiss();
                        break;
                }
            }
        }
    };

    /**
     * Created with the constructing thread's looper; it handles the scroll-stop polls and the two
     * success messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 滑动停止检测
            if (msg.what == touchEventId) {
                PreMyScrollView myScrollView = (PreMyScrollView) msg.obj;
                // Example: released at y=400, next poll reads 430, so it reschedules and stores
                // 430; when a poll reads the same y as the last, the snap runs.
                if (lastY == myScrollView.getScrollY()) {
                    handleStopScroll(myScrollView);
                } else {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(touchEventId, myScrollView), 1);
                    lastY = myScrollView.getScrollY();
                }
            }
            // Posted by both success paths; the status becomes 65283 on whichever response arrives
            // second.
            if (msg.what == GET_INFO_SUCCESS) {
                if (hasGetBasicInfo && hasGetExInfo) {
                    setFragmentStatus(65283);
                }
            }
        }
    };
}
