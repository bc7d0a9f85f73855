/*
 * Renders one doctor's profile page from two requests started in init that may finish in either
 * order. primaryStatus and secondaryStatus record each outcome, and the secondary sections are
 * drawn only after the primary content exists, because several of them read mPrimaryContent and
 * the service status fields it fills. The scroll position drives the action bar fade through
 * initHeadAnim. The product banner advances by a runnable re-posted on the static handler between
 * onStart and onStop. A top-right popup offers gift, vote, follow and share; follow changes at
 * once and is restored on error. Login-gated actions pass a tag to LoginActivity, and onEvent
 * matches that tag to resume them.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.biz.present.PayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.knowledge.activity.DoctorArticleActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;
import com.selvotec.prehospital.drinformation.PreMyScrollView;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultationDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.OnlineServiceCommentActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.DoctorHomeConsultAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.DoctorHomeServiceAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.YiMeiBannerViewPagerAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetDoctorAttentionAPI;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetDoctorCancleAttentionAPI;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetDoctorPrimaryInfoAPI;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetDoctorSecondaryInfoAPI;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorPrimaryInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorSecondaryInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.ProductBean;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.AskDiagnoseHelper;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.NoUnlineClickSpan;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.mydotor.event.FreshAttentionDoctorEvent;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.ptt.section.SectionDoctorListEntity;
import com.selvotec.shoushudan.SurgeryAppointmentFillTableActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医生详情页面
 */
public class DoctorHomeFragment extends AbsBaseFragment implements DoctorServicesFragment.ChoiceProductCallback {
    /**
     * Compared with the response's isAttention in initActionBarView. Equal means the user already
     * follows this doctor, so the popup row reads 取消关注 and attentionflag starts true.
     */
    public static final String DOCTOR_HAS_ATTENTION = "1";// 已关注该医生
    public static final String DOCTOR_HAS_ATTENTION1 = "1";// 已关注该医生
    /**
     * Action tag handed to LoginActivity.start when a consult needs a login. onEvent compares
     * LoginEvent.action with it and reopens the consult dialog once the login finishes.
     */
    private static final String CONSULTING_ACTION_FROM_DHF = "consultingActionFromDoctorHomeFragment";
    /**
     * Action tag passed to LoginActivity.start by selectProduct. A LoginEvent carrying it makes
     * onEvent run performDiagnose on the product saved in mProduct.
     */
    private static final String RIGHT_NOW_CONSULT_ACTION_FROM_DIALOG = "right_now_free_consult_action_from_dialog";
    public static final String DOCTOR_IS_ATTENTION = "1"; // 医生是否被关注
    public static final String NO_RECOMMEND = "0";// 暂无推荐指数
    public static final String NORECOMMEND = "暂无";// 暂无推荐指数
    public static final int NORECOMMEND_COLOR = 0xff646464;// 暂无推荐指数颜色
    /**
     * 顶部服务栏高度
     */
    public static final int TOP_SERVICEGATE_HEIGHT = 55;
    /**
     * initWishDoctorName keeps names of up to MAX_DOCTOR_NAME - 1 characters whole and cuts longer
     * ones to that many plus an ellipsis. A five-character name becomes its first four characters
     * followed by "...".
     */
    public static final int MAX_DOCTOR_NAME = 5;
    /**
     * Action bar height in dp. initHeadAnim converts it and the service bar height to pixels and
     * subtracts both from the header height to find where the fade ends.
     */
    public static final int ACTIONBAR_HEIGHT = 48;
    /**
     * Message.what code that BannerHandle answers by moving bannerPager to bannerCurrentItem.
     */
    private static final int BANNER_MSG = 1;
    /**
     * Number of lines shown while the specialty text is collapsed; also the line count above which
     * the expand toggle appears.
     */
    private static final int FLOW_MAX_LING = 2;// 擅长内容收起时的最大行数
    /**
     * Delay in milliseconds before the first banner advance after onStart, and between later
     * advances.
     */
    private static final long INTERVAL_TIME = 5 * 1000;// 广告条轮播的间隔时间
    /**
     * 代表是网工开通的
     */
    public final String SERVICE_TYPE_NET_CASE = "1000";
    /**
     * 代表是团队咨询
     */
    public final String SERVICE_TYPE_DOCTOR_TEAM = "2000";
    /**
     * 预约挂号
     */
    public final String SERVICE_TYPE_REGISTRATION = "3000";
    /**
     * 我的家庭医生
     */
    public final String SERVICE_TYPE_FAMILY_DOCTOR = "4000";
    /**
     * 远程门诊
     */
    public final String SERVICE_TYPE_REMOTE_CLINIC = "5000";
    /**
     * 预约手术
     */
    public final String SERVICE_TYPE_SURGERY = "6000";
    /**
     * Static, so each instance's initBannerRunnable overwrites it. onStart and onStop dereference
     * it, so init must have run before the fragment starts.
     */
    public static BaseHandler<DoctorHomeFragment> handler;
    /**
     * The service fields start empty and are filled by initQuickServiceListView from the primary
     * serviceList. Later code treats a status of "1" as an open service, so before the primary
     * response every service counts as closed.
     */
    public String serviceNameNetCase = "";
    public String serviceStatusNetCase = "";
    public String serviceStatusRegistration = "";
    public String serviceStatusFamilyDoctor = "";
    public String serviceStatusRemoteClinic = "";
    /**
     * The injected views exist only between ButterKnife.inject in init and ButterKnife.reset in
     * onDestroyView. Callbacks that touch them after the view is destroyed find the fields
     * cleared.
     */
    @InjectView(R.id.check_all)
    TextView checkAll;
    @InjectView(R.id.ptt_ll_actionbar)
    LinearLayout mRlActionbar;
    @InjectView(R.id.action_bar_left)
    ImageView mIvBack;
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    @InjectView(R.id.iv_action_right)
    ImageView mIvActionBarRight;
    @InjectView(R.id.ll_quick_service_container)
    LinearLayout mLlQuickServiceContainer;
    @InjectView(R.id.gv_service_container)
    XGridView gvServiceContainer;
    @InjectView(R.id.ll_head)
    LinearLayout mLlHead;
    @InjectView(R.id.iv_honor)
    ImageView ivHonor;
    @InjectView(R.id.cv_doctor_head)
    CircleImageView mRivDoctorHead;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_hospitial)
    TextView tvHospitial;
    @InjectView(R.id.tvFamilyDoctorTip)
    TextView tvFamilyDoctorTip;
    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;
    @InjectView(R.id.layout_content)
    RelativeLayout layoutContent;
    @InjectView(R.id.xlv_netconsult)
    XListView xlvNetconsult;
    @InjectView(R.id.xlv_article)
    XListView xlvArticle;
    @InjectView(R.id.ll_scrollview_content)
    LinearLayout llScrollviewContent;
    @InjectView(R.id.tv_trumpet)
    TextView tvTrumpet;
    @InjectView(R.id.ll_load_more)
    LinearLayout llLoadMore;
    @InjectView(R.id.pb_load_more)
    ProgressBar pbLoadMore;
    @InjectView(R.id.tv_load_more)
    TextView tvLoadMore;
    @InjectView(R.id.doctor_home_premyscrollview)
    PreMyScrollView mPreMyScrollView;
    @InjectView(R.id.tv_ratingbar_rating)
    TextView mIvRating;
    @InjectView(R.id.tv_ratingbar_text)
    TextView tv_ratingbar_text;
    @InjectView(R.id.tv_reply)
    TextView tv_reply;
    @InjectView(R.id.tv_reply_title)
    TextView tvReplyTitle;
    @InjectView(R.id.tv_agree_title)
    TextView tvAgreeTitle;
    @InjectView(R.id.tv_clinic_time)
    TextView tvClinicTime;
    @InjectView(R.id.ll_attitude_module)
    LinearLayout mLlAttitudeModule;
    @InjectView(R.id.ll_evaluate_content)
    LinearLayout llEvaluateContent;
    @InjectView(R.id.ll_effect_module)
    LinearLayout mLlEffectModule;
    @InjectView(R.id.divider_up_lase_evaluate)
    View mDividerUpLastEvaluate;
    @InjectView(R.id.rl_begin_end_time)
    RelativeLayout rlBeginEndTime;
    @InjectView(R.id.line_comment_title_bottom)
    View lineCommentBottom;
    @InjectView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @InjectView(R.id.divider_voteone_up)
    View mDividerInVoteoneModule;
    @InjectView(R.id.ll_voteandwarmheart)
    LinearLayout mLlVoteAndWarmHeart;
    @InjectView(R.id.divider_profession)
    View mDividerInProfession;
    @InjectView(R.id.ll_blue_service)
    LinearLayout mLlBlueService;
    @InjectView(R.id.tv_hot_num)
    TextView tvHotNum;
    @InjectView(R.id.tv_effect_value)
    TextView mTvEffectValue;
    @InjectView(R.id.tv_attitude_value)
    TextView mTvAttitudeValue;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar mRbEffect;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar mRbAttitude;
    @InjectView(R.id.ll_article_module)
    LinearLayout llArticleModule;
    @InjectView(R.id.tv_article_count)
    TextView tvArticleCount;
    @InjectView(R.id.tv_article_more)
    TextView tvArticleMore;
    @InjectView(R.id.ll_netconsult_module)
    LinearLayout llNetconsultModule;
    @InjectView(R.id.tv_netconsult_cnt)
    TextView tvNetconsultCnt;
    @InjectView(R.id.tv_netconsult_more)
    TextView tvNetconsultMore;
    @InjectView(R.id.rl_chuzhen)
    RelativeLayout rlChuzhen;
    @InjectView(R.id.ll_24hour)
    LinearLayout ll_24hour;
    @InjectView(R.id.title_chuzhen)
    TextView titleChuzhen;
    @InjectView(R.id.tv_have_stop_new)
    TextView tvHaveStopNew;
    @InjectView(R.id.ll_position_of_chuzhen)
    LinearLayout llPositionOfChuzhen;
    @InjectView(R.id.tv_arrow)
    TextView tv_arrow;
    // 家庭医生
    @InjectView(R.id.rl_familydoctor_service)
    RelativeLayout rlFamilyDoctorBuyEnter;
    @InjectView(R.id.tv_family_doctor_buy_num)
    TextView tvFamilyDocotrBuyNum;
    @InjectView(R.id.ll_vote_head_moudle)
    LinearLayout mLlVoteHeadMoudle;
    @InjectView(R.id.btn_buy_family_doctor)
    Button btnBuyFamilyDoctor;
    @InjectView(R.id.tb_show_all_progression_handler)
    ToggleButton tbShowAllProgressionHandler;
    @InjectView(R.id.export_team_list)
    LinearLayout mLlExportTeamServiceList;
    @InjectView(R.id.btn_export_team)
    Button mbtnExportTeamService;
    @InjectView(R.id.rl_export_team_service)
    RelativeLayout mRlExportTeamService;
    @InjectView(R.id.tv_export_team_name)
    TextView mTvExportTeamServiceName;
    @InjectView(R.id.tv_professional_title)
    TextView tvProfessionalTitle;
    @InjectView(R.id.tv_professional_content)
    TextView tvProfessionalContent;
    @InjectView(R.id.ll_vote_container_in_professional_module)
    LinearLayout mLlVoteContainerInProfessionalModule;
    @InjectView(R.id.rl_experience_and_disease_labels)
    RelativeLayout mRlExperienceAndDiseaseLabels;
    @InjectView(R.id.fl_vote)
    FlowLayout mFlVote;
    @InjectView(R.id.tv_publish_experience_patient_count)
    TextView tvPublishExperiencePatientCount;
    @InjectView(R.id.ll_vote_container_in_evaluate_module)
    LinearLayout mLlVoteContainerInEvaluateModule;
    @InjectView(R.id.flow_layout_nets_address)
    FlowLayout netsAddressFlowLayout;
    @InjectView(R.id.out_city_title)
    TextView outCityTitle;
    @InjectView(R.id.tv_out_clinic_city_content)
    TextView tvOutClinicCityContent;
    @InjectView(R.id.rl_comment_one)
    RelativeLayout rlCommentOne;
    @InjectView(R.id.line_comment_divide)
    View lineCommentDivide;
    @InjectView(R.id.rl_comment_two)
    RelativeLayout rlCommentTwo;
    @InjectView(R.id.tv_comment_patient_name_one)
    TextView tvCommentPatientNameOne;
    @InjectView(R.id.tv_comment_date_one)
    TextView tvCommentDateOne;
    @InjectView(R.id.tv_comment_disease_name_one)
    TextView tvCommentDiseaseNameOne;
    @InjectView(R.id.tv_comment_content_one)
    TextView tvCommentContentOne;
    @InjectView(R.id.tv_comment_patient_name_two)
    TextView tvCommentPatientNametwo;
    @InjectView(R.id.tv_comment_date_two)
    TextView tvCommentDateTwo;
    @InjectView(R.id.tv_comment_disease_name_two)
    TextView tvCommentDiseaseNameTwo;
    @InjectView(R.id.tv_comment_content_two)
    TextView tvCommentContentTwo;
    @InjectView(R.id.ll_experience)
    LinearLayout llExperience;
    @InjectView(R.id.ll_consultation_parent)
    LinearLayout llConsultationParent;
    @InjectView(R.id.ll_doctor_home_secondary_page)
    LinearLayout llDoctorHomeSecondaryPage;
    @InjectView(R.id.tv_experience_content)
    TextView tvExperienceContent;
    @InjectView(2131302279)
    TextView tvAgree;
    @InjectView(R.id.ptt_book_doctor_consult)
    TextView pttBookDoctorConsult;
    /**
     * 关注状态
     */
    private boolean attentionflag;
    @InjectView(R.id.rl_doctor_wish)
    RelativeLayout mRl_doctor_wish;
    @InjectView(R.id.tv_doctor_wish_name)
    TextView mTvWishName;
    @InjectView(R.id.iv_doctor_wish_open)
    ImageView mIv_doctor_wish_open;
    @InjectView(R.id.tv_doctor_wish_content)
    TextView mTv_doctor_wish_content;
    @InjectView(R.id.ll_doctor_wish_content)
    LinearLayout mLl_doctor_wish_content;
    @InjectView(R.id.tv_goto_yimei_list)
    TextView tv_goto_yimei_list;
    @InjectView(R.id.ll_yimei_banner)
    LinearLayout ll_yimei_banner;
    @InjectView(R.id.tv_banner_goto_yimei_list)
    TextView tv_banner_goto_yimei_list;
    @InjectView(R.id.iv_doctor_head)
    ImageView ivFdDoctorHead;
    @InjectView(R.id.ll_goto_service)
    LinearLayout ll_goto_service;
    /**
     * 医美图片说明
     */
    @InjectView(R.id.llyimei)
    LinearLayout llyimei;
    @InjectView(R.id.ll_yimei_position)
    LinearLayout ll_yimei_position;
    @InjectView(R.id.ll_goto_yimei_write)
    View ll_goto_yimei_write;
    @InjectView(R.id.bannerPager)
    ViewPager bannerPager;
    @InjectView(R.id.indicatorGroup)
    LinearLayout indicatorGroup;
    /**
     * 网络咨询是否开通
     */
    private boolean isNetConsultOpen = false;
    /**
     * Taken from getActivity in init, so the fragment must be hosted by DoctorHomeActivity or the
     * cast throws a ClassCastException.
     */
    private DoctorHomeActivity parentAct;
    /**
     * Patients taken from the primary content and passed unchanged to every consult dialog this
     * page opens.
     */
    private ArrayList<PatientInfo> patientInfoList;
    /**
     * Set by handleIntent before the requests start. The API requests and every navigation that
     * needs the doctor read it.
     */
    private String mDoctorId;
    /**
     * Starts as the name from the intent and is replaced by the response's doctorName in
     * initDoctorHomeHeadView.
     */
    private String mDoctorName;
    private String mUserId;
    /**
     * Set only from the primary response, so it is null until that response arrives.
     */
    private String mSpaceId;
    /**
     * Created in initBannerRunnable; it re-posts itself every INTERVAL_TIME while the fragment is
     * started.
     */
    private Runnable bannerRunnable = null;
    /**
     * Cleared on ACTION_DOWN or ACTION_MOVE on the banner and set again on ACTION_UP or
     * ACTION_CANCEL. The runnable does not advance while it is false but keeps its schedule.
     */
    private boolean notOnDown = true; // 手指未按在banner上时才自动轮播
    /**
     * Replaced by the product count in initBannerList and used as the divisor that maps a pager
     * position to a dot, so it must never be zero. initBannerList only assigns a count of at least
     * one.
     */
    private int bannerNum = 8; // banner轮播数组的长度
    /**
     * A virtual pager position, not a product index. initBannerList starts it at bannerNum * 1000,
     * and both the runnable and onPageSelected move it. With three products it starts at 3000, and
     * 3000 % 3 = 0 selects the first dot.
     */
    private int bannerCurrentItem = 0; // 当前item位置
    /**
     * One dot per banner product, built by showBannerDot and recolored by setImageBackground.
     */
    private ImageView[] bannerPoints;
    private LinearLayout llAttention;
    /**
     * Held so showSecondaryPage can run later when the primary response arrives after the
     * secondary one.
     */
    private DoctorSecondaryInfoEntity.ContentEntity mSecondaryContent;
    /**
     * The primary response content. It is null until the response arrives, so the click handlers
     * that need it check it first.
     */
    private DoctorPrimaryInfoEntity.ContentEntity mPrimaryContent;
    /**
     * Product chosen in selectProduct, kept so onEvent can still diagnose it after a login
     * interrupts the flow.
     */
    private ProductBean mProduct;
    /**
     * 寄语是否处于收起状态
     */
    private boolean isWelcomeFlagClose = true;
    /**
     * 是否首次监听寄语布局
     */
    private boolean isFirstObserveWelcome = true;
    /**
     * Replaced in showNianDuDialog and read by NianDuAdapter on every bind, so the grid shows the
     * list from the latest honor response.
     */
    private ArrayList<String> mNianDuTitles = new ArrayList<>();
    /**
     * Last known province and city. They are loaded from shared preferences in init and updated by
     * onLocation, which writes to preferences only when a value changes.
     */
    private String province = "";
    private String city = "";
    /**
     * A new dialog is built on every tap of the honor icon. This field refers to the latest one so
     * its close button can dismiss it.
     */
    private Dialog mNianduDialog;
    /**
     * Set in init and used by getVoteOneLayout, so the vote prompts can only be built after init.
     */
    private LayoutInflater mLayoutInflater;
    @InjectView(R.id.tv_vote_cnt)
    TextView tvVoteCnt;
    /**
     * Shared by the four popup rows. It dismisses the popup first, then dispatches on the row id.
     * Gift and vote pass true, so their analytics tags name the menu rather than the page body.
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rightPopupWindow != null)
                rightPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_give_heart:
                    giveWarmHeartClick(true);
                    break;
                case R.id.ll_vote:
                    voteOneClick(true);
                    break;
                case R.id.ll_share:
                    // Share reads shareInfo and headImgUrl from the primary content, so it does
                    // nothing until that content has loaded.
                    if (mPrimaryContent != null) {
                        dealShare();
                    }
                    break;
                case R.id.ll_attention:
                    dealPayAttentionDoctor();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built once in initRightPopData. Its attention row text (mIvConcern) and row view
     * (llAttention) are kept for the follow logic.
     */
    private PopupWindow rightPopupWindow;
    private TextView mIvConcern;
    /**
     * Shown and hidden through AskDiagnoseListener while the diagnose helper works.
     */
    private Dialog mWaitDialog = null;

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them. The page
     * takes its doctor from the host activity's intent in handleIntent, not from arguments.
     */
    public DoctorHomeFragment() {

    }

    /**
     * Blocking descendant focus keeps child views, such as the embedded lists, from taking focus
     * and pulling the scroll position. Every scroll change then passes its y offset to
     * initHeadAnim.
     */
    private void initPreMyScrollView() {
        mPreMyScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPreMyScrollView.setMylistener(new PreMyScrollView.myScrollChangedListener() {
            @Override
            public void changed(int x, int y) {
                initHeadAnim(y);
            }
        });
    }

    /**
     * Clicks bound by ButterKnife. The navigation cases log analytics first, then stop with a
     * toast when there is no network. The honor icon needs the fragment to be attached, because
     * showNianDuDialog builds its dialog from getActivity.
     */
    @OnClick({R.id.iv_honor, R.id.ll_experience, R.id.rl_chuzhen, R.id.iv_action_right,
            R.id.rl_comment_one, R.id.rl_comment_two, R.id.ll_vote_one, R.id.ll_send_warmheart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send_warmheart:
                giveWarmHeartClick(false);
                break;
            case R.id.ll_vote_one:
                voteOneClick(false);
                break;
            case R.id.iv_action_right:
                showActionBarRightPopupWindow();
                break;
            case R.id.ll_experience:
                UmengUtil.umengClick(getActivity(), "doctorpage_worklife");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                DoctorInfoInctroduceActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                break;
            case R.id.iv_honor:
                if (getActivity() != null) {
                    requestNianDuDetails();
                }
                break;
            case R.id.rl_chuzhen:
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_clinicarea");
                UmengUtil.umengClick(getActivity(), "doctorpage_location_time");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                DoctorOutpatientInfoActivity.start(getActivity(), mDoctorId);
                break;
            case R.id.rl_comment_one:
                UmengUtil.umengClick(getActivity(), "doctorpage_dianpin1");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }
                CommentListActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                break;

            case R.id.rl_comment_two:
                UmengUtil.umengClick(getActivity(), "doctorpage_dianpin2");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }
                CommentListActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                break;
            default:
                break;
        }
    }

    /**
     * 荣誉
     */
    public void requestNianDuDetails() {
        // Asks doctorhomepage_getDoctorHonorInfo for the doctor's honors. A response with null
        // content shows its msg as a toast instead of a dialog. A failed request is dropped
        // without feedback.
        new RequestBuilder().api("doctorhomepage_getDoctorHonorInfo")
                .put("doctorId", mDoctorId)
                .request(new RequestCallbackV3<NianDuEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull NianDuEntity nianDuEntity) {
                        if (nianDuEntity.content == null) {
                            ToastUtil.shortShow(nianDuEntity.msg);
                            return;
                        }
                        showNianDuDialog(nianDuEntity);
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {

                    }

                    @Override
                    @NonNull
                    public Class getClazz() {
                        return NianDuEntity.class;
                    }
                });
    }

    /**
     * The caller guarantees non-null content. A blank level, title or text leaves that view with
     * its layout default, and medalTitle is parsed as HTML. Touching outside the dialog closes it.
     */
    public void showNianDuDialog(NianDuEntity nianDuEntity) {
        mNianduDialog = new Dialog(getActivity(), R.style.AnimateDialogStyle);
        mNianduDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_niandu, null);
        RecyclerView rv_container = (RecyclerView) view.findViewById(R.id.rv_container);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNianduDialog.dismiss();
            }
        });

        // The two-column grid adapter is attached only when titles exist; it reads mNianDuTitles.
        if (nianDuEntity.content.titleList != null) {
            mNianDuTitles = nianDuEntity.content.titleList;
            rv_container.setAdapter(new NianDuAdapter());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rv_container.setLayoutManager(gridLayoutManager);
        }

        if (StringUtils.isNotBlank(nianDuEntity.content.medalLevel)) {
            tv_count.setText(nianDuEntity.content.medalLevel);
        }

        if (StringUtils.isNotBlank(nianDuEntity.content.medalTitle)) {
            tv_title.setText(Html.fromHtml(nianDuEntity.content.medalTitle));
        }

        if (StringUtils.isNotBlank(nianDuEntity.content.content)) {
            tv_content.setText(nianDuEntity.content.content);
        }
        mNianduDialog.setContentView(view);
        // Window attributes are changed after setContentView and before show, so the dialog wraps
        // its content and sits in the center.
        WindowManager.LayoutParams params = mNianduDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mNianduDialog.getWindow().setAttributes(params);
        mNianduDialog.getWindow().setGravity(Gravity.CENTER);
        mNianduDialog.show();
    }

    private void voteOneClick(boolean isTopRight) {
        if (mPrimaryContent == null) {
            return;
        }
        // A blank canVote counts as "0". Voting is refused with noCanVoteInfo when canVote is "0"
        // or isAfterDeath is "1", and analytics fire only for allowed votes.
        String canVote = TextUtils.isEmpty(mPrimaryContent.canVote) ? "0" : mPrimaryContent.canVote;
        if (TextUtils.equals("0", canVote) || TextUtils.equals("1", mPrimaryContent.isAfterDeath)) {
            ToastUtil.longShow(mPrimaryContent.noCanVoteInfo);
            return;
        }
        if (isTopRight) {
            UmengUtil.umengClick(getActivity(), "doctorpage_menu_vote");
            UmengUtil.umengClick(getActivity(), "docinfocenterpage_votebutton");
        } else {
            UmengUtil.umengClick(getActivity(), "doctorpage_vote");
            UmengUtil.umengClick(getActivity(), "docinfocenterpage_votebutton_middle");
        }
        // A logged-in user goes straight to CommentAddActivity. Otherwise login starts with no
        // action tag, so the vote is not resumed afterwards.
        if (User.newInstance().isLogined()) {
            // 用户已经登录 跳转到投票页
            CommentAddActivity.startActivity(getActivity(), mDoctorName, mDoctorId, null, null);
        } else {
            LoginActivity.start(getActivity(), -1, null, null);
        }
    }

    /**
     * Runs only after the primary content with its serviceList has loaded. The quick-consult path
     * is taken when the net-case button's name equals the consult_quickness string and its status
     * is "0", or when isAfterDeath is "1". Any other case opens ServiceSelectActivity for the
     * space.
     */
    private void dealConsultClick() {
        if (mPrimaryContent != null && mPrimaryContent.serviceList != null) {
            boolean is24HourAskDoctor = getResources().getString(R.string.consult_quickness).equals(serviceNameNetCase) && TextUtils.equals("0", serviceStatusNetCase);
            if (is24HourAskDoctor || TextUtils.equals("1", mPrimaryContent.isAfterDeath)) {
                if (User.newInstance().isLogined()) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        PrePopupDialog.startSpaceQuestionConsult(isNetConsultOpen, getActivity(), mDoctorId, mSpaceId, mDoctorName, patientInfoList, "0", isNetConsultOpen ? "docinfocenterpage_askbutton_os" : "docinfocenterpage_noaskbutton_os");
                    }
                } else {
                    // The tag lets onEvent reopen the consult dialog once login completes.
                    LoginActivity.start(getActivity(), -1, CONSULTING_ACTION_FROM_DHF, null);
                }
            } else {
                ServiceSelectActivity.startActivity(getActivity(), mSpaceId, null, "service_case");
            }
        }
    }

    /**
     * Fades the action bar in as the header scrolls away. The fade ends at the header's measured
     * height minus the 55 dp service bar and the 48 dp action bar. If dip2px gives 165 and 144 px,
     * a 900 px header gives a limit of 591. A scroll of 295 then gives dlta about 0.5: title alpha
     * 0.5, header alpha 0.3 and bar alpha 127. A scroll of 591 or more gives full opacity, and 0
     * restores the initial state and hides the blue service bar.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initHeadAnim(int scrollY) {
        if (null == getActivity()) {
            return;
        }
        final int sHeadTrisnlationY = UtilsContext.dip2px(getActivity(), TOP_SERVICEGATE_HEIGHT); // 顶部服务栏的高度
        final int mdistanceY = UtilsContext.dip2px(getActivity(), ACTIONBAR_HEIGHT);
        final int sHeadHeight = getHeadHeight() - sHeadTrisnlationY - mdistanceY;
        if (scrollY >= sHeadHeight) {
            mActionBarTitle.setAlpha((float) 1);
            mLlBlueService.setAlpha((float) 1);
            setABUpAlpha(255);
            mLlBlueService.setVisibility(View.VISIBLE);
        }
        if (scrollY > 0 && scrollY < sHeadHeight) {
            float dlta = (float) scrollY / sHeadHeight;
            // Header elements drop to 0.8 as soon as scrolling begins and fade by the same amount
            // the title gains. The branch at or past the limit does not touch them, so they keep
            // their last value.
            float da = 0.8f - dlta;

            mActionBarTitle.setAlpha(dlta);
            mRivDoctorHead.setAlpha(da);
            mLlVoteHeadMoudle.setAlpha(da);
            setABUpAlpha((int) (255 * dlta));
            mLlBlueService.setAlpha(dlta);
            mLlBlueService.setVisibility(View.VISIBLE);
        }
        if (scrollY == 0) {
            mActionBarTitle.setAlpha((float) 0);
            mRivDoctorHead.setAlpha((float) 1.0);
            mLlVoteHeadMoudle.setAlpha(1f);
            setABUpAlpha(0);
            mLlBlueService.setAlpha(0f);
            mLlBlueService.setVisibility(View.GONE);

        }
    }

    /**
     * get headHead
     *
     * @return int
     */

    private int getHeadHeight() {
        // Zero until the header has been measured, which puts the fade limit below zero.
        return mLlHead.getMeasuredHeight();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The page shows its loading state until a primary handler switches it to success or
        // error.
        setFragmentStatus(FRAGMENT_STATUS_LOADING); // 加载中
        // Views must be injected before any step below touches them.
        ButterKnife.inject(this, contentView);
        if (parentAct == null) {
            // The host is cast once and reused.
            parentAct = (DoctorHomeActivity) getActivity();
        }

        // The cached province and city are loaded only when both are present, so onLocation
        // compares new fixes against the stored pair.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince")) && !TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity"))) {
            province = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince");
            city = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity");
        }
        // Location is requested before the page data and does not depend on it.
        initBDLoc();
        // Must run before any scroll event, since initHeadAnim calls setABUpAlpha on the drawable
        // created here.
        initAbView();
        // Must precede the two requests that follow, which read mDoctorId and mUserId. Both
        // requests start here without waiting for each other.
        handleIntent();
        //医生首页信息
        requestDoctorPrimaryInfo();
        //非医生首页信息
        requestDoctorSecondaryInfo();
        initPreMyScrollView();
        //EventBus 注册
        EventBus.getDefault().register(this);
        // The EventBus registration just above is paired with the unregister in onDestroyView and
        // lets onEvent receive LoginEvent. The wait dialog is created once and shown by the
        // diagnose helper's callbacks.
        mWaitDialog = DialogUtils.getWaitDialog(getActivity());
        initDiagnoseHelper();
        mLayoutInflater = LayoutInflater.from(getActivity());
        // Builds the popup and mIvConcern, which initActionBarView writes when the primary page is
        // rendered.
        initRightPopData();
        // Creates the static handler and the banner runnable that onStart posts.
        initBannerRunnable();
    }

    /**
     * Skipped while the activity is finishing, which leaves rightPopupWindow null;
     * showActionBarRightPopupWindow checks for that. The background drawable together with focus
     * lets the popup close on outside touches and the back key.
     */
    private void initRightPopData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.yp_popupwindow, null);
        mIvConcern = (TextView) view.findViewById(R.id.tv_attention);
        //打赏
        view.findViewById(R.id.ll_give_heart).setOnClickListener(popClickListener);
        view.findViewById(R.id.ll_vote).setOnClickListener(popClickListener);
        llAttention = (LinearLayout) view.findViewById(R.id.ll_attention);
        llAttention.setOnClickListener(popClickListener);
        view.findViewById(R.id.ll_share).setOnClickListener(popClickListener);
        rightPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rightPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        rightPopupWindow.setFocusable(true);

    }

    /**
     * Gifts are refused with noCanPresentInfo when isAfterDeath is "1" or spaceIsOpened is "0".
     * Otherwise the analytics tags depend on whether the popup or the page body was tapped.
     */
    private void giveWarmHeartClick(boolean isTopRight) {
        if (mPrimaryContent == null) {
            return;
        }
        if (TextUtils.equals("1", mPrimaryContent.isAfterDeath) || TextUtils.equals("0", mPrimaryContent.spaceIsOpened)) {
            ToastUtil.longShow(mPrimaryContent.noCanPresentInfo);
            return;
        }
        if (isTopRight) {
            UmengUtil.umengClick(getActivity(), "giftdocinfocenterpage");
            UmengUtil.umengClick(getActivity(), "doctorpage_menu_gift");
        } else {
            UmengUtil.umengClick(getActivity(), "docinfocenterpage_giftbutton_middle");
            UmengUtil.umengClick(getActivity(), "doctorpage_gift");
        }
        sendWarmheart();
    }

    /**
     * Analytics fire before the guard, so the tap is logged even when the popup cannot be shown.
     * The popup is placed in window coordinates with gravity right and top: 20 px from the right
     * edge and 68 dp, in pixels, from the top.
     */
    private void showActionBarRightPopupWindow() {
        UmengUtil.umengClick(getActivity(), "doctorpage_menu");
        if (getActivity() == null || getActivity().isFinishing() || rightPopupWindow == null) {
            return;
        }
        int xoffset = UtilsContext.dip2px(getActivity(), 68);
        int yoffset = UtilsContext.dip2px(getActivity(), 10);
        rightPopupWindow.showAtLocation(mIvActionBarRight, Gravity.RIGHT | Gravity.TOP, 20, xoffset);
    }

    /**
     * Created in initDiagnoseHelper and used by selectProduct and onEvent.
     */
    private AskDiagnoseHelper askDiagnoseHelper;

    private void initDiagnoseHelper() {
        askDiagnoseHelper = new AskDiagnoseHelper(this);
        askDiagnoseHelper.setListener(new AskDiagnoseListener());
    }

    /**
     * Passes the diagnose helper's callbacks to this page. The wait-dialog callbacks open and
     * close mWaitDialog, and the service-dialog and refresh callbacks forward to local methods;
     * onSuccess and onFailure do nothing here.
     */
    class AskDiagnoseListener implements AskDiagnoseHelper.ResultCallback {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }

        @Override
        public void showWaitDialog() {
            openWaitDialog();
        }

        @Override
        public void dismissWaitDialog() {
            closeWaitDialog();
        }

        @Override
        public void dismissServiceDialog() {
            closeServiceDialog();
        }

        @Override
        public void onRefresh() {
            refreshServiesFragment();
        }
    }

    /**
     * 请求医生首页信息及文章列表
     */
    private void requestDoctorPrimaryInfo() {
        // Queues the primary profile request and, alongside it, the article list. Article data
        // goes to initArticleView. An article error only hides the article module and leaves the
        // page status untouched.
        UtilLog.d("hzc", "【医生首页接口】【开始请求】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorPrimaryInfoAPI(this, mDoctorId, mUserId));
        GetArticleCommonAPI.getList("8", "1005", mDoctorId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> articleList, ArticleListEntity.PageInfo pageInfo) {
                initArticleView(articleList, pageInfo);
            }

            @Override
            public void dataError(int errorCode, String msg) {
                llArticleModule.setVisibility(View.GONE);
            }
        }, "1", "2");
    }

    /**
     * 请求医生非首页信息
     */
    private void requestDoctorSecondaryInfo() {
        // Also used by the retry row when the secondary request has failed.
        UtilLog.d("hzc", "【医生非首页接口】【开始请求】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorSecondaryInfoAPI(this, mDoctorId, mUserId));

    }

    /**
     * A data URI takes priority: doctorId and doctorName come from its query, and missing
     * parameters become "". Otherwise they come from intent extras and stay null when absent. The
     * user id is turned into a string for the requests.
     */
    private void handleIntent() {
        if (getActivity().getIntent().getData() != null) {
            ((DoctorHomeActivity) getActivity()).setFromXiaomiCall();
            Uri uri = getActivity().getIntent().getData();
            mDoctorId = uri.getQueryParameter("doctorId") == null ? "" : uri.getQueryParameter("doctorId");
            mDoctorName = uri.getQueryParameter("doctorName") == null ? "" : uri.getQueryParameter("doctorName");
        } else {
            mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
            mDoctorName = getActivity().getIntent().getStringExtra("doctorName");
        }
        mUserId = "" + User.newInstance().getUserId();
    }

    /**
     * The action bar background starts as blue_title at alpha 0, so it is transparent over the
     * header until the page scrolls.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAbView() {
        mDrawable = new ColorDrawable();
        mDrawable.setColor(getResources().getColor(R.color.blue_title));
        setABUpAlpha(0);
    }

    /**
     * One drawable is reused: setABUpAlpha changes its alpha and sets it as the background again
     * each time.
     */
    private ColorDrawable mDrawable;

    //动画alpha
    private void setABUpAlpha(int alpha) {
        // Alpha runs from 0 (transparent) to 255 (opaque).
        mDrawable.setAlpha(alpha);
        mRlActionbar.setBackgroundDrawable(mDrawable);
    }

    /**
     * The fix arrives later and goes to onLocation. Nothing is requested while the activity is
     * finishing.
     */
    private void initBDLoc() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LocationHelper.getInstance().requestLocation(getActivity(), new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation myBDLocation) {
                onLocation(myBDLocation);
            }
        });
    }

    /**
     * 初始化页面信息
     */
    public void getDoctorPrimaryInfoSuccess(DoctorPrimaryInfoEntity primaryPageEntity) {

        // Ignored once the activity is gone, and null content counts as failure. Otherwise the
        // switch on secondaryStatus decides. If the secondary request is still loading, the
        // primary page shows with a spinner row. If it failed, the primary page shows with a retry
        // row. If it succeeded, that data arrived first and was held, so both pages render now.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        UtilLog.d("hzc", "【医生首页接口】【请求成功】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));

        if (primaryPageEntity == null || primaryPageEntity.content == null) {
            primaryStatus = DoctorPageStatus.FAILURE;
            setFragmentStatus(FRAGMENT_STATUS_ERROR); // 加载失败
            return;
        }
        primaryStatus = DoctorPageStatus.SUCCESS;
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS); // 加载成功
        mPrimaryContent = primaryPageEntity.content;
        if (mPrimaryContent != null) {
            patientInfoList = mPrimaryContent.patientList;
        }

        switch (secondaryStatus) {
            case LOADING:
                showPrimaryPage(mPrimaryContent);
                llLoadMore.setVisibility(View.VISIBLE);
                pbLoadMore.setVisibility(View.VISIBLE);
                tvLoadMore.setText("正在加载...");
                break;
            case FAILURE:
                showPrimaryPage(mPrimaryContent);
                llLoadMore.setVisibility(View.VISIBLE);
                pbLoadMore.setVisibility(View.GONE);
                tvLoadMore.setText("点击重新加载");
                // A tap re-requests only the secondary data; the primary page stays as it is.
                llLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvLoadMore.setText("正在加载...");
                        requestDoctorSecondaryInfo();
                    }
                });
                break;
            case SUCCESS:
                showPrimaryPage(mPrimaryContent);
                llLoadMore.setVisibility(View.GONE);
                showSecondaryPage(mSecondaryContent);
                break;
        }
        // After rendering, an intent carrying serviceTypeChoice, or a from value equal to buyDrug
        // in any letter case, opens the consult flow directly, as if the consult button had been
        // tapped.
        String serviceTypeChoice = getActivity().getIntent().getStringExtra("serviceTypeChoice");
        if (!TextUtils.isEmpty(serviceTypeChoice)) {
            dealConsultClick();
        }

        if ("buyDrug".equalsIgnoreCase(getActivity().getIntent().getStringExtra("from"))) {
            UmengUtil.umengClick(getActivity(), "clinic_doctorinfo_zixun_kanbing", "click", serviceNameNetCase);
            UmengUtil.umengClick(getActivity(), "doctorpage_zixun");
            dealConsultClick();
        }
    }

    /**
     * Marks the primary as failed and shows the error state and the message. A secondary result
     * that arrives afterwards is stored but not rendered, since rendering waits for primaryStatus
     * SUCCESS.
     */
    public void getDoctorPrimaryInfoError(int code, String msg) {
        UtilLog.d("hzc", "【医生首页接口】【请求失败】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        primaryStatus = DoctorPageStatus.FAILURE;
        setFragmentStatus(FRAGMENT_STATUS_ERROR); // 加载失败
        ToastUtil.longShow(msg);
    }

    public void getDoctorSecondaryInfoSuccess(DoctorSecondaryInfoEntity secondaryPageEntity) {
        UtilLog.d("hzc", "【医生非首页接口】【请求成功】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        // Empty content counts as a failure. The primary handler then shows the retry row if it
        // has not run yet.
        if (secondaryPageEntity == null || secondaryPageEntity.content == null) {
            secondaryStatus = DoctorPageStatus.FAILURE;
            return;
        }
        secondaryStatus = DoctorPageStatus.SUCCESS;
        mSecondaryContent = secondaryPageEntity.content;
        // Rendered now only if the primary page is already up. If the primary is still loading,
        // its success handler renders this content through its SUCCESS case.
        switch (primaryStatus) {
            case SUCCESS:
                llLoadMore.setVisibility(View.GONE);
                showSecondaryPage(mSecondaryContent);
                break;
        }
    }

    public void getDoctorSecondaryInfoError(int code, String msg) {
        UtilLog.d("hzc", "【医生非首页接口】【请求失败】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        secondaryStatus = DoctorPageStatus.FAILURE;
        // If the primary page is already up, it is drawn again and the retry row is shown. If the
        // primary is still loading, its handler shows the retry row when it sees FAILURE.
        switch (primaryStatus) {
            case SUCCESS:
                showPrimaryPage(mPrimaryContent);
                llLoadMore.setVisibility(View.VISIBLE);
                tvLoadMore.setText("点击重新加载");
                llLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvLoadMore.setText("正在加载...");
                        requestDoctorSecondaryInfo();
                    }
                });
                break;
        }
    }

    private void showPrimaryPage(DoctorPrimaryInfoEntity.ContentEntity primaryContent) {
        UtilLog.d("hzc", "【医生首页接口】【开始渲染】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        // initQuickServiceListView must run first. It fills the service status fields that
        // initChuZhenView reads to decide on the remote clinic row, and that initFamilyDoctorMsg
        // reads later on the secondary page.
        initQuickServiceListView(primaryContent);
        initServiceListView(primaryContent);
        initActionBarView(primaryContent);
        initDoctorHomeHeadView(primaryContent);
        initJiafenView(primaryContent);
        initProfessionalView(primaryContent);
        initChuZhenView(primaryContent);
        initConsultationLocationView(primaryContent);
        UtilLog.d("hzc", "【医生首页接口】【渲染完成】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
    }

    /**
     * Both start at LOADING and are set by the four response handlers; onRefresh does not reset
     * them.
     */
    DoctorPageStatus primaryStatus = DoctorPageStatus.LOADING;
    DoctorPageStatus secondaryStatus = DoctorPageStatus.LOADING;

    /**
     * Called only after primary success, which several steps rely on because they read
     * mPrimaryContent. The banner step receives doctorProduct, which may be null.
     */
    private void showSecondaryPage(DoctorSecondaryInfoEntity.ContentEntity mSecondaryContent) {
        UtilLog.d("hzc", "【医生非首页接口】【开始渲染】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        llDoctorHomeSecondaryPage.setVisibility(View.VISIBLE);
        initExpertTeamView(mSecondaryContent);
        initPatientEvaluate(mSecondaryContent);
        initFamilyDoctorMsg(mSecondaryContent);
        initNetConsultList(mSecondaryContent);
        initWelcomeWords(mSecondaryContent);
        initYiMeiListView(mSecondaryContent);
        initBannerList(mSecondaryContent.doctorProduct);
        UtilLog.d("hzc", "【医生非首页接口】【渲染完成】" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
    }

    /**
     * Outcome of one of the two page requests.
     */
    enum DoctorPageStatus {
        LOADING, SUCCESS, FAILURE
    }

    private void initFamilyDoctorMsg(DoctorSecondaryInfoEntity.ContentEntity contentEntity) {
        // Returns without changing the card's visibility when either list is missing. The card
        // appears only when the family doctor status is "1".
        if (mPrimaryContent.serviceList == null || contentEntity.familyPatientList == null) {
            return;
        }

        if ("1".equalsIgnoreCase(serviceStatusFamilyDoctor)) {
            rlFamilyDoctorBuyEnter.setVisibility(View.VISIBLE);

            if ("0".equalsIgnoreCase(contentEntity.familyPatientList.familyNum)) {
                tvFamilyDocotrBuyNum.setVisibility(View.GONE);
            } else {
                // Builds "<name>医生已有<n>名会员" and colors the number red. With a three-character name
                // the prefix is seven characters, so familyNum "12" spans indices 7 to 9.
                String str = mPrimaryContent.doctorName + "医生已有" + contentEntity.familyPatientList.familyNum + "名会员";
                SpannableStringBuilder ss = new SpannableStringBuilder(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                ss.setSpan(colorSpan, (mPrimaryContent.doctorName + "医生已有").length(), (mPrimaryContent.doctorName + "医生已有").length() + contentEntity.familyPatientList.familyNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFamilyDocotrBuyNum.setText(ss);
            }

            // Colors the tip text orange from index 9 to its end. The tip must be at least nine
            // characters long, or setSpan throws.
            SpannableStringBuilder ssu = new SpannableStringBuilder(tvFamilyDoctorTip.getText());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 140, 40));
            ssu.setSpan(redSpan, 9, tvFamilyDoctorTip.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFamilyDoctorTip.setText(ssu);

            // Both the button and the whole card route to memberClubUrl.
            btnBuyFamilyDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_huangye _kapianrukou");
                    UmengUtil.umengClick(getActivity(), "doctorpage_shenqingprivatedoctor");
                    Router.go(getActivity(), null, contentEntity.familyPatientList.memberClubUrl, -1);
                }
            });

            rlFamilyDoctorBuyEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_huangye _kapianrukou");
                    UmengUtil.umengClick(getActivity(), "doctorpage_shenqingprivatedoctor");
                    Router.go(getActivity(), null, contentEntity.familyPatientList.memberClubUrl, -1);
                }
            });
        } else {
            rlFamilyDoctorBuyEnter.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化患者评价模块
     */
    private void initPatientEvaluate(DoctorSecondaryInfoEntity.ContentEntity contentEntity) {
        // Sets the vote header, the rating rows, the check-all link and the visibility of the vote
        // and gift row, then fills up to two comment rows.
        setVoteCount();
        setEffectAndAttitude(contentEntity);
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_votearea1");
                UmengUtil.umengClick(getActivity(), "doctorpage_dianpin_all");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }
                CommentListActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
            }
        });
        // 首先设置投票一模块
        String voteCntIn2Years = TextUtils.isEmpty(mPrimaryContent.voteCntIn2Years) ? "0" : mPrimaryContent.voteCntIn2Years;
        // Blank two-year counts and a blank canVote count as "0". voteCount is compared as it is,
        // so a null voteCount counts as having votes.
        String canVote = TextUtils.isEmpty(mPrimaryContent.canVote) ? "0" : mPrimaryContent.canVote;
        boolean noVoteCntIn2Years = TextUtils.equals("0", voteCntIn2Years);
        boolean canVoteDoctor = !TextUtils.equals("0", canVote);
        boolean haveVoteCount = !TextUtils.equals("0", mPrimaryContent.voteCount);

        dealVoteAndWarmheartViewVisibility(noVoteCntIn2Years, canVoteDoctor, haveVoteCount);

        // No comments shows no rows. Exactly one fills the first row and the divider. Two or more
        // fill both rows and ignore the rest.
        if (contentEntity.patientCommentList == null || contentEntity.patientCommentList.size() == 0) {
            rlCommentOne.setVisibility(View.GONE);
            rlCommentTwo.setVisibility(View.GONE);
            lineCommentDivide.setVisibility(View.GONE);
            return;
        }

        if (contentEntity.patientCommentList.size() <= 1) {
            rlCommentOne.setVisibility(View.VISIBLE);
            tvCommentPatientNameOne.setText(contentEntity.patientCommentList.get(0).patient);
            tvCommentDateOne.setText(contentEntity.patientCommentList.get(0).time);
            tvCommentDiseaseNameOne.setText(contentEntity.patientCommentList.get(0).tag);
            tvCommentContentOne.setText(contentEntity.patientCommentList.get(0).content);
            lineCommentDivide.setVisibility(View.VISIBLE);
            rlCommentTwo.setVisibility(View.GONE);
        }
        if (contentEntity.patientCommentList.size() >= 2) {
            rlCommentOne.setVisibility(View.VISIBLE);
            tvCommentPatientNameOne.setText(contentEntity.patientCommentList.get(0).patient);
            tvCommentDateOne.setText(contentEntity.patientCommentList.get(0).time);
            tvCommentDiseaseNameOne.setText(contentEntity.patientCommentList.get(0).tag);
            tvCommentContentOne.setText(contentEntity.patientCommentList.get(0).content);
            lineCommentDivide.setVisibility(View.VISIBLE);
            rlCommentTwo.setVisibility(View.VISIBLE);
            tvCommentPatientNametwo.setText(contentEntity.patientCommentList.get(1).patient);
            tvCommentDateTwo.setText(contentEntity.patientCommentList.get(1).time);
            tvCommentDiseaseNameTwo.setText(contentEntity.patientCommentList.get(1).tag);
            tvCommentContentTwo.setText(contentEntity.patientCommentList.get(1).content);
        }
    }

    /**
     * 设置投票数
     */
    private void setVoteCount() {
        // A total of "0" hides the whole block. Otherwise the header prefers the two-year count
        // and falls back to the total when that is "0". A total of 35 with a two-year count of 0
        // reads 患者投票(35); with a two-year count of 12 it reads 患者投票(12). The vote prompt in this
        // module is always hidden.
        String voteCount = StringUtils.isBlank(mPrimaryContent.voteCount) ? "0" : mPrimaryContent.voteCount;
        String voteCntIn2Years = StringUtils.isBlank(mPrimaryContent.voteCntIn2Years) ? "0" : mPrimaryContent.voteCntIn2Years;
        //投票总数
        if (voteCount.equals("0")) {
            llEvaluate.setVisibility(View.GONE);
        } else {
            llEvaluate.setVisibility(View.VISIBLE);
            checkAll.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", voteCntIn2Years)) {
                setModuleHeaderText(tvVoteCnt, "患者投票", voteCount);
            } else {
                setModuleHeaderText(tvVoteCnt, "患者投票", voteCntIn2Years);
            }
        }
        setVoteOneInEvaluateVisiable(false, false);
    }

    /**
     * @param visiable           投票一模块是否可见
     * @param isShowMoreVoteText
     */
    private void setVoteOneInEvaluateVisiable(boolean visiable, boolean isShowMoreVoteText) {
        // The container is emptied before a prompt is added, so a second render does not duplicate
        // it.
        if (visiable) {
            mLlVoteContainerInEvaluateModule.setVisibility(View.VISIBLE);
            mLlVoteContainerInEvaluateModule.removeAllViews();
            String tips = getResources().getString(R.string.brand_comment_doctor_home_novote_in_two_years);
            mLlVoteContainerInEvaluateModule.addView(getVoteOneLayout(tips, isShowMoreVoteText));
        } else {
            mLlVoteContainerInEvaluateModule.setVisibility(View.GONE);
        }
    }

    private void setEffectAndAttitude(DoctorSecondaryInfoEntity.ContentEntity basicContent) {
        // Ratings show only when recommendIndex is set and not "0", effect is not "0", and
        // attitude is not empty. A null effect passes this test and is then treated as "0", which
        // hides that row.
        if (!TextUtils.isEmpty(mPrimaryContent.recommendIndex) && !"0".equals(mPrimaryContent.recommendIndex) && !TextUtils.equals("0", basicContent.effect) && !TextUtils.isEmpty(basicContent.attitude)) {
            lineCommentBottom.setVisibility(View.VISIBLE);
            llEvaluateContent.setVisibility(View.VISIBLE);
            tvHotNum.setText(mPrimaryContent.recommendIndex);
            // effect
            String effect = TextUtils.isEmpty(basicContent.effect) ? "0" : basicContent.effect;
            if (!TextUtils.equals("0", effect)) {
                mTvEffectValue.setText(getString(R.string.brand_common_degree_of_satisfaction, effect));
                // The value from Percent2Float is multiplied by 5 for the rating bar, so a
                // converted value of 0.9 gives 4.5 stars.
                float effectIndex = com.selvotec.android.utils.StringUtils.Percent2Float(effect) * 5;
                mRbEffect.setRating(effectIndex);
            } else {
                mLlEffectModule.setVisibility(View.GONE);
            }
            // attitude
            String attitude = TextUtils.isEmpty(basicContent.attitude) ? "0" : basicContent.attitude;
            if (!TextUtils.equals("0", attitude)) {
                mTvAttitudeValue.setText(getString(R.string.brand_common_degree_of_satisfaction, attitude));
                float attitudeIndex = com.selvotec.android.utils.StringUtils.Percent2Float(attitude) * 5;
                mRbAttitude.setRating(attitudeIndex);
            } else {
                mLlAttitudeModule.setVisibility(View.GONE);
            }
        } else {
            llEvaluateContent.setVisibility(View.GONE);
            lineCommentBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 擅长部分单独出来
     */
    private void initProfessionalView(DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        // A blank specialty hides the title, toggle, content and divider. Otherwise the text is
        // set and its line count is read just before drawing, since getLineCount is only valid
        // after layout.
        if (getActivity() == null) {
            return;
        }
        // 专业
        String specialize = basicContent.specialize;
        if (StringUtils.isBlank(specialize)) {
            tvProfessionalTitle.setVisibility(View.GONE);
            tbShowAllProgressionHandler.setVisibility(View.GONE);
            tvProfessionalContent.setVisibility(View.GONE);
            mDividerInProfession.setVisibility(View.GONE);
        } else {
            tvProfessionalContent.setText(specialize);
            tvProfessionalContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    final int lineCount = tvProfessionalContent.getLineCount();
                    // The listener removes itself so it runs once. Returning false cancels this
                    // frame, so the text first appears already collapsed.
                    tvProfessionalContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    initProfessionalTextAndHandler(lineCount);
                    return false;
                }
            });
        }
        initFlowLayoutView(mPrimaryContent);
        // The vote-one divider is hidden when both the labels and the specialty title are gone.
        if (mRlExperienceAndDiseaseLabels.getVisibility() == View.GONE && tvProfessionalTitle.getVisibility() == View.GONE) {
            mDividerInVoteoneModule.setVisibility(View.GONE);
        }
    }

    /**
     * Two lines or fewer hides the toggle. More lines show it: checking expands the text to 100
     * lines with an up arrow, and unchecking collapses it back. The content is collapsed at the
     * end in every case.
     */
    private void initProfessionalTextAndHandler(final int lineCount) {
        if (lineCount <= FLOW_MAX_LING) {
            tbShowAllProgressionHandler.setVisibility(View.GONE);
        } else {
            tbShowAllProgressionHandler.setVisibility(View.VISIBLE);
            // 动态设置drawable的范围
            final Drawable bottomArrowExpand = getResources().getDrawable(R.drawable.arrow_down_blue);
            // setCompoundDrawables uses the drawables' own bounds, so they are set here to the
            // minimum size.
            bottomArrowExpand.setBounds(0, 0, bottomArrowExpand.getMinimumWidth(), bottomArrowExpand.getMinimumHeight());
            final Drawable bottomArrowShrink = getResources().getDrawable(R.drawable.arrow_up_blue);
            bottomArrowShrink.setBounds(0, 0, bottomArrowShrink.getMinimumWidth(), bottomArrowShrink.getMinimumHeight());
            tbShowAllProgressionHandler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tvProfessionalContent.setMaxLines(100);
                        tbShowAllProgressionHandler.setCompoundDrawables(null, null, bottomArrowShrink, null);
                    } else {
                        tvProfessionalContent.setMaxLines(FLOW_MAX_LING);
                        tbShowAllProgressionHandler.setCompoundDrawables(null, null, bottomArrowExpand, null);
                    }
                }
            });
        }
        tvProfessionalContent.setMaxLines(FLOW_MAX_LING);
    }

    private void initExpertTeamView(DoctorSecondaryInfoEntity.ContentEntity basicContent) {
        // 首先判断专家团队是否存在，不存在，不创建，存在创建团队信息
        if (basicContent.doctorTeamList == null || basicContent.doctorTeamList.size() <= 0) {
            // No teams hides the section.
            mRlExportTeamService.setVisibility(View.GONE);
            return;
        }
        int size = basicContent.doctorTeamList.size();
        mRlExportTeamService.setVisibility(View.VISIBLE);
        // 设置团队个数
        String text = "专家团队（" + basicContent.doctorTeamCount + "个）";
        // The header shows doctorTeamCount from the response, parsed as HTML, while the rows come
        // from the entries in doctorTeamList.
        mTvExportTeamServiceName.setText(Html.fromHtml(text));

        mLlExportTeamServiceList.removeAllViews();
        for (int i = 0; i < size; i++) {
            DoctorSecondaryInfoEntity.ContentEntity.DoctorTeamList doctorTeamList = basicContent.doctorTeamList.get(i);
            View intinaView = View.inflate(getActivity(), R.layout.item_doctor_home_export_team, null);
            TextView exportTeamName = (TextView) intinaView.findViewById(R.id.tv_item_doctor_home_export_team_name);
            exportTeamName.setText(doctorTeamList.teamName + "(" + doctorTeamList.memberCount + "人" + ")");
            TextView tvTeamHelpCount = (TextView) intinaView.findViewById(R.id.tv_item_doctor_home_export_team_count);
            // A missing or "0" help count hides that line.
            if (TextUtils.isEmpty(doctorTeamList.helpCount) || "0".equals(doctorTeamList.helpCount)) {
                tvTeamHelpCount.setVisibility(View.GONE);
            } else {
                tvTeamHelpCount.setVisibility(View.VISIBLE);
                tvTeamHelpCount.setText(Html.fromHtml(getString(R.string.export_team_member_count, doctorTeamList.helpCount)));
            }
            mLlExportTeamServiceList.addView(intinaView);
        }
        // Both the list and the button open teams through onExportTeamClick.
        mLlExportTeamServiceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "doctorpage_teamdoctor1");
                onExportTeamClick(basicContent);
            }
        });

        mbtnExportTeamService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "doctorpage_teamdoctor_all");
                onExportTeamClick(basicContent);
            }
        });
    }

    private void initConsultationLocationView(DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        final List<String> netsAddress = basicContent.netsAddress;
        // An empty or missing address list hides the module.
        if (netsAddress == null || netsAddress.size() <= 0) {
            llConsultationParent.setVisibility(View.GONE);
            return;
        }
        llConsultationParent.setVisibility(View.VISIBLE);
        netsAddressFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.ptt_dochome_consult_net_address_flow_item;
            }

            @Override
            public int getCount() {
                return netsAddress == null ? 0 : netsAddress.size();
            }

            @Override
            public void doItemAdapter(View itemView, int position) {
                TextView itemAddress = (TextView) itemView.findViewById(R.id.tv_nets_address);
                itemAddress.setText(netsAddress.get(position));
            }
        });
        llConsultationParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "doctorpage_location_huizhen");
                // Analytics run before the network and fast-click checks, so repeated taps are
                // logged even when they are dropped.
                if (!NetWorkUtils.checkNetWork() || Utils.isFastClick()) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "doctorevection_informationcenter_orderdoctor");// 预约医生（线下会诊）点击量
                LocalConsultationDetailActivity.startActivity(getActivity(), basicContent.spaceId, basicContent.doctorId);
            }
        });
    }

    private void onExportTeamClick(DoctorSecondaryInfoEntity.ContentEntity basicContent) {
        // Uses doctorTeamCount rather than the list size, and it must be a decimal integer string
        // or Integer.valueOf throws. Zero or less does nothing, one opens the first team's detail,
        // and more opens the team list for the space.
        int teamcount = Integer.valueOf(basicContent.doctorTeamCount);
        if (teamcount <= 0) {
            return;
        }
        if (teamcount == 1) {
            // 一个专家团队直接跳转到团队信息
            TeamDetailActivity.startTeamDetailActivity(getActivity(), basicContent.doctorTeamList.get(0).teamId);

        } else {
            // 多个专家团队进行跳转列表信息
            DoctorHomeTeamListActivity.startTeamListActivity(getActivity(), mDoctorName, "", "", mSpaceId, "", "", "", "1");
        }
    }

    /**
     * 坐诊信息初始化
     */
    private void initChuZhenView(DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        if (!"1".equals(basicContent.isHidden) && basicContent.workPlaceListNew != null) {
            for (DoctorPrimaryInfoEntity.WorkPlaceListNew workPlaceListNew : basicContent.workPlaceListNew) {
                if (!TextUtils.isEmpty(workPlaceListNew.appointmentType) && "1".equals(workPlaceListNew.appointmentType)) {
                    break;
                }
            }
        }
        // 医生坐诊地点
        if (basicContent.workPlaceListNew == null || basicContent.workPlaceListNew.size() <= 0) {
            // No work places hides the whole location list, including the remote clinic row.
            llPositionOfChuzhen.setVisibility(View.GONE);

        } else {
            // Rebuilt from scratch on each render. The remote clinic row goes first when
            // serviceStatusRemoteClinic is "1"; initQuickServiceListView sets that field earlier
            // in showPrimaryPage.
            llPositionOfChuzhen.setVisibility(View.VISIBLE);
            llPositionOfChuzhen.removeAllViews();
            // 判断是否开通远程门诊服务
            if ("1".equalsIgnoreCase(serviceStatusRemoteClinic)) {
                // 添加远程门诊服务
                llPositionOfChuzhen.addView(initRemoteClinics());
            }
            // 根据item项添加坐诊地点
            for (DoctorPrimaryInfoEntity.WorkPlaceListNew workPlaceListNew : basicContent.workPlaceListNew) {
                // Entries missing the hospital or faculty name are skipped. The others read
                // "hospital  faculty", with two spaces.
                if (workPlaceListNew != null && !TextUtils.isEmpty(workPlaceListNew.hospitalName) && !TextUtils.isEmpty(workPlaceListNew.facultyName)) {
                    View view = View.inflate(getActivity(), R.layout.ptt_doctor_home_location_item, null);
                    TextView tvLocationInfo = (TextView) view.findViewById(R.id.tv_location_info);
                    String ssHospital = new String(workPlaceListNew.hospitalName);
                    tvLocationInfo.append(ssHospital);
                    tvLocationInfo.append("  ");
                    String ssFaculty = new String(workPlaceListNew.facultyName);
                    tvLocationInfo.append(ssFaculty);
                    llPositionOfChuzhen.addView(view);
                }
            }
        }
        // 出诊时间
        if (!TextUtils.isEmpty(basicContent.schedule)) {
            // The schedule text replaces the layout default and is hidden when empty.
            tvHaveStopNew.setText(basicContent.schedule);
            tvHaveStopNew.setVisibility(View.VISIBLE);
        } else {
            tvHaveStopNew.setVisibility(View.GONE);
        }
    }

    private void initYiMeiListView(DoctorSecondaryInfoEntity.ContentEntity mSecondaryContent) {
        if (mSecondaryContent.diaryBookList == null || mSecondaryContent.diaryBookList.size() == 0) {
            llyimei.setVisibility(View.GONE);
        } else {
            llyimei.setVisibility(View.VISIBLE);
            ll_yimei_position.removeAllViews();
            for (final DoctorSecondaryInfoEntity.DiaryBook item : mSecondaryContent.diaryBookList) {
                // yimeiUrl is overwritten for each item, so the list link opens the last item's
                // allBookListUrl.
                yimeiUrl = item.allBookListUrl;
                View view = View.inflate(getActivity(), R.layout.ptt_item_yimei, null);
                LinearLayout ll_goto_detail = (LinearLayout) view.findViewById(R.id.ll_goto_detail);
                //用户信息
                View rlinfo = view.findViewById(R.id.rl_info);
                CircleImageView cv_head = (CircleImageView) view.findViewById(R.id.cv_head);
                TextView tv_user_info = (TextView) view.findViewById(R.id.tv_user_info);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                //术前术后
                RoundImageView iv_pre = (RoundImageView) view.findViewById(R.id.iv_pre);
                RoundImageView iv_now = (RoundImageView) view.findViewById(R.id.iv_now);

                TextView tv_day_after = (TextView) view.findViewById(R.id.tv_day_after);
                TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                TextView tv_tags = (TextView) view.findViewById(R.id.tv_tags);

                // Only owner type "3" shows the patient avatar, name and date.
                if ("3".equals(item.ownerType)) {
                    rlinfo.setVisibility(View.VISIBLE);
                    HelperFactory.getInstance().getImaghelper().load(item.patientAvatar, cv_head, R.drawable.icon_yimei_default);
                    tv_user_info.setText(item.userName);
                    tv_time.setText(item.date);
                } else {
                    rlinfo.setVisibility(View.GONE);
                }

                // ll_goto_yimei_write is one view outside the items. Each item overwrites its
                // visibility and listener, so the last item decides.
                if ("1".equals(item.canWriteDiary)) {
                    ll_goto_yimei_write.setVisibility(View.VISIBLE);
                    ll_goto_yimei_write.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (User.newInstance().isLogined()) {
                                //已经登陆
                                RouterFilter routerFilter = new RouterFilter();
                                Router.go(getActivity(), routerFilter, item.createBookUrl, -1);
                            } else {
                                LoginActivity.start(getActivity(), -1, null, null);
                            }
                        }
                    });
                } else {
                    ll_goto_yimei_write.setVisibility(View.GONE);
                }

                HelperFactory.getInstance().getImaghelper().load(item.imageBefore, iv_pre);
                HelperFactory.getInstance().getImaghelper().load(item.imageAfter, iv_now);
                // The day count is shown as D+N天, so 30 gives D+30天.
                tv_day_after.setText("D+" + item.dayAfterSurgery + "天");
                tv_desc.setText(item.content);
                // Tags are joined with two spaces, which leaves a trailing separator.
                if (item.flags != null && item.flags.size() > 0) {
                    StringBuilder tag = new StringBuilder();
                    for (String s : item.flags) {
                        tag.append(s).append("  ");
                    }
                    tv_tags.setVisibility(View.VISIBLE);
                    tv_tags.setText(tag.toString());
                } else {
                    tv_tags.setVisibility(View.GONE);
                }

                ll_goto_detail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        RouterFilter routerFilter = new RouterFilter();
                        Router.go(getActivity(), routerFilter, item.bookDetailUrl, -1);
                    }
                });
                ll_yimei_position.addView(view);
            }
            tv_goto_yimei_list.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RouterFilter routerFilter = new RouterFilter();
                    Router.go(getActivity(), routerFilter, yimeiUrl, -1);
                }
            });
        }
    }

    //远程门诊模块
    private View initRemoteClinics() {
        // Built fresh for each render.
        View Item = View.inflate(getActivity(), R.layout.ptt_doctor_remote_clinics_item, null);
        TextView textView_inif = (TextView) Item.findViewById(R.id.tv_location_info_1);
        // Only an exact empty string keeps the layout's default text; null is passed on to
        // setText.
        if (!"".equals(mPrimaryContent.remotePlace)) {
            textView_inif.setText(mPrimaryContent.remotePlace);
        }
        return Item;
    }

    private void initJiafenView(final DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        // 排名图标是否显示
        String status4RankShow = basicContent.status4RankShow;
        // A non-blank status4RankShow must be numeric, since Integer.parseInt throws otherwise.
        if (!StringUtils.isBlank(status4RankShow)) {
            setRankShowView(Integer.parseInt(status4RankShow));
        }
        // 推荐指数;
        String recommendIndex = basicContent.recommendIndex;
        // "0" replaces the value with 暂无 in grey and hides the trailing label. A blank value
        // leaves the layout text, and anything else is shown as it is.
        if ("0".equals(recommendIndex)) {
            // 返回0时显示暂无，并隐藏其余文字
            mIvRating.setText("暂无");
            mIvRating.setTextColor(0xff646464);
            tv_ratingbar_text.setVisibility(View.GONE);
        } else if (!StringUtils.isBlank(recommendIndex)) {
            mIvRating.setText(recommendIndex);
        }
        // 医生回复
        tvReplyTitle.setText(basicContent.replyTips);
        tv_reply.setText(basicContent.replyValue);
        // 在线服务满意度
        tvAgreeTitle.setText(basicContent.onlineServiceRateTips);
        tvAgree.setText(basicContent.onlineServiceRate);
    }

    public void setRankShowView(int statusRankShow) {
        // 0 hides the badge. 1 and 2 choose an image but leave visibility as the layout sets it.
        // Any other value changes nothing.
        switch (statusRankShow) {
            case 0:
                mIvRankShow.setVisibility(View.GONE);
                break;
            case 1://热门医生
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            case 2://推荐排名
                mIvRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
            default:
                break;
        }
    }

    private void initDoctorHomeHeadView(final DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        if (getActivity() == null) {
            return;
        }
        String headImgUrl = basicContent.headImgUrl;
        // The same head image is loaded into both the header and the second avatar, with the
        // default head as placeholder.
        if (!StringUtils.isBlank(headImgUrl)) {
            HelperFactory.getInstance().getImaghelper().load(headImgUrl, mRivDoctorHead, R.drawable.icon_default_doctor_head);
            HelperFactory.getInstance().getImaghelper().load(headImgUrl, ivFdDoctorHead, R.drawable.icon_default_doctor_head);
        }
        // The response's name and space id replace the earlier values, and later clicks and
        // requests use them.
        mDoctorName = basicContent.doctorName;
        mSpaceId = basicContent.spaceId;
        setHospitalInfo(tvHospitial, basicContent.hospitalName, basicContent.facultyName, basicContent.hospitalId, basicContent.hospitalFacultyId);
        mTvName.setText(mDoctorName + "  " + basicContent.doctorGrade + "  " + basicContent.doctorEducate);

        // A blank or whitespace-only intro shows 暂无.
        if (TextUtils.isEmpty(basicContent.doctorIntro) || TextUtils.isEmpty(basicContent.doctorIntro.trim())) {
            tvExperienceContent.setText("暂无");
        } else {
            tvExperienceContent.setText(basicContent.doctorIntro);
        }
        // Tapping the avatar opens a one-photo browser on largeHeadImgUrl.
        mRivDoctorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<PhotoEntity> mList = new ArrayList<>();
                PhotoEntity entity = new PhotoEntity();
                entity.setMurl(basicContent.largeHeadImgUrl);
                mList.add(entity);
                FlowBrowsePictureActivity.startBrowsePicturesActivity(getActivity(), 0, mList, false, true);
            }
        });
        // The honor icon becomes visible only when a URL exists; it is never hidden here.
        if (!TextUtils.isEmpty(basicContent.medalHonorUrl)) {
            ivHonor.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper().load(basicContent.medalHonorUrl, ivHonor, R.drawable.shape_white);
        }
        // The arrow and the link to service comments appear only when showAdviceList is "1".
        if ("1".equals(basicContent.showAdviceList)) {
            ll_goto_service.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        return;
                    }
                    UmengUtil.umengClick(getActivity(), "docinfocenterpage_servicesatisfaction");
                    OnlineServiceCommentActivity.startActivity(getActivity(),
                            basicContent.providerType, basicContent.providerId);
                }
            });
            tv_arrow.setVisibility(View.VISIBLE);
        } else {
            tv_arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "hospital faculty" with a click span on each part. With a six-character hospital and
     * a three-character faculty, the hospital span covers 0 to 6, the space sits at 6, and the
     * faculty span covers 7 to 10. Both names must be non-null, since their lengths are read.
     */
    private void setHospitalInfo(TextView textView, final String hospitalName, final String facultyName,
                                 final String hospitalId, final String facultyId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int hospialSpan = hospitalName.length();
        int facultSpan = facultyName.length();
        ssb.append(hospitalName);
        ssb.append(" ");
        ssb.append(facultyName);

        NoUnlineClickSpan hospitalSpan = new NoUnlineClickSpan() {
            @Override
            public void onClick(View widget) {
                HospitalHomeActivity.startActivity(getActivity(), hospitalId, hospitalName);
            }
        };
        NoUnlineClickSpan facultSpanClickSpan = new NoUnlineClickSpan() {
            @Override
            public void onClick(View widget) {
                SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(), facultyName, facultyId);
            }
        };

        //setSpan是从0开始
        ssb.setSpan(hospitalSpan, 0, hospialSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(facultSpanClickSpan, hospialSpan + 1, hospialSpan + 1 + facultSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb);
    }

    private void initNetConsultList(DoctorSecondaryInfoEntity.ContentEntity basicContent) {
        if (getActivity() == null) {
            return;
        }
        // 网络问诊数量
        String flowListCount = basicContent.flowListCount;
        // The header count is written even when the list below is hidden.
        setModuleHeaderText(tvNetconsultCnt, "在线问诊", flowListCount);

        // 得到网络问诊列表
        List<DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity> flowList = basicContent.flowList;
        if (flowList == null || flowList.size() <= 0) {
            llNetconsultModule.setVisibility(View.GONE);
        } else {
            DoctorHomeConsultAdapter doctorHomeConsultAdapter = new DoctorHomeConsultAdapter(getActivity(), flowList);
            xlvNetconsult.setAdapter(doctorHomeConsultAdapter);
        }
        // Listeners are attached even when the module is hidden.
        setNetConsultListItemClick();
    }

    private void initArticleView(ArrayList<ArticleCommonEntity> articleList, ArticleListEntity.PageInfo pageInfo) {
        if (getActivity() == null) {
            return;
        }
        // pageInfo must be non-null. The header is written only for a non-empty total.
        String articleCount = pageInfo.total;
        // 网络文章
        if (!TextUtils.isEmpty(articleCount)) {
            setModuleHeaderText(tvArticleCount, getResources().getString(R.string.article_list), articleCount);
        }

        // 得到网络文章列表
        if (articleList == null || articleList.size() <= 0) {
            // An empty list hides the module; otherwise the adapter is attached and then filled.
            llArticleModule.setVisibility(View.GONE);
        } else {
            ArticleCommonAdapter adapter = new ArticleCommonAdapter(getActivity(), true);
            xlvArticle.setAdapter(adapter);
            adapter.setData(articleList);
        }
        setArticleItemClick();
    }

    /**
     * 网络文章模块“更多”点击事件设置
     */
    private void setArticleItemClick() {
        // The "more" link opens the full article list after a network check.
        tvArticleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_articlearea");
                UmengUtil.umengClick(getActivity(), "doctorpage_article");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                DoctorArticleActivity.startDoctorArticleActivity(getActivity(), mDoctorId, mDoctorName, true);
            }
        });
    }

    /**
     * Every row and the "more" link lead to the same consultation list. The row's position only
     * changes the analytics tag, for example doctorpage_flow1 for the first row.
     */
    private void setNetConsultListItemClick() {
        // 网络问诊点击事件
        xlvNetconsult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_asklistarea");
                UmengUtil.umengClick(getActivity(), "doctorpage_flow" + (position + 1));
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                goConsultingDoctor();
            }
        });
        tvNetconsultMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_asklistarea");
                UmengUtil.umengClick(getActivity(), "doctorpage_flow_all");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                goConsultingDoctor();
            }
        });
    }

    private void goConsultingDoctor() {
        // Tags the launch as coming from the doctor home page.
        ConsultingDoctorActivity.startActivityWithTag(getActivity(), mDoctorId, mDoctorName, ConsultingDoctorActivity.FROM_DOCTORHOME);
    }

    /**
     * 初始化以前的服务模块
     */
    private void initQuickServiceListView(DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        // An empty list returns without clearing earlier buttons. Each entry becomes a button, and
        // for the four types it recognises it also records its status in the service fields. A
        // later entry of the same type overwrites an earlier one.
        if (basicContent.serviceList == null || basicContent.serviceList.size() <= 0) {
            return;
        }
        mLlQuickServiceContainer.removeAllViews();
        int size = basicContent.serviceList.size();
        for (int i = 0; i < size; i++) {
            DoctorPrimaryInfoEntity.ServiceEntity entity = basicContent.serviceList.get(i);
            if (SERVICE_TYPE_NET_CASE.equals(entity.buttonType)) {// 网工
                serviceNameNetCase = entity.buttonName;
                serviceStatusNetCase = entity.status;
            } else if (SERVICE_TYPE_REGISTRATION.equals(entity.buttonType)) {
                serviceStatusRegistration = entity.status;
            } else if (SERVICE_TYPE_FAMILY_DOCTOR.equals(entity.buttonType)) {
                serviceStatusFamilyDoctor = entity.status;
            } else if (SERVICE_TYPE_REMOTE_CLINIC.equals(entity.buttonType)) {
                serviceStatusRemoteClinic = entity.status;
            }
            View quickView = inflateServiceButton(entity);
            mLlQuickServiceContainer.addView(quickView);
        }

    }

    /**
     * 服务模块
     */
    private void initServiceListView(final DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        // The grid shows the same serviceList and dispatches taps by position through
        // dealServiceButtonClick.
        if (basicContent.serviceList == null || basicContent.serviceList.size() <= 0) {
            return;
        }
        DoctorHomeServiceAdapter mAdapter = new DoctorHomeServiceAdapter(getContext(), basicContent.serviceList);
        gvServiceContainer.setAdapter(mAdapter);
        gvServiceContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dealServiceButtonClick(basicContent.serviceList.get(position));
            }
        });
    }

    /**
     * Closed services stay grey. An open one uses "#" plus buttonColor, so "3f8efc" becomes
     * "#3f8efc". An invalid value makes Color.parseColor throw; the error is logged and the button
     * stays grey.
     */
    private View inflateServiceButton(final DoctorPrimaryInfoEntity.ServiceEntity serviceEntity) {
        View view = View.inflate(getActivity(), R.layout.ptt_doctor_home_quick_service_item, null);
        RelativeLayout rlServiceItem = (RelativeLayout) view.findViewById(R.id.rl_service_item);
        TextView tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
        ImageView ivServiceBubble = (ImageView) view.findViewById(R.id.iv_service_bubble);
        tvServiceName.setText(serviceEntity.buttonName);
        int color = Color.parseColor("#dcdcdc");
        try {
            if ("1".equals(serviceEntity.status)) {

                color = Color.parseColor("#" + serviceEntity.buttonColor);
            }
        } catch (IllegalArgumentException e) {
            UtilLog.e("hzc", "服务按钮颜色转换异常：" + serviceEntity);
        }
        // The background must be a GradientDrawable. mutate gives this button its own copy, so
        // recoloring it does not change other views that share the drawable.
        GradientDrawable drawable = (GradientDrawable) tvServiceName.getBackground().mutate();
        drawable.setColor(color);
        tvServiceName.setBackgroundDrawable(drawable);

        if (!TextUtils.isEmpty(serviceEntity.attachImg)) {
            UtilLog.d("hzc", "bubble " + serviceEntity.attachImg);
            // A bubble image, when given, is loaded at 86 by 19 dp; otherwise the bubble is
            // hidden.
            HelperFactory.getInstance().getImaghelper()
                    .load(serviceEntity.attachImg, ivServiceBubble,
                            DensityUtils.dp2px(view.getContext(), 86), DensityUtils.dp2px(view.getContext(), 19)
                            , R.drawable.color_clear);
            ivServiceBubble.setVisibility(View.VISIBLE);
        } else {
            ivServiceBubble.setVisibility(View.GONE);
        }

        rlServiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealServiceButtonClick(serviceEntity);
            }
        });
        return view;
    }

    private void dealServiceButtonClick(DoctorPrimaryInfoEntity.ServiceEntity serviceEntity) {
        // Fast repeated taps are dropped. Dispatch compares buttonType with the service codes 1000
        // to 6000, and any other type does nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (SERVICE_TYPE_NET_CASE.equals(serviceEntity.buttonType)) {
            UmengUtil.umengClick(getActivity(), "clinic_doctorinfo_zixun_kanbing", "click", serviceEntity.buttonName);
            UmengUtil.umengClick(getActivity(), "doctorpage_zixun");
            // 普通咨询
            if (TextUtils.equals("0", serviceEntity.status) || TextUtils.equals("1", mPrimaryContent.isAfterDeath)) {
                // A closed net-case service, or a doctor marked isAfterDeath, goes to the quick
                // consult dialog after the login and network checks. An open one goes to
                // ServiceSelectActivity.
                if (User.newInstance().isLogined()) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    PrePopupDialog.startSpaceQuestionConsult(isNetConsultOpen, getActivity(), mDoctorId, mSpaceId, mDoctorName, patientInfoList, "0", isNetConsultOpen ? "docinfocenterpage_askbutton_os" : "docinfocenterpage_noaskbutton_os");
                } else {
                    LoginActivity.start(getActivity(), -1, CONSULTING_ACTION_FROM_DHF, null);
                }
            } else {
                ServiceSelectActivity.startActivity(getActivity(), mSpaceId, null, "service_case");
            }

        } else if (SERVICE_TYPE_DOCTOR_TEAM.equals(serviceEntity.buttonType)) {
            // 团队咨询
            UmengUtil.umengClick(getActivity(), "doctorpage_teamzixun");
            // An open team service reads teamCount from doctorTeamInfo, which must be a decimal
            // integer string. One team opens its detail, and more teams open the list.
            if ("1".equals(serviceEntity.status)) {
                int teamcount = Integer.valueOf(mPrimaryContent.doctorTeamInfo.teamCount);
                if (teamcount <= 0) {
                    return;
                }
                if (teamcount == 1) {
                    // 一个专家团队直接跳转到团队信息
                    TeamDetailActivity.startTeamDetailActivity(getActivity(), mPrimaryContent.doctorTeamInfo.teamId);
                } else {
                    // 多个专家团队进行跳转列表信息
                    DoctorHomeTeamListActivity.startTeamListActivity(getActivity(), mDoctorName, "", "", mSpaceId, "", "", "", "1");
                }
            } else {
                ToastUtil.longShow("抱歉，医生暂未开通团队咨询服务");
            }
        } else if (SERVICE_TYPE_REGISTRATION.equals(serviceEntity.buttonType)) {
            UmengUtil.umengClick(getActivity(), "clinic_doctorinfo_yuyueguahao");
            UmengUtil.umengClick(getActivity(), "doctorpage_recipe");
            // 预约挂号
            if ("1".equals(serviceEntity.status)) {
                // An open registration service opens the doctor's outpatient info; otherwise
                // noCanBookingInfo is shown.
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_plusbuttontotal");
                DoctorOutpatientInfoActivity.start(getActivity(), mDoctorId);
            } else {
                ToastUtil.longShow(mPrimaryContent.noCanBookingInfo);
            }
        } else if (SERVICE_TYPE_SURGERY.equals(serviceEntity.buttonType)) {
            UmengUtil.umengClick(getActivity(), "clinic_doctorinfo_yuyueshoushu");
            if ("1".equals(serviceEntity.status)) {
                // 预约手术
                if (!TextUtils.isEmpty(serviceEntity.url)) {
                    // A non-empty url is routed. Without one, the built-in surgery form opens for
                    // the space.
                    Router.go(getActivity(), null, serviceEntity.url, -1);
                } else {
                    SurgeryAppointmentFillTableActivity.startActivity(getActivity(), mSpaceId);
                }
            } else {
                ToastUtil.longShow("医生尚未开通这项服务");
            }
        } else if (SERVICE_TYPE_FAMILY_DOCTOR.equals(serviceEntity.buttonType)) {
            UmengUtil.umengClick(getActivity(), "familydoctor_huangye _dingburukou");
            UmengUtil.umengClick(getActivity(), "doctorpage_privatedoctor");
            //我的家庭医生
            if ("1".equals(serviceEntity.status)) {
                // An open family-doctor service routes to the entity's url.
                Router.go(getActivity(), null, serviceEntity.url, -1);
            } else {
                ToastUtil.longShow("抱歉，医生暂未开通此项服务");
            }
        } else if (SERVICE_TYPE_REMOTE_CLINIC.equals(serviceEntity.buttonType)) {
            UmengUtil.umengClick(getActivity(), "RemoteClinics_huangye_dingburukou");
            UmengUtil.umengClick(getActivity(), "doctorpage_video");
            //远程门诊
            if ("1".equals(serviceEntity.status)) {
                // An open remote clinic service opens a web view titled 远程门诊 for the doctor and
                // space.
                RemoteClinicsWebViewActivity.startActivity(getActivity(), "远程门诊", mDoctorId, mSpaceId);
            } else {
                ToastUtil.longShow("抱歉，医生暂未开通此项服务");
            }
        }
    }

    /**
     * 初始化医生寄语信息
     */
    private void initWelcomeWords(final DoctorSecondaryInfoEntity.ContentEntity basicContent) {
        // Nothing is shown when both the title and the text are blank.
        if (StringUtils.isBlank(basicContent.announceTitle)
                && StringUtils.isBlank(basicContent.announce)) {
            return;
        }
        initWishDoctorName();
        mRl_doctor_wish.setVisibility(View.VISIBLE);
        mLl_doctor_wish_content.setVisibility(View.VISIBLE);
        mTv_doctor_wish_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On the first layout after the text is set, more than four lines collapses to
                // four; otherwise the expand icon is hidden. The flag stops later layouts from
                // repeating this, though the listener stays registered.
                if (isFirstObserveWelcome) {
                    if (mTv_doctor_wish_content.getLineCount() > 4) {
                        mTv_doctor_wish_content.setMaxLines(4);
                    } else {
                        mIv_doctor_wish_open.setVisibility(View.GONE);
                    }
                    isFirstObserveWelcome = false;
                }
            }
        });
        // The title and the text are trimmed and joined by a newline.
        StringBuilder wish_content = new StringBuilder();
        if (StringUtils.isNotBlank(basicContent.announceTitle)) {
            wish_content.append(basicContent.announceTitle.trim()).append("\n");
        }
        if (StringUtils.isNotBlank(basicContent.announce)) {
            wish_content.append(basicContent.announce.trim());
        }
        mTv_doctor_wish_content.setText(wish_content.toString());
        mLl_doctor_wish_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles between unlimited lines with the close icon and four lines with
                // the open icon.
                if (isWelcomeFlagClose) {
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

    @SuppressLint("SetTextI18n")
    private void initWishDoctorName() {
        if (StringUtils.isNotBlank(mDoctorName)) {
            String doctorName = "";
            // Names longer than four characters are cut to four plus "...".
            if (mDoctorName.length() > MAX_DOCTOR_NAME - 1) {
                String temp = mDoctorName;
                doctorName = temp.substring(0, MAX_DOCTOR_NAME - 1) + "...";
            } else {
                doctorName = mDoctorName;
            }
            mTvWishName.setText(doctorName + "医生的寄语");
        }
    }

    /**
     * 送心意
     */
    private void sendWarmheart() {
        // The gift needs a network connection. caseId comes from the intent and may be null, and
        // patientId is fixed to "0".
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        PresentParam presentParam = new PresentParam();
        presentParam.doctorId = mDoctorId;
        presentParam.doctorName = mDoctorName;
        presentParam.spaceId = mPrimaryContent.spaceId;
        presentParam.caseId = getActivity().getIntent().getStringExtra("caseId");
        presentParam.patientId = "0";
        PresentActivity.startActivity(getActivity(), presentParam, PayActivity.FROM_DOCTOR_HOME);
    }

    private void initActionBarView(DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        if (getActivity() == null) {
            return;
        }
        // Also restores the follow state from the response.
        mActionBarTitle.setText(basicContent.doctorName);
        // 关注
        String isAttention = basicContent.isAttention;
        if (!StringUtils.isBlank(isAttention) && isAttention.equals(DOCTOR_HAS_ATTENTION)) {
            mIvConcern.setText("取消关注");
            attentionflag = true;
        } else {
            mIvConcern.setText("加关注");
            attentionflag = false;
        }
        // Back is passed to the activity.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private void dealShare() {
        UmengUtil.umengClick(getActivity(), "docinfocenterpage_sharebutton");
        UmengUtil.umengClick(getActivity(), "doctorpage_menu_share");
        // The history record is queued before the network check, so it is queued even when sharing
        // is refused offline. shareInfo must be non-null.
        addHistForSpace();
        if (NetWorkUtils.isNetworkConnected()) {
            new WebShareBuilder(getActivity())
                    .setDefaultSharemedias()
                    .setTitle(mPrimaryContent.shareInfo.getTitle())
                    .setText(mPrimaryContent.shareInfo.getSynopsis())
                    .setThumb(mPrimaryContent.headImgUrl)
                    .setDefaultThumb(new UMImage(getContext(), R.drawable.icon_default_doctor_head))
                    .setUrl(mPrimaryContent.shareInfo.getUrl())
                    .openShareBoard();
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    private void dealPayAttentionDoctor() {
        // Follow requires a login. The login starts without an action tag, so the follow is not
        // resumed afterwards.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(getActivity(), -1, null, null);
            return;
        }
        // The UI changes before the request returns: the text and attentionflag flip at once, and
        // the row is disabled until a success or error handler enables it again. The error
        // handlers restore the previous state.
        if (attentionflag) {// 已关注
            if (NetWorkUtils.isNetworkConnected()) {
                mIvConcern.setText("加关注");
                llAttention.setClickable(false);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorCancleAttentionAPI(this, mDoctorId));
                attentionflag = false;
            } else {
                ToastUtil.longShow(R.string.no_internet);
            }
        } else {
            UmengUtil.umengClick(getActivity(), "docinfocenterpage_followbutton");
            UmengUtil.umengClick(getActivity(), "doctorpage_menu_follow");
            if (NetWorkUtils.isNetworkConnected()) {
                mIvConcern.setText("取消关注");
                llAttention.setClickable(false);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorAttentionAPI(this, mDoctorId));
                attentionflag = true;
            } else {
                ToastUtil.longShow(R.string.no_internet);
            }
        }
    }

    private void addHistForSpace() {
        // Needs primary content with a non-blank spaceId.
        if (mPrimaryContent != null && StringUtils.isNotBlank(mPrimaryContent.spaceId)) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddHistForSpaceAPI(this));
        }

    }

    /**
     * Posts the space id to user_addHist4Space and ignores the response. The id is read from
     * mPrimaryContent when the request is built.
     */
    class AddHistForSpaceAPI extends AbsAPIRequestNew<DoctorHomeFragment, SectionDoctorListEntity> {
        public AddHistForSpaceAPI(DoctorHomeFragment reference) {
            super(reference);
            putParams("spaceId", mPrimaryContent.spaceId);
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
        public void onError(DoctorHomeFragment doctorHomeFragment, int code, String error) {

        }
    }

    /**
     * 取消关注
     */
    public void dealGetDoctorCancleAttentionSuccess(DoctorHomeFragment basicObj) {
        // Posts FreshAttentionDoctorEvent so other subscribers can refresh their followed-doctor
        // lists, then enables the row.
        ToastUtil.longShow("已取消关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        llAttention.setClickable(true);
    }

    /**
     * 取消关注error时候
     */
    public void dealGetDoctorCancleAttentionError(int status, String description) {
        // A failed unfollow restores the followed state and shows the server message.
        ToastUtil.longShow(description);
        mIvConcern.setText("取消关注");
        attentionflag = true;
        llAttention.setClickable(true);

    }

    /**
     * 关注成功
     */
    public void dealGetDoctorAttentionSuccess(DoctorHomeFragment basicObj) {
        ToastUtil.longShow("已成功关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        llAttention.setClickable(true);
    }

    /**
     * A failed follow restores the unfollowed state and shows the server message.
     */
    public void dealGetDoctorAttentionError(int status, String description) {
        ToastUtil.longShow(description);
        mIvConcern.setText("加关注");
        attentionflag = false;
        llAttention.setClickable(true);
    }

    // 获取客户端定位信息，省市信息
    private void onLocation(HospitalLocation location) {
        // The location must be non-null, and a failed fix is dropped. An empty province falls back
        // to the city. Values are written to preferences only when they differ from the cached
        // ones, and are then cached.
        if (!location.isFail()) {
            if (TextUtils.isEmpty(location.getProvince())) {
                location.setProvince(location.getCity());
            }
            if (!province.equals(location.getProvince())) {
                SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationProvince", location.getProvince());
            }
            if (!city.equals(location.getCity())) {
                SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationCity", location.getCity());
            }
            province = location.getProvince();
            city = location.getCity();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_doctor_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views and stops event delivery. The banner callbacks were already
        // removed in onStop.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录成功后回来继续执行之前的操作
     */
    public void onEvent(LoginEvent event) {
        // EventBus calls this method by its name. Events without an action are dropped, and an
        // action is resumed only while the fragment is added. The consult tag reopens the dialog
        // without the analytics tag argument. The product tag diagnoses mProduct with a null
        // isOpenRecipe.
        if (event == null || event.action == null) {
            return;
        }
        if (isAdded() && CONSULTING_ACTION_FROM_DHF.equals(event.action)) {
            PrePopupDialog.startSpaceQuestionConsult(isNetConsultOpen, getActivity(), mDoctorId, mSpaceId, mDoctorName, patientInfoList, "0");
        } else if (isAdded() && RIGHT_NOW_CONSULT_ACTION_FROM_DIALOG.equals(event.action)) {
            askDiagnoseHelper.performDiagnose(mProduct, null);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Requests both parts again, as init does.
        requestDoctorPrimaryInfo();
        requestDoctorSecondaryInfo();
    }

    private void initFlowLayoutView(DoctorPrimaryInfoEntity.ContentEntity basicContent) {
        // Chooses between the disease labels and the vote-one prompt. With no votes in two years,
        // the labels are hidden and the prompt shows only if the doctor can be voted for and has
        // no votes at all. With two-year votes, the labels appear when the disease list is
        // non-empty, capped at two lines, and the prompt stays hidden.
        if (getActivity() == null) {
            return;
        }

        String voteCntIn2Years = TextUtils.isEmpty(basicContent.voteCntIn2Years) ? "0" : basicContent.voteCntIn2Years;
        String canVote = TextUtils.isEmpty(basicContent.canVote) ? "0" : basicContent.canVote;
        List<String> diseaseVoteList = basicContent.diseaseVoteList;
        // 首先判断是否显示一模块
        boolean noVoteCntIn2Years = TextUtils.equals("0", voteCntIn2Years);
        boolean canVoteDoctor = !TextUtils.equals("0", canVote);
        boolean haveVoteCount = !TextUtils.equals("0", basicContent.voteCount);

        if (noVoteCntIn2Years) {
            mRlExperienceAndDiseaseLabels.setVisibility(View.GONE);
            if (canVoteDoctor) {
                if (haveVoteCount) {
                    setVoteOneInProdessionalVisiable(false, false);
                } else {
                    setVoteOneInProdessionalVisiable(true, false);
                }
            } else {
                setVoteOneInProdessionalVisiable(false, false);
            }
        } else {
            if (diseaseVoteList == null || diseaseVoteList.size() == 0) {
                setVoteOneInProdessionalVisiable(false, false);
                mRlExperienceAndDiseaseLabels.setVisibility(View.GONE);
            } else {
                //两年内有投过票且有相关疾病的情况
                setVoteOneInProdessionalVisiable(false, false);
                // The count string from resources is parsed as HTML.
                String reusltCount = getString(R.string.doctor_home_patient_evaluate_count, voteCntIn2Years);
                tvPublishExperiencePatientCount.setText(Html.fromHtml(reusltCount));
                mRlExperienceAndDiseaseLabels.setVisibility(View.VISIBLE);
                mFlVote.setMaxLines(2);
                mFlVote.setFlowLayoutAdapter(new DiseaseLabelsFlowLayoutAdapter(diseaseVoteList));
            }
        }
    }

    private void dealVoteAndWarmheartViewVisibility(boolean noVoteCntIn2Years, boolean canVoteDoctor, boolean haveVoteCount) {
        // Hidden in exactly the case where initFlowLayoutView shows the vote-one prompt, so the
        // page shows one of the two vote entries.
        if (noVoteCntIn2Years && canVoteDoctor && !haveVoteCount) {
            mLlVoteAndWarmHeart.setVisibility(View.GONE);
        } else {
            mLlVoteAndWarmHeart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows each disease label as given. A tap opens the comment list filtered by the label's
     * first space-separated word, so "asthma 12" filters by "asthma".
     */
    class DiseaseLabelsFlowLayoutAdapter implements FlowLayout.FlowLayoutAdapter {
        List<String> diseaseVoteList;

        public DiseaseLabelsFlowLayoutAdapter(List<String> diseaseVoteList) {
            this.diseaseVoteList = diseaseVoteList;
        }

        @Override
        public int getItemLayout() {
            return R.layout.brand_fragment_comment_doctor_home_flow_item;
        }

        @Override
        public int getCount() {
            return diseaseVoteList.size();
        }

        @Override
        public void doItemAdapter(View itemView, int position) {
            String diseaseVote = diseaseVoteList.get(position);
            final String[] diseaseNames = diseaseVote.split(" ");
            TextView tvFlItem = (TextView) itemView.findViewById(R.id.tv_related_disease_item);
            tvFlItem.setText(diseaseVote);

            tvFlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "docinfocenterpage_votearea1");
                    UmengUtil.umengClick(getActivity(), "doctorpage_goodat");
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.brand_common_no_internet);
                        return;
                    }
                    CommentListActivity.startActivity(getActivity(), mDoctorId, mDoctorName, diseaseNames[0]);
                }
            });
        }
    }

    /**
     * Rebuilds the prompt in the specialty module using the brand_comment_doctor_home_novote tip.
     * The evaluation module uses the two-year tip instead.
     */
    private void setVoteOneInProdessionalVisiable(boolean visiable, boolean isShowMoreVote) {
        if (visiable) {
            mLlVoteContainerInProfessionalModule.setVisibility(View.VISIBLE);
            mLlVoteContainerInProfessionalModule.removeAllViews();
            String tips = getResources().getString(R.string.brand_comment_doctor_home_novote);
            mLlVoteContainerInProfessionalModule.addView(getVoteOneLayout(tips, isShowMoreVote));
        } else {
            mLlVoteContainerInProfessionalModule.setVisibility(View.GONE);
        }
    }

    private View getVoteOneLayout(String voteTipStr, boolean isShowMoreVote) {
        // Inflated without a parent so the caller can add it. The vote button opens
        // CommentAddActivity for a logged-in user and starts login otherwise. The "more" link
        // opens the comment list.
        View voteOneLayout = mLayoutInflater.inflate(R.layout.ptt_doctor_home_vote_one, null, false);
        TextView voteTip = (TextView) voteOneLayout.findViewById(R.id.tv_tips);
        TextView tv_vote_one = (TextView) voteOneLayout.findViewById(R.id.tv_vote_one);
        TextView tv_more_vote = (TextView) voteOneLayout.findViewById(R.id.tv_more_vote);
        voteTip.setText(voteTipStr);
        if (isShowMoreVote) {
            tv_more_vote.setVisibility(View.VISIBLE);
        } else {
            tv_more_vote.setVisibility(View.GONE);
        }
        tv_vote_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_myvotebutton");
                if (User.newInstance().isLogined()) {
                    // 用户已经登录 跳转到投票页
                    CommentAddActivity.startActivity(getActivity(), mDoctorName, mDoctorId, null, null);
                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                }
            }
        });

        tv_more_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "docinfocenterpage_votearea1");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }
                CommentListActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
            }
        });
        return voteOneLayout;
    }

    @Override
    public void selectProduct(ProductBean product, String isOpenRecipe) {
        // Called through DoctorServicesFragment.ChoiceProductCallback. A null product is dropped.
        // The product is stored before the login check, so onEvent can use it after the login.
        if (product == null) {
            return;
        }
        mProduct = product;
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(getActivity(), -1, RIGHT_NOW_CONSULT_ACTION_FROM_DIALOG, null);
        } else {
            askDiagnoseHelper.performDiagnose(product, isOpenRecipe);
        }
    }

    private void openWaitDialog() {
        // Skipped when no dialog was created.
        if (mWaitDialog != null) {
            mWaitDialog.show();
        }
    }

    private void closeServiceDialog() {
    }

    private void closeWaitDialog() {
        // Dismisses only a dialog that is showing.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    private void refreshServiesFragment() {
    }


    void setModuleHeaderText(TextView textView, String title, String content) {
        // Writes "title(content)" with the content at base_dimen_30 size, so 在线问诊 and "23" give
        // 在线问诊(23). content must be non-null, since its length is read.
        textView.setText(title);
        textView.append("(");
        textView.append(makeTextSizeChange(content));
        textView.append(")");
    }

    /**
     * change the text size of the given content
     *
     * @param content the changed content
     * @return @SpannableStringBuilder
     */
    private SpannableStringBuilder makeTextSizeChange(String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // getDimension returns pixels, which TextAppearanceSpan takes as its size. The family and
        // colors stay null, so the text keeps its own.
        int textSize = (int) getResources().getDimension(R.dimen.base_dimen_30);
        ssb.setSpan(new TextAppearanceSpan(null, android.graphics.Typeface.NORMAL, textSize, null, null), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void initBannerRunnable() {
        // banner自动轮播
        handler = new BannerHandle(this);
        // Each run does one of three things: it advances one page and re-posts, it only re-posts
        // while a finger is on the banner, or it stops when paused.
        bannerRunnable = new Runnable() {

            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // The banner advances only while the fragment is started and no finger is on it.
                // If the fragment is stopped, the runnable does not post itself again, and the loop
                // restarts only from onStart.
                if (!isPauser && notOnDown) {
                    // The reset before the increment keeps the counter from overflowing. From a
                    // start such as 3000, at one step every five seconds, that limit is very far
                    // away.
                    if (bannerCurrentItem == Integer.MAX_VALUE) {
                        bannerCurrentItem = 0;
                    }
                    bannerCurrentItem = bannerCurrentItem + 1;
                    if (bannerPager != null) {
                        bannerPager.setCurrentItem(bannerCurrentItem);
                    }
                    handler.postDelayed(bannerRunnable, INTERVAL_TIME);
                } else if (!isPauser) {
                    handler.postDelayed(bannerRunnable, INTERVAL_TIME);
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };
    }

    public static class BannerHandle extends BaseHandler<DoctorHomeFragment> {
        public BannerHandle(DoctorHomeFragment reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(DoctorHomeFragment reference, Message msg) {
            // When sent BANNER_MSG, moves the pager to the current virtual position.
            if (BANNER_MSG == msg.what) {
                reference.bannerPager.setCurrentItem(reference.bannerCurrentItem);
            }
        }
    }

    /**
     * Honor response. Null content means no honor data, and msg is shown instead.
     */
    public final class NianDuEntity extends ResponseEntity {
        public Content content;

        public class Content {
            String content;
            String medalTitle;
            String medalLevel;
            ArrayList<String> titleList;

        }
    }

    public class NianDuAdapter extends RecyclerView.Adapter<NianDuAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views are inflated without a parent.
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_niandu_layout, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads the fragment's current title list, which getItemCount also sizes from.
            holder.tv_item_content.setText(mNianDuTitles.get(position));
        }

        @Override
        public int getItemCount() {
            return mNianDuTitles.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_item_content;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_item_content = (TextView) itemView.findViewById(R.id.tv_item_content);
            }
        }
    }

    /**
     * Target of the diary list link, set by initYiMeiListView.
     */
    private String yimeiUrl = "";

    private void initBannerList(final DoctorSecondaryInfoEntity.YiMeiDoctorProduct doctorProduct) {
        // Hidden when there is no product block, isShow is "0", or the list is empty.
        if (doctorProduct == null || "0".equals(doctorProduct.isShow) || doctorProduct.productList == null || doctorProduct.productList.size() == 0) {
            ll_yimei_banner.setVisibility(View.GONE);
            return;
        }
        ll_yimei_banner.setVisibility(View.VISIBLE);
        // The header reads 查看全部(n) with productCount.
        tv_banner_goto_yimei_list.setText("查看全部(" + doctorProduct.productCount + ")");
        tv_banner_goto_yimei_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RouterFilter routerFilter = new RouterFilter();
                Router.go(getActivity(), routerFilter, doctorProduct.productListUrl, -1);
            }
        });
        if (doctorProduct.productList != null && doctorProduct.productList.size() > 0) {
            // A single product sets isPauser, so the runnable stops re-posting; onStart clears it
            // again.
            if (doctorProduct.productList.size() == 1) {
                isPauser = true;
            }
            // The product count becomes the dot count and the divisor in onPageSelected.
            bannerNum = doctorProduct.productList.size();
            if (doctorProduct.productList != null) {
                showBannerDot(doctorProduct.productList.size());
            }
            bannerPager.setAdapter(new YiMeiBannerViewPagerAdapter(getActivity(), bannerNum, doctorProduct.productList));
            bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());

            bannerCurrentItem = bannerNum * 1000;// 使第一次循环轮播初始位置放置到中间的位置，这样就可以前后无限循环
            // With four products the pager starts at 4000, which maps to dot 0.
            bannerPager.setCurrentItem(bannerCurrentItem);

        }
    }

    /**
     * Adds one dot per product with 8 px side margins, the first one blue; a single product hides
     * the dots. The touch listener registered here pauses rotation while a finger is down.
     */
    private void showBannerDot(int length) {
        indicatorGroup.removeAllViews();
        bannerPoints = new ImageView[length];
        for (int i = 0; i < bannerPoints.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            ImageView imageView = new ImageView(getContext());
            bannerPoints[i] = imageView;
            if (i == 0) {
                bannerPoints[i].setBackgroundResource(R.drawable.icon_yimei_banner_dot_blue);
            } else {
                bannerPoints[i].setBackgroundResource(R.drawable.icon_yimei_banner_dot_gray);
            }
            indicatorGroup.addView(imageView, params);
        }
        if (length == 1) {
            indicatorGroup.setVisibility(View.GONE);
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // DOWN and MOVE suspend auto-rotation and UP or CANCEL resumes it. Returning false
                        // leaves the swipe itself to the ViewPager.
                        notOnDown = false;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        notOnDown = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        notOnDown = false;
                        break;
                }
                return false;
            }
        });
    }

    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Both manual swipes and automatic advances pass through here, so the runnable
            // continues from wherever the user left the pager.
            bannerCurrentItem = arg0;
            if (bannerCurrentItem == Integer.MAX_VALUE) {// 当等于最大整数的时候就从0开始继续循环
                bannerCurrentItem = 0;
            }
            // The dot is the position modulo bannerNum: with three products, position 3004 lights
            // dot 1.
            setImageBackground(arg0 % bannerNum);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    private void setImageBackground(int selectItems) {
        // Skipped until dots exist. An index outside the array leaves every dot grey.
        if (bannerPoints == null) {
            return;
        }
        for (int i = 0; i < bannerPoints.length; i++) {
            if (i == selectItems) {
                bannerPoints[i].setBackgroundResource(R.drawable.icon_yimei_banner_dot_blue);
            } else {
                bannerPoints[i].setBackgroundResource(R.drawable.icon_yimei_banner_dot_gray);
            }
        }
    }

    /**
     * True while stopped or after a single-product banner is set up. The runnable re-posts only
     * while it is false.
     */
    private boolean isPauser = false;

    @Override
    public void onStart() {
        super.onStart();
        // Clears the pause and schedules the first advance one interval later. The handler must
        // already exist from init.
        isPauser = false;
        handler.postDelayed(bannerRunnable, INTERVAL_TIME);
    }

    @Override
    public void onStop() {
        super.onStop();
        isPauser = true;
        // Pending runs are removed, so nothing advances while the fragment is stopped.
        handler.removeCallbacks(bannerRunnable);
    }
}
