/*
 * Builds a home screen of service entries, banners and a scrolling list of visit updates. Entry
 * titles and descriptions are shown from GlobalConfigHelper. When the home-page API answers,
 * getPageDataListSuccess writes its texts into that helper and then reads them back out to display
 * them. The banner ViewPager is filled from the banner API, or from SharedPreferences when that
 * call fails, and advances every five seconds through a static handler and runnable. Lifecycle
 * callbacks start and stop this banner loop and the list's scroll loop, and clicks log an
 * analytics event before opening another activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.activity.web.WebViewForErrorActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.modules.config.GlobalConfigHelper;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.PermissionsChecker;
import com.selvotec.android.entity.User;
import com.selvotec.android.search.SearchActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.vip.IsOpenVipServiceEntity;
import com.selvotec.android.vip.VipBuyActivity;
import com.selvotec.android.vip.VipInfoActivity;
import com.selvotec.android.webview.WebPageRouter;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.familydoctor.AllSceneActivity;
import com.selvotec.biz.familydoctor.DoctorListActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.privatehospital.FacultyTreatmentPackageActivity;
import com.selvotec.biz.privatehospital.PriHospitalHomeActivity;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.telorder.TelOrderHomeActivity;
import com.selvotec.oralcavity.activity.OralCavityHomeActivity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.BannerViewPagerNewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.DocVisitDynamicAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.DoctorDynamicReplyAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.GetAppCloseInfoApi;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.GetHomePageDataApi;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.GetMessageCountApi;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.HomeBannerAPI;
import com.selvotec.ptt.servicehome.entity.AppCloseInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.BannerDetailInfoListener;
import com.selvotec.ptt.servicehome.entity.HomeBannerEntity;
import com.selvotec.ptt.servicehome.entity.HomeMessageRedPointEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.helper.WriteBannerInfoHelper;
import com.selvotec.ptt.login.LoginWithMobileActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class HospitalServiceFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Passed as the last argument when a visit update belonging to another user is opened in
     * OtherFlowDetailActivity.
     */
    private static final String OTHER = "other";

    @InjectView(R.id.rl_banner)             RelativeLayout              rlBanner;

    @InjectView(R.id.banner_pager)          ViewPager                   bannerPager;

    @InjectView(R.id.search_text)           TextView                    tvSearch;

    @InjectView(R.id.title)                 TextView                    mTvTitle;

    @InjectView(R.id.tv_message)            TextView                    tvMessage;

    @InjectView(R.id.ll_search_text)        LinearLayout                mLlSearch;

    @InjectView(R.id.ll_free_zixun)         LinearLayout                mLlFreeZixun;

    @InjectView(R.id.tv_finddoctor)         TextView                    mTvFinddoctor;
    @InjectView(R.id.tv_finddoctor_sub)     TextView                    mTvFinddoctorSub;
    @InjectView(R.id.tv_seedoctor)          TextView                    mTvSeedoctor;
    @InjectView(R.id.tv_seedoctor_sub)      TextView                    mTvSeedoctorSub;
    @InjectView(R.id.tv_free_consult)       TextView                    mTvFreeConsult;
    @InjectView(R.id.tv_free_consult_sub)   TextView                    mTvFreeConsultSub;
    @InjectView(R.id.tv_quicktel)           TextView                    mTvQuicktel;
    @InjectView(R.id.tv_quicktel_sub)       TextView                    mTvQuicktelSub;
    @InjectView(R.id.tv_apply_referral)     TextView                    mTvApplyReferral;
    @InjectView(R.id.tv_apply_referral_sub) TextView                    mTvApplyReferralSub;
    @InjectView(R.id.tv_famoustel)          TextView                    mTvFamoustel;
    @InjectView(R.id.tv_famoustel_sub)      TextView                    mTvFamoustelSub;
    @InjectView(R.id.tv_operation)          TextView                    mTvRemoteClinic;
    @InjectView(R.id.tv_operation_sub)      TextView                    mTvRemoteClinicSub;
    @InjectView(R.id.tv_zhuanjia_seeray)    TextView                    mTvZhuanjiaSeeray;
    @InjectView(R.id.tv_zhuanjia_seeray_sub)TextView                    mTvZhuanjiaSeeraySub;
    @InjectView(R.id.tv_vip_desc)           TextView                    mVipDesc;
    @InjectView(R.id.tv_vip_title)          TextView                    mVipTitle;
    @InjectView(R.id.iv_vip_flag)           ImageView                   mVipFlag;
    @InjectView(R.id.tv_kaiyao_menzhen_title)           TextView        mKaiYaoMenZhenTitle;
    @InjectView(R.id.tv_kaiyao_menzhen_desc)            TextView        mKaiYaoMenZhenDesc;

    @InjectView(R.id.iv_message)            ImageView                   mIvMessage;
    @InjectView(R.id.tv_oral_title)         TextView                    mTvOralTitle;
    @InjectView(R.id.tv_oral_desc)          TextView                    mTvOralDesc;

    @InjectView(R.id.ll_famoustel)          RelativeLayout              mLlFamoustel;
    @InjectView(R.id.rl_see_doctor)         RelativeLayout              mRlSeeDoctor;

    @InjectView(R.id.item1_title)           TextView                    mItem1Title;
    @InjectView(R.id.item1_sub)             TextView                    mItem1Sub;

    @InjectView(R.id.rl_home_vip)           RelativeLayout              mRlHomeVip;

    @InjectView(R.id.rl_find_doctor)        RelativeLayout              mRlFindDoctor;
    @InjectView(R.id.ll_quicktel)           LinearLayout                mLlQuicktel;
    @InjectView(R.id.rl_apply_referral)     RelativeLayout              mLlReferral;
    @InjectView(R.id.ll_operation)          RelativeLayout              mLlOperation;
    @InjectView(R.id.rl_oral_cavity)        RelativeLayout              mRlOralCavity;
    @InjectView(R.id.rl_treatment_package)  RelativeLayout              mRlTreatmentPackage;
    @InjectView(R.id.rl_kaiyao_menzhen)     View                        mKaiYaoMenZhenLayout;
    @InjectView(R.id.iv_kaiyao_menzhen_flag)ImageView                   mKaiYaoMenZhenIcon;

    @InjectView(R.id.tv_treatment_package_title)    TextView            mTreatmentPackageTitle;
    @InjectView(R.id.tv_treatment_package_desc)     TextView            mTreatmentPackageDesc;

    @InjectView(R.id.visit_dynamic_layout)  View                        mVisitDynamicLayout;
    @InjectView(R.id.doctor_reply_list)     ListView                    mLvDocReplyList;

    @InjectView(R.id.hot_consult_more)    TextView       hotConsultMore;
    @InjectView(R.id.hot_consult_nanke)   RelativeLayout nankeLayout;
    @InjectView(R.id.hot_consult_xinbin)  RelativeLayout xinbinLayout;
    @InjectView(R.id.hot_consult_pifubin) RelativeLayout pifubinLayout;
    @InjectView(R.id.hot_consult_zhengxin)RelativeLayout zhengxinLayout;
    @InjectView(R.id.hot_consult_shengzhi)RelativeLayout shengzhiLayout;
    @InjectView(R.id.hot_consult_xinxueguan) RelativeLayout xinxueguanLayout;

    @InjectView(R.id.indicatorGroup)        LinearLayout                indicatorGroup;

    @InjectView(R.id.iv_jian)               ImageView                   mIvJian;
    @InjectView(R.id.iv_oral_flag)          ImageView                   mIvOralFlag;
    @InjectView(R.id.ll_zhuanjia_seeray)    LinearLayout                rlMingyiTel;//名医电话位置
    @InjectView(R.id.iv_operation_img)      ImageView                   mIvClinicImg;

    @InjectView(R.id.rl_family_doctor_hot)                      RelativeLayout  mRlFamilyDoctorHot;
    @InjectView(R.id.iv_family_doctor_hot_1)                    ImageView       mIvFamilyDoctorHot1;
    @InjectView(R.id.tv_family_doctor_hot_1_title)              TextView        mTvFamilyDoctorHot1Title;
    @InjectView(R.id.tv_family_doctor_hot_1_introduce)          TextView        mTvFamilyDoctorHot1Introduce;
    @InjectView(R.id.iv_family_doctor_hot_2)                    ImageView       mIvFamilyDoctorHot2;
    @InjectView(R.id.tv_family_doctor_hot_2_title)              TextView        mTvFamilyDoctorHot2Title;
    @InjectView(R.id.tv_family_doctor_hot_2_introduce)          TextView        mTvFamilyDoctorHot2Introduce;

    @InjectView(R.id.iv_family_doctor_hot_3)                    ImageView       mIvFamilyDoctorHot3;
    @InjectView(R.id.tv_family_doctor_hot_3_title)              TextView        mTvFamilyDoctorHot3Title;
    @InjectView(R.id.tv_family_doctor_hot_3_introduce)          TextView        mTvFamilyDoctorHot3Introduce;
    @InjectView(R.id.iv_family_doctor_hot_4)                    ImageView       mIvFamilyDoctorHot4;
    @InjectView(R.id.tv_family_doctor_hot_4_title)              TextView        mTvFamilyDoctorHot4Title;
    @InjectView(R.id.tv_family_doctor_hot_4_introduce)          TextView        mTvFamilyDoctorHot4Introduce;

    @InjectView(R.id.iv_family_doctor_hot_5)                    ImageView       mIvFamilyDoctorHot5;
    @InjectView(R.id.tv_family_doctor_hot_5_title)              TextView        mTvFamilyDoctorHot5Title;
    @InjectView(R.id.tv_family_doctor_hot_5_introduce)          TextView        mTvFamilyDoctorHot5Introduce;
    @InjectView(R.id.iv_family_doctor_hot_6)                    ImageView       mIvFamilyDoctorHot6;
    @InjectView(R.id.tv_family_doctor_hot_6_title)              TextView        mTvFamilyDoctorHot6Title;
    @InjectView(R.id.tv_family_doctor_hot_6_introduce)          TextView        mTvFamilyDoctorHot6Introduce;

    /**
     * Page shown by getAppCloseInfo when the close-info API reports error code 9000.
     */
    private static final String JUMP_WEBVIEW_ERRORURL = "https://m.clinic.example/breakdown/stoppage.php";
    /**
     * Static, so one handler is shared by every instance of this fragment. initBannerRunnable
     * replaces it each time init runs, and doRecycle, cancelRecycle and the banner runnable all
     * post through whichever instance is current.
     */
    static public BaseHandler<HospitalServiceFragment> handler;

    private static final int BANNER_MSG        = 1;
    /**
     * Banner count the indicator dots were last built for. Because it starts at 1, a first
     * response with exactly one banner builds no dots and leaves mTips null, which
     * setImageBackground tolerates.
     */
    private int preNum = 1;
    private BannerViewPagerNewAdapter.SendDetailInfoListener SendDetailInfoListener;
    private ImageView[]                     mTips;
    private Runnable                        mRunnable = null;
    /**
     * Cleared by ACTION_DOWN or ACTION_MOVE on the banner pager and set again by ACTION_UP. A
     * runnable tick that sees it false does not re-post itself, so auto-advance stays stopped
     * until doRecycle runs again.
     */
    private boolean                         notOnDown = true;
    /**
     * Virtual page index of the banner pager. initBannerInfo starts it at num * 1000 so the user
     * can swipe backwards for a long way. The dot shown is this value modulo num.
     */
    private int                             mBannerCurrentItem = 0;
    /**
     * Auto-advance period in milliseconds: 5 * 1000 = 5000, so the banner moves one page every
     * five seconds.
     */
    private long                            INTERVAL_TIME = 5 * 1000;
    /**
     * Number of banners. It defaults to 8 until a response or the cached count replaces it, and it
     * is the modulus used for the dot index in onPageSelected.
     */
    private int                             num = 8;
    private int                             mPageId = 1;
    private int                             mNetType;
    /**
     * Banner data rebuilt from SharedPreferences by writeToMap. It is passed both to the pager
     * adapter and to the detail listener.
     */
    private Map<String, String>             mBannerMap;
    private HomeActivity                    mActivity;
    /**
     * Set in onStop and cleared in refreshData. While it is true the banner runnable neither
     * advances nor re-posts.
     */
    private boolean                         isPauser;
    private int                             mBorderColor = R.color.white;
    private int                             mBorderWidth = 0;
    /**
     * Records whether the latest banner call succeeded. setBannerAndMessageData uses it to choose
     * between saveBannerEntity and the cached data.
     */
    private boolean                         isSuccessGetBannerApi = false;
    private String                          mHumanServiceUrl;
    public static final int                 NET_TYPE_ALL     = 1;
    public static final String              SHARE_BANNER      = "homebanner";
    public static final String              BANNER_NUM        = "banner_num";
    private HomePageDataEntity.Content      content;
    private List<HomePageDataEntity.Content.DocPostListEntityInfo> flowInfoList = new ArrayList<>();
    DocVisitDynamicAdapter adapter;

    private DoctorDynamicReplyAdapter doctorDynamicReplyAdapter;
    private GlobalConfigHelper        mHelper;

    private HomePageDataEntity.Content.HomePageContentEntity mHomePageContentEntity; //每次首页请求数据的时候，都保存到这里面

    /**
     * Time of the last onFragmentPause. isGetHomePageData measures the absence from this moment.
     */
    Date                                                     curDate       = new Date(System.currentTimeMillis());
    Date                                                     endDate       = new Date(System.currentTimeMillis());
    /**
     * Set on the first pause and never cleared, so the one-minute staleness test only applies once
     * the fragment has been paused at least once.
     */
    public boolean                                           isOut         = false;
    private String                                           isBuyFamilyDoctor = "0";
    private HomePageDataEntity.Content.HomePageContentEntity.VipMember mVipmemberEntity;
    private HomeBannerEntity                                           saveBannerEntity;
    private String                                                     saveMessageCount;

    /**
     * Created in init with the root view. onFragmentResume asks it to reload its consult data.
     */
    public HospitalServiceRedesignMaintain mMaintain;

    @Override
    protected int getContentLayout() {
        return R.layout.home_hospital_service_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must happen first, because every later step in init touches the injected
        // views.
        ButterKnife.inject(this, contentView);
        mHelper = HelperFactory.getInstance().getGlobalHelper();
        mMaintain = new HospitalServiceRedesignMaintain(this, contentView);
        initMessagePoint();
        setViewOnClickListener();
        // Creates the static handler and the banner runnable that doRecycle in onResume later
        // posts.
        initBannerRunnable();
        getAppCloseInfo();
        // The visit list stays hidden until home-page data arrives. Being GONE also sends the
        // first onFragmentResume into the fetch branch.
        mVisitDynamicLayout.setVisibility(View.GONE);
        // Offline, only the texts last stored in GlobalConfigHelper are shown. Online,
        // getPageDataListSuccess ends by calling initDocuments itself.
        if (NetWorkUtils.isNetworkConnected()) {
            getHomePageDataApi();
        } else {
            initDocuments();
        }
        // The banner callbacks compare getFragmentStatus with this same value before touching the
        // banner views, and getPageDataListError sets it as well.
        setFragmentStatus(65283);

        // 判断app是否已经获取过定位权限
        PermissionsChecker permissionsChecker = new PermissionsChecker(getActivity());
        // Asks for both location permissions only when either is missing. The request code 0 is
        // not checked anywhere in the code shown.
        if (permissionsChecker.lacksPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The consult data held by mMaintain is reloaded on every resume, whatever branch follows.
        mMaintain.requestConsultDiseaseDate();
        // The scroll loop is restarted when the data is still fresh and the list is showing.
        // Otherwise, for example after a pause of a minute or more, or while the list is still
        // hidden, the home-page data is fetched again.
        if (!isGetHomePageData() && mVisitDynamicLayout.getVisibility() != View.GONE) {
            listScrollUp();
        } else {
            getHomePageDataApi();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Stops the self-posting scroll loop and stamps the pause time that isGetHomePageData
        // measures against.
        listScrollOff();
        curDate = new Date(System.currentTimeMillis());
        isOut = true;
    }

    /**
     * 初始化默认的热门家庭医生，只初始化前6项数据
     */
    private void initFamilyDoctorHot(List<HomePageDataEntity.Content.FamilyDoctorFacultyEntity> list) {
        if (list != null && !list.isEmpty()) {
            int position = 0;

            // Null entries are skipped without taking a slot. For example, a list of [a, null, b]
            // fills slot 1 with a and slot 2 with b, then hides slots 3 to 6.
            for (HomePageDataEntity.Content.FamilyDoctorFacultyEntity entity : list) {
                if (entity != null) {
                    position ++;
                    initFamilyDoctorHotItem(position, entity);
                }
            }

            // Blanks every slot the list did not reach, so cards from an earlier response do not
            // linger.
            while (position < 6) {
                position ++;
                initFamilyDoctorHotItem(position, null);
            }
        } else {
            UtilLog.d("热门家庭医生：无数据，隐藏显示");
            int position = 0;
            while (position < 6) {
                position ++;
                initFamilyDoctorHotItem(position, null);
            }
        }
    }

    private void initFamilyDoctorHotItem(int position, HomePageDataEntity.Content.FamilyDoctorFacultyEntity entity) {
        UtilLog.d(">>>>>>>>热门家庭医生：" + position);

        ImageView ivHot = null;
        TextView tvTitle = null;
        TextView tvIntroduce = null;

        // Slots 1 to 6 map to the six bound card views. A seventh or later non-null entry falls to
        // the default branch and is dropped by the null check below.
        switch (position) {
            case 1:
                ivHot = mIvFamilyDoctorHot1;
                tvTitle = mTvFamilyDoctorHot1Title;
                tvIntroduce = mTvFamilyDoctorHot1Introduce;
                break;
            case 2:
                ivHot = mIvFamilyDoctorHot2;
                tvTitle = mTvFamilyDoctorHot2Title;
                tvIntroduce = mTvFamilyDoctorHot2Introduce;
                break;
            case 3:
                ivHot = mIvFamilyDoctorHot3;
                tvTitle = mTvFamilyDoctorHot3Title;
                tvIntroduce = mTvFamilyDoctorHot3Introduce;
                break;
            case 4:
                ivHot = mIvFamilyDoctorHot4;
                tvTitle = mTvFamilyDoctorHot4Title;
                tvIntroduce = mTvFamilyDoctorHot4Introduce;
                break;
            case 5:
                ivHot = mIvFamilyDoctorHot5;
                tvTitle = mTvFamilyDoctorHot5Title;
                tvIntroduce = mTvFamilyDoctorHot5Introduce;
                break;
            case 6:
                ivHot = mIvFamilyDoctorHot6;
                tvTitle = mTvFamilyDoctorHot6Title;
                tvIntroduce = mTvFamilyDoctorHot6Introduce;
                break;
            default:
                break;
        }

        if (ivHot == null || tvTitle == null || tvIntroduce == null) {
            UtilLog.d("出现异常");
            return;
        }

        // A null entry hides the card. The VISIBLE checks in onClickFamilyDoctorHot then ignore
        // taps on that card.
        if (entity == null) {
            UtilLog.d("无数据，隐藏显示");
            ivHot.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            tvIntroduce.setVisibility(View.INVISIBLE);
            // An empty tag makes the click handler fall back to the fixed ids string for that
            // slot.
            tvTitle.setTag("");
            return;
        }

        ivHot.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvIntroduce.setVisibility(View.VISIBLE);

        UtilLog.d("title=" + entity.title);
        UtilLog.d("introduce=" + entity.introduce);
        UtilLog.d("bgImgUrl=" + entity.bgImgUrl);
        UtilLog.d("ids=" + entity.ids);

        // With no image URL the default drawable is used. With a URL, the same drawable is passed
        // to the image helper as its third argument.
        if (TextUtils.isEmpty(entity.bgImgUrl)) {
            ivHot.setImageResource(R.drawable.ic_family_doctor_hot_default);
        } else {
            HelperFactory.getInstance().getImaghelper().load(entity.bgImgUrl, ivHot, R.drawable.ic_family_doctor_hot_default);
        }
        tvTitle.setText(entity.title);
        tvIntroduce.setText(entity.introduce);

        // The ids are kept on the title view's tag, and onClickFamilyDoctorHot reads them back
        // when the card is tapped.
        tvTitle.setTag(entity.ids);
    }

    private void initDocVistDynamicList(){
        mVisitDynamicLayout.setVisibility(View.VISIBLE);
        // The adapter is built on the list just taken from the response. A later response replaces
        // both the list and the adapter.
        adapter = new DocVisitDynamicAdapter(flowInfoList);
        mLvDocReplyList.setAdapter(adapter);
        // Starts the auto-scroll once the adapter is set.
        listScrollUp();
        mLvDocReplyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HospitalServiceFragment$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Only ACTION_UP is handled as a tap. Other actions return false, so the ListView
                // keeps its own scrolling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Converts the touch point to a row. A point outside any row yields
                        // INVALID_POSITION and ends the handling.
                        int position = mLvDocReplyList.pointToPosition((int) event.getX(), (int) event.getY());
                        if (position == AdapterView.INVALID_POSITION) {
                            break;
                        }
                        mLvDocReplyList.playSoundEffect(SoundEffectConstants.CLICK);
                        // The row position is reduced modulo the list size to get a data index.
                        // For example, with 3 updates, row 7 gives index 7 % 3 = 1.
                        mLvDocReplyList.performItemClick(v, position % flowInfoList.size(),
                                adapter.getItemId(position % flowInfoList.size()));
                        // Touches left of x = 170 pixels open the doctor's home page, and touches
                        // further right open the update itself.
                        if (event.getX() < 170) {
                            UmengUtil.umengClick(getActivity(), "app_jiuzhendongtaihuangye");
                            DoctorHomeActivity.startActivity(mActivity, flowInfoList.get(position % flowInfoList.size()).getDoctorId(), flowInfoList.get(position % flowInfoList.size()).getDoctorName());
                        } else {
                            UmengUtil.umengClick(getActivity(), "app_jiuzhendongtai");
                            // The user id is compared as a string with getRefUserId, and only when
                            // it is greater than 0. A logged-in author opens FlowDetailActivity;
                            // anyone else gets OtherFlowDetailActivity.
                            if (User.newInstance().getUserId() > 0 && Long.toString(User.newInstance().getUserId()).equals(flowInfoList.get(position % flowInfoList.size()).getRefUserId())) {
                                FlowDetailActivity.startActivity(mActivity, flowInfoList.get(position % flowInfoList.size()).getRefId(), "flow");
                            } else {
                                OtherFlowDetailActivity.startActivity(mActivity, flowInfoList.get(position % flowInfoList.size()).getRefId(), "flow", "", OTHER);
                            }
                        }
                        // Consuming the up event keeps the ListView from running its own click
                        // handling a second time after performItemClick.
                        return true;
                }
                return false;
            }
        });
    }

    private void initDocuments() {//展示配置内容
        // Every text here is read from GlobalConfigHelper. After a response these are the values
        // saveDocuments has just stored; offline they are whatever was stored before.
        tvSearch.setText(mHelper.getSearchTitle());

        mTvFinddoctor.setText(mHelper.getFinddoctorTitle());
        mTvFinddoctorSub.setText(mHelper.getFinddoctorDesc());

        mTvSeedoctor.setText(mHelper.getOnlineSeedoctorTitle());
        mTvSeedoctorSub.setText(mHelper.getOnlineSeedoctorDesc());

        mTvFreeConsult.setText(mHelper.getFreeConsultTitle());
        mTvFreeConsultSub.setText(mHelper.getFreeConsultDesc());

        mTvQuicktel.setText(mHelper.getQuickTelTitle());
        mTvQuicktelSub.setText(mHelper.getQuickTelDesc());

        mTvApplyReferral.setText(mHelper.getBookReferralTitle());
        mTvApplyReferralSub.setText(mHelper.getBookReferralDesc());
        mTvFamoustel.setText(mHelper.getFamousDoctorTitle());
        mTvFamoustelSub.setText(mHelper.getFamousDoctorDesc());

        mItem1Title.setText(mHelper.getFamilyDoctorTitle());
        mItem1Sub.setText(mHelper.getFamilyDoctorDesc());

        mTvRemoteClinic.setText(mHelper.getRemoteClinicTitle());
        mTvRemoteClinicSub.setText(mHelper.getRemoteClinicDesc());

        mTvZhuanjiaSeeray.setText(mHelper.getMingyiTelTitle());
        mTvZhuanjiaSeeraySub.setText(mHelper.getMingyiTelDesc());

        mTvOralTitle.setText(mHelper.getOralTitle());
        mTvOralDesc.setText(mHelper.getOralDesc());

        mKaiYaoMenZhenTitle.setText(mHelper.getKaiYaoMenZhenTitle());
        mKaiYaoMenZhenDesc.setText(mHelper.getKaiYaoMenZhenDesc());

        //VIP
        if ("1".equals(mHelper.getVipIsOpen())) {
            mRlHomeVip.setVisibility(View.VISIBLE);//vip按钮显示
            mVipTitle.setText(mHelper.getVipSubTitle());
            // The flags are checked in this order: new, then jian, then privilege. The first one
            // equal to "1" wins, and with none set the flag is hidden.
            if ("1".equals(mHelper.getVipFlagXin()))//是否显示标签
            {
                mVipFlag.setVisibility(View.VISIBLE);
                mVipFlag.setBackgroundResource(R.drawable.mainpage_new_icon);
            } else if ("1".equals(mHelper.getVipFlagJian()))//是否显示标签
            {
                mVipFlag.setVisibility(View.VISIBLE);
                mVipFlag.setBackgroundResource(R.drawable.mainpage_jian_icon);
            } else if ("1".equals(mHelper.getVipFlagTequan()))//是否显示标签
            {
                mVipFlag.setVisibility(View.VISIBLE);
                mVipFlag.setImageResource(R.drawable.vip_ic_home_tag_tequan);
            } else {
                mVipFlag.setVisibility(View.GONE);
            }
            mVipDesc.setText(mHelper.getVipSubContent());
        } else {
            mRlHomeVip.setVisibility(View.INVISIBLE);
        }
        // "xin" shows the new icon and "none" hides it. Any other value, including an empty one,
        // leaves the icon as it was.
        String kaiYaoMenZhenIconString = mHelper.getKaiYaoMenZhenIconType();
        if ("xin".equals(kaiYaoMenZhenIconString)) {
            mKaiYaoMenZhenIcon.setVisibility(View.VISIBLE);
            mKaiYaoMenZhenIcon.setImageResource(R.drawable.mainpage_new_icon);
        } else if ("none".equals(kaiYaoMenZhenIconString)) {
            mKaiYaoMenZhenIcon.setVisibility(View.GONE);
        }
    }

    private void saveDocuments() { //保存配置内容
        // Depends on mHomePageContentEntity, content and mVipmemberEntity, which
        // getPageDataListSuccess sets before calling this method.
        mHelper.putFindDoctorTtile(mHomePageContentEntity.getFindDoctor().getSubTitle());
        mHelper.putFindDoctorDesc(mHomePageContentEntity.getFindDoctor().getSubContent());

        mHelper.putOnlineSeedoctorTitle(mHomePageContentEntity.getClinic().getSubTitle());
        mHelper.putOnlineSeedoctorDesc(mHomePageContentEntity.getClinic().getSubContent());

        mHelper.putFreeConsultTitle(mHomePageContentEntity.getZixun().getSubTitle());
        mHelper.putFreeConsultDesc(mHomePageContentEntity.getZixun().getSubContent());

        // The doctor totals are stored here but are not read anywhere in this file.
        mHelper.putDoctorApNumber(content.getDoctorTotelApNum());
        mHelper.putDoctorExNumber(content.getDoctorTotelExNum());

        mHelper.putQuickTelTitle(mHomePageContentEntity.getQuickTel().getSubTitle());
        mHelper.putQuickTelDesc(mHomePageContentEntity.getQuickTel().getSubContent());

        mHelper.putBookReferralTitle(mHomePageContentEntity.getBooking().getSubTitle());
        mHelper.putBookReferralDesc(mHomePageContentEntity.getBooking().getSubContent());

        mHelper.putFamousDoctorTitle(mHomePageContentEntity.getMingyiguahao().getSubTitle());
        mHelper.putFamousDoctorDesc(mHomePageContentEntity.getMingyiguahao().getSubContent());

        mHelper.putFamilyDoctorTitle(mHomePageContentEntity.getFamilyDoctor().getSubTitle());
        mHelper.putFamilyDoctorDesc(mHomePageContentEntity.getFamilyDoctor().getSubContent());

        //是否购买家庭医生
        mHelper.putIsBuyFamilyDoctor(mHomePageContentEntity.getFamilyDoctor().getIsBuyFamilyDoctor());

        mHelper.putSimpleClinicTitle(mHomePageContentEntity.simpleClinic.getSubTitle());
        mHelper.putSimpleClinicDesc(mHomePageContentEntity.simpleClinic.getSubContent());

        if (mHomePageContentEntity.getOperationAppointment() != null) {
            mHelper.putOperationAppointmentTitle(mHomePageContentEntity.getOperationAppointment().getSubTitle());
            mHelper.putOperationAppointmentDesc(mHomePageContentEntity.getOperationAppointment().getSubContent());
        }

        if (mHomePageContentEntity.getRemoteClinicEntity() != null) {
            mHelper.putRemoteClinicTitle(mHomePageContentEntity.getRemoteClinicEntity().subTitle);
            mHelper.putRemoteClinicDesc(mHomePageContentEntity.getRemoteClinicEntity().subContent);
            // The remote-clinic marker is only shown when isshowxin equals "1". It is toggled
            // directly on the view instead of being stored.
            if ("1".equals(mHomePageContentEntity.getRemoteClinicEntity().isshowxin)) {
                mIvClinicImg.setVisibility(View.VISIBLE);
            } else {
                mIvClinicImg.setVisibility(View.GONE);
            }
        }

        HomePageDataEntity.Content.HomePageContentEntity.MingyidianhuaEntity mingyidianhua =
            mHomePageContentEntity.getMingyidianhua();
        if (mingyidianhua != null) {
            mHelper.putMingyiTelTitle(mingyidianhua.getSubTitle());
            mHelper.putMingyiTelDesc(mingyidianhua.getSubContent());
        }

        // The getIsshowjian value is compared with "1" to show or hide the jian marker on the
        // famous-doctor entry.
        if (mHomePageContentEntity.getMingyiguahao().getIsshowjian().equals("1")) {
            mIvJian.setVisibility(View.VISIBLE);
        } else {
            mIvJian.setVisibility(View.GONE);
        }

        //专家看片
        mHelper.setZhuanJiaKanPianTitle(mHomePageContentEntity.zhuanjiakanpian.getSubTitle());
        mHelper.setZhuanJiaKanPianDesc(mHomePageContentEntity.zhuanjiakanpian.getSubContent());


        // Oral texts and their new marker are only updated when the response carries an oral
        // block.
        if (mHomePageContentEntity != null && mHomePageContentEntity.oral != null) {
            mHelper.putOralTitle(mHomePageContentEntity.oral.subTitle);
            mHelper.putOralDesc(mHomePageContentEntity.oral.subContent);

            if ("1".equals(mHomePageContentEntity.oral.isShowOral)) {// 是否显示口腔新标签（1：显示 0：不显示）
                mIvOralFlag.setVisibility(View.VISIBLE);
            } else {
                mIvOralFlag.setVisibility(View.GONE);

            }
        }
        //vip
        mHelper.setVipIsOpen(mVipmemberEntity.getIsShow());
        mHelper.setVipSubTitle(mVipmemberEntity.getSubTitle());
        mHelper.setVipSubContent(mVipmemberEntity.getSubContent());
        mHelper.setVipFlagXin(mVipmemberEntity.getIsshowxin());
        mHelper.setVipFlagJian(mVipmemberEntity.getIsshowjian());
        mHelper.setVipFlagTequan(mVipmemberEntity.getIsShowPrivilege());

        // Stores the clinic texts and may set the icon type back to "xin".
        saveKaiYaoMenZhenData(mHomePageContentEntity.mdclinic);
    }

    private void saveKaiYaoMenZhenData(HomePageDataEntity.Content.HomePageContentEntity.Mdclinic mdclinic) {

        // With no clinic block, the stored texts and icon type stay as they were.
        if (mdclinic == null) return;

        mHelper.putKaiYaoMenZhenTitle(mdclinic.subTitle);
        mHelper.putKaiYaoMenZhenDesc(mdclinic.subContent);
        String kaiYaoMenZhenIconString = mHelper.getKaiYaoMenZhenIconType();
        // Once a click has stored "none", new responses keep the icon hidden. Any other stored
        // value is reset to "xin".
        if (!"none".equals(kaiYaoMenZhenIconString)) {
            mHelper.putKaiYaoMenZhenIconType("xin");
        }
    }

    public void listScrollUp() {
        // Removes any pending tick first, so repeated calls never run two scroll chains at once.
        listScrollOff();
        vistDynamicHandler.postDelayed(run_scroll_up, 10);
    }

    public void listScrollOff() {
        vistDynamicHandler.removeCallbacks(run_scroll_up);
    }

    /**
     * Each tick scrolls the list by 2 pixels over 10 ms and posts itself again 10 ms later,
     * roughly 200 pixels per second. The chain ends once the list field is null or listScrollOff
     * removes it.
     */
    Runnable run_scroll_up = new Runnable() {

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            if (mLvDocReplyList != null) {
                mLvDocReplyList.smoothScrollBy(2, 10);
                vistDynamicHandler.postDelayed(run_scroll_up, 10);
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    /**
     * Carries the scroll ticks. Any message it receives also removes the pending tick.
     */
    Handler vistDynamicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            vistDynamicHandler.removeCallbacks(run_scroll_up);
        };
    };

    private void getHomePageDataApi() {
        // The API object receives this fragment, and the results come back through
        // getPageDataListSuccess or getPageDataListError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHomePageDataApi(this));
    }

    private boolean isGetHomePageData() {
        // The difference is truncated to whole minutes. For example, 90 000 ms / 60 / 1000 = 1, so
        // a 90-second absence counts as stale, while 59 seconds gives 0.
        endDate = new Date(System.currentTimeMillis());
        long diff = (endDate.getTime() - curDate.getTime()) / 60 / 1000;
        return isOut && diff >= 1 ? true : false;
    }

    public void getPageDataListSuccess(HomePageDataEntity entity) {
        // A response without content leaves every field and view as it was.
        if (entity == null || entity.content == null) return;
        content = entity.content;
        flowInfoList = entity.content.getPostList();
        mHomePageContentEntity = entity.content.homePageContent;
        // Stores true only when getVersionButton equals "1".
        mHelper.putIsShowNewHome(entity.content.getVersionButton().equals("1") ? true : false);
        mVipmemberEntity = entity.content.homePageContent.getVipmember();

        // The order matters: the fields are assigned first, saveDocuments writes the texts into
        // the helper, and initDocuments then reads them back, so swapping those two would show the
        // previous texts.
        initFamilyDoctorHot(entity.content.familyDoctorFaculty);
        initDocVistDynamicList();
        saveDocuments();
        initDocuments();//通过接口拿的数据后，展示内容
        //治疗包
        initTreatmentPackageView(entity.content.getDiagnosePackage());
        //保存预约连文案
        saveGlobalBookingName(entity);
    }

    /**
     * Each field is only replaced when non-empty, so the layout's default text stays for missing
     * values. A null info changes nothing.
     */
    private void initTreatmentPackageView(HomePageDataEntity.Content.HomePageContentEntity.MingyidianhuaEntity info) {
        if (info != null) {
            if(StringUtils.isNotEmpty(info.getSubTitle())){
                mTreatmentPackageTitle.setText(info.getSubTitle());
            }
            if(StringUtils.isNotEmpty(info.getSubContent())){
                mTreatmentPackageDesc.setText(info.getSubContent());
            }
        }
    }

    private void saveGlobalBookingName(HomePageDataEntity entity) {
        // Stores the booking names as global values so other screens can read them from
        // GlobalConfigHelper.
        mHelper.putBookingServiceName(entity.content.getBookingServiceName());
        mHelper.putBookingShortName(entity.content.getBookingShortName());
    }

    public void getPageDataListError(int errorCode, String msg) {
        // On failure the cached texts already on screen stay, and the fragment status is set so
        // the banner callbacks can proceed.
        UtilLog.e(errorCode + msg);
        setFragmentStatus(65283);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData must run before doRecycle, because it clears isPauser. Otherwise the
        // runnable posted here would stop at its first tick.
        refreshData();
        doRecycle();
        getBannerInfo();
        initMessagePoint();
    }

    /**
     * Each of these views is routed through onClick and dispatched by its id.
     */
    private void setViewOnClickListener() {
        mRlSeeDoctor.setOnClickListener(this);
        mRlFindDoctor.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        mLlReferral.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        mLlFreeZixun.setOnClickListener(this);
        mLlQuicktel.setOnClickListener(this);
        mLlFamoustel.setOnClickListener(this);
        mLlOperation.setOnClickListener(this);
        rlMingyiTel.setOnClickListener(this);

        hotConsultMore.setOnClickListener(this);
        nankeLayout.setOnClickListener(this);
        xinbinLayout.setOnClickListener(this);
        pifubinLayout.setOnClickListener(this);
        zhengxinLayout.setOnClickListener(this);
        shengzhiLayout.setOnClickListener(this);
        xinxueguanLayout.setOnClickListener(this);
        mRlOralCavity.setOnClickListener(this);
        mRlTreatmentPackage.setOnClickListener(this);
        mKaiYaoMenZhenLayout.setOnClickListener(this);
    }

    // 首页校验停业时间接口
    private void getAppCloseInfo(){
        // A successful answer does nothing. Only the error path acts.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetAppCloseInfoApi(new GetAppCloseInfoApi.
            GetAppCloseInfoApiRequest() {

        }, new GetAppCloseInfoApi.GetAppCloseInfoApiResponse() {

            @Override
            public void onSuccess(AppCloseInfoEntity appCloseInfoEntity) {
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Error code 9000 opens the notice web page and finishes the host activity. Other
                // error codes are ignored.
                if(errorCode == 9000){
                    WebViewForErrorActivity.startActivity(getActivity(), "示例健康上线通知", JUMP_WEBVIEW_ERRORURL);
                    getActivity().finish();
                }
            }
        }));
    }

    private void refreshData() {
        // The flag is reset until a new banner response arrives, so setBannerAndMessageData falls
        // back to the cache in the meantime.
        isSuccessGetBannerApi = false; //刷新后，默认为获取banner失败
        mNetType = NET_TYPE_ALL;
        isPauser = false;
        // The host activity must be a HomeActivity, or this cast throws. Several navigation
        // methods use mActivity.
        mActivity = (HomeActivity)getActivity();
    }

    private void doRecycle() {
        // Removes any earlier post before scheduling, so repeated resumes never stack several
        // banner timers.
        cancelRecycle();
        handler.postDelayed(mRunnable, INTERVAL_TIME);
    }

    private void initBannerRunnable() {
        handler = new BannerHandle(this);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // The runnable only advances and re-posts while the fragment is not stopped and no
                // finger is on the pager. If either check fails, the cycle stops until doRecycle
                // runs again.
                if (!isPauser && notOnDown) {
                    // Wraps the index to 0 before incrementing, so the + 1 below cannot overflow.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem = mBannerCurrentItem + 1;
                    if (bannerPager != null) {
                        bannerPager.setCurrentItem(mBannerCurrentItem);
                    }

                    handler.postDelayed(mRunnable, INTERVAL_TIME);
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };
    }

    private void getBannerInfo() {
        // The request carries the page id, the stored max ids and mNetType as strings. For
        // example, mPageId 1 is sent as "1".
        HelperFactory.getInstance().getAPIHelper().putAPI(new HomeBannerAPI(new HomeBannerAPI.HomeBannerAPIRequest() {
            @Override
            public String getPageId() {
                return mPageId + "";
            }

            @Override
            public String getAPIMaxDoctorId() {
                return getMaxDoctorId();
            }

            @Override
            public String getAPIMaxSourceId() {
                return getMaxSourceId();
            }

            @Override
            public String getRefreshWhere() {
                return String.valueOf(mNetType);
            }
        }, new HomeBannerAPI.HomeBannerAPIRespone() {
            @Override
            public void onSuccess(HomeBannerEntity homeBannerEntity) {
                // Responses arriving after the activity is gone or finishing are dropped.
                if(getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }

                isSuccessGetBannerApi = true;//成功获取banner置为true

                // The banner views are only updated when the fragment status equals the value set
                // in init or on a page-data error. The entity is kept either way for
                // setBannerAndMessageData.
                if (getFragmentStatus() == 65283) {//成功返回后，已经显示了内容，那么数据来就用新的
                    initBannerList(homeBannerEntity);
                }

                saveBannerEntity = homeBannerEntity;
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }

                // On failure, the cached banners are shown under the same status condition.
                isSuccessGetBannerApi = false;
                //收到失败后的处理，显示已缓存数据
                if (getFragmentStatus() == 65283) {//成功返回后，已经显示了内容
                    getCacheBannerData();
                }
            }
        }));
    }

    public String getMaxDoctorId() {
        // The key joins the user id with "maxDoctorId", for example "42maxDoctorId" for user 42. A
        // missing key returns "".
        SharedPreferences sp = getContext().getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        UtilLog.e("getMaxDoctorId="+sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        return sp.getString(User.newInstance().getUserId() + "maxDoctorId", "");
    }

    public String getMaxSourceId() {
        SharedPreferences sp = getContext().getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        UtilLog.e("getMaxSourceId="+sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        return sp.getString(User.newInstance().getUserId() + "maxSourceId", "");
    }

    private void initBannerList(HomeBannerEntity homeBannerEntity) {
        // Hides the banner area when the response has no content, no list, or an empty list.
        if (homeBannerEntity == null || homeBannerEntity.content == null || homeBannerEntity.content.bannerContent == null||homeBannerEntity.content.bannerContent.size() <= 0) {
            UtilLog.e("InitList==null");
            rlBanner.setVisibility(View.GONE);
            UtilLog.e(mNetType + "");
        } else {
            initBannerInfo(homeBannerEntity);
        }
    }

    private void initBannerInfo(HomeBannerEntity homeBannerEntity) {
        // Order matters: this sets num, initBannerView compares num with preNum to rebuild the
        // dots, and initBannerData then refills mBannerMap from preferences.
        writeBannerNumToLocal(homeBannerEntity);
        initBannerView(homeBannerEntity);
        initBannerData(homeBannerEntity);
        // The area is hidden when the rebuilt map is empty or the count is not positive.
        if (mBannerMap == null || mBannerMap.size() <= 0 || num<=0) {
            rlBanner.setVisibility(View.GONE);
        } else {
            rlBanner.setVisibility(View.VISIBLE);
            SendDetailInfoListener = new BannerDetailInfoListener(mBannerMap, getActivity());
            bannerPager.setAdapter(new BannerViewPagerNewAdapter(getContext(), num, mBannerMap, SendDetailInfoListener));
            bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
            // Starts deep inside the virtual range. For example, with 4 banners the pager opens at
            // item 4000, and 4000 % 4 = 0 selects the first dot.
            mBannerCurrentItem = num * 1000;
            bannerPager.setCurrentItem(mBannerCurrentItem);
        }
    }

    private void writeBannerNumToLocal(HomeBannerEntity homeBannerEntity) {
        // The whole preferences file is cleared before the new count is written, so the file holds
        // only the latest count. getCacheBannerData reads it back with a default of 0.
        if (homeBannerEntity.content != null && homeBannerEntity.content.bannerContent != null) {
            num = homeBannerEntity.content.bannerContent.size();
            SharedPreferences sp = HelperFactory.getInstance().getContext().getSharedPreferences(
                BANNER_NUM, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear().commit();
            editor.putInt(BANNER_NUM, num);
            editor.commit();
        }
    }

    private void initBannerView(HomeBannerEntity homeBannerEntity) {
        if (homeBannerEntity.content != null && homeBannerEntity.content.bannerContent != null) {
            // Dots are only rebuilt when the count changes. For example, two responses with 3
            // banners each reuse the same dots.
            if (preNum != num) {//前后banner数量不相同时，重新显示小圆点
                preNum = num;
                showBannerDot(num);
            }
        }
    }

    private void showBannerDot(int num) {
        // Old dots are removed first, so the group holds exactly num views.
        indicatorGroup.removeAllViews();
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            // LinearLayout.LayoutParams takes pixels here, giving 8 by 8 pixel dots with 4-pixel
            // margins on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
            params.setMargins(4, 0, 4, 0);
            ImageView imageView = new ImageView(getContext());
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
            indicatorGroup.addView(imageView, params);
        }

        // A single banner hides the indicator. Any other count shows it.
        if (num == 1) {
            indicatorGroup.setVisibility(View.GONE);
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }

        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                list.add(motionEvent);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HospitalServiceFragment$9", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Down and move pause auto-advance through notOnDown, and up clears the pause.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        notOnDown = true;
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        notOnDown = false;
                        break;
                }
                // Returning false leaves the pager's own swipe handling intact.
                return false;
            }
        });
    }

    private void initBannerData(HomeBannerEntity homeBannerEntity) {
        if (homeBannerEntity != null) {
            String type = "";
            String maxDoctorId = "";
            String maxSourceId = "";
            // Without a maxId block the ids stay empty. type is passed as "" in both cases.
            if (homeBannerEntity.content == null
                || homeBannerEntity.content.bannerContent == null
                || homeBannerEntity.content.maxId == null) {
            } else {
                type = "";
                maxDoctorId = homeBannerEntity.content.maxId.maxDoctorId;
                maxSourceId = homeBannerEntity.content.maxId.maxSourceId;
            }
            UtilLog.e("ApimaxDoctorId="+maxDoctorId);
            UtilLog.e("ApimaxSourceId="+maxSourceId);
            // The entity is written to preferences first and writeToMap then reads it back, so the
            // map reflects what was stored.
            WriteBannerInfoHelper.writeDataToSharedPreferences(homeBannerEntity, type, maxDoctorId, maxSourceId);
            writeToMap();
        } else {
            UtilLog.i("homeBannerEntity is null");
        }
    }

    private void writeToMap() {
        // A fresh map is built on each call, so earlier banners do not carry over.
        mBannerMap = new HashMap<String, String>();
        WriteBannerInfoHelper.writeToMap(mBannerMap);
    }

    private void getCacheBannerData() { //网络失败时，获取缓存数据
        if(getActivity() == null || getActivity().isFinishing())
        {
            return;
        }

        // The count saved by writeBannerNumToLocal is read back. 0 means nothing was saved, and
        // the banner area is hidden.
        int bannerNum = HelperFactory.getInstance().getContext().getSharedPreferences(
            HospitalServiceFragment.BANNER_NUM, Context.MODE_PRIVATE).getInt(HospitalServiceFragment.BANNER_NUM, 0);
        // This path resets the pager adapter but not mBannerCurrentItem, unlike initBannerInfo.
        if (bannerNum > 0) {
            num = bannerNum;
            if (preNum != bannerNum) {//前后banner数量不相同时，重新显示小圆点
                preNum = bannerNum;
                showBannerDot(bannerNum);
            }
            writeToMap();
            if (mBannerMap == null) {
            } else {
                rlBanner.setVisibility(View.VISIBLE);
                SendDetailInfoListener = new BannerDetailInfoListener(mBannerMap, getActivity());
                bannerPager.setAdapter(
                    new BannerViewPagerNewAdapter(getContext(), num, mBannerMap, SendDetailInfoListener));
                bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
            }
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HospitalServiceFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // The view is first handed to MobileDispatcher.monitorListener, then the action is chosen
        // by its id.
        switch (view.getId()) {
            case R.id.ll_search_text://搜索
                startSearch();
                break;
            case R.id.ll_famoustel://专家看病
                startSpecialClinic();
                break;
            case R.id.rl_see_doctor://在线看病
            // Both ids go to startSeeDoctor, which logs a different event for each.
            case R.id.hot_consult_more:
                startSeeDoctor(view.getId());
                break;
            case R.id.iv_message: //跳转消息页
                startMessage();
                break;
            case R.id.rl_find_doctor://找医生
                startFindDoctor();
                break;
            case R.id.ll_free_zixun://免费咨询
                startFreeConsult();
                break;
            case R.id.ll_zhuanjia_seeray://名医电话
                startFamousTel();
                break;
            case R.id.ll_quicktel://极速电话
                startQuickTel();
                break;
            case R.id.rl_apply_referral://预约转诊
                startBookOrder();
                break;
            case R.id.ll_operation:
                startRemoteExpert();
                break;
            case R.id.rl_kaiyao_menzhen:
                // The clinic entry does nothing until home-page data with a clinic URL has
                // arrived.
                if (mHomePageContentEntity == null || mHomePageContentEntity.mdclinic == null
                    || mHomePageContentEntity.mdclinic.url == null) {
                    return;
                }
                // 点击之后就不显示新标记
                mHelper.putKaiYaoMenZhenIconType("none");
                mKaiYaoMenZhenIcon.setVisibility(View.GONE);

                // Opening the page after storing "none" keeps the new icon hidden, since
                // saveKaiYaoMenZhenData never overwrites "none".
                WebPageRouter.go(getActivity(), mHomePageContentEntity.mdclinic.url, -1);
                break;
            case R.id.rl_oral_cavity:
                UmengUtil.umengClick(getActivity(), "shouye_kouqiang");
                OralCavityHomeActivity.startActivityForResult(getActivity());
                break;
            case R.id.rl_treatment_package:
                UmengUtil.umengClick(getActivity(), "shouye_zhenliaobao");
                FacultyTreatmentPackageActivity.startActivityForResult(getActivity());
                break;
            // Each hot-consult view passes a row index of the table in startSeeDoctorForSection.
            // The indices do not follow the order of the cases, for example pifubin is 2 and
            // zhengxin is 3.
            case R.id.hot_consult_nanke:
                UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "nanke");
                startSeeDoctorForSection(0);
                break;
            case R.id.hot_consult_xinbin:
                UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "xingbing");
                startSeeDoctorForSection(1);
                break;
            case R.id.hot_consult_zhengxin:
                UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "zhengxing");
                startSeeDoctorForSection(3);
                break;
            case R.id.hot_consult_pifubin:
                UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "pifu");
                startSeeDoctorForSection(2);
                break;
            case R.id.hot_consult_xinxueguan:
                UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "xinxueguan");
                startSeeDoctorForSection(5);
                break;
            case R.id.hot_consult_shengzhi:
                UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "shengzhi");
                startSeeDoctorForSection(4);
                break;
            default:
                break;
        }
    }

    /**
     * The bound view is given by a literal resource id rather than an R.id constant.
     */
    @OnClick(2131628218)
    public void onItem1Click() {
        startHomeDoctor();
    }

    @OnClick({
        R.id.tv_family_doctor_hot_more,
        R.id.iv_family_doctor_hot_1, R.id.ll_family_doctor_hot_1, R.id.ll_family_doctor_hot_2, R.id.iv_family_doctor_hot_2,
        R.id.iv_family_doctor_hot_3, R.id.ll_family_doctor_hot_3, R.id.ll_family_doctor_hot_4, R.id.iv_family_doctor_hot_4,
        R.id.iv_family_doctor_hot_5, R.id.ll_family_doctor_hot_5, R.id.ll_family_doctor_hot_6, R.id.iv_family_doctor_hot_6
    })
    public void onClickFamilyDoctorHot(View view) {
        switch (view.getId()) {
            case R.id.tv_family_doctor_hot_more://更多资源
                UmengUtil.umengClick(getActivity(), "familydoctor_shouye_changjingall");
                AllSceneActivity.startActivity(getActivity());
                break;
            case R.id.iv_family_doctor_hot_1:
            case R.id.ll_family_doctor_hot_1:
                // Taps on a hidden card are ignored, so cards blanked by initFamilyDoctorHotItem
                // do nothing.
                if (mIvFamilyDoctorHot1.getVisibility() == View.VISIBLE) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_shouye_one");

                    // Reads the ids stored on the title tag. An empty tag falls back to the fixed
                    // string for this slot.
                    String ids = (String) mTvFamilyDoctorHot1Title.getTag();
                    if (TextUtils.isEmpty(ids)) {
                        ids = "3000000";
                    }
                    UtilLog.d("ids=" + ids);
                    DoctorListActivity.startActivity(getActivity(), "", ids, true);
                }
                break;
            case R.id.ll_family_doctor_hot_2:
            case R.id.iv_family_doctor_hot_2:
                if (mIvFamilyDoctorHot2.getVisibility() == View.VISIBLE) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_shouye_two");
                    String ids = (String) mTvFamilyDoctorHot2Title.getTag();
                    if (TextUtils.isEmpty(ids)) {
                        ids = "3012000";
                    }
                    UtilLog.d("ids=" + ids);
                    DoctorListActivity.startActivity(getActivity(), "", ids, true);
                }
                break;
            case R.id.iv_family_doctor_hot_3:
            case R.id.ll_family_doctor_hot_3:
                if (mIvFamilyDoctorHot3.getVisibility() == View.VISIBLE) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_shouye_three");
                    String ids = (String) mTvFamilyDoctorHot3Title.getTag();
                    if (TextUtils.isEmpty(ids)) {
                        ids = "3027000,3010000";
                    }
                    UtilLog.d("ids=" + ids);
                    DoctorListActivity.startActivity(getActivity(), "", ids, true);
                }
                break;
            case R.id.ll_family_doctor_hot_4:
            case R.id.iv_family_doctor_hot_4:
                if (mIvFamilyDoctorHot4.getVisibility() == View.VISIBLE) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_shouye_four");
                    String ids = (String) mTvFamilyDoctorHot4Title.getTag();
                    if (TextUtils.isEmpty(ids)) {
                        ids = "6000000";
                    }
                    UtilLog.d("ids=" + ids);
                    DoctorListActivity.startActivity(getActivity(), "", ids, true);
                }
                break;
            case R.id.iv_family_doctor_hot_5:
            case R.id.ll_family_doctor_hot_5:
                if (mIvFamilyDoctorHot5.getVisibility() == View.VISIBLE) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_shouye_five");
                    String ids = (String) mTvFamilyDoctorHot5Title.getTag();
                    if (TextUtils.isEmpty(ids)) {
                        ids = "6000000";
                    }
                    UtilLog.d("ids=" + ids);
                    DoctorListActivity.startActivity(getActivity(), "", ids, true);
                }
                break;
            case R.id.ll_family_doctor_hot_6:
            case R.id.iv_family_doctor_hot_6:
                if (mIvFamilyDoctorHot6.getVisibility() == View.VISIBLE) {
                    UmengUtil.umengClick(getActivity(), "familydoctor_shouye_six");
                    String ids = (String) mTvFamilyDoctorHot6Title.getTag();
                    if (TextUtils.isEmpty(ids)) {
                        ids = "25000000,1000000";
                    }
                    UtilLog.d("ids=" + ids);
                    DoctorListActivity.startActivity(getActivity(), "", ids, true);
                }
                break;
        }
    }

    private void startFamousTel() {
        UmengUtil.umengClick(getActivity(), "app_mingyidianhua");
        TelOrderHomeActivity.startActivity(getActivity(), "home");
    }

    /**
     * Both entry views open the same list. Only the analytics event differs.
     */
    private void startSeeDoctor(int viewId) {
        if (viewId == R.id.rl_see_doctor) {
            UmengUtil.umengClick(getActivity(), "app_kanbing");
        } else if (viewId == R.id.hot_consult_more) {
            UmengUtil.umengClick(getActivity(), "app_shouyeremenmenzhen", "click", "gengduo");
        }
        OnlineSeeDoctorListActivityNew.startActivity(mActivity, "在线看病");
    }

    private void startSeeDoctorForSection(int sectionIndex) {
        UmengUtil.umengClick(getActivity(), "app_kanbing");
        String[][] mAllFaculty = {
            {"男科", "男科", "34000000"},
            {"皮肤性病科", "性病科", "12002000"},
            {"皮肤性病科", "皮肤科", "12001000"},
            {"外科", "整形科", "2009000"},
            {"生殖中心", "生殖中心", "32000000"},
            {"内科", "心血管内科", "1010000"}
        };

        // Row layout is first-level name, second-level name, id. For example, index 5 yields the
        // third entry of the last row.
        String level1 = mAllFaculty[sectionIndex][0];
        String level2 = mAllFaculty[sectionIndex][1];
        String id = mAllFaculty[sectionIndex][2];
        OnlineSeeDoctorListActivityNew.startActivityWithFaculty(mActivity, "在线看病", level1, level2, id, false);
    }

    private void startFindDoctor() {
        UmengUtil.umengClick(getActivity(), "app_zys");
        FindDoctorActivity.startActivity(mActivity);
    }

    private void startSearch() {
        UmengUtil.umengClick(getActivity(), "app_sousuo");
        // Search is blocked offline with a toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            SearchActivity.start(getActivity());
        }
    }

    private void startFreeConsult() {
        UmengUtil.umengClick(getActivity(), "app_mianfeizixun");
        // Logged-in users get one of two consult pages depending on a global flag. Others are sent
        // to mobile login with a source tag.
        if (User.newInstance().isLogined()) {
            if(HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()){
                NewNetConsultSubmitActivity.start(getActivity());
            } else {
                PatientActivity.startActivity(getActivity(), "", "");
            }
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivityWithMobile(mActivity,
                "", "from_intention_home_quick_consult");
        }
    }

    private void startQuickTel() {
        UmengUtil.umengClick(getActivity(), "app_jisudianhua");
        QuicknessPhoneIndexOneActivity.startActivity(getActivity(),"home");
    }

    private void startBookOrder() {
        UmengUtil.umengClick(getActivity(), "app_yuyuezhuanzhen");
        BookingHomeActivity.startActivityForBookingPool(getActivity(), "action_from_home");
    }

    private void startSpecialClinic() {
        UmengUtil.umengClick(getActivity(), "app_texumenzhen");
        PriHospitalHomeActivity.startActivity(getActivity());
    }

    private void startRemoteExpert() {
        UmengUtil.umengClick(getActivity(), "shouye_yuanchengmenzhen");
        RemoteClinicsWebViewActivity.startActivity(getActivity(), "远程门诊","");
    }

    private void startHomeDoctor() {
        UmengUtil.umengClick(getActivity(), "familydoctor_shouye_zongrukou");
        AllSceneActivity.startActivity(getActivity());
    }

    private void startMessage() {
        UmengUtil.umengClick(getActivity(), "app_wodexiaoxi");
        // The message list requires login, so anonymous users are sent to the login screen
        // instead.
        if (User.newInstance().isLogined()) {
            NotificationListActivity.startActivity(getActivity());
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the scroll chain before ButterKnife.reset clears the injected views. The null
        // check in run_scroll_up also ends the chain once the list field is cleared.
        listScrollOff();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void setImageBackground(int selectItems) {
        // mTips is null until dots have been built once, and then nothing is recoloured.
        if (mTips != null) {
            for (int i = 0; i < mTips.length; i++) {
                if (i == selectItems) {
                    mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
                } else {
                    mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting isPauser makes a tick that is already queued return without re-posting.
        // cancelRecycle also removes a pending post.
        isPauser = true;
        cancelRecycle();
    }

    /**
     * Extends BaseHandler, which is given a reference to the fragment and hands it to
     * handleMessage.
     */
    static public class BannerHandle extends BaseHandler<HospitalServiceFragment> {

        public BannerHandle(HospitalServiceFragment reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(HospitalServiceFragment reference, Message msg) {
            // On BANNER_MSG the pager is moved to the fragment's current banner index.
            if (BANNER_MSG == msg.what) {
                reference.bannerPager.setCurrentItem(reference.mBannerCurrentItem);
            }
        }
    };

    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The automatic and the manual page changes both land here, so this index is where the
            // next auto-advance continues from.
            mBannerCurrentItem = position;
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            // The dot index wraps the virtual position. For example, position 4001 with 4 banners
            // lights dot 1.
            setImageBackground(position % num);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private void cancelRecycle() {
        // Uses the static handler, so initBannerRunnable must have run before this.
        handler.removeCallbacks(mRunnable);
    }

    private void initMessagePoint() {
        // The API object receives this fragment, and the count comes back through setMessagePoint.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMessageCountApi(this));
    }

    public void setMessagePoint(HomeMessageRedPointEntity homeMessageRedPointEntity) {
        String messageCount = homeMessageRedPointEntity == null ? null : homeMessageRedPointEntity.getUnReadCounts();
        // The badge is hidden for a null entity, an empty count or "0". Any other string is shown
        // as given.
        if (null == homeMessageRedPointEntity || TextUtils.isEmpty(messageCount) || messageCount.equals("0")) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(messageCount);
        }
    }

    //如果在活动和获取Message这中间获取了Banner数据，那么数据应该是预先保存的
    public void setBannerAndMessageData() {
        // Chooses between the entity kept by the last successful banner call and the banners
        // cached in preferences.
        if (isSuccessGetBannerApi) {
            initBannerList(saveBannerEntity);
        } else {
            getCacheBannerData();
        }
    }

    @OnClick(R.id.rl_home_vip)
    public void onClickVip(View view) {
        //跳转Vip
        UmengUtil.umengClick(getContext(), "shouye_vip");
        gotoVip();
    }

    private void gotoVip() {
        // Nothing happens when NetWorkUtils.checkNetWork returns false.
        if (NetWorkUtils.checkNetWork()) {

            // The entry stays unclickable until the response arrives, so quick repeated taps send
            // only one request.
            mRlHomeVip.setClickable(false);
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("vipmember_isOpenVipService");
            builder.clazz(IsOpenVipServiceEntity.class);
            builder.callback(new RequestCallback() {
                @Override
                public void onReceived(long requestId, BaseRequest request, ResponseEntity responseEntity) {
                    // Clickability is restored before any checks, so a response without content
                    // still re-enables the entry.
                    mRlHomeVip.setClickable(true);
                    if (responseEntity != null) {
                        IsOpenVipServiceEntity entity = (IsOpenVipServiceEntity) responseEntity;
                        if (entity.content != null) {
                            // Error code 0 opens VipInfoActivity when isOpenVip equals "1" and
                            // VipBuyActivity otherwise. Any other code shows the response message
                            // as a toast.
                            switch (responseEntity.errorCode) {
                                case 0:
                                    if ("1".equals(entity.content.isOpenVip)) {
                                        //直接跳到VipInfoActivity
                                        VipInfoActivity.start(
                                            getActivity());
                                    } else {
                                        //没开通,跳转到Vip的购买页
                                        VipBuyActivity.startActivity(getActivity(), true);
                                    }
                                    break;
                                default:
                                    ToastUtil.longShow(responseEntity.msg);
                                    break;
                            }
                        }
                    }
                }
            });
            builder.request();
        }
    }

}
