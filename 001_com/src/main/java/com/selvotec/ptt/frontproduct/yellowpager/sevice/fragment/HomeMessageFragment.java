/*
 * Drives a home screen fragment that shows an auto-scrolling banner, a grid of service entries and
 * a tip bar, and sends taps to other screens. Each onFragmentResume restarts the banner timer and
 * queues requests for the unread count, the drug red-dot tip, the banner, the pediatrics
 * description and, until one succeeds, the service list; their callbacks fill the views. Banner
 * data is written to two SharedPreferences files and read back into mBannerMap, which the banner
 * click listener uses to pick a destination by type, so a failed banner request can still show the
 * cached banners. A Runnable posted on handler advances the pager every five seconds while the
 * fragment is not paused and no finger is on the pager. The injected view fields are only valid
 * between init and onDestroyView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.android.comm.utils.TextUtil;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.a_patient.intention.preIntention.IntentionHomeActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.activity.web.WebViewForErrorActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.familydoctor.FamilyDoctorIntroduceActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.privatehospital.PriHospitalHomeActivity;
import com.selvotec.biz.telorder.TelOrderHomeActivity;
import com.selvotec.biz.vip.doctor.SelectHospitalActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.BannerViewPagerNewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.ServiceItemAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.GetAppCloseInfoApi;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.GetUseDrugRedDotDataAPI;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.HomeBannerAPI;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.PediatricsIndexDescApi;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.ServiceInfoApi;
import com.selvotec.ptt.servicehome.entity.AppCloseInfoEntity;
import com.selvotec.ptt.servicehome.entity.HomeBannerEntity;
import com.selvotec.ptt.servicehome.entity.HomeMessageRedPointEntity;
import com.selvotec.ptt.servicehome.entity.ServiceEntity;
import com.selvotec.ptt.servicehome.entity.UseDrugRedDotEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.me.home.RecommendGoodDoctorActivity;
import com.selvotec.ptt.me.telcase.TelCaseActivity;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.selvotec.ptt.medical.diary.GetLastPatientByUserIdAPIRequest;
import com.selvotec.ptt.medical.diary.entity.DiaryIntroEntity;
import com.selvotec.ptt.search.SearchDoctorActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Extends AbsBaseFragment, which declares the getContentLayout, init, onFragmentResume and
 * onFragmentPause hooks overridden below.
 */
@Deprecated
public class HomeMessageFragment extends AbsBaseFragment{
    /**
     * Value of serviceRedPoint that shows the red dot on the drug-diary entry. The comparison uses
     * equals on the constant, so null or any other value hides the dot.
     */
    public static final String SHOW_RED_POINT="1";

    /**
     * Preferences file that diaryRedirect reads "patientId" and "defPatientId" from.
     */
    public static  final  String SHARE_CURRENT_USER="curUser_cfg" ;
    /**
     * Preferences file holding the per-index banner fields and the per-user max ids.
     * initBannerData clears and rewrites it; writeToMap, getMaxDoctorId and getMaxSourceId read
     * it.
     */
    public static  final  String SHARE_BANNER="homebanner";
    /**
     * Service keys compared with serviceProjectKey in setDatatoLayout and setServiceItemOnClick to
     * choose an icon, a badge and a click action for each entry.
     */
    public static  final  String FREE_CONSULT="freeConsult";
    public static  final  String TEL_CONSULT="telConsult";
    public static  final  String BOOKING="booking";
    public static  final  String VIP_CONSULT="vipConsult";
    public static  final  String DOCTOR_HOME="familyDoctor";
    public  static final  String UESR_DRUG="useDrug";
    public static  final  String DISEASE_FIARY="diseaseDiary";
    public static  final  String ONLINE_PRESCRIBE = "onlineRecipe";
    public static  final  String REGISTRATION = "registration";
    public static final String ENTRY_SERVICE = "entryService";


    /**
     * Action string handed to the booking screen and matched in onEvent; a LoginEvent with this
     * action opens a consult submit screen.
     */
    public static  final  String CONSULTING_ACTION_FROM_HOME="action_from_home";

    /**
     * Copied into mNetType on every resume and sent as the banner request's refresh value. It is a
     * mutable static, so a change is seen by every instance.
     */
    public static int NET_TYPE_ALL = 1;

    @InjectView(R.id.tv_search_by_hospital)
    TextView tvSearchByHospital;
    @InjectView(R.id.tv_search_by_disease)
    TextView tvSearchByDisease;
    @InjectView(R.id.tv_search_by_map)
    TextView tvSearchByMap;

    @InjectView(R.id.indicatorGroup)
    LinearLayout indicatorGroup;

    @InjectView(R.id.rl_banner)
    RelativeLayout rlBanner;

    @InjectView(R.id.tips_container)
    LinearLayout tipsContainer;
    @InjectView(R.id.iv_green_arrow)
    ImageView ivGreenArrow;
    @InjectView(R.id.tips_content)
    TextView tipsContent;
    @InjectView(R.id.tips_beans)
    TextView tvTipsBeans;


    @InjectView(R.id.banner_pager)
    ViewPager bannerPager;

    @InjectView(R.id.service_layout1)
    LinearLayout serviceLayout1;
    @InjectView(R.id.service_layout2)
    LinearLayout serviceLayout2;
    @InjectView(R.id.service_layout3)
    LinearLayout serviceLayout3;


    /**
     * Page id sent with the banner request; nothing here changes it.
     */
    private int mPageId=1;

    /**
     * One dot view per banner, rebuilt by showBannerDot. setImageBackground highlights the dot at
     * the pager position modulo num.
     */
    private ImageView[] mTips;
    /**
     * Used both as the preferences file name and as the key of the stored banner count inside it.
     */
    private String BANNER_NUM="banner_num";
    /**
     * Current banner count. Pager positions map to dots as position % num, and initBannerInfo
     * starts the pager at num*1000. Holds 8 until it is read from preferences or from a response.
     */
    private int num = 8;
    private int mNetType;
    /**
     * Copied from the latest drug red-dot response and passed to DiaryHomeActivity.
     */
    private  boolean  isShowMedicineBoxRedPoint;
    /**
     * Stays true until setServiceList gets a non-empty list. While true, every resume clears the
     * first two service rows and requests the list again.
     */
    private  boolean isFirstResume=true;

    /**
     * Stores the last good service list as JSON under "serviceEntity"; set in init.
     */
    private  SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Message code that handler answers by showing mBannerCurrentItem; the timed auto-scroll posts
     * mRunnable instead.
     */
    private static final int BANNER_MSG=0x01;
    /**
     * Dot count last drawn. Dots are rebuilt only when num differs from it, so the indicator row
     * is not rebuilt on every refresh.
     */
    private int preNum=1;

    /**
     * Pager position last selected or set. The runnable wraps it to 0 at Integer.MAX_VALUE before
     * adding one, so the int never overflows.
     */
    private int mBannerCurrentItem=0;
    /**
     * Cleared by the touch listener while a finger is down or moving on the pager. The runnable
     * then neither advances nor reposts until a touch-up restarts it.
     */
    private  boolean notOnDown = true;
    private  Runnable mRunnable  =  null;
    /**
     * Delay between automatic advances. doRecycle uses its own literal 5000L for the first delay.
     */
    private long INTERVAL_TIME = 5000L;

    /**
     * Public and created in init with the content view; onFragmentResume calls it, so init must
     * have run first.
     */
    public HomeMessageRedesignMaintain mHomeMessageRedesignMaintain;
    private ServiceItemAdapter serviceItemAdapter;

    /**
     * Banner fields keyed by field name plus banner index, for example "type0" and "id0". Built by
     * writeToMap and read by SendDetailInfoListener.
     */
    private Map<String,String> mBannerMap;
    /**
     * Gate that stops the drug-diary flow from starting twice. A tap clears it; it is set again
     * when there is no network, when the lookup succeeds or fails, when the user backs out of the
     * dialog, or on the logged-out path.
     */
    private  boolean  isStartDiary = true;

    /**
     * Lets the pending patient lookup act at most once. It is set false after the first handled
     * success or when the user presses back on the progress dialog.
     */
    private  boolean shouldResponse = true;

    private UploadProgressDialog mProgressDialog;
    private DiaryIntroEntity mDiaryIntroEntity;
    private UseDrugRedDotEntity mUseDrugRedDotEntity;
    /**
     * True from onFragmentPause until the next onFragmentResume. While true the runnable stops and
     * a touch-up does not restart the timer.
     */
    private boolean isPauser;
    private String JUMP_WEBVIEW_ERRORURL = "https://m.healthsite.example/breakdown/stoppage.php";

    /**
     * Opens the screen for a tapped banner, where list is the banner index used as key suffix.
     * Article, thesis, touchthesis, flow and doctor are matched ignoring case; shareDoctorInfo,
     * hotLineErKe and needLoginWebView are matched exactly; any other type opens the web view with
     * webViewUrl and title. Example: with "type2" = "Doctor" the doctor branch starts
     * DoctorHomeActivity with "doctorId2" and "doctorName2".
     */
    private BannerViewPagerNewAdapter.SendDetailInfoListener SendDetailInfoListener=new BannerViewPagerNewAdapter.SendDetailInfoListener() {
        @Override
        public void SendDetailInfo(int list) {
            Intent intent = new Intent();
            // The intent is started through getContext().startActivity, and NEW_TASK lets a start
            // from a context that is not an activity go through.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null or empty map ends the method with nothing started.
            if((mBannerMap==null)||(mBannerMap.size()<=0)){
            }else{
                String type = mBannerMap.get("type"+list);
                // A blank type for this index starts nothing.
                if (StringUtils.isBlank(type)) {
                    return;
                } else {
                    if(type.toLowerCase().equals("article"))//文章
                    {
                        intent.setClass(getContext(),ArticleDetailActivity.class); // 调用另一个Activity
                        intent.putExtra("type",type);
                        intent.putExtra("articleId", mBannerMap.get("id"+list));
                    }
                    else if (type.toLowerCase().equals("thesis"))//论文
                    {
                        intent.setClass(getContext(),ThesisArticleDetailActivity.class); // 调用另一个Activity
                        intent.putExtra("articleId", mBannerMap.get("id"+list));
                    }
                    else if(type.toLowerCase().equals("touchthesis"))//痛点话题
                    {
                        intent.setClass(getContext(),SubscribeInterViewDetailActivity.class); // 调用另一个Activity
                        intent.putExtra("type",type);
                        intent.putExtra("articleId", mBannerMap.get("id"+list));
                        intent.putExtra("url", mBannerMap.get("webViewUrl"+list));
                        intent.putExtra("title", mBannerMap.get("title"+list));
                        intent.putExtra("content", mBannerMap.get("content"+list));
                    }
                    else if(type.toLowerCase().equals("flow"))
                    {
                        intent.setClass(getContext(), OtherFlowDetailActivity.class);
                        intent.putExtra("from", "other");
                        intent.putExtra("caseId", mBannerMap.get("id"+list));
                        intent.putExtra("caseType", "flow");
                        intent.putExtra("patientId", mBannerMap.get("patientId"+list));
                        intent.putExtra("doctorId", mBannerMap.get("doctorId"+list));
                    }
                    else if(type.toLowerCase().equals("doctor"))//医生首页
                    {
                        // Doctor banners read "doctorId"+index, which initBannerData fills from
                        // the item's id field.
                        intent.setClass(getContext(), DoctorHomeActivity.class);
                        intent.putExtra("doctorId", mBannerMap.get("doctorId" + list));
                        intent.putExtra("doctorName", mBannerMap.get("doctorName" + list));

                    }
                    else if(type.equals("shareDoctorInfo"))//内链跳转 推荐好医生
                    {
                        // Login is required. A logged-out user gets the login screen, only while
                        // the activity is alive, and the banner target is not opened.
                        if(!User.newInstance().isLogined()){
                            if(getActivity()!=null&&!getActivity().isFinishing()){
                                LoginActivity.start(getActivity(), -1, null, null);
                            }
                            return;
                        }else{
                            intent.setClass(getContext(), RecommendGoodDoctorActivity.class);
                        }

                    }
                    else if(type.equals("hotLineErKe"))//热线儿科
                    {
                        // This type opens nothing.
                        return;
                    }
                    else if(type.equals("needLoginWebView"))//内链跳转 webView
                    {
                        // Same target as the default branch, but the launch is marked with
                        // isFromCoupon.
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra("url", mBannerMap.get("webViewUrl"+list));
                        intent.putExtra("title", mBannerMap.get("title"+list));
                        intent.putExtra("isFromCoupon", true);
                    }
                    else
                    {
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra("url", mBannerMap.get("webViewUrl"+list));
                        intent.putExtra("title", mBannerMap.get("title"+list));
                    }
                    // Only branches that set a target class reach this start; the login and
                    // hotLineErKe branches return before it.
                    getContext().startActivity(intent);
                }
            }
        }
    };

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment. It
     * runs the mRunnable chain and handles BANNER_MSG.
     */
    public Handler handler = new Handler()  {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HomeMessageFragment.BANNER_MSG:
                    bannerPager.setCurrentItem(mBannerCurrentItem);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Marks the fragment paused and removes the queued advance, so the banner stops until the next
     * resume.
     */
    @Override
    public void onFragmentPause(){
        super.onFragmentPause();
        isPauser=true;
        caneleRecyle();
    }
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isCreaded = true;
        mNetType = NET_TYPE_ALL;
        isPauser=false;
        // doRecycle removes any queued run first, so only one chain is running after a resume.
        doRecycle();
        getMessagePointNum();
        getUseDrugRed();
        getBannerInfo();
        getPediatricsDesc();
        // Service rows are cleared and fetched again only until a non-empty list has arrived.
        // After that, resumes keep the rows already built.
        if (isFirstResume){
            serviceLayout1.removeAllViews();
            serviceLayout2.removeAllViews();
            getServiceList();
        }
        // Uses the helper created in init, so a resume must not come before init.
        mHomeMessageRedesignMaintain.requestConsultDiseaseDate();

    }

    /**
     * 消息数
     */
    private void getMessagePointNum() {
            // The response goes to GetMessageNumberAPI, which updates the unread badge on the
            // host's service fragment.
            GetMessageNumberAPI getMessageNumber;
            getMessageNumber = new GetMessageNumberAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getMessageNumber);
        }

    /**
     * 获取儿科首页描述
     */
    private void getPediatricsDesc() {
        // The request is skipped when there is no live activity to show the result.
        if(getActivity()==null||getActivity().isFinishing())
            return;
        PediatricsIndexDescApi request = new PediatricsIndexDescApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * 用药红点bean
     */
    private void getUseDrugRed() {
        // The anonymous request has no overrides. Success updates the tip views and keeps the
        // entity; an error passes status 65283, as the banner error path does.
        HelperFactory.getInstance().getAPIHelper()
                .putAPI(new GetUseDrugRedDotDataAPI(new GetUseDrugRedDotDataAPI.Request() {
                }, new GetUseDrugRedDotDataAPI.Response() {
                    @Override
                    public void onSuccess(UseDrugRedDotEntity useDrugRedDotEntity) {
                        if(getActivity()==null||getActivity().isFinishing())
                            return;
                        // An entity without content does not replace the stored one, so
                        // processTopTip still sees the last response that had content.
                        if (useDrugRedDotEntity.content != null)
                            mUseDrugRedDotEntity = useDrugRedDotEntity;
                        initUseDrugRedDot(useDrugRedDotEntity);
                        // The medicine-box flag is copied even when content is null; it is later
                        // passed to DiaryHomeActivity.
                        isShowMedicineBoxRedPoint = useDrugRedDotEntity.isShowMedicineBoxRedPoint();
                    }


                    @Override
                    public void onError(int errorCode, String msg) {
                        if(getActivity()==null||getActivity().isFinishing())
                            return;
                        setFragmentStatus(65283);
                    }
                }));
    }
    /**
     * Shows the beans mark when isShowHaodou is true. A pending phone-consult evaluation then
     * overrides that mark with the coupon label and shows the tip bar with the order count.
     * Nothing here hides the tip bar; processTopTip and onResume do that.
     */
    private void initUseDrugRedDot(UseDrugRedDotEntity useDrugRedDotEntity) {
        if (useDrugRedDotEntity == null || useDrugRedDotEntity.content == null)
            return;
        if (useDrugRedDotEntity.isShowHaodou()) {
            tvTipsBeans.setText("");
            tvTipsBeans.setBackgroundResource(R.drawable.pre_home_message_top_beans);
            tvTipsBeans.setVisibility(View.VISIBLE);
        }else
        {
            tvTipsBeans.setVisibility(View.GONE);
        }
        if (useDrugRedDotEntity.isShowTelEvaluationEntry()) {
            ivGreenArrow.setVisibility(View.GONE);
            tipsContent.setText(getString(R.string.tel_order_to_evaluate, useDrugRedDotEntity.content.telOrderNum));
            tvTipsBeans.setText(R.string.award_haodou_coupon);
            tvTipsBeans.setBackgroundResource(R.drawable.shape_award_haodou_coupon_mark);
            tvTipsBeans.setVisibility(View.VISIBLE);
            tipsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout inflated by the base fragment; its view is what init receives as mContentView.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_homeaessage_new;
    }

    @Override
    protected void init(Bundle savedInstanceState,View mContentView) {
        ButterKnife.inject(this, mContentView);
        mRunnable =new  Runnable() {
            @Override
            public void run() {
                // When the fragment is paused or the pager is touched, the runnable does not
                // repost. The chain then stays stopped until doRecycle starts it again.
                if (!isPauser&&notOnDown) {
                    // Wrapping before the increment turns MAX_VALUE into 0 and then 1, so the int
                    // never overflows.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem = mBannerCurrentItem + 1;
                    if (null != bannerPager) {
                        bannerPager.setCurrentItem(mBannerCurrentItem);
                    }
                    // Each run schedules the next one after INTERVAL_TIME, which makes the chain
                    // repeat.
                    handler.postDelayed(mRunnable, INTERVAL_TIME);
                }
            }
        };
        EventBus.getDefault().register(this);
        setFragmentStatus(65283);

        // The app-close check runs once per view creation, not on every resume.
        getAppCloseInfo();


        mHomeMessageRedesignMaintain = new HomeMessageRedesignMaintain(this, mContentView );
        sharedPreferencesHelper = SharedPreferencesHelper.getInstace();
    }

    /**
     * app是否下线  返回9000时打开通知页并关闭当前页面
     */
    private void getAppCloseInfo() {

        // Success is ignored. Only error code 9000 acts: it opens the notice web page and finishes
        // the hosting activity.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetAppCloseInfoApi(new GetAppCloseInfoApi.GetAppCloseInfoApiRequest() {

        }, new GetAppCloseInfoApi.GetAppCloseInfoApiResponse() {
            @Override
            public void onSuccess(AppCloseInfoEntity response) {
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 9000) {
                    WebViewForErrorActivity.startActivity(getActivity(), "示例医疗平台上线通知",JUMP_WEBVIEW_ERRORURL);
                    getActivity().finish();
                }
            }

        }));
    }

    /**
     * 获取banner数量  加载缓存数据
     */
    private void getCacheBannerData(){
        // Fallback used when the banner request fails. It reads the stored count, rebuilds the
        // dots if the count changed and reloads mBannerMap from the stored fields; a stored count
        // of 0 hides the banner. Unlike initBannerInfo it does not move the pager to num*1000.
        if(getActivity()==null||getActivity().isFinishing())
            return;
        SharedPreferences shared = HelperFactory.getInstance().getContext().getSharedPreferences(BANNER_NUM,	android.content.Context.MODE_PRIVATE);
        num = shared.getInt(BANNER_NUM,0);
        if (num > 0) {
            if(preNum!=num){
                //banner数量变化时重建小圆点
                preNum=num;
                showBannerDot(num);
            }
            writeToMap();
            if(mBannerMap!=null) {
                rlBanner.setVisibility(View.VISIBLE);
                bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());

            }
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }


    /**
     * 得到本地保存的最大doctorId
     *
     * @return
     */
    public String getMaxDoctorId() {
        // The key is the user id followed by "maxDoctorId" in SHARE_BANNER. The result is "" when
        // nothing is stored for the current user, and it is sent back with the next banner
        // request.
        SharedPreferences shared = getContext().getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        UtilLog.e("getMaxDoctorId=" + shared.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        return shared.getString(User.newInstance().getUserId() + "maxDoctorId", "");
    }

    /**
     * 得到本地保存的最大sourceId
     *
     * @return
     */
    public String getMaxSourceId() {
        // Same scheme as getMaxDoctorId with the "maxSourceId" suffix.
        SharedPreferences shared = getContext().getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        UtilLog.e("getMaxSourceId=" + shared.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        return shared.getString(User.newInstance().getUserId() + "maxSourceId", "");
    }


    /**
     * Unregisters from EventBus and nulls every injected view. After this, any method that touches
     * those fields finds null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    public void consultRedirect() {
        MobclickAgent.onEvent(getActivity(),"ServiceFreeResult");
        IntentionHomeActivity.startIntentionHomeActivity(getActivity());
    }

    /**
     * EventBus calls this for each posted LoginEvent. It acts only while the fragment is added and
     * the action equals CONSULTING_ACTION_FROM_HOME; a global flag then chooses the new consult
     * submit screen or the patient screen.
     */
    public void onEvent(LoginEvent event) {
        if (event != null && event.action != null && isAdded()) {
            if (CONSULTING_ACTION_FROM_HOME.equals(event.action)){
                if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                    NewNetConsultSubmitActivity.start(getActivity());
                } else {
                    PatientActivity.startActivity(getActivity(), "", "");
                }
            }

        }
    }

    /**
     * A logged-out user goes to the diary intro, and a user with no network gets a toast.
     * Otherwise a progress dialog is shown and the last patient is requested, with the answer
     * handled in MyGetLastPatientByUserIdAPIRequest. isStartDiary is set back at once on every
     * path except the request path, where the response or the back key sets it.
     */
    public void goToUseDrug() {
        UtilLog.i( "goToUseDrug==goToUseDrug==");
        if (User.newInstance().isLogined()) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                isStartDiary = true;
            } else {
                mProgressDialog = new UploadProgressDialog();
                mProgressDialog.showDialog(getActivity(), "努力加载中...");
                // Set true for each new request, so an earlier back-out cannot suppress this
                // response.
                shouldResponse = true;
                setProgressDialogListener();
                MyGetLastPatientByUserIdAPIRequest request = new MyGetLastPatientByUserIdAPIRequest(this,String.valueOf(User.newInstance().getUserId()));
                HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
            }
        }else{
            isStartDiary = true;
            DiaryIntroduceActivity.startDiaryIntroActivity(getActivity());
        }
    }

    /**
     * Back on the dialog makes the pending result be ignored and enables the entry again.
     * Returning false leaves the key to the dialog's own handling, which can still cancel it.
     */
    private void setProgressDialogListener() {
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    shouldResponse = false;
                    isStartDiary = true;
                    mProgressDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Handles the last-patient lookup. Success always dismisses the dialog and enables the entry
     * again before the activity check. It then acts only if shouldResponse is still true, opening
     * the intro for a first-time user and otherwise DiaryHomeActivity with request code 1.
     */
    public class MyGetLastPatientByUserIdAPIRequest extends GetLastPatientByUserIdAPIRequest
    {

        public MyGetLastPatientByUserIdAPIRequest(Fragment reference,String userId){
            super(reference,userId);
        }

        @Override
        public void onSuccess(Fragment fragment, final DiaryIntroEntity diaryIntroEntity) {
            super.onSuccess(fragment,diaryIntroEntity);
            isStartDiary = true;
            mProgressDialog.dismiss();
            if(getActivity()==null||getActivity().isFinishing())
                return;
            if (shouldResponse) {
                UtilLog.d("::diary::MyGetLastPatientByUserIdAPIRequest", diaryIntroEntity.toString());
                shouldResponse = false;
                // Stored before isFirstUsed, which reads this field.
                mDiaryIntroEntity = diaryIntroEntity;
                if (isFirstUsed()) {
                    DiaryIntroduceActivity.startDiaryIntroActivity(getActivity());
                } else {
                    DiaryHomeActivity.startActivityForResult(getActivity(), 1, mDiaryIntroEntity.getPatientName(), mDiaryIntroEntity.getPatienId(), isShowMedicineBoxRedPoint);
                }
            }
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            super.onError(fragment, errorCode, msg);
            //服务器异常 ,网络异常
            if (getActivity()==null||getActivity().isFinishing())
                return;
            isStartDiary = true;
            mProgressDialog.dismiss();
            UtilLog.d("::diary::MyGetLastPatientByUserIdAPIRequest", "onError");
        }
    }
    /**
     * A logged-in user gets the diary intro when both "patientId" and "defPatientId" are empty in
     * SHARE_CURRENT_USER, and DiaryActivity otherwise. For example, patientId "" with defPatientId
     * "12" opens DiaryActivity. A logged-out user gets the login screen.
     */
    public void diaryRedirect() {
        if (User.newInstance().isLogined()) {
            //如果登录了，读取本地保存的患者信息
            SharedPreferences sp = getActivity().getSharedPreferences(HomeMessageFragment.SHARE_CURRENT_USER, getActivity().MODE_PRIVATE);
            String patientId = sp.getString("patientId", "");
            String defPatientId = sp.getString("defPatientId", "");
            if (patientId.length()<=0 && defPatientId.length()<=0) {
                Intent intent = new Intent(getActivity(), DiaryIntroduceActivity.class);
                getActivity().startActivity(intent);
            }else{
                Intent intent = new Intent(getActivity(), DiaryActivity.class);
                getActivity().startActivity(intent);
            }
        } else {
            //如果没有登录，去登录吧~
            LoginActivity.start(getActivity(), -1, null, null);
        }

    }

    /**
     * One handler serves the five bound views and dispatches on the view id. Search is blocked
     * with a toast when offline; the three search-by screens open regardless of network.
     */
    @OnClick({R.id.rl_search,R.id.tips_container, R.id.tv_search_by_hospital, R.id.tv_search_by_disease, R.id.tv_search_by_map})
    public void IvOnCilck(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                UmengUtil.umengClick(getActivity(),"FindDoctorSearch");//搜索-主页
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    SearchDoctorActivity.startSearchDoctorActivity(getActivity());
                }
                break;
            case R.id.tips_container:
                processTopTip();
                break;
            case R.id.tv_search_by_hospital:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_HOSPITAL");
                UmengUtil.umengClick(getActivity(),"FinddocterSearchByHospital_homepage");
                Intent intent1 = new Intent(getActivity(), SearchByHospitalActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_search_by_disease:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_DISEASE");
                UmengUtil.umengClick(getActivity(),"FinddocterSearchByDisease_homepage");
                Intent intent2 = new Intent(getActivity(), SearchByDiseaseSortActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_search_by_map:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_LOCATION");
                UmengUtil.umengClick(getActivity(),"FinddocterSearchByLocation_homepage");
                Intent intent3 = new Intent(getActivity(), HospitalMapActivity.class);
                startActivity(intent3);
                break;

        }
    }

    /**
     * Logs the click and opens the phone-consult home with "home" as its source.
     */
    private void goToYiZhen() {
        UtilLog.i( "goToYiZhen==goToYiZhen==");
        UmengUtil.umengClick(getActivity(),"UMengEventServiceTelButtonClick");
        TelOrderHomeActivity.startActivity(getActivity(), "home");
    }

    private void gotoVip() {
        // When the VIP status flag is set, the service entry point is recorded before the network
        // check, and then hospital selection opens; offline, only a toast is shown. Otherwise the
        // VIP reservation web page opens.
        if (VipConsultStatusInfo.isVipOK) {
                SelvotecApplication.VIP_APPOINT_ENTRY = ENTRY_SERVICE;
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                }else{
                    SelectHospitalActivity.startActivity(getActivity(), "北京", "1");
                }
        }else{
            VipWebViewActivity.startActivity(getActivity(), "会员预约", "https://m.healthsite.example/touch/consultation/vipreservation");
        }
    }

    /**
     * Chooses by evaluation state. A pending evaluation with an order id opens that order's
     * evaluation; one without an id opens TelCaseActivity with argument 3; otherwise the task list
     * opens. The tip bar is then hidden and cleared. It reads mUseDrugRedDotEntity, which only a
     * drug red-dot response with content sets.
     */
    private void processTopTip() {
        String telOrderId = mUseDrugRedDotEntity.content.telOrderId;
        if(mUseDrugRedDotEntity.isShowTelEvaluationEntry()&&!TextUtils.isEmpty(telOrderId)){//进入待评价的单个页面进行评价
            EvaluateOrderBlueActivity.startActivityForResult(getActivity(), telOrderId, 1);
        }else if(mUseDrugRedDotEntity.isShowTelEvaluationEntry()){//进入待评价页面
            TelCaseActivity.startTelCaseActivity(getActivity(),3);
        }else{//进入任务列表
            UmengUtil.umengClick(getActivity(),"FrontPage_TaskAlert");
            DoctorTasksListActivity.startDoctorTasksActivity(getActivity());
        }
        tipsContainer.setVisibility(View.GONE);
        tipsContent.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!User.newInstance().isLogined()) {
            tipsContainer.setVisibility(View.GONE);
            tipsContent.setText("");
        }
    }

    /**
     * A null or empty banner list hides the banner. Unlike the error path it does not fall back to
     * the cached banners.
     */
    private void initBannerList(HomeBannerEntity  homeBannerEntity) {
        if (null == homeBannerEntity || null == homeBannerEntity.content || null == homeBannerEntity.content.bannerContent
                || homeBannerEntity.content.bannerContent.size() <= 0) {
            UtilLog.e("InitList==null");
            rlBanner.setVisibility(View.GONE);
            UtilLog.e("" + mNetType);
        } else{
            initBannerInfo(homeBannerEntity);
        }
    }

    /**
     * Order matters: writeBannerNumToLocal updates num and the stored count first, because
     * initBannerView compares num and the writeToMap call inside initBannerData reads the stored
     * count. The pager then starts at num*1000 so that position % num is dot 0; for example num 3
     * gives 3000, and 3000 % 3 = 0.
     */
    private void initBannerInfo(HomeBannerEntity  homeBannerEntity){
        writeBannerNumToLocal(homeBannerEntity);
        initBannerView(homeBannerEntity);
        initBannerData(homeBannerEntity);
        if((mBannerMap!=null)&&(mBannerMap.size()>0)&&(num>0)){
            rlBanner.setVisibility(View.VISIBLE);
            bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
            mBannerCurrentItem=num*1000;
            bannerPager.setCurrentItem(mBannerCurrentItem);
        }else{
            rlBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 记录banner数，下次加载缓存时小圆点的数量即与此值相同
     */
    private void writeBannerNumToLocal(HomeBannerEntity  homeBannerEntity){
        // Clearing the editor and committing removes every entry in the BANNER_NUM file before the
        // new count is written, so the file only ever holds the count.
        if (null == homeBannerEntity.content || null == homeBannerEntity.content.bannerContent){
            return;
        }
        num=(homeBannerEntity.content.bannerContent.size());
        SharedPreferences sharedPreferences = HelperFactory.getInstance().getContext().getSharedPreferences(BANNER_NUM,
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit(); // 获取编辑器
        editor.clear().commit();
        editor.putInt(BANNER_NUM, num);
        editor.commit();
    }

    /**
     * Dots are rebuilt only when the banner count changed since they were last drawn.
     */
    private void initBannerView(HomeBannerEntity  homeBannerEntity){
        if (null != homeBannerEntity.content && null != homeBannerEntity.content.bannerContent) {
            if(preNum!=num){
                //banner数量变化时重建小圆点
                preNum=num;
                showBannerDot(num);
            }
        }
    }

    /**
     * Builds one dot per banner with the first one focused. The sizes, 12 by 12 with side margins
     * of 6, are in pixels because LinearLayout.LayoutParams takes pixels. The row is hidden when
     * there is exactly one banner. It also installs the touch listener that pauses auto-scroll.
     */
    private void showBannerDot(int num){
        indicatorGroup.removeAllViews();
        mTips = new ImageView[num];
        //只有一张图片时不显示小圆点
        for (int i = 0; i < mTips.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 12);
            layoutParams.setMargins(6, 0, 6, 0);
            ImageView imageView = new ImageView(getContext());
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
            indicatorGroup.addView(imageView, layoutParams);
        }
        if(num==1){
            indicatorGroup.setVisibility(View.GONE);
        }
        else{
            indicatorGroup.setVisibility(View.VISIBLE);
        }
        // Down and move pause auto-scroll. Up restarts the timer from a full interval unless the
        // fragment is paused. Returning false lets the pager still handle the touch for swiping.
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        notOnDown=false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        notOnDown=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        notOnDown=true;
                        if (!isPauser) {
                            caneleRecyle();
                            doRecycle();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Rewrites SHARE_BANNER: it clears it, then stores today's date, the user id and the per-user
     * max ids, then the fields of each banner under its index, and finally rebuilds mBannerMap.
     * Type-specific fields differ: thesis and touchthesis store url and content, doctor stores its
     * id as doctorId, flow stores doctorId and patientId, and any other type stores the url. Every
     * item also stores id, type, title, imgUrl, hospitalFaculty, doctorInfo and doctorName.
     */
    private void initBannerData(HomeBannerEntity  homeBannerEntity){
        if (null != homeBannerEntity) {
            String maxDoctorId="";
            String maxSourceId="";
            if (null != homeBannerEntity.content && null != homeBannerEntity.content.bannerContent) {
                // Without maxId in the response, both ids stay "" and are stored as "".
                if(null!=homeBannerEntity.content.maxId) {
                    maxDoctorId = homeBannerEntity.content.maxId.maxDoctorId;
                    maxSourceId = homeBannerEntity.content.maxId.maxSourceId;
                }
            }
            UtilLog.e("ApimaxDoctorId=" + maxDoctorId);
            UtilLog.e("ApimaxSourceId=" + maxSourceId);
            SharedPreferences shared = getContext().getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit(); // 获取编辑器
            // The clear removes the fields of banners beyond the new count, so old indices cannot
            // leak into writeToMap.
            editor.clear().commit();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Date stored as yyyyMMdd from the device clock.
            editor.putString("Date", sdf.format(c.getTime()));
            editor.putString("userid", User.newInstance().getUserId() + "");
            editor.putString(User.newInstance().getUserId() + "maxDoctorId", maxDoctorId);
            editor.putString(User.newInstance().getUserId() + "maxSourceId",maxSourceId);
            if (null != homeBannerEntity.content && null != homeBannerEntity.content.bannerContent) {
                for (int i = 0; i < homeBannerEntity.content.bannerContent.size(); i++) {
                    String type = homeBannerEntity.content.bannerContent.get(i).type;
                    // The type is lower-cased, so "Thesis" and "thesis" store the same fields,
                    // matching the lookups in writeToMap and the click listener.
                    if (type.toLowerCase().equals("thesis")) {
                        editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerContent.get(i).webViewUrl);
                        editor.putString("content" + i, homeBannerEntity.content.bannerContent.get(i).content);
                    }else if(type.toLowerCase().equals("touchthesis"))
                    {
                        editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerContent.get(i).webViewUrl);
                        editor.putString("content" + i, homeBannerEntity.content.bannerContent.get(i).content);
                    }else if(type.toLowerCase().equals("doctor"))
                    {
                        editor.putString("doctorSpecialize" + i, homeBannerEntity.content.bannerContent.get(i).doctorSpecialize);
                        editor.putString("doctorName" + i, homeBannerEntity.content.bannerContent.get(i).doctorName);
                        editor.putString("doctorId" + i, homeBannerEntity.content.bannerContent.get(i).id);

                    }else if(type.toLowerCase().equals("flow"))
                    {
                        editor.putString("doctorId" + i, homeBannerEntity.content.bannerContent.get(i).doctorId);
                        editor.putString("patientId" + i, homeBannerEntity.content.bannerContent.get(i).patientId);
                    }else
                    {
                        editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerContent.get(i).webViewUrl);
                    }
                    editor.putString("id" + i, homeBannerEntity.content.bannerContent.get(i).id);

                    editor.putString("type" + i, homeBannerEntity.content.bannerContent.get(i).type);
                    editor.putString("title" + i, homeBannerEntity.content.bannerContent.get(i).title);
                    editor.putString("imgUrl" + i, homeBannerEntity.content.bannerContent.get(i).imgUrl);
                    editor.putString("hospitalFaculty" + i, homeBannerEntity.content.bannerContent.get(i).hospitalFaculty);
                    editor.putString("doctorInfo" + i, homeBannerEntity.content.bannerContent.get(i).doctorInfo);
                    editor.putString("doctorName" + i, homeBannerEntity.content.bannerContent.get(i).doctorName);
                    // Each commit writes all edits made so far, so the file is fully written after
                    // the last item.
                    editor.commit();
                }
                writeToMap();
            }
        }else{
            UtilLog.i("homeBannerEntity is null");
        }
    }

    /**
     * Rebuilds mBannerMap from the stored banners. Missing values become "". Types are compared
     * in lower case here, as in initBannerData, so each type reads back the fields written for
     * it.
     */
    private void writeToMap() {
        mBannerMap = new HashMap<String, String>();
        SharedPreferences shared = getContext().getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(BANNER_NUM, Context.MODE_PRIVATE);
        // A local count from the BANNER_NUM file that shadows the num field; the map holds exactly
        // that many indexed entries.
        int num = sharedPreferences.getInt(BANNER_NUM, 0);   //获取banner图个数
        for (int j = 0; j < num; j++) {
            mBannerMap.put("id" + j, shared.getString("id" + j, ""));
            mBannerMap.put("type" + j, shared.getString("type" + j, ""));
            mBannerMap.put("title" + j, shared.getString("title" + j, ""));
            mBannerMap.put("imgUrl" + j, shared.getString("imgUrl" + j, ""));
            mBannerMap.put("hospitalFaculty" + j, shared.getString("hospitalFaculty" + j, ""));
            mBannerMap.put("doctorInfo" + j, shared.getString("doctorInfo" + j, ""));
            mBannerMap.put("doctorName" + j, shared.getString("doctorName" + j, ""));
            if (shared.getString("type" + j, "").toLowerCase().equals("thesis")) {
                mBannerMap.put("webViewUrl" + j, shared.getString("webViewUrl" + j, ""));
                mBannerMap.put("content" + j, shared.getString("content" + j, ""));
            }else if(shared.getString("type" + j, "").toLowerCase().equals("touchthesis")) {
                mBannerMap.put("webViewUrl" + j, shared.getString("webViewUrl" + j, ""));
                mBannerMap.put("content" + j, shared.getString("content" + j, ""));
            }else if(shared.getString("type" + j, "").toLowerCase().equals("doctor")) {
                mBannerMap.put("doctorSpecialize" + j, shared.getString("doctorSpecialize" + j, ""));
                mBannerMap.put("doctorId" + j, shared.getString("doctorId" + j, ""));
                UtilLog.i("doctorSpecialize=" + shared.getString("doctorSpecialize" + j, ""));
            }else if(shared.getString("type" + j, "").toLowerCase().equals("flow")) {
                mBannerMap.put("doctorId" + j, shared.getString("doctorId" + j, ""));
                mBannerMap.put("patientId" + j, shared.getString("patientId" + j, ""));
                UtilLog.i("doctorId="+shared.getString("doctorId" + j, ""));
                UtilLog.i("patientId="+shared.getString("patientId" + j, ""));
            } else {
                mBannerMap.put("webViewUrl" + j, shared.getString("webViewUrl" + j, ""));
            }
            UtilLog.i("id="+shared.getString("id" + j, ""));
            UtilLog.i("type="+shared.getString("type" + j, ""));
            UtilLog.i("title="+shared.getString("title" + j, ""));
            UtilLog.i("imgUrl="+shared.getString("imgUrl" + j, ""));
            UtilLog.i("hospitalFaculty="+shared.getString("hospitalFaculty" + j, ""));
            UtilLog.i("doctorInfo="+shared.getString("doctorInfo" + j, ""));
        }
        // The max ids go under fixed keys with no index, read for the current user id.
        mBannerMap.put("maxDoctorId", shared.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        mBannerMap.put("maxSourceId", shared.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        UtilLog.i("maxDoctorId=" + shared.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        UtilLog.i("maxSourceId=" + shared.getString(User.newInstance().getUserId() + "maxSourceId", ""));
    }

    /**
     * 切换时更新Banner---小圆点
     */
    private void setImageBackground(int selectItems) {
        // Focuses the dot at selectItems and whitens the rest. It does nothing before the dots
        // have been built.
        if (null != mTips) {
            for (int i = 0; i < mTips.length; i++) {
                if (i == selectItems) {
                    mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
                } else {
                    mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
                }
            }
        }
    }

    /**
     * banner自动轮播---设置滚动页面页码
     *
     */
    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        /**
         * Stores the selected position so the runnable continues from where the user swiped. The
         * dot index is the position modulo num; for example with num 3, position 3001 lights dot
         * 1.
         */
        @Override
        public void onPageSelected(int i) {
            mBannerCurrentItem = i;
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            setImageBackground(i%num);
        }


        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private void caneleRecyle() {
        // Removes every queued run of mRunnable, which stops the chain because each run only
        // reposts itself.
        handler.removeCallbacks(mRunnable);
    }

    private void doRecycle() {
        // Cancels first, so that after any number of resumes or touch-ups only one chain is
        // queued. The first advance comes 5 seconds later.
        caneleRecyle();
        handler.postDelayed(mRunnable, 5000L);
    }

    /**
     * The user counts as new when the looked-up entity has no patient name or no content.
     */
    public  boolean  isFirstUsed()
    {
        // mDiaryIntroEntity must already be set; onSuccess assigns it just before calling here.
        boolean isFirstUsed = true;
        if((mDiaryIntroEntity.content!=null)&&(mDiaryIntroEntity.content.patientName!=null)&&(mDiaryIntroEntity.content.patientName.length()>0)) isFirstUsed=false;
        return isFirstUsed;
    }

    /**
     *banner
     */
    private void getBannerInfo() {
            // The request's getters read the page id, the stored max ids and mNetType only when
            // the API helper asks for them. Success renders the banner; an error falls back to the
            // cached banners.
            HomeBannerAPI.HomeBannerAPIRequest request=new HomeBannerAPI.HomeBannerAPIRequest() {
                @Override
                public String getPageId() {
                    return mPageId+"";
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
            };

        HomeBannerAPI homeBannerAPI = new HomeBannerAPI(request
                    , new HomeBannerAPI.HomeBannerAPIRespone() {
                                @Override
                                public void onSuccess(HomeBannerEntity homeBannerEntity) {

                                    if(getActivity()==null||getActivity().isFinishing())
                                        return;
                                    initBannerList(homeBannerEntity);

                                    // Persists the response's isShowConsultButton flag through
                                    // SharePreUtil after the banner is handled.
                                    SharePreUtil.putIsShowConsultFab(getActivity(),homeBannerEntity.content.isShowConsultButton);
                                }

                                @Override
                                public void onError(int errorCode, String msg) {

                                    if(getActivity()==null||getActivity().isFinishing())
                                        return;
                                    //网络异常，将网络设置为失败
                                    getCacheBannerData();
                                    setFragmentStatus(65283);
                                }

                            });
        HelperFactory.getInstance().getAPIHelper().putAPI(homeBannerAPI);
    }


    /**
     * 获取serviceList
     */
    private void getServiceList() {
        // Queues the service-list request with this fragment as its reference.
        ServiceInfoApi serviceInfoApi = new ServiceInfoApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(serviceInfoApi);
    }

    /**
     * A null or empty response returns before isFirstResume is cleared, so the next resume asks
     * again. A non-empty list is cached as JSON and then drawn.
     */
    public void setServiceList(ServiceEntity serviceEntity) {
        if (serviceEntity == null || serviceEntity.content == null || serviceEntity.content.serviceItemInfos == null|| serviceEntity.content.serviceItemInfos.size() <= 0){
            return ;
        }
        isFirstResume = false;
        sharedPreferencesHelper.putValue("serviceEntity", new Gson().toJson(serviceEntity));
        setServiceGridView(serviceEntity.content.serviceItemInfos);
    }

    /**
     * Falls back to the cached JSON list. With no cache, the given message is shown as a toast.
     */
    public void onServiceErrorSetServiceList(String message) {
        String mData = sharedPreferencesHelper.getValue("serviceEntity");
        if (!TextUtils.isEmpty(mData)){
            ServiceEntity serviceEntity = GsonUtil.fromJson(mData, ServiceEntity.class);
            setServiceGridView(serviceEntity.content.serviceItemInfos);
        }else {
            ToastUtil.longShow(message);
        }
    }

    /**
     * Entries are laid out four per row. Up to 4 fill row one; 5 to 8 give 4 plus the rest; more
     * than 8 put 4, 4 and all the remaining ones in row three. For example, 10 items give indices
     * 0–3, 4–7 and 8–9.
     */
    private void setServiceGridView(List<ServiceEntity.ServiceItemInfo> serviceItemInfos) {
        serviceItemAdapter = new ServiceItemAdapter(getActivity(), serviceItemInfos);
        int serviceListSize = serviceItemInfos.size();
        if (serviceListSize > 0){
            if (serviceListSize <= 4) {
                serviceLayout1.setVisibility(View.VISIBLE);
                serviceLayout2.setVisibility(View.GONE);
                serviceLayout3.setVisibility(View.GONE);
                setDatatoLayout(serviceLayout1, 0, serviceListSize - 1, serviceItemInfos);
            } else if (serviceListSize <= 8) {
                serviceLayout1.setVisibility(View.VISIBLE);
                serviceLayout2.setVisibility(View.VISIBLE);
                serviceLayout3.setVisibility(View.GONE);
                setDatatoLayout(serviceLayout1, 0, 3, serviceItemInfos);
                setDatatoLayout(serviceLayout2, 4, serviceListSize - 1, serviceItemInfos);
            } else {
                serviceLayout1.setVisibility(View.VISIBLE);
                serviceLayout2.setVisibility(View.VISIBLE);
                serviceLayout3.setVisibility(View.VISIBLE);
                setDatatoLayout(serviceLayout1, 0, 3, serviceItemInfos);
                setDatatoLayout(serviceLayout2, 4, 7, serviceItemInfos);
                setDatatoLayout(serviceLayout3, 8, serviceListSize - 1, serviceItemInfos);
            }
        }else {
            serviceLayout1.setVisibility(View.GONE);
            serviceLayout2.setVisibility(View.GONE);
            serviceLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Both indices are inclusive, and the row is emptied first. Each inflated item gets width 0
     * and weight 1, so the items share the row equally. Its icon, badge and red dot depend on its
     * key, and the click listener is set last.
     */
    private void setDatatoLayout(LinearLayout linearLayout, int startIndex, int endIndex, List<ServiceEntity.ServiceItemInfo> serviceItemInfos) {
        linearLayout.removeAllViews();
        for (int i = startIndex ; i <= endIndex;i++){
            View view = View.inflate(getActivity(),R.layout.biz_service_item_layout,null);
            TextView tvServiceName = (TextView) view.findViewById(R.id.service_name);
            ImageView serviceRedPoint = (ImageView) view.findViewById(R.id.service_red_point);
            ImageView adicon = (ImageView) view.findViewById(R.id.ad_icon);
            tvServiceName.setText(serviceItemInfos.get(i).serviceValue);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            view.setLayoutParams(lp);
            if (FREE_CONSULT.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_consult);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            }else if (TEL_CONSULT.equals(serviceItemInfos.get(i).serviceProjectKey)){
                // Phone consult goes through loadDrawable, so a missing resource falls back to a
                // fixed icon instead of throwing.
                Drawable drawable = loadDrawable(R.drawable.bas_yizhen_service_enter_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            }else if (BOOKING.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_order);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                // The booking label goes through TextUtil's highlight helper with range 0 to 2 in
                // red.
                tvServiceName.setText(TextUtil.getHeighLightText(tvServiceName.getText().toString(), 0, 2, Color.RED));
                adicon.setVisibility(View.VISIBLE);
                adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
                serviceRedPoint.setVisibility(View.GONE);
            }else if (VIP_CONSULT.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.biz_vip_index_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                adicon.setImageResource(R.drawable.icon_home_hot);
                adicon.setVisibility(View.VISIBLE);
                serviceRedPoint.setVisibility(View.GONE);
            }else if (DOCTOR_HOME.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.biz_family_doctor_index_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            }else if (UESR_DRUG.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ptt_icon_usediary);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                serviceRedPoint.setVisibility(View.GONE);
                adicon.setVisibility(View.GONE);
                if (HelperFactory.getInstance().getGlobalHelper().getDiary()){
                    serviceRedPoint.setVisibility(View.GONE);
                }
                // The final visibility of the red dot comes only from serviceRedPoint equal to
                // "1"; this assignment replaces the earlier ones.
                if (SHOW_RED_POINT.equals(serviceItemInfos.get(i).serviceRedPoint)){
                    serviceRedPoint.setVisibility(View.VISIBLE);
                }else {
                    serviceRedPoint.setVisibility(View.GONE);
                }
            }else if (DISEASE_FIARY.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.a_icon_diary);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            }else if (ONLINE_PRESCRIBE.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.a_onlineprescribe_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                serviceRedPoint.setVisibility(View.GONE);
                adicon.setVisibility(View.VISIBLE);
                adicon.setImageResource(R.drawable.a_onlineprecsribe_new);
            }else if (REGISTRATION.equals(serviceItemInfos.get(i).serviceProjectKey)){
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.biz_privatehospital_index_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null,drawable,null,null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            }
            setServiceItemOnClick(view,serviceItemInfos.get(i).serviceProjectKey);
            linearLayout.addView(view);
        }
    }

    /**
     * Loads the drawable by id and, if that throws, loads a fixed share icon instead.
     */
    private Drawable loadDrawable(int id) {
        Drawable drawable;
        try {
            drawable = getActivity().getResources().getDrawable(id);
        } catch (Exception e) {
            drawable = getActivity().getResources().getDrawable(R.drawable.hdficon_share);
        }
        return drawable;
    }

    /**
     * Only keys with a branch here get a listener. ONLINE_PRESCRIBE and unknown keys have none, so
     * taps on those items do nothing.
     */
    private void setServiceItemOnClick(View view, String serviceKey) {
        if (FREE_CONSULT.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: FREE_CONSULT");
                    UmengUtil.umengClick(getActivity(),"FreeConsult");
                    consultRedirect();
                }
            });
        }else if (TEL_CONSULT.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(),"yizhen_click");
                    goToYiZhen();
                }
            });
        }else if (BOOKING.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(),"serverjiahao");
                    BookingHomeActivity.startActivityForBookingPool(getActivity(), CONSULTING_ACTION_FROM_HOME);
                    // The global server-order flag is set after the booking screen has been
                    // started.
                    HelperFactory.getInstance().getGlobalHelper().setServerOrder(true);
                }
            });
        }else if (VIP_CONSULT.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(),"UMengVipConsultation");
                    gotoVip();
                }
            });
        }else if (DOCTOR_HOME.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyDoctorIntroduceActivity.startActivity(getActivity(), FamilyDoctorIntroduceActivity.FROM_HOME);
                }
            });
        }else if(UESR_DRUG.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: tv_usedrug");
                    UmengUtil.umengClick(getActivity(),"medicinediaryclick");
                    // The gate lets one tap start the lookup; further taps are ignored until
                    // goToUseDrug or its callbacks set it again.
                    if (isStartDiary) {
                        isStartDiary = false;
                        goToUseDrug();
                    }
                }
            });

        }else if(DISEASE_FIARY.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: DISEASE_DIARY");
                    UmengUtil.umengClick(getActivity(),"DiseaseDiary");
                    diaryRedirect();
                }

            });
        }else if (REGISTRATION.equals(serviceKey)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: REGISTRATION");
                    MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalHome");
                    PriHospitalHomeActivity.startActivity(getActivity());
                }
            });
        }
    }

    /**
     * Requests the unread count from "patientfile_getRedPointRule". A count that is not empty and
     * not "0" is shown on the service fragment of the hosting HomeActivity; otherwise the badge is
     * cleared and hidden. Errors are ignored.
     */
    private class GetMessageNumberAPI extends AbsAPIRequestNew<HomeMessageFragment, HomeMessageRedPointEntity> {

        public GetMessageNumberAPI(HomeMessageFragment reference) {
            super(reference);
        }

        @Override
        public Class<HomeMessageRedPointEntity> getClazz() {
            return HomeMessageRedPointEntity.class;
        }

        @Override
        public String getApi() {
            return "patientfile_getRedPointRule";
        }

        @Override
        public void onSuccess(HomeMessageFragment absBaseFragment, HomeMessageRedPointEntity response) {
            String count = response.getUnReadCounts();
            if (StringUtils.isNotEmpty(count) && !count.equals("0") && getActivity() != null) {
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvText(count);
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvVisibility(View.VISIBLE);
            } else {
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvText("");
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvVisibility(View.GONE);
            }
        }

        @Override
        public void onError(HomeMessageFragment absBaseFragment, int errorCode, String msg) {

        }
    }
}
