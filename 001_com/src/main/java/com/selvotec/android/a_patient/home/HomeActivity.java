/*
 * Hosts the app's five-tab home screen. init builds three lists indexed by tab position
 * (fragments, bottom labels, bottom icons) and a BaseFragmentManager. Each bottom-button handler
 * passes one fragment to fm.refreshFragment, recolors the bar through initButtomSelvice, and then
 * re-requests the tab red dots and the clinic-room banner. onResume reads the current intent's
 * TARGET_ACTIVITY extra to pick a tab or open a follow-up screen, and most branches clear that
 * extra so the jump happens once per intent. Red-dot visibility comes from a server call for
 * logged-in users, from login and logout events delivered by EventBus, and, for the knowledge tab,
 * from timestamps kept in shared preferences.
 */
package com.selvotec.android.a_patient.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragmentManager;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.utils.AppUpateNew;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.activity.adsplash.AdSplashAPI;
import com.selvotec.android.activity.adsplash.AdSplashEntity;
import com.selvotec.android.activity.adsplash.AdSplashHelper;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.coupon.CouponActivity;
import com.selvotec.biz.servicepage.MyDoctorListFragment;
import com.selvotec.biz.vip.member.api.VipConsultStatusApi;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.fragment.KnowlegeHomeFragment;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.push.GeTuiSDK;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.menzhen.MenzhenWaitingRoomActivity;
import com.selvotec.ptt.frontproduct.base.util.TimeUtil;
import com.selvotec.ptt.frontproduct.yellowpager.community.CommunityHomeTabFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment.ForMeV2Fragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.servicehome.api.GetTabRedDotDataAPI;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.GetRegistrationInfoEntity;
import com.selvotec.ptt.servicehome.entity.TabRedDotEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomePageFragmentV3;
import com.selvotec.ptt.medical.diary.entity.SwitchHomeTabEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HomeActivity extends AbsBaseActivity {
    /**
     * These are the values the tab handlers write to currentTab. They are separate from the list
     * positions used for fragments and the bottom bar.
     */
    public static final int TAB_HOSPITAL = 1;
    public static final int TAB_SERVICE = 2;
    public static final int TAB_KNOWLEDGE = 3;
    public static final int TAB_COMMUNITY = 4;
    public static final int TAB_ME = 5;
    /**
     * True while the forced VIP comment page is open; that page clears it when it closes.
     */
    public static boolean isCommentForceActivityOpen = false;
    /**
     * Intent extra key read by changeTabFromIntent. Its int value picks the tab or screen to open
     * on resume; -1 or an absent extra means no jump.
     */
    public static final String TARGET_ACTIVITY = "target_activity";
    public static final int TARGET_ACTIVITY_WARMHEART = 16;
    public static final int TARGET_ACTIVITY_KNOWLEDGE = 18;
    public static final int TARGET_ACTIVITY_CAREREMIND = 19;
    public static final int TARGET_ACTIVITY_FORME = 22;
    public static final String SERVICE_MY_DOCTOR = "service_my_doctor";
    public static final int TARGET_ACTIVITY_HOSPITAL = 65537;
    public static final int TARGET_ACTIVITY_SERVICE = 65538;
    public static final int TARGET_ACTIVITY_COUPON = 119;
    /**
     * Request code for the lock page. Any result other than RESULT_OK for it exits the whole
     * application in onActivityResult.
     */
    private static final int REQUEST_APPLOCK_COED = 4081;
    /**
     * Request code whose RESULT_OK refreshes the community fragment at position 3.
     */
    private static final int REQUEST_TO_NODE = 101;
    public static final int INT_REQUEST_CODE_TREATMENT_COMMENT_LOGIN = 1001;
    public static final String[] TYPE = {"FLOW", "INTENTION", "PROPOSAL"};

    @InjectView(R.id.home_button_image_1)
    public ImageView ivHomeButtonImage1;
    @InjectView(R.id.home_button_image_2)
    public ImageView ivHomeButtonImage2;
    @InjectView(R.id.home_button_image_3)
    public ImageView ivHomeButtonImage3;
    @InjectView(R.id.home_button_image_4)
    public ImageView ivHomeButtonImage4;
    @InjectView(R.id.home_button_image_5)
    public ImageView ivHomeButtonImage5;

    @InjectView(R.id.home_button_text_1)
    public TextView tvHomeButtonText1;
    @InjectView(R.id.home_button_text_2)
    public TextView tvHomeButtonText2;
    @InjectView(R.id.home_button_text_3)
    public TextView tvHomeButtonText3;
    @InjectView(R.id.home_button_text_4)
    public TextView tvHomeButtonText4;
    @InjectView(R.id.home_button_text_5)
    public TextView tvHomeButtonText5;
    @InjectView(R.id.iv_hospital_tab_new)
    ImageView ivHospitalTabNew;//医院小红点

    @InjectView(R.id.ptt_iv_mine_tab_new)
    ImageView pttIvMineTabNew;//我的 小红点

    @InjectView(R.id.ptt_iv_service_tab_new)
    ImageView pttIvServiceTabNew;//服务小红点

    @InjectView(R.id.ptt_iv_knowledge_tab_new)
    ImageView pttIvKnowledgeTabNew;//知识小红点

    @InjectView(R.id.ptt_iv_community_tab_new)
    ImageView pttIvCommunityTabNew;//圈子小红点
    @InjectView(R.id.layoutClinicRoom)
    View layoutClinicRoom;
    @InjectView(R.id.tvClinicRoomDesc)
    TextView tvClinicRoomDesc;
    @InjectView(R.id.tvClinicRoomBtn)
    TextView tvClinicRoomBtn;


    private BaseFragmentManager fm;
    /**
     * Static, so the last chosen tab outlives this activity instance and other screens can read it
     * through getcurrentTab. It stays -1 until a tab handler runs.
     */
    private static int currentTab = -1;

    /**
     * 各tab对应的fragment，按位置索引
     */
    private ArrayList<AbsBaseFragment> fragments;

    /**
     * Kept parallel to fragments. Position 0 is button 1, position 1 is button 3, position 2 is
     * button 2, and positions 3 and 4 are buttons 4 and 5, each matching the fragment at the same
     * position.
     */
    private ArrayList<TextView> buttom_text;
    private ArrayList<ImageView> buttom_image;

    /**
     * changeTabFromIntent switches to button 2's tab only while this is true and then resets it to
     * false, so setting it once produces one jump.
     */
    public static boolean isFromMyWarmHeartListActivity = false;

    public final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 1793;
    public final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1794;//写SD卡
    private final int IS_FIRST = 0X01;

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_home;
    }

    public static int getcurrentTab() {
        return currentTab;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(null); // 停止渲染窗口背景

        // Subscribes the onEvent methods below. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        GeTuiSDK.initialize(this);
        // Injection must come before the setText calls below, because the view fields are null
        // until then.
        ButterKnife.inject(this);

        buttom_text = new ArrayList<>();
        buttom_image = new ArrayList<>();
        fragments = new ArrayList<>();
        tvHomeButtonText1.setText("首页");
        tvHomeButtonText5.setText("我");
        // Position 0 of fragments is the home page. The four adds below fill positions 1 to 4 with
        // knowledge, doctor list, community and me.
        AbsBaseFragment homePageFragment = getHomePageFragment();
        fragments.add(homePageFragment);
        // Labels are added in 1, 3, 2, 4, 5 order so that position 1 is button 3 and position 2 is
        // button 2, the same positions their fragments hold. initButtomSelvice relies on this
        // alignment.
        buttom_text.add(tvHomeButtonText1);
        buttom_text.add(tvHomeButtonText3);
        buttom_text.add(tvHomeButtonText2);
        buttom_text.add(tvHomeButtonText4);
        buttom_text.add(tvHomeButtonText5);

        // Icons follow the same 1, 3, 2, 4, 5 order as the labels.
        buttom_image.add(ivHomeButtonImage1);
        buttom_image.add(ivHomeButtonImage3);
        buttom_image.add(ivHomeButtonImage2);
        buttom_image.add(ivHomeButtonImage4);
        buttom_image.add(ivHomeButtonImage5);


        fragments.add(new KnowlegeHomeFragment());
        fragments.add(new MyDoctorListFragment());
        fragments.add(new CommunityHomeTabFragment());
        fragments.add(new ForMeV2Fragment());

        // Built with this activity and the home_content id. Every tab handler and event handler
        // hands fragments to it, so it must exist before the first onResume.
        fm = new BaseFragmentManager(this, R.id.home_content);

        Intent intent = getIntent();
        // A null intent is replaced so that the defaulting below has an intent to write to.
        if (intent == null) {
            intent = new Intent();
        }

        int target = intent.getIntExtra(TARGET_ACTIVITY, -1);
        // With no target requested, the hospital target is stored, so the first onResume selects
        // button 1's tab through changeTabFromIntent.
        if (target == -1) {
            intent.putExtra(TARGET_ACTIVITY, TARGET_ACTIVITY_HOSPITAL);
            setIntent(intent);
        }
        // Midnight of the next day is computed once here and kept on the global helper.
        long zeroTime = TimeUtil.getTomorrowZero();
        HelperFactory.getInstance().getGlobalHelper().setZeroTime(zeroTime);

        // 广告页
        getAdSplash();
        /**
         * 判断是否显示知识tab小红点
         * 24小时显示一次
         * 点击后隐藏进入，24小时后才显示
         */
        judgeKnowledgeRedDotShow();
    }

    private Dialog protocolDialog;

    public void showProtocolDialog() {
        // The preference becomes true only after the user accepts. While it is false, the dialog
        // is built once, then reused from protocolDialog, and shown.
        boolean showProtocol = SharedPreferencesHelper.getInstace().getBooleanValue("showProtocolDialog");
        if (!showProtocol) {
            if (null == protocolDialog) {
                // The dialog takes the application's top activity as its context, while its
                // content is inflated from this activity. It ignores back presses and outside
                // taps, so only the two buttons close it.
                protocolDialog = new Dialog(SelvotecApplication.getInstance().getTopActivity(), R.style.AlertDialogStyle);
                protocolDialog.setCancelable(false);
                protocolDialog.setCanceledOnTouchOutside(false);

                View view = LayoutInflater.from(this).inflate(R.layout.dialog_protocol_home_layout, null);
                TextView tv_not_argee = (TextView) view.findViewById(R.id.tv_not_argee);
                tv_not_argee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Reports the click to MobileDispatcher, with the listener's class and
                        // method signature, before acting on it.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/home/HomeActivity$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        if (null != protocolDialog && protocolDialog.isShowing()) {
                            protocolDialog.dismiss();
                        }
                        // Declining ends this activity and then the whole process with
                        // System.exit(0). The preference stays false, so the dialog appears again
                        // on a later call.
                        finish();
                        System.exit(0);
                    }
                });
                TextView tv_argee = (TextView) view.findViewById(R.id.tv_argee);
                tv_argee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/home/HomeActivity$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Stored before dismissing, so later calls skip the dialog entirely.
                        SharedPreferencesHelper.getInstace().putBooleanValue("showProtocolDialog", true);
                        if (null != protocolDialog && protocolDialog.isShowing()) {
                            protocolDialog.dismiss();
                        }
                    }
                });
                WebView wv_home_dialog = (WebView) view.findViewById(R.id.wv_home_dialog);
                wv_home_dialog.setWebViewClient(new CWWebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        RouterFilter routerFilter = new RouterFilter();
                        routerFilter.addAction("https", "m.patient-portal.example", "/napi/privacy");
                        routerFilter.addAction("*", "*", "*");
                        Router.go(HomeActivity.this, routerFilter, url, -1);
                        return true;
                    }
                });

                wv_home_dialog.loadUrl("https://m.patient-portal.example/napi/privacy");

                protocolDialog.setContentView(view);

                // Layout params are applied after setContentView so the window spans the full
                // width, wraps its height and sits centered.
                WindowManager.LayoutParams lp = protocolDialog.getWindow().getAttributes();

                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                protocolDialog.getWindow().setAttributes(lp);
            }

            // Calls made while the dialog is already visible do nothing.
            if (!protocolDialog.isShowing()) {
                protocolDialog.show();
            }
        }
    }

    @NonNull
    private AbsBaseFragment getHomePageFragment() {
        return new HomePageFragmentV3();
    }

    /**
     * 获取开机启动广告页数据
     */
    public void getAdSplash() {
        // The response only updates the cached ad info. Errors are ignored, leaving whatever was
        // stored before.
        HelperFactory.getInstance().getAPIHelper().putAPI(new AdSplashAPI(new AdSplashAPI.AdSplashAPIResponse() {
            @Override
            public void onSuccess(AdSplashEntity entity) {
                if (entity != null && entity.content != null) {
                    AdSplashEntity.Content entityContent = entity.content;
                    // An ad switched off by the server, or one with no image, is saved with isShow
                    // forced to "0" so that the stored copy reads as disabled.
                    if (TextUtils.equals("0", entityContent.isShow) || TextUtils.isEmpty(entityContent.image)) {
                        entityContent.isShow = "0";
                        AdSplashHelper.saveAdInfo(HomeActivity.this, entityContent);
                    } else {
                        // For a showable ad, the info is saved and the image downloaded only when
                        // that image is not cached yet. With a cached image, nothing is written.
                        if (!AdSplashHelper.isCacheExists(HomeActivity.this, entityContent.image)) {
                            AdSplashHelper.saveAdInfo(HomeActivity.this, entityContent);
                            AdSplashHelper.downloadAdImage(HomeActivity.this, entityContent);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        }));
    }

    /**
     * 判断是否显示知识tab小红点
     */
    private void judgeKnowledgeRedDotShow() {
        // Two preference keys drive this method. homePageKnowledgeRedDot holds the millisecond
        // time the dot was last shown, and clickedTime holds the time the knowledge tab was last
        // opened.
        String time = SharedPreferencesHelper.getInstace().getValue("homePageKnowledgeRedDot");
        if (null == time) {//第一次进入  显示小红点
            showKnowledgeTabRedDot();
        } else {
            long lastTime = Long.parseLong(time);
            long nowTime = System.currentTimeMillis();
            // Integer division gives whole days. For example, 30 hours is 108,000,000 ms /
            // 86,400,000 = 1, so the dot shows again, while 23 hours gives 0. A stored value that
            // is not a number makes parseLong throw.
            long betweenTimes = (nowTime - lastTime) / (1000 * 3600 * 24);
            if (Long.valueOf(betweenTimes).intValue() >= 1) {//该时间段是否显示过该红点
                showKnowledgeTabRedDot();
            } else {
                // Within the same day, the dot is shown only if the tab was never opened or was
                // last opened a whole day or more ago. For example, shown 10 hours ago and opened
                // 5 hours ago gives 0 days, so this method does not show it.
                String clickedTime = SharedPreferencesHelper.getInstace().getValue("clickedTime");
                if (null != clickedTime) {//判断是否点击过
                    long clickTime = Long.parseLong(clickedTime);
                    long betweenClickTimes = (nowTime - clickTime) / (1000 * 3600 * 24);
                    if (Long.valueOf(betweenClickTimes).intValue() >= 1) {
                        showKnowledgeTabRedDot();
                    }
                } else {
                    showKnowledgeTabRedDot();
                }
            }
        }
    }

    /**
     * 显示知识tab小红点
     */
    public void showKnowledgeTabRedDot() {
        pttIvKnowledgeTabNew.setVisibility(View.VISIBLE);
        // Each showing restarts the one-day window, because judgeKnowledgeRedDotShow measures from
        // this stamp.
        SharedPreferencesHelper.getInstace().putValue("homePageKnowledgeRedDot", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 隐藏知识tab小红点
     */
    public void hideKnowledgeTabRedDot() {
        // This click time is what later keeps the dot hidden for a day in
        // judgeKnowledgeRedDotShow.
        SharedPreferencesHelper.getInstace().putValue("clickedTime", String.valueOf(System.currentTimeMillis()));//记录点击时间
        pttIvKnowledgeTabNew.setVisibility(View.GONE);
    }

    /**
     * 显示服务小红点
     */
    public void showServiceTabRedDot() {
        pttIvServiceTabNew.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏服务小红点
     */
    public void hideServiceTabRedDot() {
        pttIvServiceTabNew.setVisibility(View.GONE);
    }

    /**
     * 显示我的小红点
     */
    public void showMineTabRedDot() {
        pttIvMineTabNew.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏我的小红点
     */
    public void hideMineTabRedDot() {
        pttIvMineTabNew.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume act on the new TARGET_ACTIVITY extra.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HelperFactory.getInstance().getGlobalHelper().putIsFromOral(false);
        // Red dots refresh first, then the tab jump from the intent runs. The extra knowledge jump
        // below fires once per activity instance, because isFromKnowleage stays true afterwards.
        getTabRed();
        changeTabFromIntent();
        if (getIntent().getIntExtra("target_from", -1) == HomeActivity.TARGET_ACTIVITY_KNOWLEDGE && !isFromKnowleage) {
            isFromKnowleage = true;
            onButtom3Click(null);
        }

        // Both requests run on every resume, so the VIP flags and the clinic banner are fetched
        // again each time the screen returns.
        getVipConsultStatusAPI();
        getClinicOrderInfoRequest();
        UmengUtil.umengOnActivityResume(this, null);
    }

    private boolean isFromKnowleage = false;

    /**
     * 根据intent中的指示转tab
     */
    private void changeTabFromIntent() {
        // Every branch except the warm-heart one removes TARGET_ACTIVITY or sets it to -1, so the
        // jump does not repeat on the next resume. A value of -1 falls through to default.
        Intent intent = getIntent();
        int target = intent.getIntExtra(TARGET_ACTIVITY, -1);
        switch (target) {
            // The extra stays set here, so only the static flag limits this to one switch.
            case TARGET_ACTIVITY_WARMHEART:
                // 仅在从温馨提示列表跳转过来时切到服务tab
                if (isFromMyWarmHeartListActivity) {
                    onButtom2Click(null);
                }
                isFromMyWarmHeartListActivity = false;
                break;
            case TARGET_ACTIVITY_KNOWLEDGE:
                onButtom3Click(null);
                intent.putExtra(TARGET_ACTIVITY, -1);
                setIntent(intent);
                break;
            case TARGET_ACTIVITY_CAREREMIND:
                // The extra is removed before switching tabs.
                intent.removeExtra(TARGET_ACTIVITY);
                gotoMyService();
                break;

            case TARGET_ACTIVITY_FORME://跳转我的tab，并处理推送
                onButtom5Click(null);

                // isOrderList is only removed; its value is not used further here.
                boolean isOrderList = intent.getBooleanExtra("isOrderList", false);
                if (isOrderList) {
                    intent.removeExtra("isOrderList");
                }
                intent.removeExtra(TARGET_ACTIVITY);
                // For a push, the type extra picks the follow-up. vip and surgeryDetail stay on
                // the me tab, pay opens the integrated order list, freeFlow and freeNoFlow switch
                // to button 2's tab, and lightClinic switches to button 4's tab. Any other type,
                // null included, opens both order screens.
                boolean isPush = intent.getBooleanExtra("isPush", false);
                if (isPush) {
                    onButtom5Click(null);
                    String type = intent.getStringExtra("type");
                    intent.getStringExtra("proposalId");
                    if (TextUtils.equals("vip", type)) {
                        onButtom5Click(null);
                    } else if (TextUtils.equals("pay", type)) {
                        MyOrderIntegrateV2Activity.startActivity(this, "");
                    } else if (TextUtils.equals("freeFlow", type)) {
                        onButtom2Click(null);
                    } else if (TextUtils.equals("freeNoFlow", type)) {
                        onButtom2Click(null);
                    } else if (TextUtils.equals("surgeryDetail", type)) {
                        onButtom5Click(null);
                    } else if (TextUtils.equals("lightClinic", type)) {
                        onButtom4Click(null);
                    } else {
                        MyOrderIntegrateV2Activity.startActivity(this, "");
                        MyOrderActivity.startActivity(this);
                    }
                    // Removed so that the push is handled only once.
                    intent.removeExtra("isPush");
                }
                break;

            case TARGET_ACTIVITY_HOSPITAL:
                onButtom1Click(null);
                intent.putExtra(TARGET_ACTIVITY, -1);
                setIntent(intent);
                break;
            case TARGET_ACTIVITY_SERVICE:
                intent.removeExtra(TARGET_ACTIVITY);
                onButtom2Click(null);
                break;
            //跳转优惠券列表
            case TARGET_ACTIVITY_COUPON:
                // Opens the coupon list on top of the me tab.
                intent.removeExtra(TARGET_ACTIVITY);
                onButtom5Click(null);
                CouponActivity.starActivity(this, "优惠券");
                break;
            default:
                break;

        }
    }

    /**
     * 跳转到我的服务tab
     */
    public void gotoMyService() {
        // Same effect as tapping button 2.
        onButtom2Click(null);
    }

    /**
     * 获取就诊室展示信息
     */
    private void getClinicOrderInfoRequest() {
        // Failures are ignored, so the banner keeps its last state until a later success.
        RequestBuilder builder = new RequestBuilder();
        builder.api("internetindex_getRegistrationInfosByUserId");
        builder.request(new RequestCallbackV3<GetRegistrationInfoEntity>() {

                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull GetRegistrationInfoEntity response) {
                        // response.content may be null, which showClinicRoom treats as hide.
                        showClinicRoom(response.content);
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {

                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return GetRegistrationInfoEntity.class;
                    }
                });
    }

    /**
     * A null content hides the banner. The tag holds the content so the click handler
     * can open the matching waiting room. Clearing the tag makes a stale banner click do nothing.
     */
    private void showClinicRoom(GetRegistrationInfoEntity.Content content) {
        if (content != null && content.isShowTips()) {
            tvClinicRoomDesc.setText(Html.fromHtml(content.appBottomTips));
            tvClinicRoomBtn.setText(content.appBottomButton);
            layoutClinicRoom.setVisibility(View.VISIBLE);
            layoutClinicRoom.setTag(content);
        } else {
            layoutClinicRoom.setVisibility(View.GONE);
            layoutClinicRoom.setTag(null);
        }
    }

    @OnClick(R.id.layoutClinicRoom)
    public void onClinicRoomClick(View currentView) {
        // The tag is null whenever showClinicRoom last hid the banner, so a click at that point
        // does nothing.
        Object tag = currentView.getTag();
        if (tag != null) {
            // The banner is hidden before the waiting room opens. It stays hidden until the next
            // clinic request decides again.
            layoutClinicRoom.setVisibility(View.GONE);
            if (tag instanceof GetRegistrationInfoEntity.Content) {
                GetRegistrationInfoEntity.Content content = (GetRegistrationInfoEntity.Content) tag;
                MenzhenWaitingRoomActivity.startActivity(this, content.sourceId, content.sourceType);
            }
        }
    }


    /**
     * 用户登录
     */
    public void onEvent(LoginEvent logined) {
        // EventBus delivers this by the onEvent name and the LoginEvent parameter type. It fetches
        // the dots again for the now logged-in user.
        UtilLog.e("用户登入");
        getTabRed();
    }

    /**
     * 用户登出
     */
    public void onEvent(LogoutEvent logout) {
        // Hides the hospital, service and mine dots; the knowledge and community dots are left as
        // they are.
        hideAllTabRedPoints();
        UtilLog.e("用户登出");
    }

    /**
     * 隐藏所有的小红点
     */
    public void hideAllTabRedPoints() {
        ivHospitalTabNew.setVisibility(View.GONE);
        hideMineTabRedDot();
        hideServiceTabRedDot();
    }

    /**
     * 获取tab小红点
     */
    private void getTabRed() {
        // Nothing is requested for a guest, so the dots keep their current visibility.
        if (User.newInstance().isLogined()) {
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetTabRedDotDataAPI(new GetTabRedDotDataAPI.GetTabRedDotDataAPIRequest() {
            }, new GetTabRedDotDataAPI.GetTabRedDotDataAPIRespone() {
                @Override
                public void onSuccess(TabRedDotEntity entity) {
                    initTabRedDot(entity);
                }

                @Override
                public void onError(int errorCode, String msg) {
                }
            }));
        }
    }

    /**
     * 初始化小红点
     */
    private void initTabRedDot(TabRedDotEntity entity) {
        // Each server flag equal to "1" shows its dot, and any other value, null included, hides
        // it. A null entity or content leaves all four dots unchanged. The knowledge dot is never
        // set here.
        if (entity != null && entity.content != null) {
            if (entity.content.myService != null && entity.content.myService.equals("1")) {
                ivHospitalTabNew.setVisibility(View.VISIBLE);
            } else {
                ivHospitalTabNew.setVisibility(View.GONE);
            }

            if (entity.content.serviceIndex != null && entity.content.serviceIndex.equals("1")) {
                showServiceTabRedDot();
            } else {
                hideServiceTabRedDot();
            }

            if (entity.content.my != null && entity.content.my.equals("1")) {
                showMineTabRedDot();
            } else {
                hideMineTabRedDot();
            }

            if (entity.content.forumCommunity != null && entity.content.forumCommunity.equals("1")) {
                pttIvCommunityTabNew.setVisibility(View.VISIBLE);
            } else {
                pttIvCommunityTabNew.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, pairing with the register call in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 切换到知识tab
     */
    public void onEvent(SwitchHomeTabEvent event) {
        // Shows position 1, the knowledge fragment, and highlights it. currentTab is not updated
        // on this path.
        fm.refreshFragment(fragments.get(1));
        this.initButtomSelvice(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from the lock request, cancel included, exits the application.
        if (requestCode == REQUEST_APPLOCK_COED && (resultCode != Activity.RESULT_OK)) {
            //密码页面关闭 退出
            ((SelvotecApplication) this.getApplication()).exit(true);
        } else if (requestCode == REQUEST_TO_NODE && resultCode == Activity.RESULT_OK) {
            // Position 3 is the community fragment, and refreshView runs only when it really is
            // that type.
            AbsBaseFragment fragment = fragments.get(3);
            fm.refreshFragment(fragment);
            if (fragment instanceof CommunityHomeTabFragment) {
                ((CommunityHomeTabFragment) fragment).refreshView();
            }
        }
    }

    /**
     * Highlights position selection in both lists and resets the rest. Labels get one of two fixed
     * colors, and icons use setSelected. A selection outside 0 to 4 leaves every entry unselected.
     */
    private void initButtomSelvice(int selection) {
        for (int i = 0; i < buttom_text.size(); i++) {
            if (i == selection) {
                buttom_text.get(i).setTextColor(0xff46a0f0);
            } else {
                buttom_text.get(i).setTextColor(0xff646464);
            }
        }
        for (int i = 0; i < buttom_image.size(); i++) {
            if (i == selection) {
                buttom_image.get(i).setSelected(true);
            } else {
                buttom_image.get(i).setSelected(false);
            }
        }

    }

    /**
     * The handlers ignore their view argument, which is why code in this class calls them with
     * null.
     */
    @OnClick(R.id.home_button_1)
    public void onButtom1Click(View view) {
        UmengUtil.umengClick(this, "app_shouyeyiyuan");
        currentTab = TAB_HOSPITAL;
        fm.refreshFragment(fragments.get(0));
        this.initButtomSelvice(0);
        UmengUtil.umengClick(this, "serviceiconclick");

        // Every tab switch also refreshes the red dots and the clinic banner.
        getTabRed();
        getClinicOrderInfoRequest();
    }

    @OnClick(R.id.home_button_2)
    public void onButtom2Click(View view) {
        currentTab = 3;
        // Button 2 shows position 2, the doctor list, which is scrolled to the top and reloaded on
        // each tap.
        AbsBaseFragment fragment = fragments.get(2);
        fm.refreshFragment(fragment);
        if (fragment instanceof MyDoctorListFragment) {
            ((MyDoctorListFragment) fragment).scrollTopAndRefreshData();
        }
        this.initButtomSelvice(2);
        UmengUtil.umengClick(this, "app_newfuwu");

        getTabRed();
        getClinicOrderInfoRequest();
    }

    @OnClick(R.id.home_button_3)
    public void onButtom3Click(View view) {
        currentTab = 2;
        fm.refreshFragment(fragments.get(1));
        this.initButtomSelvice(1);
        // Opening the knowledge tab records the click time that keeps the dot hidden for the next
        // day.
        hideKnowledgeTabRedDot();
        UmengUtil.umengClick(this, "jibingzhishishouye", "click", "疾病知识tab");

        getTabRed();
        getClinicOrderInfoRequest();
    }

    @OnClick(R.id.home_button_4)
    public void onButtom4Click(View view) {
        currentTab = TAB_COMMUNITY;
        // Position 3 is the community fragment, and its view is refreshed on every tap.
        AbsBaseFragment fragment = fragments.get(3);
        fm.refreshFragment(fragment);
        if (fragment instanceof CommunityHomeTabFragment) {
            ((CommunityHomeTabFragment) fragment).refreshView();
        }
        this.initButtomSelvice(3);

        getTabRed();
        getClinicOrderInfoRequest();
    }

    @OnClick(R.id.home_button_5)
    public void onButtom5Click(View view) {
        currentTab = TAB_ME;
        AbsBaseFragment fragment = fragments.get(4);
        fm.refreshFragment(fragment);
        this.initButtomSelvice(4);

        MobclickAgent.onEvent(this, "i-home");

        getTabRed();
        getClinicOrderInfoRequest();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        // fm.Resume runs before the base restart, and onPause calls fm.Pause before the base
        // pause.
        fm.Resume();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        fm.Pause();
        super.onPause();
        UmengUtil.umengOnActivityPause(this, null);
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms exits: presses at t and t+1500 ms exit, while presses at t and t+2500 ms only
        // restart the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.longShow("再按一次返回键退出健康助手");
            exitTime = System.currentTimeMillis();
        } else {
            SelvotecApplication app = (SelvotecApplication) getApplication();
            this.onPause();
            app.exit(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 缺少必要权限时回到启动页
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            // Starting the splash page does not return early, so the update check and the base
            // onCreate below still run.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        AppUpateNew.getInstance().checkUpdate(this, "0");

        super.onCreate(savedInstanceState);
        // mIsFinishing is a base-class flag, and injection is skipped once it is set.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
        }
    }

    private void getVipConsultStatusAPI() {
        // isLoaded is false while the request is in flight, and both callbacks set it true, so
        // readers can tell whether the flags below are current.
        VipConsultStatusInfo.isLoaded = false;
        HelperFactory.getInstance().getAPIHelper().putAPI(new VipConsultStatusApi(new VipConsultStatusApi.Request() {
        }, new VipConsultStatusApi.Response() {
            @Override
            public void onSuccess(VipConsultStatusInfo entity) {
                if (entity != null && entity.content != null) {
                    // A blank field leaves the earlier static value in place; only non-blank
                    // values overwrite it.
                    if (!StringUtils.isBlank(entity.content.isShowVipConsultation)) {
                        VipConsultStatusInfo.isVipOK = "1".equals(entity.content.isShowVipConsultation);
                    }
                }
                if (entity != null && entity.content != null) {
                    if (!StringUtils.isBlank(entity.content.isShowConsultationPrice)) {
                        VipConsultStatusInfo.SHOW_STATUS = entity.content.isShowConsultationPrice;
                    }
                }
                if (entity != null && entity.content != null) {
                    if (!StringUtils.isBlank(entity.content.hasFamilyDoctorService)) {
                        VipConsultStatusInfo.isFDSok = "1".equals(entity.content.hasFamilyDoctorService);
                    }
                }
                // Set even when entity or content is null.
                VipConsultStatusInfo.isLoaded = true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error, the defaults are VIP consult shown and family-doctor service off.
                VipConsultStatusInfo.isVipOK = true;
                VipConsultStatusInfo.isFDSok = false;
                VipConsultStatusInfo.isLoaded = true;
            }
        }));
    }
}
