/*
 * Drives a home service screen with a looping banner pager, a top tip row and up to two rows of
 * service entries. init binds views, builds the banner auto-scroll task and registers for events.
 * Each onFragmentResume restarts auto-scroll and sends the count, tip, banner and description
 * requests, plus the service-list request until a non-empty list is accepted; onFragmentPause
 * stops scrolling. Banner responses are stored in two preference files and reloaded into
 * mBannerMap, which SendDetailInfoListener reads by field name plus index. A failed banner request
 * shows the stored copy instead.
 */
package com.selvotec.ptt.servicehome;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pediatrics.doctor.BookDoctorsActivity;
import com.selvotec.biz.privatehospital.FindDoctorActivity;
import com.selvotec.biz.telorder.TelOrderHomeActivity;
import com.selvotec.biz.vip.doctor.SelectHospitalActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.onlineprescribe.activity.GuideHomeActivity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.finddoctor.SearchByDiseaseSortActivity;
import com.selvotec.ptt.finddoctor.SearchByHospitalActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.hospitalmap.HospitalMapActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.me.home.RecommendGoodDoctorActivity;
import com.selvotec.ptt.me.telcase.TelCaseActivity;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.selvotec.ptt.medical.diary.GetLastPatientByUserIdAPIRequest;
import com.selvotec.ptt.medical.diary.entity.DiaryIntroEntity;
import com.selvotec.ptt.search.SearchDoctorActivity;
import com.selvotec.ptt.servicehome.adapter.BannerViewPagerNewAdapter;
import com.selvotec.ptt.servicehome.adapter.ServiceItemAdapter;
import com.selvotec.ptt.servicehome.api.GetAppCloseInfoApi;
import com.selvotec.ptt.servicehome.api.GetUseDrugRedDotDataAPI;
import com.selvotec.ptt.servicehome.api.HomeBannerAPI;
import com.selvotec.ptt.servicehome.api.PediatricsIndexDescApi;
import com.selvotec.ptt.servicehome.api.ServiceInfoApi;
import com.selvotec.ptt.servicehome.entity.AppCloseInfoEntity;
import com.selvotec.ptt.servicehome.entity.HomeBannerEntity;
import com.selvotec.ptt.servicehome.entity.HomeMessageRedPointEntity;
import com.selvotec.ptt.servicehome.entity.ServiceEntity;
import com.selvotec.ptt.servicehome.entity.UseDrugRedDotEntity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageRedesignMaintain;

/**
 * 首页服务界面
 */
public class HomeMessageFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_search_by_hospital)
    TextView tvSearchByHospital;
    @InjectView(R.id.tv_search_by_disease)
    TextView tvSearchByDisease;
    @InjectView(R.id.tv_search_by_map)
    TextView tvSearchByMap;
    @InjectView(R.id.banner_pager)
    ViewPager bannerPager;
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

    @InjectView(R.id.service_layout1)
    LinearLayout serviceLayout1;
    @InjectView(R.id.service_layout2)
    LinearLayout serviceLayout2;

    /**
     * One indicator dot per banner. showBannerDot creates them and setImageBackground recolors
     * them. Null until dots are first built.
     */
    private ImageView[] mTips;
    /**
     * onFragmentPause sets it and onFragmentResume clears it. While it is true, the auto-scroll
     * task returns without reposting itself.
     */
    private boolean isPauser;
    /**
     * Service keys compared with each item's serviceProjectKey in setDatatoLayout and
     * setServiceItemOnClick. An item whose key matches none of them gets its name shown but no
     * icon and no click handler.
     */
    public static final String BOOKING = "booking";
    public static final String UESR_DRUG = "useDrug";
    public static final String FREE_CONSULT = "freeConsult";
    public static final String ONLINE_PRESCRIBE = "onlineRecipe";
    public static final String REGISTRATION = "registration";
    public static final String QUICK_BOOKING = "quickBooking";
    public static final String VIP_CONSULT = "vipConsult";
    public static final String TEL_CONSULT = "telConsult";
    public static final String DISEASE_FIARY = "diseaseDiary";
    /**
     * Passed as the action when the booking entry opens. onEvent compares it with
     * LoginEvent.action, and a match opens PatientActivity.
     */
    public static final String CONSULTING_ACTION_FROM_HOME = "action_from_home";
    public static final String ENTRY_SERVICE = "entryService";
    /**
     * The only message code the handler acts on; it moves the pager to mBannerCurrentItem.
     */
    private static final int BANNER_MSG = 1;
    /**
     * Sent as the banner request's page id. The shown code keeps it at 1.
     */
    private int mPageId = 1;
    /**
     * Used both as the preferences file name and as the key inside that file that holds the stored
     * banner count.
     */
    private String BANNER_NUM = "banner_num";
    /**
     * Banner count. It is the adapter size and the modulus that maps a pager position to a dot. It
     * is only ever assigned a count above zero: initBannerInfo runs only for a non-empty list, and
     * the cache path requires a stored count above zero. So position % num in the page listener
     * never divides by zero.
     */
    private int num = 8;
    /**
     * Count the current dots were built for. It starts at 1, so a first load with exactly one
     * banner skips showBannerDot. In that case no dots and no touch listener are created, and
     * setImageBackground does nothing because mTips stays null.
     */
    private int preNum = 1;
    /**
     * Pager position that auto-scroll advances from. A fresh load sets it to num * 1000, which
     * starts the pager far from position 0 yet on the first banner. For example, 5 banners give
     * 5000, and 5000 % 5 = 0 lights the first dot.
     */
    private int mBannerCurrentItem = 0;
    /**
     * A new dialog is created on each online goToUseDrug call. It is dismissed by the back key or
     * by the last-patient request's result.
     */
    private UploadProgressDialog mProgressDialog;
    /**
     * The touch listener from showBannerDot sets this false while a finger is down or moving on
     * the pager. While it is false, auto-scroll skips its page change but keeps rescheduling.
     */
    private boolean notOnDown = true;
    private Runnable mRunnable = null;
    /**
     * Auto-scroll period in milliseconds. doRecycle uses the same 5 * 1000 for the first tick.
     */
    private long INTERVAL_TIME = 5 * 1000;
    /**
     * Last successful last-patient result. isFirstUsed reads it, so it must not run before a
     * success has set it.
     */
    private DiaryIntroEntity mDiaryIntroEntity;
    /**
     * Gate against repeated taps on the drug entry. The tap clears it. It is set again when there
     * is no network, when the user is logged out, on a back press in the dialog, and when the
     * request returns; on error this happens only if the activity is still alive.
     */
    private boolean isStartDiary = true;
    /**
     * Armed when the last-patient request starts. It is cleared when the user backs out of the
     * dialog, so a late success opens nothing. It is cleared again once a success has been
     * handled.
     */
    private boolean shouldResponse = true;
    /**
     * True until setServiceList accepts a non-empty list. While it is true, every resume empties
     * both rows and requests the list again.
     */
    private boolean isFirstResume = true;
    /**
     * Created in init from this fragment and its content view. Every onFragmentResume calls
     * requestConsultDiseaseDate on it, so init must have run first.
     */
    public HomeMessageRedesignMaintain mHomeMessageRedesignMaintain;

    /**
     * Public and not final. Each resume copies it into mNetType, which the banner request sends as
     * its refresh value.
     */
    public static int NET_TYPE_ALL = 1;
    /**
     * The serviceRedPoint value that makes the drug entry show its red point.
     */
    public static final String SHOW_RED_POINT = "1";
    private int mNetType;
    /**
     * Preferences file that diaryRedirect reads for patientId and defPatientId.
     */
    public static final String SHARE_CURRENT_USER = "curUser_cfg";
    /**
     * Flat view of the stored banners, keyed by field name plus index, such as "type0" or
     * "imgUrl2". It also holds maxDoctorId and maxSourceId under plain keys. writeToMap replaces
     * it whole, and it is handed to every banner adapter created here.
     */
    private Map<String, String> mBannerMap;
    /**
     * Preferences file holding each banner's fields, the fetch date, the user id and the per-user
     * max ids. initBannerData clears and rewrites it on every load that has banners.
     */
    public static final String SHARE_BANNER = "homebanner";
    /**
     * Taken from the latest drug red-dot response and passed on when DiaryHomeActivity opens.
     */
    private boolean isShowMedicineBoxRedPoint;
    /**
     * Replaced only by a response whose content is non-null, so processTopTip always works on the
     * latest such response.
     */
    private UseDrugRedDotEntity mUseDrugRedDotEntity;
    private ServiceItemAdapter serviceItemAdapter;
    /**
     * Obtained in init. It caches the last accepted service list as JSON under "serviceEntity" for
     * onServiceErrorSetServiceList.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The flag is set before the queued tick is removed. removeCallbacks drops every queued
        // copy of mRunnable, and the flag makes any tick that still runs return without reposting.
        isPauser = true;
        caneleRecyle();
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isCreaded = true;
        mNetType = NET_TYPE_ALL;
        isPauser = false;
        // Resume and pause must alternate. Each resume starts a fresh tick chain and only
        // onFragmentPause removes it, so two resumes in a row would advance the pager twice per
        // period.
        doRecycle();
        // These four requests are queued independently; none waits for another, and their
        // callbacks arrive in any order.
        getMessagePointNum();
        getUseDrugRed();
        getBannerInfo();
        getPediatricsDesc();
        //请求服务数据
        if (isFirstResume) {
            // Both rows are emptied before the request, so entries drawn from the cached list by
            // onServiceErrorSetServiceList are removed. setDatatoLayout also clears each row it
            // fills.
            serviceLayout1.removeAllViews();
            serviceLayout2.removeAllViews();
            getServiceList();
        }
        //初始化消息
        mHomeMessageRedesignMaintain.requestConsultDiseaseDate();
    }

    private void getMessagePointNum() {
        // The result goes to GetMessageNumberAPI, which updates the unread badge on the hosting
        // HomeActivity.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMessageNumberAPI(this));
    }

    /*儿科可约日期数字描述请求*/
    private void getPediatricsDesc() {
        // No request is sent when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        PediatricsIndexDescApi request = new PediatricsIndexDescApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }


    /**
     * 获取是否使用用药记录的标识，以及用药信息
     */
    private void getUseDrugRed() {
        // On success, the entity is stored only when its content is non-null. The tip row is then
        // redrawn, and the medicine-box flag is updated either way. On error, the fragment status
        // is set to the same code init uses. Both callbacks return early when the activity is
        // gone.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetUseDrugRedDotDataAPI(new GetUseDrugRedDotDataAPI.Request() {
        }, new GetUseDrugRedDotDataAPI.Response() {
            @Override
            public void onSuccess(UseDrugRedDotEntity useDrugRedDotEntity) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (useDrugRedDotEntity.content != null)
                    mUseDrugRedDotEntity = useDrugRedDotEntity;
                initUseDrugRedDot(useDrugRedDotEntity);
                isShowMedicineBoxRedPoint = useDrugRedDotEntity.isShowMedicineBoxRedPoint();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                setFragmentStatus(65283);
            }
        }));
    }

    /**
     * 第一行条目数据填充
     */
    private void initUseDrugRedDot(UseDrugRedDotEntity useDrugRedDotEntity) {
        // A non-empty taskInfo shows that text with the arrow. Otherwise the row is hidden, unless
        // the telephone-evaluation flag is set; then the row shows the order count and the badge
        // becomes the award mark. For example, with showHaodou true, taskInfo empty and evaluation
        // true, the bean badge set first is overwritten with the award text and background.
        if (useDrugRedDotEntity == null || useDrugRedDotEntity.content == null)
            return;
        //话豆icon显示
        if (useDrugRedDotEntity.isShowHaodou()) {
            // Clears award text that an earlier evaluation tip may have left, because the same
            // badge view is reused across responses.
            tvTipsBeans.setText("");
            tvTipsBeans.setBackgroundResource(R.drawable.pre_home_message_top_beans);
            tvTipsBeans.setVisibility(View.VISIBLE);
        } else
            tvTipsBeans.setVisibility(View.GONE);
        //顶部提示语
        if (!TextUtils.isEmpty(useDrugRedDotEntity.content.taskInfo)) {
            ivGreenArrow.setVisibility(View.VISIBLE);
            tipsContent.setText(useDrugRedDotEntity.content.taskInfo);
            tipsContainer.setVisibility(View.VISIBLE);

        } else {
            tipsContainer.setVisibility(View.GONE);
            ivGreenArrow.setVisibility(View.GONE);
            tipsContent.setText("");
            //电话订单待评价提示
            if (useDrugRedDotEntity.isShowTelEvaluationEntry()) {
                ivGreenArrow.setVisibility(View.GONE);
                // The string resource is formatted with telOrderNum as its argument.
                tipsContent.setText(getString(R.string.tel_order_to_evaluate, useDrugRedDotEntity.content.telOrderNum));
                tvTipsBeans.setText(R.string.award_haodou_coupon);
                tvTipsBeans.setBackgroundResource(R.drawable.shape_award_haodou_coupon_mark);
                tvTipsBeans.setVisibility(View.VISIBLE);
                tipsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_homeaessage_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are bound before anything else here. onDestroyView undoes the binding with
        // ButterKnife.reset.
        ButterKnife.inject(this, contentView);
        // Auto-scroll tick that advances the pager by one page and reposts itself every
        // INTERVAL_TIME. It skips the tick while touched and stops reposting while paused. After
        // a pause, scrolling stays stopped until the next resume calls doRecycle.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (isPauser)
                    return;
                if (!notOnDown) {
                    handler.postDelayed(mRunnable, INTERVAL_TIME);
                    return;
                }
                // Wrapping to 0 before the increment keeps the position from overflowing to a
                // negative value.
                if (mBannerCurrentItem == Integer.MAX_VALUE) {
                    mBannerCurrentItem = 0;
                }
                // The net effect is a single increment, for example 5000 becomes 5001.
                mBannerCurrentItem = ++mBannerCurrentItem;
                // The null check covers a tick that runs after onDestroyView, where
                // ButterKnife.reset has already nulled bannerPager.
                if (bannerPager != null)
                    bannerPager.setCurrentItem(mBannerCurrentItem);
                handler.postDelayed(mRunnable, INTERVAL_TIME);
            }
        };


        // Paired with the unregister in onDestroyView. onEvent(LoginEvent) is the receiving
        // method.
        EventBus.getDefault().register(this);
        setFragmentStatus(65283);
        // The app-switch check runs once per view creation, not on each resume.
        getAppCloseInfo();
        // Must exist before the first onFragmentResume, which calls into it.
        mHomeMessageRedesignMaintain = new HomeMessageRedesignMaintain(this, contentView);
        sharedPreferencesHelper = SharedPreferencesHelper.getInstace();
    }

    //获取今日app开关
    private void getAppCloseInfo() {
        // The success callback ignores the entity. Error code 9000 opens the shutdown notice page
        // in a web view with the notice title and finishes the hosting activity. Every other error
        // code is ignored.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetAppCloseInfoApi(new GetAppCloseInfoApi.GetAppCloseInfoApiRequest() {

        }, new GetAppCloseInfoApi.GetAppCloseInfoApiResponse() {

            @Override
            public void onSuccess(AppCloseInfoEntity appCloseInfoEntity) {
            }

            @Override
            public void onError(int errorCode, String msg) {
                switch (errorCode) {
                    case 9000:
                        WebViewForErrorActivity.startActivity(getActivity(),
                                "健康助手上线通知", JUMP_WEBVIEW_ERRORURL);
                        getActivity().finish();
                        break;
                }
            }
        }));
    }

    // 关闭系统时跳转的页面
    private String JUMP_WEBVIEW_ERRORURL = "http://m.health-portal.example/breakdown/stoppage.php";

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Fallback used when the banner request fails. A stored count of 0 hides the banner. Otherwise
     * dots are rebuilt only if the count changed, the map is reloaded from storage and a new
     * adapter is attached. For example, a stored count of 3 with preNum 1 builds three dots and
     * sets preNum to 3. Unlike initBannerInfo, this leaves mBannerCurrentItem as it was.
     */
    private void getCacheBannerData() {

        if (getActivity() == null || getActivity().isFinishing())
            return;
        SharedPreferences sp = HelperFactory.getInstance().getContext().getSharedPreferences(BANNER_NUM, 0);
        int bannerNum = sp.getInt(BANNER_NUM, 0);
        if (bannerNum > 0) {
            if (preNum != bannerNum) {
                preNum = bannerNum;
                showBannerDot(bannerNum);
            }
            writeToMap();
            if (mBannerMap != null) {
                rlBanner.setVisibility(View.VISIBLE);
                // The field num takes the cached count, so the adapter and the page % num
                // indicator math match the cached banners.
                num = bannerNum;
                bannerPager.setAdapter(new BannerViewPagerNewAdapter(getContext(), num, mBannerMap, SendDetailInfoListener));
                bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
            }
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the current user's max doctor id from the banner file under the user id plus
     * "maxDoctorId", or "" when none is stored. getBannerInfo sends it with the next request. The
     * value is logged before it is returned.
     */
    public String getMaxDoctorId() {
        SharedPreferences sp = getContext().getSharedPreferences(SHARE_BANNER, 0);
        UtilLog.e("getMaxDoctorId=" + sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        return sp.getString(User.newInstance().getUserId() + "maxDoctorId", "");
    }

    /**
     * Same per-user lookup and logging, for the max source id.
     */
    public String getMaxSourceId() {
        SharedPreferences sp = getContext().getSharedPreferences(SHARE_BANNER, 0);
        UtilLog.e("getMaxSourceId=" + sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        return sp.getString(User.newInstance().getUserId() + "maxSourceId", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Logs an analytics event, then opens the intention home screen.
     */
    public void consultRedirect() {
        MobclickAgent.onEvent(getActivity(), "ServiceFreeResult");
        IntentionHomeActivity.startIntentionHomeActivity(getActivity());
    }

    //接收方法 固定写法
    public void onEvent(LoginEvent event) {
        if (event != null && event.action != null && isAdded()) {
            if (CONSULTING_ACTION_FROM_HOME.equals(event.action)) {
                PatientActivity.startActivity(getActivity(), "", "");
            }
        }
    }


    /**
     * There are three outcomes, and each must leave isStartDiary able to accept the next tap.
     * Logged in and online: a dialog is shown and the last-patient request is sent, and its
     * handler re-arms the gate. Logged in but offline: a toast is shown and the gate is re-armed
     * here. Logged out: the intro screen opens and the gate is re-armed here.
     */
    public void goToUseDrug() {
        UtilLog.i("goToUseDrug==goToUseDrug==");
        if (User.newInstance().isLogined()) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                isStartDiary = true;
            } else {
                this.mProgressDialog = new UploadProgressDialog();
                mProgressDialog.showDialog(getActivity(), "努力加载中...");
                // Re-arming here means a back press on an earlier dialog, which cleared the flag,
                // cannot suppress this request's result.
                shouldResponse = true;
                setProgressDialogListener();

                MyGetLastPatientByUserIdAPIRequest request = new MyGetLastPatientByUserIdAPIRequest(this, String.valueOf(User.newInstance().getUserId()));
                HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
            }
        } else {
            isStartDiary = true;
            DiaryIntroduceActivity.startDiaryIntroActivity(getActivity());
        }
    }

    /**
     * Back dismisses the dialog, re-arms the tap gate and marks the pending result to be ignored.
     * Returning false leaves the key unconsumed.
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

    public void diaryRedirect() {
        if (User.newInstance().isLogined()) {
            SharedPreferences sp = getActivity().getSharedPreferences(
                    SHARE_CURRENT_USER, 0);
            // Missing keys read as "", so a single non-empty stored id is enough to open the
            // diary.
            String patientId = sp.getString("patientId", "");
            String defPatientId = sp.getString("defPatientId", "");
            if (patientId.length() > 0 || defPatientId.length() > 0) {
                Intent intent = new Intent(getActivity(), DiaryActivity.class);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DiaryIntroduceActivity.class);
                getActivity().startActivity(intent);
            }
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
        }

    }

    /**
     * Shared click target for the ids in the annotation, told apart by getId. Each search entry
     * logs an analytics event before starting its screen. The search bar checks the network first
     * and shows a toast when offline.
     */
    @OnClick({R.id.tv_search_by_hospital, R.id.tv_search_by_disease, R.id.tv_search_by_map,
            R.id.rl_search, R.id.tips_container})
    public void IvOnCilck(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.tv_search_by_hospital:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_HOSPITAL");
                UmengUtil.umengClick(getActivity(),
                        "FinddocterSearchByHospital_homepage");
                intent = new Intent(getActivity(),
                        SearchByHospitalActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search_by_disease:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_DISEASE");
                UmengUtil.umengClick(getActivity(),
                        "FinddocterSearchByDisease_homepage");
                intent = new Intent(getActivity(),
                        SearchByDiseaseSortActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search_by_map:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_LOCATION");
                UmengUtil.umengClick(getActivity(),
                        "FinddocterSearchByLocation_homepage");
                intent = new Intent(getActivity(),
                        HospitalMapActivity.class);
                startActivity(intent);
                break;
            case R.id.service_layout_yizhen:
                UmengUtil.umengClick(getActivity(), "yizhen_click");
                goToYiZhen();
                break;
            case R.id.rl_search:
                UmengUtil.umengClick(getActivity(), "FindDoctorSearch");
                if (!NetWorkUtils.isNetworkConnected())
                    ToastUtil.shortShow(R.string.no_internet);
                else
                    SearchDoctorActivity.startSearchDoctorActivity(getActivity());
                break;
            case R.id.tips_container:
                // The tip row opens whatever screen processTopTip chooses, then hides itself.
                processTopTip();
                break;
        }
    }

    /**
     * 进入儿科在线预约功能
     */
    private void gotoChild() {
        // Opens pediatric booking only while the fragment is attached.
        if (getActivity() != null) {
            if (getActivity() != null)
                BookDoctorsActivity.startBookDoctorsActiviy(getActivity());
        }
    }


    /**
     * Callers log their own analytics event first, so one tap records two events.
     */
    private void goToYiZhen() {
        UtilLog.i("goToYiZhen==goToYiZhen==");
        UmengUtil.umengClick(getActivity(), "UMengEventServiceTelButtonClick");
        TelOrderHomeActivity.startActivity(getActivity());
    }

    /**
     * If the static VIP flag is set, the entry marker is stored on the application. Then, with
     * network, the hospital picker opens: through the plugin wrapper when the cloud switch is on,
     * or directly with fixed arguments otherwise. Offline, a toast is shown and nothing opens.
     * Without the flag, a VIP web page opens instead.
     */
    private void gotoVip() {
        if (VipConsultStatusInfo.isVipOK) {
            SelvotecApplication.VIP_APPOINT_ENTRY = ENTRY_SERVICE;
            if (!NetWorkUtils.isNetworkConnected())
                ToastUtil.shortShow(R.string.no_internet);
            else {
                if (PluginSharedPreference.getInstance().getCloudSwitch())
                    new ReservationPlugin.SelectHospitalActivityCompat(getActivity())
                            .startActivity();
                else
                    SelectHospitalActivity.startActivity(getActivity(), "北京", "1");
            }
        } else {
            VipWebViewActivity.startActivity(getActivity(), "会员预约",
                    "http://m.health-portal.example/touch/consultation/vipreservation");
        }
    }


    /**
     * Needs mUseDrugRedDotEntity and its content to be non-null. initUseDrugRedDot shows the row
     * only for such a response, and that same response is the one stored. An evaluation tip with
     * an order id opens the evaluation screen with code 1. An evaluation tip without one opens the
     * case list with 3. Any other tip opens the task list.
     */
    private void processTopTip() {
        //点击后,跳转到服务入口
        String telOrderId = mUseDrugRedDotEntity.content.telOrderId;
        if (mUseDrugRedDotEntity.isShowTelEvaluationEntry() && !TextUtils.isEmpty(telOrderId)) {
            EvaluateOrderBlueActivity.startActivityForResult(getActivity(), telOrderId, 1);
        } else if (mUseDrugRedDotEntity.isShowTelEvaluationEntry()) {
            TelCaseActivity.startTelCaseActivity(getActivity(), 3);
        } else {
            UmengUtil.umengClick(getActivity(), "FrontPage_TaskAlert");
            DoctorTasksListActivity.startDoctorTasksActivity(getActivity());
        }

        // The row is hidden after any tap and stays hidden until the next tip response redraws it.
        tipsContainer.setVisibility(View.GONE);
        tipsContent.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume hides the tip row for a logged-out user, whatever the last tip response
        // showed.
        if (!User.newInstance().isLogined()) {
            tipsContainer.setVisibility(View.GONE);
            tipsContent.setText("");
        }
    }

    private void initBannerList(HomeBannerEntity homeBannerEntity) {
        // A null or empty banner list hides the banner and leaves the stored data untouched. Only
        // the error path falls back to the stored copy.
        if (homeBannerEntity == null || homeBannerEntity.content == null || homeBannerEntity.content.bannerContent == null || homeBannerEntity.content.bannerContent.size() <= 0) {
            UtilLog.e("InitList==null");
            rlBanner.setVisibility(View.GONE);
            UtilLog.e(mNetType + "");
        } else {
            initBannerInfo(homeBannerEntity);
        }
    }

    private void initBannerInfo(HomeBannerEntity homeBannerEntity) {
        // The order matters. writeBannerNumToLocal sets num and the stored count. initBannerView
        // then compares that num with preNum. initBannerData writes the fields and calls
        // writeToMap, which reads the stored count. For example, with 5 banners: num becomes 5,
        // count 5 is stored, dots are rebuilt if preNum was not 5, keys id0 to id4 are loaded and
        // the pager is set to 5000.
        writeBannerNumToLocal(homeBannerEntity);
        initBannerView(homeBannerEntity);
        initBannerData(homeBannerEntity);
        if (mBannerMap != null && mBannerMap.size() > 0 && num > 0) {
            rlBanner.setVisibility(View.VISIBLE);
            bannerPager.setAdapter(new BannerViewPagerNewAdapter(getContext(), num, mBannerMap, SendDetailInfoListener));
            bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
            mBannerCurrentItem = num * 1000;
            bannerPager.setCurrentItem(mBannerCurrentItem);
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }

    private void writeBannerNumToLocal(HomeBannerEntity homeBannerEntity) {
        if (homeBannerEntity.content != null && homeBannerEntity.content.bannerContent != null) {
            num = homeBannerEntity.content.bannerContent.size();

            SharedPreferences sp = HelperFactory.getInstance().getContext().getSharedPreferences(BANNER_NUM, 0);
            SharedPreferences.Editor editor = sp.edit();
            // clear() wipes the whole count file first, so after this call the file holds just the
            // new count.
            editor.clear().commit();
            editor.putInt(BANNER_NUM, num);
            editor.commit();
        }
    }

    private void initBannerView(HomeBannerEntity homeBannerEntity) {
        // Dots are rebuilt only when the count has changed since the last build.
        if (homeBannerEntity.content != null && homeBannerEntity.content.bannerContent != null && preNum != num) {
            preNum = num;
            showBannerDot(num);
        }
    }

    /**
     * Sizes and margins are in pixels. The first dot starts focused, and with a single banner the
     * dot row is hidden. The touch listener returns false, so the pager still handles the swipe
     * while auto-scroll holds back.
     */
    private void showBannerDot(int num) {
        indicatorGroup.removeAllViews();
        //有几个就创建几个小圆圈
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            //通过java代码把指示点的小图片加进来
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 0, 6, 0);
            ImageView imageView = new ImageView(getContext());
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                //背景就是图片
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
            indicatorGroup.addView(imageView, params);
        }
        if (num == 1)
            indicatorGroup.setVisibility(View.GONE);
        else
            indicatorGroup.setVisibility(View.VISIBLE);
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        notOnDown = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        notOnDown = true;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Rewrites the banner file from scratch. clear() drops every earlier key, including other
     * users' max ids. Then the date as yyyyMMdd, the user id, this user's max ids and each
     * banner's fields are written. When maxId data is missing, "" is stored for both ids.
     */
    private void initBannerData(HomeBannerEntity homeBannerEntity) {
        if (homeBannerEntity == null) {
            UtilLog.i("homeBannerEntity is null");
        } else {
            String maxDoctorId = "";
            String maxSourceId = "";
            if (homeBannerEntity.content != null && homeBannerEntity.content.bannerContent != null && homeBannerEntity.content.maxId != null) {
                maxDoctorId = homeBannerEntity.content.maxId.maxDoctorId;
                maxSourceId = homeBannerEntity.content.maxId.maxSourceId;
            }
            UtilLog.e("ApimaxDoctorId=" + maxDoctorId);
            UtilLog.e("ApimaxSourceId=" + maxSourceId);
            SharedPreferences sp = getContext().getSharedPreferences(SHARE_BANNER, 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear().commit();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            editor.putString("Date", dateFormat.format(calendar.getTime()));
            editor.putString("userid", User.newInstance().getUserId() + "");
            editor.putString(User.newInstance().getUserId() + "maxDoctorId", maxDoctorId);
            editor.putString(User.newInstance().getUserId() + "maxSourceId", maxSourceId);
            if (homeBannerEntity.content != null && homeBannerEntity.content.bannerContent != null) {
                for (int i = 0; i < homeBannerEntity.content.bannerContent.size(); i++) {
                    String type = homeBannerEntity.content.bannerContent.get(i).type;

                    // Type checks are case-insensitive. Thesis types keep url and content. Doctor
                    // keeps specialty, name and a doctorId taken from the item's id. Flow keeps
                    // doctorId and patientId from their own fields. Any other type keeps only the
                    // url. For example, item 2 of type "Doctor" stores doctorId2 equal to its id.
                    if (type.toLowerCase().equals("thesis")) {
                        editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerContent.get(i).webViewUrl);
                        editor.putString("content" + i, homeBannerEntity.content.bannerContent.get(i).content);
                    } else if (type.toLowerCase().equals("touchthesis")) {
                        editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerContent.get(i).webViewUrl);
                        editor.putString("content" + i, homeBannerEntity.content.bannerContent.get(i).content);
                    } else if (type.toLowerCase().equals("doctor")) {
                        editor.putString("doctorSpecialize" + i, homeBannerEntity.content.bannerContent.get(i).doctorSpecialize);
                        editor.putString("doctorName" + i, homeBannerEntity.content.bannerContent.get(i).doctorName);
                        editor.putString("doctorId" + i, homeBannerEntity.content.bannerContent.get(i).id);
                    } else if (type.toLowerCase().equals("flow")) {
                        editor.putString("doctorId" + i, homeBannerEntity.content.bannerContent.get(i).doctorId);
                        editor.putString("patientId" + i, homeBannerEntity.content.bannerContent.get(i).patientId);
                    } else {
                        editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerContent.get(i).webViewUrl);
                    }
                    editor.putString("id" + i, homeBannerEntity.content.bannerContent.get(i).id);
                    editor.putString("type" + i, homeBannerEntity.content.bannerContent.get(i).type);
                    editor.putString("title" + i, homeBannerEntity.content.bannerContent.get(i).title);
                    editor.putString("imgUrl" + i, homeBannerEntity.content.bannerContent.get(i).imgUrl);
                    editor.putString("hospitalFaculty" + i, homeBannerEntity.content.bannerContent.get(i).hospitalFaculty);
                    editor.putString("doctorInfo" + i, homeBannerEntity.content.bannerContent.get(i).doctorInfo);
                    editor.putString("doctorName" + i, homeBannerEntity.content.bannerContent.get(i).doctorName);
                    // Committing inside the loop writes each banner's keys as soon as they are
                    // put.
                    editor.commit();
                }
                // writeToMap runs only after every item has been committed, so it reads the
                // complete set.
                writeToMap();
            }
        }
    }

    /**
     * Rebuilds the in-memory banner map from preferences using the stored count. The local num
     * shadows the field num. The type checks here are lower-cased, like the checks when writing.
     */
    private void writeToMap() {
        mBannerMap = new HashMap<String, String>();
        SharedPreferences sp = getContext().getSharedPreferences(SHARE_BANNER, 0);
        SharedPreferences spNum = getContext().getSharedPreferences(BANNER_NUM, 0);
        // The map covers as many indexes as the last stored count, and any key not written reads
        // as "".
        int num = spNum.getInt(BANNER_NUM, 0);
        for (int i = 0; i < num; i++) {
            mBannerMap.put("id" + i, sp.getString("id" + i, ""));
            mBannerMap.put("type" + i, sp.getString("type" + i, ""));
            mBannerMap.put("title" + i, sp.getString("title" + i, ""));
            mBannerMap.put("imgUrl" + i, sp.getString("imgUrl" + i, ""));
            mBannerMap.put("hospitalFaculty" + i, sp.getString("hospitalFaculty" + i, ""));
            mBannerMap.put("doctorInfo" + i, sp.getString("doctorInfo" + i, ""));
            mBannerMap.put("doctorName" + i, sp.getString("doctorName" + i, ""));
            // These branches mirror initBannerData, so each type reads back exactly the keys
            // written for it. Keys that belong to other branches are absent from the map rather
            // than empty.
            if (sp.getString("type" + i, "").toLowerCase().equals("thesis")) {
                mBannerMap.put("webViewUrl" + i, sp.getString("webViewUrl" + i, ""));
                mBannerMap.put("content" + i, sp.getString("content" + i, ""));
            } else if (sp.getString("type" + i, "").toLowerCase().equals("touchthesis")) {
                mBannerMap.put("webViewUrl" + i, sp.getString("webViewUrl" + i, ""));
                mBannerMap.put("content" + i, sp.getString("content" + i, ""));
            } else if (sp.getString("type" + i, "").toLowerCase().equals("doctor")) {
                mBannerMap.put("doctorSpecialize" + i, sp.getString("doctorSpecialize" + i, ""));
                mBannerMap.put("doctorId" + i, sp.getString("doctorId" + i, ""));
                UtilLog.i("doctorSpecialize=" + sp.getString("doctorSpecialize" + i, ""));
            } else if (sp.getString("type" + i, "").toLowerCase().equals("flow")) {
                mBannerMap.put("doctorId" + i, sp.getString("doctorId" + i, ""));
                mBannerMap.put("patientId" + i, sp.getString("patientId" + i, ""));
                UtilLog.i("doctorId=" + sp.getString("doctorId" + i, ""));
                UtilLog.i("patientId=" + sp.getString("patientId" + i, ""));
            } else {
                mBannerMap.put("webViewUrl" + i, sp.getString("webViewUrl" + i, ""));
            }

            UtilLog.i("id=" + sp.getString("id" + i, ""));
            UtilLog.i("type=" + sp.getString("type" + i, ""));
            UtilLog.i("title=" + sp.getString("title" + i, ""));
            UtilLog.i("imgUrl=" + sp.getString("imgUrl" + i, ""));
            UtilLog.i("hospitalFaculty=" + sp.getString("hospitalFaculty" + i, ""));
            UtilLog.i("doctorInfo=" + sp.getString("doctorInfo" + i, ""));

        }
        // The max ids go under plain keys and are read for the current user id.
        mBannerMap.put("maxDoctorId", sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        mBannerMap.put("maxSourceId", sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        UtilLog.i("maxDoctorId=" + sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        UtilLog.i("maxSourceId=" + sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
    }

    /**
     * Opens the screen for banner index position. An empty map or a blank type opens nothing.
     * article, thesis, touchthesis, flow and doctor match case-insensitively. shareDoctorInfo,
     * hotLineErKe and needLoginWebView must match exactly. Anything else opens the stored url in a
     * web view.
     */
    private BannerViewPagerNewAdapter.SendDetailInfoListener SendDetailInfoListener = new BannerViewPagerNewAdapter.SendDetailInfoListener() {
        @Override
        public void SendDetailInfo(int position) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mBannerMap != null && mBannerMap.size() > 0) {

                String type = mBannerMap.get("type" + position);

                if (!StringUtils.isBlank(type)) {
                    if (type.toLowerCase().equals("article")) {//文章
                        intent.setClass(getContext(), ArticleDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("articleId", mBannerMap.get("id" + position));
                    } else if (type.toLowerCase().equals("thesis")) {//专业论文
                        intent.setClass(getContext(), ThesisArticleDetailActivity.class);
                        intent.putExtra("articleId", mBannerMap.get("id" + position));
                    } else if (type.toLowerCase().equals("touchthesis")) {//专家访谈

                        intent.setClass(getContext(), SubscribeInterViewDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("articleId", mBannerMap.get("id" + position));
                        intent.putExtra("url", mBannerMap.get("webViewUrl" + position));
                        intent.putExtra("title", mBannerMap.get("title" + position));
                        intent.putExtra("content", mBannerMap.get("content" + position));

                    } else if (type.toLowerCase().equals("flow")) {//跳转病程详情
                        // The case id is the banner's id, while patientId and doctorId come from
                        // the flow-only keys.
                        intent.setClass(getContext(), OtherFlowDetailActivity.class);
                        intent.putExtra("from", "other");
                        intent.putExtra("caseId", mBannerMap.get("id" + position));
                        intent.putExtra("caseType", "flow");
                        intent.putExtra("patientId", mBannerMap.get("patientId" + position));
                        intent.putExtra("doctorId", mBannerMap.get("doctorId" + position));
                    } else if (type.toLowerCase().equals("doctor")) {//跳转医生主页
                        // doctorId here is the value initBannerData copied from the banner's id.
                        intent.setClass(getContext(), DoctorHomeActivity.class);
                        intent.putExtra("doctorId", mBannerMap.get("doctorId" + position));
                        intent.putExtra("doctorName", mBannerMap.get("doctorName" + position));
                    } else if (type.equals("shareDoctorInfo")) {
                        // A logged-out user is sent to login, and only while the activity is
                        // alive. No screen opens.
                        if (!User.newInstance().isLogined()) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                            }
                            return;
                        }
                        intent.setClass(getContext(), RecommendGoodDoctorActivity.class);
                    } else if (type.equals("hotLineErKe")) {
                        // This type opens nothing.
                        return;
                    } else if (type.equals("needLoginWebView")) {//卡券
                        // Same web view as the default route, plus the coupon flag.
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra("url", mBannerMap.get("webViewUrl" + position));
                        intent.putExtra("title", mBannerMap.get("title" + position));
                        intent.putExtra("isFromCoupon", true);
                    } else {
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra("url", mBannerMap.get("webViewUrl" + position));
                        intent.putExtra("title", mBannerMap.get("title" + position));
                    }
                    getContext().startActivity(intent);
                }
            }
        }
    };

    /**
     * Acts only on BANNER_MSG. Auto-scroll posts mRunnable on this handler, so caneleRecyle must
     * remove it from this same instance.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case BANNER_MSG:
                    bannerPager.setCurrentItem(mBannerCurrentItem);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps mBannerCurrentItem in step with swipes so auto-scroll continues from the page the user
     * chose. It lights the dot for position % num; for example, position 5003 with 5 banners
     * lights dot 3.
     */
    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mBannerCurrentItem = position;
            // Same wrap guard as the auto-scroll task.
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            setImageBackground(position % num);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 设置选中的tip的背景
     *
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // Only the dot at selectItems is focused. An index outside the array leaves every dot
        // unfocused, and with no dots nothing happens.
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

    private void caneleRecyle() {
        // Removes every queued copy of the tick.
        handler.removeCallbacks(mRunnable);
    }

    private void doRecycle() {
        // The first tick comes after 5 seconds, and each tick then reposts itself.
        handler.postDelayed(mRunnable, 5 * 1000);
    }


    /**
     * Result handler for the drug entry's last-patient request. It reads and writes this
     * fragment's fields.
     */
    public class MyGetLastPatientByUserIdAPIRequest extends GetLastPatientByUserIdAPIRequest {

        public MyGetLastPatientByUserIdAPIRequest(Fragment reference, String userId) {
            super(reference, userId);
        }


        @Override
        public void onSuccess(Fragment fragment, DiaryIntroEntity diaryIntroEntity) {
            super.onSuccess(fragment, diaryIntroEntity);
            // The tap gate is re-armed and the dialog dismissed before any early return, so a
            // detached or cancelled request still leaves the entry tappable.
            isStartDiary = true;
            mProgressDialog.dismiss();
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (!shouldResponse)
                return;
            UtilLog.d("::diary::MyGetLastPatientByUserIdAPIRequest", diaryIntroEntity.toString());
            // Cleared so that a second success for the same request opens nothing.
            shouldResponse = false;
            mDiaryIntroEntity = diaryIntroEntity;

            // First use, meaning no patient name, opens the intro. Otherwise the diary home opens
            // with request code 1, the patient's name and id, and the medicine-box flag.
            if (isFirstUsed()) {
                DiaryIntroduceActivity.startDiaryIntroActivity(getActivity());
            } else {
                DiaryHomeActivity.startActivityForResult(getActivity(),
                        1,
                        mDiaryIntroEntity.getPatientName(),
                        mDiaryIntroEntity.getPatienId(), isShowMedicineBoxRedPoint);
            }
        }

        @Override
        public void onError(Fragment fragment, int errorCode, String msg) {
            super.onError(fragment, errorCode, msg);
            // Unlike onSuccess, this returns before re-arming the gate when the activity is gone.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            isStartDiary = true;
            mProgressDialog.dismiss();
            UtilLog.d("::diary::MyGetLastPatientByUserIdAPIRequest", "onError");
        }
    }

    /**
     * True when the stored result has a null or empty patient name. mDiaryIntroEntity and its
     * content must be non-null.
     */
    public boolean isFirstUsed() {
        boolean isFirstUsed = true;
        if (mDiaryIntroEntity.content.patientName != null && mDiaryIntroEntity.content.patientName.length() > 0) {
            isFirstUsed = false;
        }
        return isFirstUsed;
    }


    /**
     * 获取首页banner数据，失败时使用缓存
     */
    private void getBannerInfo() {
        // The request pulls its values through these callbacks: page id, this user's stored max
        // ids, and mNetType. Success draws the banners; error shows the stored banners and sets
        // the fragment status.
        HelperFactory.getInstance().getAPIHelper().putAPI(new HomeBannerAPI(
                new HomeBannerAPI.HomeBannerAPIRequest() {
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
                        return mNetType + "";
                    }
                },
                new HomeBannerAPI.HomeBannerAPIRespone() {
                    @Override
                    public void onSuccess(HomeBannerEntity homeBannerEntity) {

                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        initBannerList(homeBannerEntity);
                        // The consult-button flag is stored only on success.
                        SharePreUtil.putIsShowConsultFab(getActivity(), homeBannerEntity.content.isShowConsultButton);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        getCacheBannerData();
                        setFragmentStatus(65283);
                    }
                }));
    }


    /**
     * 获取服务列表数据
     */
    private void getServiceList() {
        // Queues the service-list request, built with this fragment.
        ServiceInfoApi serviceInfoApi = new ServiceInfoApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(serviceInfoApi);
    }

    /**
     * 展示服务列表数据并缓存
     *
     * @param serviceEntity
     */
    public void setServiceList(ServiceEntity serviceEntity) {
        // Only a non-empty list is accepted. It ends the per-resume retries, is cached as JSON and
        // is drawn. A null or empty result changes nothing, so the next resume asks again.
        if (null != serviceEntity && null != serviceEntity.content && null != serviceEntity.content.serviceItemInfos &&
                serviceEntity.content.serviceItemInfos.size() > 0) {
            //显示服务列表相关数据
            isFirstResume = false;
            sharedPreferencesHelper.putValue("serviceEntity", new Gson().toJson(serviceEntity));
            setServiceGridView(serviceEntity.content.serviceItemInfos);
        }
    }

    /**
     * 错误时 处理
     * 如果缓存中有数据就作缓存显示 否则显示toast
     *
     * @param msg
     */
    public void onServiceErrorSetServiceList(String msg) {
        // Uses the cached list when one is stored; with no cache, msg is shown as a toast.
        String mData = sharedPreferencesHelper.getValue("serviceEntity");
        ServiceEntity serviceEntity = null;
        if (!TextUtils.isEmpty(mData)) {
            try {
                serviceEntity = new Gson().fromJson(mData, ServiceEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the cached JSON fails to parse, serviceEntity stays null and the message is shown.
            if (serviceEntity != null)
                setServiceGridView(serviceEntity.content.serviceItemInfos);
            else
                ToastUtil.shortShow(msg);
        } else
            ToastUtil.shortShow(msg);
    }

    /**
     * 设置顶部tab布局奥展示
     *
     * @param serviceItemInfos
     */
    private void setServiceGridView(List<ServiceEntity.ServiceItemInfo> serviceItemInfos) {

        // Up to four items fill the first row alone. With more than four, items 0 to 3 go in the
        // first row and all the rest go in the second. For example, 6 items put 0 to 3 in row one
        // and 4 and 5 in row two, and 9 items put five in row two. An empty list hides both rows.
        serviceItemAdapter = new ServiceItemAdapter(getActivity(), serviceItemInfos);
        int serviceListSize = serviceItemInfos.size();
        if (serviceListSize > 0) {
            if (serviceListSize <= 4) {
                serviceLayout1.setVisibility(View.VISIBLE);
                serviceLayout2.setVisibility(View.GONE);
                setDatatoLayout(serviceLayout1, 0, serviceListSize - 1, serviceItemInfos);
            } else {
                serviceLayout1.setVisibility(View.VISIBLE);
                serviceLayout2.setVisibility(View.VISIBLE);
                setDatatoLayout(serviceLayout1, 0, 3, serviceItemInfos);
                setDatatoLayout(serviceLayout2, 4, serviceListSize - 1, serviceItemInfos);
            }
        } else {
            serviceLayout1.setVisibility(View.GONE);
            serviceLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * 根据设置的展示的个数 设置每个数据
     *
     * @param linearLayout
     * @param startIndex
     * @param endIndex
     * @param serviceItemInfos
     */
    private void setDatatoLayout(LinearLayout linearLayout, int startIndex, int endIndex, List<ServiceEntity.ServiceItemInfo> serviceItemInfos) {
        // Fills linearLayout with items startIndex to endIndex inclusive, after removing its old
        // children.
        linearLayout.removeAllViews();
        for (int i = startIndex; i <= endIndex; i++) {
            View view = View.inflate(getActivity(), R.layout.biz_service_item_layout, null);
            TextView tvServiceName = (TextView) view.findViewById(R.id.service_name);
            ImageView serviceRedPoint = (ImageView) view.findViewById(R.id.service_red_point);
            ImageView adicon = (ImageView) view.findViewById(R.id.ad_icon);
            tvServiceName.setText(serviceItemInfos.get(i).serviceValue);
            LinearLayout.LayoutParams lp =//宽度为0，按权重平分
                    new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Zero width with weight 1 shares the row equally, so four items each take a quarter.
            lp.weight = 1.0f;
            view.setLayoutParams(lp);

            // Each known key sets the top icon and the visibility of the badge icon and red point.
            // An unknown key keeps the layout's defaults.
            if (FREE_CONSULT.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //免费咨询
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_consult);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            } else if (TEL_CONSULT.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //电话问诊
                Drawable drawable = loadDrawable(R.drawable.bas_yizhen_service_enter_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);

            } else if (BOOKING.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //医生预约
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_order);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                // Highlights characters 0 to 2 of the name in opaque red, 0xffff0000.
                tvServiceName.setText(TextUtil.getHeighLightText(tvServiceName.getText().toString(), 0, 2, 0xffff0000));

                adicon.setVisibility(View.VISIBLE);
                adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
                serviceRedPoint.setVisibility(View.GONE);

            } else if (VIP_CONSULT.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //vip服务
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.biz_vip_index_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                adicon.setImageResource(R.drawable.icon_home_hot);
                adicon.setVisibility(View.VISIBLE);
                serviceRedPoint.setVisibility(View.GONE);
            } else if (QUICK_BOOKING.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //快速预约
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_child_appointment);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                adicon.setVisibility(View.VISIBLE);
                adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
                serviceRedPoint.setVisibility(View.GONE);

            } else if (UESR_DRUG.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //用药指导
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ptt_icon_usediary);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                serviceRedPoint.setVisibility(View.GONE);
                adicon.setVisibility(View.GONE);
                if (HelperFactory.getInstance().getGlobalHelper().getDiary()) {
                    serviceRedPoint.setVisibility(View.GONE);
                }
                // The red point ends up visible only when serviceRedPoint equals SHOW_RED_POINT.
                if (SHOW_RED_POINT.equals(serviceItemInfos.get(i).serviceRedPoint)) {
                    serviceRedPoint.setVisibility(View.VISIBLE);
                } else {
                    serviceRedPoint.setVisibility(View.GONE);
                }

            } else if (DISEASE_FIARY.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //病情日记
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.a_icon_diary);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);
            } else if (ONLINE_PRESCRIBE.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //线上开处方
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.a_onlineprescribe_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                serviceRedPoint.setVisibility(View.GONE);
                adicon.setVisibility(View.VISIBLE);
                adicon.setImageResource(R.drawable.a_onlineprecsribe_new);

            } else if (REGISTRATION.equals(serviceItemInfos.get(i).serviceProjectKey)) {
                //取号
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.biz_privatehospital_index_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvServiceName.setCompoundDrawables(null, drawable, null, null);
                adicon.setVisibility(View.GONE);
                serviceRedPoint.setVisibility(View.GONE);

            }
            // Click routing is attached by key after the view has been built.
            setServiceItemOnClick(view, serviceItemInfos.get(i).serviceProjectKey);
            linearLayout.addView(view);
        }
    }

    /**
     * Unread-count request against the "patientfile_getRedPointRule" API, parsed as
     * HomeMessageRedPointEntity.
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
        public void onSuccess(HomeMessageFragment absBaseFragment, HomeMessageRedPointEntity entity) {
            // A count of "0" clears and hides the badge on HomeActivity's service fragment; any
            // other value is shown as text. The host must be a HomeActivity for the cast to hold.
            // Errors leave the badge as it was.
            String count = entity.getUnReadCounts();
            if (getActivity() == null)
                return;
            if (count.equals("0")) {
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvText("");
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvVisibility(View.GONE);
            } else {
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvText(count);
                ((HomeActivity) getActivity()).mHomeServiceFragment.setTvVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(HomeMessageFragment absBaseFragment, int errorCode, String msg) {
        }
    }

    /**
     * Falls back to a stock icon when the requested drawable cannot be loaded.
     */
    private Drawable loadDrawable(int id) {
        Drawable drawable = null;
        try {
            drawable = getActivity().getResources().getDrawable(id);
        } catch (Exception e) {
            drawable = getActivity().getResources().getDrawable(R.drawable.hdficon_share);
        }
        return drawable;
    }

    /**
     * 设置每个服务的点击事件
     *
     * @param view
     * @param key
     */
    private void setServiceItemOnClick(View view, String key) {
        // Attaches one click route per known key; an unknown key gets none.
        if (FREE_CONSULT.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: FREE_CONSULT");
                    UmengUtil.umengClick(getActivity(), "FreeConsult");
                    consultRedirect();
                }
            });
        } else if (TEL_CONSULT.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "yizhen_click");
                    goToYiZhen();
                }
            });
        } else if (BOOKING.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "serverjiahao");
                    BookingHomeActivity.startActivityForBookingPool(getActivity(), CONSULTING_ACTION_FROM_HOME);
                    // The global order flag is set after the booking screen has been started.
                    HelperFactory.getInstance().getGlobalHelper().setServerOrder(true);
                }
            });
        } else if (VIP_CONSULT.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This analytics event is logged only in release builds, as is the
                    // registration entry's event.
                    if (Config.RELEASE)
                        MobclickAgent.onEvent(getActivity(), "UMengVipConsultation");
                    gotoVip();
                }
            });
        } else if (QUICK_BOOKING.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(getActivity(), "UMengEventService_PaediatricsBooking");
                    gotoChild();
                }
            });

        } else if (UESR_DRUG.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: tv_usedrug");
                    UmengUtil.umengClick(getActivity(), "medicinediaryclick");
                    // The gate makes a second tap do nothing until goToUseDrug or its result
                    // re-arms it.
                    if (isStartDiary) {
                        isStartDiary = false;
                        goToUseDrug();
                    }
                }
            });

        } else if (DISEASE_FIARY.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: DISEASE_DIARY");
                    UmengUtil.umengClick(getActivity(), "DiseaseDiary");
                    diaryRedirect();
                }
            });

        } else if (ONLINE_PRESCRIBE.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: ONLINE_PRESCRIBE");
                    UmengUtil.umengClick(getActivity(), "onlineprescription_click");
                    GuideHomeActivity.startOnlinePrescribeActivity(getActivity());
                }
            });

        } else if (REGISTRATION.equals(key)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilLog.d("onClick: REGISTRATION");
                    if (Config.RELEASE)
                        MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalHome");
                    FindDoctorActivity.startActivity(getActivity());
                }
            });

        }
    }

}
