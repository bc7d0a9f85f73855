/*
 * Drives a personal account tab: it switches between logged-in and logged-out layouts, shows
 * balance, haodou and coupon counts, a service grid, a blood-pressure entry, a comment count and
 * an unread-message badge, and routes taps to other screens. updateMyShow is the hub. It runs from
 * onFragmentResume while isFirstShow is true and on each login or logout event, and it queues up
 * to four requests whose callbacks fill shared fields and then redraw views. UserStatusApi stores
 * amounts and URLs that initUser and the click handlers read later. The service grid is cached in
 * shared preferences so it can be redrawn offline or after an error. ButterKnife.inject in init
 * must run before any view field is used.
 */
package com.selvotec.ptt.me.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.UserStatusInfo;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.activity.myservice.MyServiceActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.homenew.HomeMessageDataInfo;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.android.utils.ShareContentUtils.ShareContentUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.coupon.CouponActivity;
import com.selvotec.biz.present.MyWarmHeartListActivity;
import com.selvotec.biz.privatehospital.PrivateOrderListActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.biz.vip.member.entity.VipStatus;
import com.selvotec.biz.vip.order.OrderListActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.onlineprescribe.activity.MyPrescribeListActivity;
import com.selvotec.pharfactoryco.hypertension.ManageHypertensionActivity;
import com.selvotec.pharfactoryco.hypertension.SelectPatientActivity;
import com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.catamnesticregister.CatamnesticRegisterHomeActivity;
import com.selvotec.ptt.collectionnew.CollectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.TreatmentEffectCommentActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.CanCommentedNumberEntity;
import com.selvotec.ptt.feedback.FeedbackActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.me.booking.BookOrderActivity;
import com.selvotec.ptt.me.home.adapter.ForMePointAdapter;
import com.selvotec.ptt.me.home.entity.ForMePointEntity;
import com.selvotec.ptt.me.netcase.NetCaseActivity;
import com.selvotec.ptt.me.telcase.TelCaseActivity;
import com.selvotec.ptt.notification.NotificationListActivity;
import com.selvotec.ptt.patientmanagement.PatientsManagementListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.SettingActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 为我tab
 */


public class ForMeFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * While true, onFragmentResume calls updateMyShow.
     */
    private boolean isFirstShow = true;
    /**
     * Starts as "0", so initUser shows "0个" even before any status reply. amount and youHuiQuanCnt
     * have no start value; UserStatusApi fills them from the reply on success or from the
     * curUser_cfg preferences on error.
     */
    private String haodou = "0";
    private String amount;
    /**
     * Holds the bottom share sheet built by showSharePop.
     */
    private Dialog dialog;
    /**
     * Filled from the user status reply, with null turned into "". The haodou handler refuses to
     * open a page while this is empty.
     */
    private String haoDouUrl;
    private String youHuiQuanCnt;
    /**
     * Coupon-claim address from the user status reply. The coupon image handler cuts off its query
     * part and writes the result back here.
     */
    private String getYouHuiQuanUrl;
    private String youHuiQuanTitle;
    /**
     * The annotated view fields below are assigned by ButterKnife.inject in init and cleared by
     * the injector's reset, so they are null before init runs. Their ids must exist in
     * ptt_activity_option_set.
     */
    @InjectView(R.id.ptt_tv_option_treatment_effect_comment_doctor_number)
    TextView comment_doctor_number;
    @InjectView(R.id.hyp_serve_patients)
    TextView hypServePatients;
    @InjectView(R.id.hyp_serve_patients_line)
    TextView hypServePatientsLine;
    @InjectView(R.id.tv_username)
    TextView tv_username;
    /**
     * The field name differs from its id tv_balance. initUser shows amount here with a 元 suffix.
     */
    @InjectView(R.id.tv_balance)
    TextView tv_option_balance;
    @InjectView(R.id.tv_option_haodou)
    TextView tv_option_haodou;
    @InjectView(R.id.tv_option_coupon)
    TextView tv_option_coupon;

    @InjectView(R.id.layout_person_account)
    RelativeLayout layout_person_account;
    @InjectView(R.id.layout_mylist)
    RelativeLayout layout_mylist;
    @InjectView(R.id.tv_option_setup)
    TextView tv_option_setup;
    @InjectView(R.id.tv_option_advice)
    TextView tv_option_advice;
    @InjectView(R.id.tv_unlogin)
    TextView tv_unlogin;
    @InjectView(R.id.tv_unlogin_state_describe)
    TextView tv_unlogin_state_describe;
    @InjectView(R.id.ptt_linearlayout_option_account_layout)
    LinearLayout ptt_linearlayout_option_account_layout;
    @InjectView(R.id.ptt_tv_red_message)
    TextView ptt_tv_red_message;
    @InjectView(R.id.iv_biz_coupon_get)
    ImageView ivCouponGet;

    @InjectView(R.id.tv_forme_my_service_line)
    TextView tv_forme_my_service_line;
    @InjectView(R.id.tv_forme_my_service)
    TextView tv_forme_my_service;
    @InjectView(R.id.layout_forme_gridview)
    GridView mGridview;
    /**
     * initPointAndRed creates a new adapter each time the service list is non-empty. onItemClick
     * reads the tapped tile from it.
     */
    private ForMePointAdapter forMePointAdapter;
    private ShareContentUtil shareContentUtil;
    /**
     * Set by initPointAndRed from the blood-pressure block. The hypertension entry uses it to
     * choose between the single-patient screen and the patient picker.
     */
    private boolean isOnlyOnePerson;
    /**
     * 用于防止分享弹窗的重复点击
     */
    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @Override
    protected int getContentLayout() {
        // Layout inflated for this fragment; it holds every id used by the view injector.
        return R.layout.ptt_activity_option_set;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding comes first because mGridview and the other view fields stay null until inject
        // has run.
        ButterKnife.inject(this, contentView);
        openEventBus();
        setFragmentStatus(65283);
        shareContentUtil = new ShareContentUtil(getActivity());
        // The fragment itself handles grid taps through onItemClick.
        mGridview.setOnItemClickListener(this);
    }

    /**
     * Login and logout both rebuild the screen the same way. updateMyShow reads the login state
     * itself, so the contents of the event are not used.
     */
    public void onEvent(LoginEvent event) {
        updateMyShow();
    }

    public void onEvent(LogoutEvent event) {
        updateMyShow();
    }



    @Override
    public void onResume() {
        super.onResume();
        // The page tag "i-home" matches the one used in onPause, so each resume and pause pair up
        // under the same page.
        UmengUtil.umengOnFragmentResume(this, "i-home");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "i-home");
    }


    /**
     * When offline it first redraws the grid from the cache, and then queues the requests anyway,
     * so their onError paths decide what stays on screen. The service-grid request is queued
     * whether or not the user is logged in. A logged-in user also gets the status, unread-count
     * and comment-count requests, while a logged-out user gets the logged-out layout at once.
     */
    private void updateMyShow() {
        UtilLog.i("for me updateMyShow");
        if (!NetWorkUtils.checkNetWork()) {
            // getForMeEntity parses the cached JSON on each call and returns null when nothing
            // usable is stored.
            if (getForMeEntity() != null) {
                initPointAndRed(getForMeEntity());
            }

        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new BusinessAndRedPointsApi(this));
        if (User.newInstance().isLogined()) {
            // UserStatusApi is given a null reference, and its isNeedReference returns false. Its
            // callbacks reach this fragment through the inner-class outer instance instead.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new UserStatusApi(null));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new ForMeRedPointCount(this));
            // The user id is sent as text for the count of doctors that can be commented on.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CanCommentedNumberApi(this, String.valueOf(User.newInstance().getUserId())));

        } else {
            // Logged-out layout: hides the name, account strip, badge and blood-pressure entry,
            // shows the login prompt, and blanks the comment count. The service grid keeps
            // whatever initPointAndRed last drew.
            tv_username.setVisibility(View.GONE);
            ptt_linearlayout_option_account_layout.setVisibility(View.GONE);
            layout_person_account.setVisibility(View.GONE);
            tv_unlogin.setVisibility(View.VISIBLE);
            tv_unlogin_state_describe.setVisibility(View.VISIBLE);
            ptt_tv_red_message.setVisibility(View.GONE);
            comment_doctor_number.setText("");
            hypServePatients.setVisibility(View.GONE);
            hypServePatientsLine.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onFragmentResume() {
        UtilLog.i("for me updateMyShow at onFragmentResume");
        super.onFragmentResume();
        // updateMyShow runs here only while isFirstShow is true.
        if (isFirstShow) {
            updateMyShow();
        }
    }



    //我的服务点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every service tile needs a login. A logged-out tap opens the login screen and ignores
        // the tile.
        if (!User.newInstance().isLogined()) {
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
            return;
        }
        // The tile's pointTag string, which comes from the server's service list, picks the
        // destination. A tag that matches none of the branches does nothing.
        ForMePointEntity.PointInfo pointInfo = (ForMePointEntity.PointInfo) forMePointAdapter.getItem(position);
        if (getActivity() == null) {
            return;
        }
        //网络问诊
        if (pointInfo.getPointTag().equals("net_consult")) {
            UmengUtil.umengClick(getActivity(), "INetworkConsulting(button)");
            NetCaseActivity.startNetCaseActivity(getActivity());

            //电话问诊
        } else if (pointInfo.getPointTag().equals("tel_consult")) {
            UmengUtil.umengClick(getActivity(), "telephoneconsultation");
            TelCaseActivity.startTelCaseActivity(getActivity());
            //全科预约
        } else if (pointInfo.getPointTag().equals("booking")) {
            UmengUtil.umengClick(getActivity(), "Myreservationplus");
            BookOrderActivity.startBookOrderActivity(getActivity());
            //会员预约
        } else if (pointInfo.getPointTag().equals("vip_consult")) {
            // The static flag isVipOK decides between the VIP order list and the reservation web
            // page.
            if (VipConsultStatusInfo.isVipOK) {
                UmengUtil.umengClick(getActivity(), "MemberAppointment_My_MemberAppointment");
                // The cloud switch chooses the plugin's order list over the built-in
                // OrderListActivity.
                if (PluginSharedPreference.getInstance().getCloudSwitch()) {
                    new ReservationPlugin.OrderListActivityCompat(getActivity()).startActivity();
                } else {
                    OrderListActivity.startActivity(getActivity());
                }

            } else {
                VipWebViewActivity.startActivity(getActivity(), "会员预约", "http://m.health-portal.example/touch/consultation/vipreservation");
            }
            //回忆挂号
        } else if (pointInfo.getPointTag().equals("cata_register")) {
            // This entry and the next one need a network connection and stop with a toast when
            // there is none.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                return;
            }
            // Started for a result with request code 1 through the host activity.
            CatamnesticRegisterHomeActivity.startCataRegisterHomeActivityForResult(getActivity(), 1);
        } else if (pointInfo.getPointTag().equals("quick")) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                return;
            }
            UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_My_Reservation");
            // Written out in full because the imported OrderListActivity is the VIP order list.
            com.selvotec.biz.pediatrics.order.OrderListActivity.startActivity(getActivity());
        } else if (pointInfo.getPointTag().equals("recover_missions")) {//康复任务
            UmengUtil.umengClick(getActivity(), "Self_DoctorTask");
            DoctorTasksListActivity.startDoctorTasksActivity(getActivity());
        } else if (pointInfo.getPointTag().equals("private_hospital")) {//私立医院
            // Config.RELEASE limits this direct MobclickAgent event to release builds, unlike the
            // UmengUtil calls.
            if (Config.RELEASE) {
                MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalForMeMyRegister");
            }
            PrivateOrderListActivity.startActivity(getActivity());
        } else if (pointInfo.getPointTag().equals("onlineRecipe")) {//我的处方单
            UmengUtil.umengClick(getActivity(), "mine_onlineprescription_click");
            MyPrescribeListActivity.startActivity(getActivity());
        }
    }

    // 用户登录状态下
    private void initUser() {
        // Switches to the logged-in layout and prints the stored values with unit suffixes; for
        // example, amount "12.5" shows as "12.5元". Callers must fill haodou, amount and
        // youHuiQuanCnt first, which both UserStatusApi callbacks do.
        tv_unlogin.setVisibility(View.GONE);
        tv_unlogin_state_describe.setVisibility(View.GONE);
        tv_username.setVisibility(View.VISIBLE);
        tv_username.setText(User.newInstance().getUserName());
        layout_person_account.setVisibility(View.VISIBLE);
        ptt_linearlayout_option_account_layout.setVisibility(View.VISIBLE);
        tv_option_haodou.setText(haodou + "个");
        tv_option_balance.setText(amount + "元");
        tv_option_coupon.setText(youHuiQuanCnt + "张");
    }


    /**
     * Order of checks: the coupon image is handled before the login check, so it works when logged
     * out. Every other id needs a login. When logged out, the treatment-comment entry opens login
     * tagged with its origin, and any other id opens plain login.
     */
    @OnClick({R.id.iv_biz_coupon_get, R.id.ptt_linearlayout_option_haodou, R.id.ptt_linearlayout_option_account, R.id.layout_mylist, R.id.ptt_tv_option_vip, R.id.ptt_tv_option_patient_management, R.id.ptt_tv_option_mykindly, R.id.ptt_tv_option_favourate, R.id.tv_option_setup, R.id.ptt_linearlayout_option_coupon, R.id.ptt_forme_icon_message, R.id.hyp_serve_patients, R.id.ptt_ll_option_treatment_effect_comment})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.iv_biz_coupon_get) {
            //领取优惠券
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
            } else if (getActivity() != null) {
                if (TextUtils.isEmpty(getYouHuiQuanUrl)) {
                    ToastUtil.shortShow("领取优惠券地址不存在");
                    return;
                }
                // Keeps only the text before the first '?', so a query string from the server is
                // dropped; for example "a/b?x=1" becomes "a/b". The result replaces the stored
                // field.
                getYouHuiQuanUrl = getYouHuiQuanUrl.split("\\?")[0];
                Intent intent = new Intent();
                intent.setClass(getContext(), WebViewActivity.class);
                intent.putExtra("url", getYouHuiQuanUrl);
                intent.putExtra("title", youHuiQuanTitle);
                intent.putExtra("isFromCoupon", true);
                getActivity().startActivity(intent);
                UtilLog.e("bx", "领取优惠券地址" + getYouHuiQuanUrl + User.newInstance().getUserId());
            }
        } else if (User.newInstance().isLogined()) {
            switch (view.getId()) {
                case R.id.hyp_serve_patients:
                    //进入血压患者管理界面
                    if (isOnlyOnePerson) {
                        ManageHypertensionActivity.startActivity(getActivity());
                    } else {
                        SelectPatientActivity.startActivity(getActivity());
                    }

                    break;
                case R.id.ptt_forme_icon_message:
                    //消息
                    //友盟统计
                    UmengUtil.umengClick(getActivity(), "message");
                    NotificationListActivity.startActivity(getActivity());
                    break;
                case R.id.ptt_linearlayout_option_account:
                    //账户页面
                    Intent accountIntent = new Intent(getActivity(), AccountActivity.class);
                    startActivity(accountIntent);
                    break;
                case R.id.ptt_linearlayout_option_haodou:
                    //好豆页面
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else if (getActivity() != null) {
                        // haoDouUrl is "" until a status reply supplies it, and it is never filled
                        // from preferences, so an onError path leaves this entry refusing to open.
                        if (TextUtils.isEmpty(haoDouUrl)) {
                            ToastUtil.shortShow("好豆明细参数初始化失败");
                            return;
                        }
                        UtilLog.e("bx", "haoDouUrl==============" + haoDouUrl);
                        com.selvotec.biz.account.WebViewActivity.startActivity(getActivity(), "好豆", haoDouUrl);
                    }
                    break;
                case R.id.ptt_linearlayout_option_coupon:
                    //优惠券
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        CouponActivity.starActivity(getActivity(), "优惠券");
                    }
                    break;
                case R.id.ptt_tv_option_vip:
                    //会员预约,VIP诊室
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.customRectangleShow(R.string.no_internet, 0);
                        return;
                    }
                    if (VipConsultStatusInfo.isVipOK) {
                        // When isVipOK is true, the screen to open depends on a server check;
                        // VipStatusApi's onSuccess hands the result to processVipStatus.
                        VipStatusApi vipStatusApi = new VipStatusApi(this, String.valueOf(User.newInstance().getUserId()));
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(vipStatusApi);
                    } else {
                        VipWebViewActivity.startActivity(getActivity(), "会员预约", "http://m.health-portal.example/touch/consultation/vipreservation");
                    }
                    break;
                case R.id.ptt_tv_option_patient_management:
                    //患者管理
                    if (NetWorkUtils.isNetworkConnected()) {
                        UmengUtil.umengClick(getActivity(), "myPatientmanagement");
                        PatientsManagementListActivity.startActivity(getActivity());
                    } else {
                        ToastUtil.shortShow(R.string.no_internet);
                    }
                    break;
                case R.id.ptt_ll_option_treatment_effect_comment:
                    //疗效点评
                    if (NetWorkUtils.isNetworkConnected()) {
                        UmengUtil.umengClick(getActivity(), "I_treatmenteffectevaluation");
                        TreatmentEffectCommentActivity.startActivity(getActivity());
                    } else {
                        ToastUtil.shortShow(R.string.no_internet);
                    }
                    break;
                case R.id.ptt_tv_option_mykindly:
                    //暖心
                    UmengUtil.umengClick(getActivity(), "UMengWarmHeartHitsMyWarmHeart");
                    // isAllowInKindly repeats the login check before opening the warm-heart list.
                    isAllowInKindly();
                    break;
                case R.id.ptt_tv_option_favourate:
                    // 收藏
                    UtilLog.d("onClick: USER_FAVOURITE");
                    if (Config.RELEASE) {
                        MobclickAgent.onEvent(getActivity(), "Mycollection");
                    }
                    if (NetWorkUtils.isNetworkConnected()) {
                        CollectionActivity.startCollectionNewActivity(getActivity());
                    } else {
                        ToastUtil.shortShow(R.string.no_internet);
                    }
                    break;
                case R.id.layout_mylist:
                    UtilLog.d("onClick: USER_ORDER");
                    if (Config.RELEASE) {
                        MobclickAgent.onEvent(getActivity(), "UserOrder");
                    }
                    Intent it_myPay = new Intent(getActivity(), MyServiceActivity.class);
                    startActivity(it_myPay);
                    break;
                case R.id.tv_option_setup:

                    // 设置
                    SettingActivity.startActivity(getActivity());
                    break;
                default:
                    break;
            }
            //疗效点评如果没登陆则弹出登录框
        } else if (view.getId() == R.id.ptt_ll_option_treatment_effect_comment) {
            UmengUtil.umengClick(getActivity(), "I_treatmenteffectevaluation");
            Intent intent = new Intent(getActivity(), LoginWithMobileActivity.class);
            // The "from" extra carries the TREATMENT_COMMENT value so that the login screen knows
            // which entry started it.
            intent.putExtra("from", LoginWithMobileActivity.WhoCallLogin.TREATMENT_COMMENT.value());
            startActivity(intent);
            // overridePendingTransition comes right after startActivity so that the login_open
            // enter animation applies to that launch.
            getActivity().overridePendingTransition(R.anim.login_open, 0);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
        }

    }

    /**
     * Opens the warm-heart list for a logged-in user, otherwise the login screen. kindlyIntent is
     * created but not passed anywhere.
     */
    private void isAllowInKindly() {
        Intent kindlyIntent = new Intent();
        if (User.newInstance().isLogined()) {
            //暖心列表
            Intent i = new Intent(getActivity(), MyWarmHeartListActivity.class);
            startActivity(i);


        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
        }
    }



    // 意见建议
    @OnClick(R.id.tv_option_advice)
    public void onAdviceClick(View v) {
        // Feedback opens with an empty string argument and no login or network check.
        UmengUtil.umengClick(getActivity(), "Helpandfeedbackbutton");
        FeedbackActivity.startActivity(getActivity(), "");
    }

    /**
     * 推荐好医生
     */
    @OnClick(R.id.tv_option_recommend)
    public void onRecommendClick(View view) {
        // Order of checks: network first, then login. The analytics event fires only in release
        // builds and only for a logged-in user with a connection.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else if (User.newInstance().isLogined()) {
            if (Config.RELEASE) {
                MobclickAgent.onEvent(getContext(), "activitypage");
            }
            // 跳转到推荐好医生页面
            Intent intent = new Intent(getActivity(), RecommendGoodDoctorActivity.class);

            startActivity(intent);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
        }
    }

    /**
     * Builds a bottom-anchored share sheet with four targets, each with its own PopClickListener.
     * All four listeners share supplyDataHelper, so fast-click suppression spans every button in
     * the sheet.
     */
    private void showSharePop() {
        View popup = View.inflate(getActivity(), R.layout.ptt_app_recommend, null);
        LinearLayout mLlShareToWechat = (LinearLayout) popup.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup.findViewById(R.id.ll_share_to_friends_circle);
        LinearLayout mLlShareToQQFriends = (LinearLayout) popup.findViewById(R.id.ll_share_to_qq_friends);
        LinearLayout mLlShareToQzone = (LinearLayout) popup.findViewById(R.id.ll_share_to_qzone);

        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToQQFriends.setOnClickListener(new PopClickListener());
        mLlShareToQzone.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());

        //Get the attributes of the dialog
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(popup);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the sheet flush with the bottom edge that the gravity sets.
        lp.x = 0;//dialog position x
        lp.y = 0;//dialog position y
        dialogWindow.setAttributes(lp);
        //Show the dialog
        dialog.show();
    }

    private class PopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // A rapid repeat tap returns before any share content is set.
            if (supplyDataHelper.isFastClick()) {
                return;
            }
            // The title, text and link are set again on every tap before the target is chosen, so
            // all four targets share the same content.
            shareContentUtil.setShareContent(
                    getString(R.string.ptt_share_title),
                    getString(R.string.ptt_share_content),
                    "http://m.health-portal.example/p");

            // Each target checks the network on its own and shows a toast instead of sharing when
            // there is none. An id outside the four cases does nothing.
            switch (view.getId()) {
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareContentUtil.shareByCostomUmeng(SHARE_MEDIA.WEIXIN, "myRecommendedfriends");
                    }

                    break;
                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareContentUtil.shareByCostomUmeng(SHARE_MEDIA.WEIXIN_CIRCLE, "myRecommendedfriends");
                    }

                    break;
                case R.id.ll_share_to_qq_friends:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareContentUtil.shareByCostomUmeng(SHARE_MEDIA.QQ, "myRecommendedfriends");
                    }
                    break;
                case R.id.ll_share_to_qzone:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                    } else {
                        shareContentUtil.shareByCostomUmeng(SHARE_MEDIA.QZONE, "myRecommendedfriends");
                    }
                    break;
            }

        }
    }


    @OnClick(R.id.tv_unlogin)
    public void onLoginClick(View v) {
        // Opens login without any network check.
        LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
    }

    /**
     * A non-VIP user gets the intro page with from set to "vipArea". A VIP user gets the area page
     * with the user id and the current time in milliseconds added as query parameters, so each
     * launch builds a different address.
     */
    public void processVipStatus(VipStatus vipStatus) {

        // 是vip,跳转至viparea,非vip跳至vipintro
        if (!vipStatus.isVip()) {
            Intent intent = new Intent(getActivity(), VipWebViewActivity.class);
            intent.putExtra("from", "vipArea");
            intent.putExtra("title", getString(R.string.selvotec_vip_intro));
            intent.putExtra("url", "http://m.health-portal.example/touch/consultation/vipintro");
            startActivity(intent);
        } else {
            VipWebViewActivity.startActivity(getActivity(), getString(R.string.vip_area), "http://m.health-portal.example/touch/consultation/viparea?userid=" + User.newInstance().getUserId() + "&timestamp=" + System.currentTimeMillis());
        }
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Loads the current user's account status. onSuccess fills the fragment's amount, haodou,
     * coupon and URL fields, redraws the logged-in views and saves a copy to curUser_cfg. onError
     * reads that saved copy back.
     */
    class UserStatusApi extends AbsAPIRequestNew<AbsBaseFragment, UserStatusInfo> {
        public UserStatusApi(AbsBaseFragment reference) {
            super(reference);
            // The user id is read when the request object is built, not when it is sent.
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public boolean isNeedReference() {
            // Reports that no reference is needed, matching the null that updateMyShow passes in.
            return false;
        }

        @Override
        public Class<UserStatusInfo> getClazz() {
            return UserStatusInfo.class;
        }

        @Override
        public String getApi() {
            return "patientfile_getCurrentUserStatus";
        }

        @Override
        public void onSuccess(AbsBaseFragment absBaseFragment, UserStatusInfo responseData) {
            // Both callbacks reach views and preferences through the outer fragment, so they stop
            // once it has no activity.
            if (ForMeFragment.this.getActivity() == null) {
                return;
            }
            // Nulls become "0" for the amount and haodou fields but "" for the coupon count and
            // URLs; a null coupon count therefore shows as just "张".
            amount = responseData.content.amount == null ? "0" : responseData.content.amount;
            haodou = responseData.content.haodouAmout == null ? "0" : responseData.content.haodouAmout;
            haoDouUrl = responseData.content.haoDouViewUrl == null ? "" : responseData.content.haoDouViewUrl;
            youHuiQuanCnt = responseData.content.youHuiQuanCnt == null ? "" : responseData.content.youHuiQuanCnt;
            getYouHuiQuanUrl = responseData.content.getYouHuiQuanUrl == null ? "" : responseData.content.getYouHuiQuanUrl;
            youHuiQuanTitle = responseData.content.youHuiQuanTitle == null ? "" : responseData.content.youHuiQuanTitle;
            // The coupon image is loaded only when the reply has an address, with
            // ptt_diary_default as the placeholder.
            if (!TextUtils.isEmpty(responseData.content.youHuiQuanImageUrl))
            HelperFactory.getInstance().getImaghelper().load(responseData.content.youHuiQuanImageUrl, ivCouponGet, R.drawable.ptt_diary_default);

            // initUser must come after the field assignments above, because it reads them.
            initUser();
            // The server decides whether the coupon image is shown, independently of the values
            // drawn by initUser.
            if (responseData.content.getIsShowCouponGetBtn()) {
                ivCouponGet.setVisibility(View.VISIBLE);
            } else {
                ivCouponGet.setVisibility(View.GONE);
            }

            // Saves a copy for onError. The null defaults differ from the fields above: a null
            // coupon count is stored as "0" but held in the field as "". Patient and unread values
            // are written here but not read in this class.
            SharedPreferences sp_SharedPreferences_cfg_unlogin = ForMeFragment.this.getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp_SharedPreferences_cfg_unlogin.edit();
            editor.putString("amount", responseData.content.amount == null ? "0" : responseData.content.amount);
            editor.putString("haodou", responseData.content.haodouAmout == null ? "0" : responseData.content.haodouAmout);
            editor.putString("coupon", responseData.content.youHuiQuanCnt == null ? "0" : responseData.content.youHuiQuanCnt);
            editor.putString("integral", responseData.content.integral == null ? "0" : responseData.content.integral);
            // 我的就诊人
            editor.putString("patientId", responseData.content.patientId == null ? "0" : responseData.content.patientId);
            editor.putString("patientName", responseData.content.patientName == null ? "0" : responseData.content.patientName);
            editor.putString("hasService", responseData.content.hasService == null ? "0" : responseData.content.hasService);
            editor.putString("unReadRecordCount", responseData.content.unReadRecordCount == null ? "0" : responseData.content.unReadRecordCount);

            // commit writes the preferences synchronously before returning.
            editor.commit();
        }

        @Override
        public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
            // Also stops while the activity is finishing. It restores the three displayed values
            // from the last successful save; with no earlier save, amount is "" and the others are
            // "0", so the screen shows "元", "0个" and "0张".
            if (ForMeFragment.this.getActivity() == null || ForMeFragment.this.getActivity().isFinishing()) {
                return;
            }
            final String SHARED_PREFERENCES = "curUser_cfg";
            amount = ForMeFragment.this.getActivity().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).getString("amount", "");
            haodou = ForMeFragment.this.getActivity().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).getString("haodou", "0");
            youHuiQuanCnt = ForMeFragment.this.getActivity().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).getString("coupon", "0");
            initUser();
        }
    }

    /**
     * Asks the server whether the user is a VIP. Success goes to processVipStatus and failure
     * shows the server message.
     */
    class VipStatusApi extends AbsAPIRequestNew<ForMeFragment, VipStatus> {
        public VipStatusApi(ForMeFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        @Override
        public Class<VipStatus> getClazz() {
            return VipStatus.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_checkVipAndDeposit";
        }

        @Override
        public void onSuccess(ForMeFragment forMeFragment, VipStatus vipStatus) {
            // processVipStatus opens the intro page or the area page depending on the returned
            // status.
            ForMeFragment.this.processVipStatus(vipStatus);
        }

        @Override
        public void onError(ForMeFragment forMeFragment, int errorCode, String msg) {
            // The server's message is shown as-is in a rectangular toast.
            ToastUtil.customRectangleShow(msg, 0);
        }
    }


    /**
     * Loads the number of doctors that the user can comment on and shows it next to the
     * treatment-comment entry.
     */
    class CanCommentedNumberApi extends AbsAPIRequestNew<ForMeFragment, CanCommentedNumberEntity> {
        public CanCommentedNumberApi(ForMeFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        @Override
        public Class<CanCommentedNumberEntity> getClazz() {
            return CanCommentedNumberEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getMyInfoList";
        }

        @Override
        public void onSuccess(ForMeFragment forMeFragment, CanCommentedNumberEntity myInfoListEntity) {
            // Any missing piece (activity, reply or content) clears the label rather than leaving
            // an old count.
            if (ForMeFragment.this.getActivity() != null && myInfoListEntity != null && myInfoListEntity.getContent()!= null){
                String number = myInfoListEntity.getContent().getAssessDoctorCnt();
                // A blank or "0" count clears the label. Otherwise 100 or more is capped: "150"
                // shows "99+" followed by the for_me_can_comment text, while "7" or "99" are shown
                // as given, followed by the same text.
                if (!"0".equals(number) && !StringUtils.isBlank(number)) {
                    comment_doctor_number.setText(new StringBuilder().append(Integer.parseInt(number) >= 100 ? "99+" : number).append(ForMeFragment.this.getActivity().getString(R.string.for_me_can_comment)).toString());
                } else {
                    comment_doctor_number.setText("");
                }
            }else{
                comment_doctor_number.setText("");
            }
        }

        @Override
        public void onError(ForMeFragment forMeFragment, int errorCode, String msg) {
            // A failed request clears the count, just like an empty result.
            comment_doctor_number.setText("");
        }

    }

    /**
     * Draws the service grid and blood-pressure entry from one content block, then caches it. Both
     * the network reply and the cached copy pass through here, so the cache is rewritten even when
     * the block came from it.
     */
    private void initPointAndRed(ForMePointEntity.ContentEntity content) {
        // A null or empty service list hides the grid and its heading and divider, and keeps the
        // previous adapter.
        if (content.pointInfoList != null && content.pointInfoList.size() > 0) {
            mGridview.setVisibility(View.VISIBLE);
            tv_forme_my_service.setVisibility(View.VISIBLE);
            tv_forme_my_service_line.setVisibility(View.VISIBLE);
            forMePointAdapter = new ForMePointAdapter(getActivity(), (ArrayList<ForMePointEntity.PointInfo>) content.pointInfoList);
            mGridview.setAdapter(forMePointAdapter);
        } else {
            tv_forme_my_service.setVisibility(View.GONE);
            tv_forme_my_service_line.setVisibility(View.GONE);
            mGridview.setVisibility(View.GONE);
        }
        if (content.bloodPressure.isShowBloodPressure == 1) {
            hypServePatients.setVisibility(View.VISIBLE);
            hypServePatientsLine.setVisibility(View.VISIBLE);
            // Only the value 1 counts. The single-patient case also stores that patient's id in
            // the global helper, to pair with onClick opening ManageHypertensionActivity directly.
            // In the other case the stored id is cleared and the picker is used.
            if (content.bloodPressure.isOnlyOnePatient == 1) {
                isOnlyOnePerson = true;
                HelperFactory.getInstance().getGlobalHelper().putHypIsOnlyOnePatient(true);
                HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId(content.bloodPressure.patientId);
            } else {
                isOnlyOnePerson = false;
                HelperFactory.getInstance().getGlobalHelper().putHypIsOnlyOnePatient(false);
                HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId("");

            }
        } else {
            hypServePatientsLine.setVisibility(View.GONE);
            hypServePatients.setVisibility(View.GONE);
        }
        // Saving happens after drawing, so the next offline or error redraw shows this same block.
        saveForMeEntity(content);
    }

    /**
     * Serialises the block with Gson under the key home_forme_point_data, replacing the previous
     * cache.
     */
    public static void saveForMeEntity(ForMePointEntity.ContentEntity content) {
        SharedPreferencesHelper.getInstace().putValue("home_forme_point_data", NBSGsonInstrumentation.toJson(new Gson(), content));
    }

    /**
     * Parses the cached JSON back into a content block. A parse exception is caught and printed,
     * and null is returned.
     */
    public static ForMePointEntity.ContentEntity getForMeEntity() {
        String shareCo = SharedPreferencesHelper.getInstace().getValue("home_forme_point_data");
        ForMePointEntity.ContentEntity content = null;
        try {
            content = (ForMePointEntity.ContentEntity) NBSGsonInstrumentation.fromJson(new Gson(), shareCo, ForMePointEntity.ContentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Loads the service grid and blood-pressure block. On success it draws the reply; on error it
     * falls back to the cached copy.
     */
    private class BusinessAndRedPointsApi extends AbsAPIRequestNew<AbsBaseFragment, ForMePointEntity> {

        public BusinessAndRedPointsApi(AbsBaseFragment reference) {
            super(reference);
            putParams("userId", String.valueOf(User.newInstance().getUserId()));

        }

        @Override
        public Class<ForMePointEntity> getClazz() {
            return ForMePointEntity.class;
        }

        @Override
        public String getApi() {
            return "user_businessEntry";
        }

        @Override
        public void onSuccess(AbsBaseFragment absBaseFragment, ForMePointEntity forMePointEntity) {
            UtilLog.e("formeredpoint---" + forMePointEntity);
            // Skips drawing when the fragment has lost its activity, the activity is finishing, or
            // the reply has no content.
            if (ForMeFragment.this.getActivity() == null || ForMeFragment.this.getActivity().isFinishing() || forMePointEntity == null || forMePointEntity.getContent() == null) {
                return;
            }
            ForMeFragment.this.initPointAndRed(forMePointEntity.content);
        }

        @Override
        public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
            UtilLog.e("formeredpoint---   error!!!");
            // With no cache yet, an error leaves the grid as it was.
            if (ForMeFragment.getForMeEntity() != null){
                ForMeFragment.this.initPointAndRed(ForMeFragment.getForMeEntity());
            }
        }
    }

    /**
     * Requests the first page of the home feed only to read its unread count for the message
     * badge.
     */
    private class ForMeRedPointCount extends AbsAPIRequestNew<AbsBaseFragment, HomeMessageDataInfo> {
        /**
         * 请求信息流的第一页
         */
        private final String FIRST_PAGE = "1";
        /**
         * 信息流红点刷新的方式
         */
        private final String REDPOINT_RECOGNITION = "3";

        public ForMeRedPointCount(AbsBaseFragment reference) {
            super(reference);
            putParams("pageId", FIRST_PAGE);
            putParams("refreshWhere", REDPOINT_RECOGNITION);

        }

        @Override
        public Class<HomeMessageDataInfo> getClazz() {
            return HomeMessageDataInfo.class;
        }

        @Override
        public String getApi() {
            return "user_getPageHomeInfos";
        }

        @Override
        public void onSuccess(AbsBaseFragment absBaseFragment, HomeMessageDataInfo homeMessageDataInfo) {
            if (ForMeFragment.this.getActivity() == null || ForMeFragment.this.getActivity().isFinishing()) {
                return;
            }
            // A null reply counts as "0".
            String unReadCounts;
            if (homeMessageDataInfo == null) {
                unReadCounts = "0";
            } else {
                unReadCounts = homeMessageDataInfo.getRedPointCount();
            }
            // The badge shows the count text only when it is non-empty and not "0"; for example
            // "5" shows 5, while "0" or "" hides the badge.
            if (!TextUtils.isEmpty(unReadCounts) && !unReadCounts.equals("0")) {
                ptt_tv_red_message.setText(unReadCounts);
                ptt_tv_red_message.setVisibility(View.VISIBLE);
            } else {
                ptt_tv_red_message.setText(" ");
                ptt_tv_red_message.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
            // A failed request hides the badge instead of keeping an old count.
            ptt_tv_red_message.setText("");
            ptt_tv_red_message.setVisibility(View.GONE);
        }
    }
}
