/*
 * Drives the personal-center screen: the account summary, order shortcuts with count badges, a VIP
 * area and a grid of tools and services. init binds the views, builds the four-column grid and
 * fills it from a versioned JSON cache in shared preferences. Each resume then calls refreshData,
 * which always fetches the tool list and, for a logged-in user, the profile and the unread-message
 * count, while a logged-out user gets placeholders. Response callbacks write into the bound views
 * and into fields such as hiddenMobile and haoDouUrl that later click handlers read. Clicks go
 * through onNeedLoginClick or onItemClick, which check network and login before opening a screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.vip.IsOpenVipServiceEntity;
import com.selvotec.biz.coupon.CouponActivity;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.biz.medicine.MedicineOrderListActivity;
import com.selvotec.biz.present.MyWarmHeartListActivity;
import com.selvotec.biz.servicepage.MyAttentionActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.memberclub.entity.IsMemberClubBuyedEntity;
import com.selvotec.oralcavity.activity.OralCavityApplyListActivity;
import com.selvotec.pharfactoryco.hypertension.ManageHypertensionActivity;
import com.selvotec.pharfactoryco.hypertension.SelectPatientActivity;
import com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.catamnesticregister.CatamnesticRegisterHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity.CollectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.adapter.UserInfoServiceAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.UserInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.UserInfoServiceEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;
import com.selvotec.ptt.patientmanagement.PatientsManagementListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.SettingActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageMessageRedPointEntityV2;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.selvotec.ptt.medical.diary.GetLastPatientByUserIdAPIRequest;
import com.selvotec.ptt.medical.diary.entity.DiaryIntroEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 为我界面
 */
public class ForMeV2Fragment extends AbsBaseFragment implements UserInfoServiceAdapter.OnItemClickListener {

    /**
     * Each annotated field is filled by the view injector's inject call in init and may be cleared
     * by its reset, so the fields are null before init runs and every method that touches them
     * relies on init having finished.
     */
    @InjectView(R.id.nsv_container)
    NestedScrollView scrollViewContainer;// 整个scrollview

    @InjectView(R.id.tv_username)
    TextView tvUserName; // 用户名

    @InjectView(R.id.tv_phone)
    TextView tvPhone;// 手机号

    @InjectView(R.id.tv_nickname)
    TextView tvNickName;// 修改后的昵称（没有修改之前的昵称）

    @InjectView(R.id.tv_login)
    TextView tvLogin;// 登录按钮

    @InjectView(R.id.tv_set_nickname)
    TextView tvSetNickName; // 设置昵称

    @InjectView(R.id.tv_money)
    TextView tvMoney;// 账户

    @InjectView(R.id.tv_haodou)
    TextView tvHaodou;// 好豆

    @InjectView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;// 优惠券

    /**
     * The five order slots follow the same status strings that dealOrderInfos matches and
     * onNeedLoginClick opens: unpaid, ongoing, completed, canceled and all.
     */
    @InjectView(R.id.rl_order_unpay)
    RelativeLayout rlOrderFirst;// 待支付订单布局

    @InjectView(R.id.iv_order_unpay)
    ImageView ivOrderFirst;// 待支付订单图标

    @InjectView(R.id.tv_order_unpay)
    TextView tvOrderFirst;// 待支付订单文案

    @InjectView(R.id.tv_order_first_redpoint)
    TextView tvOrderFirstRedPoint;// 待支付订单小红点

    @InjectView(R.id.rl_order_doing)
    RelativeLayout rlOrderDoing;// 就医中订单布局

    @InjectView(R.id.iv_order_doing)
    ImageView ivOrderSecond;// 就医中图标

    @InjectView(R.id.tv_order_doing)
    TextView tvOrderSecond;// 就医中文案

    @InjectView(R.id.tv_order_second_red_point)
    TextView tvOrderSecondRedPoint;// 就医中小红点

    @InjectView(R.id.rl_order_finish)
    RelativeLayout rlOrderFinish;// 已完成订单布局

    @InjectView(R.id.iv_order_finish)
    ImageView ivOrderThird;// 已完成订单图标

    @InjectView(R.id.tv_order_finish)
    TextView tvOrderThird;// 已完成订单文案

    @InjectView(R.id.tv_order_third_red_point)
    TextView tvOrderThirdRedPoint;// 已完成订单小红点

    @InjectView(R.id.rl_order_cancel)
    RelativeLayout rlOrderCancel;// 已取消订单布局

    @InjectView(R.id.iv_order_cancel)
    ImageView ivOrderFourth;// 已取消订单图标

    @InjectView(R.id.tv_order_cancel)
    TextView tvOrderFourth;// 已取消订单文案

    @InjectView(R.id.tv_order_fourth_red_point)
    TextView tvOrderFourthRedPoint;// 已取消订单小红点

    @InjectView(R.id.rl_order_all)
    RelativeLayout rlOrderAll;// 全部订单布局

    @InjectView(R.id.iv_order_all)
    ImageView ivOrderFifth;// 全部订单图标

    @InjectView(R.id.tv_order_all)
    TextView tvOrderFifth;// 全部订单文案

    @InjectView(R.id.tv_order_fifth_red_point)
    TextView tvOrderFifthRedPoint;// 全部订单小红点

    @InjectView(R.id.rv_tool_service)
    RecyclerView rvToolService;// 工具和服务Recyclerview布局

    @InjectView(R.id.tv_advice)
    TextView tvAdvice;// 意见反馈

    @InjectView(R.id.tv_message_red_point)
    TextView tvMessageRedPoint;// 消息小红点

    @InjectView(R.id.tv_advice_red_point)
    TextView tvAdviceRedPoint;//反馈小红点

    @InjectView(R.id.iv_memberclub_redpoint)
    ImageView ivMemberClubRedPoint;// 会员俱乐部小红点

    @InjectView(R.id.ll_tool_service_container)
    LinearLayout llToolServiceContainer;//工具和服务的整个布局


    /**
     * The VIP text, button and row take their texts and click listeners from showUnlogin or
     * dealVipInfo, whichever ran last.
     */
    @InjectView(R.id.tv_vip)
    TextView tv_vip;

    @InjectView(R.id.btn_vip)
    Button btn_vip;

    @InjectView(R.id.rl_vip)
    RelativeLayout rl_vip;

    /**
     * Created in initToolServiceView and used by both the cache load and the network response, so
     * it has to exist before either of them runs.
     */
    private UserInfoServiceAdapter userInfoServiceAdapter;

    /**
     * Assigned only when the diary lookup succeeds and read by isFirstUsed right after; it stays
     * null until the first such response.
     */
    private DiaryIntroEntity mDiaryIntroEntity;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding comes first because every step below reads a bound view.
        ButterKnife.inject(this, contentView);
        // Marks the fragment's content as loaded at once; the data requests fill in the views
        // afterwards.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // initToolServiceView must run before loadCacheToolData, since the cache path calls
        // setData on the adapter this step creates.
        initToolServiceView();
        loadCacheToolData();
    }

    /**
     * Shared key: loadCacheToolData reads the JSON list stored under it, and requestOtherInfo
     * writes it after each non-empty response.
     */
    private String TOOL_CACHE_KEY = "tool_cache_key";

    private void loadCacheToolData() {
        // The stored version is written only alongside the cached list in requestOtherInfo, so a
        // missing value, as on first start, also takes the removal branch below.
        String oldVersionName = SharedPreferencesHelper.getInstace().getValue("HOME_FOR_ME_CURRENT_VERSION");
        // Must equal the literal that requestOtherInfo stores; if the two ever differ, every saved
        // cache is discarded on the next load.
        String currentVersionName = "6.6.2";
        // 当前版本和上一个版本比较不相同的时候要移除当前的版本缓存数据
        if (!currentVersionName.equals(oldVersionName)){
            // Example: a stored version of 6.6.1 against 6.6.2 removes the list, so the grid stays
            // unfilled until the network reply arrives; the version key itself is left in place.
            SharedPreferencesHelper.getInstace().remove(TOOL_CACHE_KEY);
        } else {
            String cacheStr = SharedPreferencesHelper.getInstace().getValue(TOOL_CACHE_KEY);
            if (!TextUtils.isEmpty(cacheStr)) {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the generic element type, which Gson needs in order
                // to build PointInfo objects instead of untyped maps.
                List<UserInfoServiceEntity.PointInfo> pointInfos = gson.fromJson(cacheStr, new TypeToken<List<UserInfoServiceEntity.PointInfo>>() {
                }.getType());
                // The container is shown only when a cached list exists, which gives the grid
                // content before the server answers.
                llToolServiceContainer.setVisibility(View.VISIBLE);
                userInfoServiceAdapter.setData(pointInfos);
            }
        }
    }

    private void initToolServiceView() {
        // Four columns, so ten tools fill rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rvToolService.setLayoutManager(manager);
        // The grid sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the whole page as one.
        rvToolService.setNestedScrollingEnabled(false);
        userInfoServiceAdapter = new UserInfoServiceAdapter();
        rvToolService.setAdapter(userInfoServiceAdapter);
        // Item taps come back to onItemClick on this fragment.
        userInfoServiceAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        // Every id the view injector looks up must exist in this layout.
        return R.layout.homepage_me;
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Runs on every resume, so coming back from login, settings or an order screen redraws
        // every section.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The tool list is fetched whether or not the user is logged in; only the profile and
        // message requests depend on login.
        requestOtherInfo();

        // Login state is read fresh on each refresh, so a logout made elsewhere shows on the next
        // resume.
        if (User.newInstance().isLogined()) {
            // 请求数据主要数据的
            requestMainInfo();
            requestMessageData();
        } else {
            showUnlogin();
        }
    }

    /**
     * 从服务器获取主要信息
     */
    private void requestMainInfo() {
        // Loads the logged-in user's profile, account, VIP and order summary in one call and hands
        // each section to its own handler.
        RequestBuilder builder = new RequestBuilder();
        builder.api("user_getUserInfoForUserCenter");
        builder.request(new RequestCallbackV3<UserInfoEntity>() {

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull UserInfoEntity userInfoEntity) {
                // showLogin runs only when content is present; a reply without content leaves the
                // previous state on screen and shows a toast.
                if (userInfoEntity != null && userInfoEntity.content != null) {
                    showLogin();
                    if (userInfoEntity.content.userInfo != null) {
                        dealUserInfo(userInfoEntity.content.userInfo);
                    }
                    if (userInfoEntity.content.accountInfo != null) {
                        dealAccount(userInfoEntity.content.accountInfo);
                    }
                    if (userInfoEntity.content.vipInfo != null) {
                        dealVipInfo(userInfoEntity.content.vipInfo);
                    }

                    // A null or empty order list skips dealOrderInfos, so the order texts and
                    // badges from an earlier reply remain.
                    if (userInfoEntity.content.orderInfo != null && userInfoEntity.content.orderInfo.size() > 0) {
                        dealOrderInfos(userInfoEntity.content.orderInfo);
                    }
                } else {
                    ToastUtil.longShow("数据为空");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String failDescription) {
                // A failure shows the server's description and leaves every view unchanged.
                ToastUtil.longShow(failDescription);
            }

            @NonNull
            @Override
            public Class<UserInfoEntity> getClazz() {
                return UserInfoEntity.class;
            }
        });
    }

    /**
     * 获取其他信息
     */
    private void requestOtherInfo() {
        // Loads the tool grid and the badges of the independent area; this is the only place that
        // writes the tool cache.
        RequestBuilder builder = new RequestBuilder();
        builder.api("user_getToolsAndServices");
        builder.request(new RequestCallbackV3<UserInfoServiceEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull UserInfoServiceEntity userInfoServiveEntity) {
                if (userInfoServiveEntity != null && userInfoServiveEntity.content != null) {
                    // Only a non-empty list replaces the grid; an empty one keeps whatever the
                    // cache or an earlier reply put there.
                    if (userInfoServiveEntity.content.toolsAndServices != null && userInfoServiveEntity.content.toolsAndServices.size() > 0) {
                        llToolServiceContainer.setVisibility(View.VISIBLE);
                        userInfoServiceAdapter.setData(userInfoServiveEntity.content.toolsAndServices);
                        // 存储当前为我界面的工具的版本号
                        String currentVersionName = "6.6.2";
                        // Version and JSON are saved together, which is what lets
                        // loadCacheToolData accept the cache on the next start.
                        SharedPreferencesHelper.getInstace().putValue("HOME_FOR_ME_CURRENT_VERSION", currentVersionName);
                        SharedPreferencesHelper.getInstace().putValue(TOOL_CACHE_KEY, new Gson().toJson(userInfoServiveEntity.content.toolsAndServices));
                    }
                    // 客服反馈
                    if (userInfoServiveEntity.content.independentArea != null && userInfoServiveEntity.content.independentArea.customerItem != null) {
                        // Only the exact string "1" shows the feedback badge; any other value or a
                        // missing section hides it.
                        if ("1".equals(userInfoServiveEntity.content.independentArea.customerItem.customerHasNew)) {
                            tvAdviceRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            tvAdviceRedPoint.setVisibility(View.GONE);
                        }
                    } else {
                        tvAdviceRedPoint.setVisibility(View.GONE);
                    }
                    // 会员俱乐部小红点
                    if (userInfoServiveEntity.content.independentArea != null && userInfoServiveEntity.content.independentArea.memberClubItem != null) {
                        // Same rule for the member club badge: exactly "1" shows it, and anything
                        // else or a missing item hides it.
                        if (StringUtils.isNotBlank(userInfoServiveEntity.content.independentArea.memberClubItem.redPoint) && "1".equals(userInfoServiveEntity.content.independentArea.memberClubItem.redPoint)) {
                            ivMemberClubRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            ivMemberClubRedPoint.setVisibility(View.GONE);
                        }
                    }else {
                        ivMemberClubRedPoint.setVisibility(View.GONE);
                    }
                } else {
                    // Without content neither the grid nor the badges change.
                    ToastUtil.longShow("数据为空");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String failDescription) {
                ToastUtil.longShow(failDescription);
            }

            @NonNull
            @Override
            public Class<UserInfoServiceEntity> getClazz() {
                return UserInfoServiceEntity.class;
            }
        });
    }

    /**
     * @description 页面设置为登录状态
     */
    private void showLogin() {
        // tvSetNickName is not touched here; dealUserInfo decides between it and tvNickName.
        tvUserName.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        tvNickName.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
    }

    /**
     * @description 页面设置未登录状态
     */
    private void showUnlogin() {
        // Resets every section a logged-in reply could have filled, since the same views survive a
        // logout between resumes.
        tvUserName.setVisibility(View.GONE);
        tvPhone.setVisibility(View.GONE);
        tvSetNickName.setVisibility(View.GONE);
        tvNickName.setVisibility(View.GONE);
        tvLogin.setVisibility(View.VISIBLE);

        // The account values become a dash placeholder until a logged-in reply replaces them.
        tvMoney.setText("- - ");// 账户的默认
        tvHaodou.setText("- - ");// 好豆的默认
        tvYouhuiquan.setText("- - ");// 优惠券的默认

        tvOrderFirstRedPoint.setVisibility(View.GONE);
        tvOrderSecondRedPoint.setVisibility(View.GONE);
        tvOrderThirdRedPoint.setVisibility(View.GONE);
        tvOrderFourthRedPoint.setVisibility(View.GONE);
        tvOrderFifthRedPoint.setVisibility(View.GONE);

        // 隐藏消息的小红点
        tvMessageRedPoint.setVisibility(View.GONE);

        // The VIP area falls back to the not-subscribed text and button label.
        tv_vip.setText("享全程就医指导等权益");
        btn_vip.setText("开通服务");
        // The listener checks login again at tap time because the state can change after this
        // refresh: a logged-out tap opens login, and a logged-in one runs gotoVip.
        btn_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The view and the listener's descriptor strings go to
                // MobileDispatcher.monitorListener before the tap is handled; every hand-written
                // listener in this class starts with the same call.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeV2Fragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                } else {
                    gotoVip();
                }
            }
        });
        // The whole row behaves like the button, with the same login check.
        rl_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeV2Fragment$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                } else {
                    gotoVip();
                }
            }
        });
    }


    /**
     * Masked phone number from the last profile reply, passed to SettingActivity when the setup
     * entry is tapped; it is null until a profile has loaded.
     */
    private String hiddenMobile;

    /**
     * 处理个人信息
     *
     * @param userInfo
     */
    private void dealUserInfo(final UserInfoEntity.UserInfo userInfo) {
        // Fills the name, phone and nickname views. Example: isShowNickName "1", isSetNickName "1"
        // and canUpdateNickName "1" show the nickname with an edit icon, and tapping it routes to
        // setNickNameUrl.
        tvUserName.setText("用户名: " + userInfo.userName);
        hiddenMobile = userInfo.hiddenMobile;
        // 处理手机号
        if (!TextUtils.isEmpty(userInfo.hiddenMobile)) {
            // A non-empty masked number is shown as bound; null or empty shows the not-bound text.
            tvPhone.setText("已绑定手机: " + userInfo.hiddenMobile);
        } else {
            tvPhone.setText("未绑定手机号");
        }
        // 处理昵称的显示和设置
        if ("0".equals(userInfo.isShowNickName)) {// 不显示昵称
            tvSetNickName.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
        } else {
            // If either flag is empty the method returns here, and the nickname views keep
            // whatever showLogin or an earlier reply left.
            if (TextUtils.isEmpty(userInfo.isSetNickName) || TextUtils.isEmpty(userInfo.canUpdateNickName)) {
                return;
            }
            // Only the values "0" and "1" of the two flags are handled; any other value, such as
            // "2", changes nothing.
            if ("0".equals(userInfo.isSetNickName)) {// 未设置昵称
                if ("0".equals(userInfo.canUpdateNickName)) {
                    tvSetNickName.setVisibility(View.GONE);
                    // Not set and not editable: plain nickname text. Turning off clickability and
                    // removing the icon undoes an editable state left by an earlier refresh,
                    // because these views are reused across resumes.
                    tvNickName.setClickable(false);
                    tvNickName.setVisibility(View.VISIBLE);
                    tvNickName.setCompoundDrawables(null, null, null, null);
                    tvNickName.setText("昵称: " + userInfo.nickName);
                } else if ("1".equals(userInfo.canUpdateNickName)) {
                    // Not set but editable: the separate set-nickname link takes the place of the
                    // nickname line.
                    tvSetNickName.setVisibility(View.VISIBLE);
                    tvNickName.setVisibility(View.GONE);
                    tvSetNickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeV2Fragment$6",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            // The route opens only when checkNetWork returns true; otherwise the
                            // tap does nothing.
                            if (NetWorkUtils.checkNetWork()){
                                Router.go(getActivity(), null, userInfo.setNickNameUrl, 0);
                            }
                        }
                    });
                }
            } else if ("1".equals(userInfo.isSetNickName)) {// 已经设置了昵称
                if ("0".equals(userInfo.canUpdateNickName)) {
                    tvSetNickName.setVisibility(View.GONE);
                    tvNickName.setClickable(false);
                    tvNickName.setVisibility(View.VISIBLE);
                    tvNickName.setCompoundDrawables(null, null, null, null);
                    tvNickName.setText("昵称: " + userInfo.nickName);
                } else if ("1".equals(userInfo.canUpdateNickName)) {
                    // Set and editable: the nickname line gets an edit icon and becomes the tap
                    // target for the same URL.
                    tvSetNickName.setVisibility(View.GONE);
                    tvNickName.setVisibility(View.VISIBLE);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.edit_nickname);
                    // setCompoundDrawables draws using the drawable's own bounds, so without this
                    // call the icon would have zero size and not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvNickName.setText("昵称: " + userInfo.nickName);
                    tvNickName.setCompoundDrawables(null, null, drawable, null);
                    // Puts 6 dp between text and icon, converted to pixels for the screen's
                    // density.
                    tvNickName.setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 6));
                    tvNickName.setClickable(true);
                    tvNickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeV2Fragment$7",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            if (NetWorkUtils.checkNetWork()){
                                Router.go(getActivity(), null, userInfo.setNickNameUrl, 0);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * URL of the detail page from the last account reply; the haodou entry refuses to open while
     * it is null or empty.
     */
    private String haoDouUrl;

    /**
     * 处理账户信息
     *
     * @param account
     */
    private void dealAccount(UserInfoEntity.Account account) {
        // 余额
        haoDouUrl = account.haoDouViewUrl;
        // The server strings go into the views as given, replacing the dash placeholders from
        // showUnlogin, with no formatting.
        tvMoney.setText(account.amount);
        // 好豆
        tvHaodou.setText(account.haodouAmount);
        // 优惠券数量
        tvYouhuiquan.setText(account.youHuiQuanCnt);
    }

    /**
     * Example: isOpenVip "0" gives the promotional text and the open-service label; any other
     * value, null included, shows vipDesc followed directly by serviceEndTime, with the
     * use-benefits label.
     */
    private void dealVipInfo(UserInfoEntity.VipInfo vipInfo) {
        if ("0".equals(vipInfo.isOpenVip)) {// 未开通vip服务
            tv_vip.setText("享全程就医指导等权益");
            btn_vip.setText("开通服务");
        } else {
            tv_vip.setText(vipInfo.vipDesc + vipInfo.serviceEndTime);
            btn_vip.setText("使用权益");
        }
        // The listeners are set again on each call, replacing those from showUnlogin or an earlier
        // refresh, with the same login check and the same gotoVip target.
        btn_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeV2Fragment$8", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                } else {
                    gotoVip();
                }
            }
        });
        rl_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeV2Fragment$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                } else {
                    gotoVip();
                }
            }
        });
    }

    /**
     * 处理用户订单信息
     *
     * @param orderInfoEntityList
     */
    private void dealOrderInfos(List<UserInfoEntity.OrderInfo> orderInfoEntityList) {
        // Each entry updates the slot for its status; an unknown status is skipped, and a later
        // entry with the same status overwrites an earlier one. status must be non-null, since a
        // switch on a null String throws.
        for (UserInfoEntity.OrderInfo orderInfoEntity : orderInfoEntityList) {
            switch (orderInfoEntity.status) {
                case "unpaid":// 待支付
                    tvOrderFirst.setText(orderInfoEntity.descp);
                    // The icon from the server is loaded into the slot's image view, with the
                    // slot's own drawable resource passed as the third argument.
                    HelperFactory.getInstance().getImaghelper().load(orderInfoEntity.icon, ivOrderFirst, R.drawable.order_unpayed_icon);
                    // Count rule shared by all five slots: empty or "0" hides the badge, and any
                    // other text, such as "3", shows it with that text as given.
                    if (TextUtils.isEmpty(orderInfoEntity.count) || "0".equals(orderInfoEntity.count)) {
                        tvOrderFirstRedPoint.setVisibility(View.GONE);
                    } else {
                        tvOrderFirstRedPoint.setVisibility(View.VISIBLE);
                        tvOrderFirstRedPoint.setText(orderInfoEntity.count);
                    }
                    break;
                case "ongoing":// 进行中
                    tvOrderSecond.setText(orderInfoEntity.descp);
                    HelperFactory.getInstance().getImaghelper().load(orderInfoEntity.icon, ivOrderSecond, R.drawable.order_going_icon);
                    if (TextUtils.isEmpty(orderInfoEntity.count) || "0".equals(orderInfoEntity.count)) {
                        tvOrderSecondRedPoint.setVisibility(View.GONE);
                    } else {
                        tvOrderSecondRedPoint.setVisibility(View.VISIBLE);
                        tvOrderSecondRedPoint.setText(orderInfoEntity.count);
                    }
                    break;
                case "completed":// 已完成
                    tvOrderThird.setText(orderInfoEntity.descp);
                    HelperFactory.getInstance().getImaghelper().load(orderInfoEntity.icon, ivOrderThird, R.drawable.order_finish_icon);
                    if (TextUtils.isEmpty(orderInfoEntity.count) || "0".equals(orderInfoEntity.count)) {
                        tvOrderThirdRedPoint.setVisibility(View.GONE);
                    } else {
                        tvOrderThirdRedPoint.setVisibility(View.VISIBLE);
                        tvOrderThirdRedPoint.setText(orderInfoEntity.count);
                    }
                    break;
                case "canceled":// 已取消
                    tvOrderFourth.setText(orderInfoEntity.descp);
                    HelperFactory.getInstance().getImaghelper().load(orderInfoEntity.icon, ivOrderFourth, R.drawable.order_cancel_icon);
                    if (TextUtils.isEmpty(orderInfoEntity.count) || "0".equals(orderInfoEntity.count)) {
                        tvOrderFourthRedPoint.setVisibility(View.GONE);
                    } else {
                        tvOrderFourthRedPoint.setVisibility(View.VISIBLE);
                        tvOrderFourthRedPoint.setText(orderInfoEntity.count);
                    }
                    break;
                case "all":// 图标、文案、小红点
                    tvOrderFifth.setText(orderInfoEntity.descp);
                    HelperFactory.getInstance().getImaghelper().load(orderInfoEntity.icon, ivOrderFifth, R.drawable.order_all_icon);
                    if (TextUtils.isEmpty(orderInfoEntity.count) || "0".equals(orderInfoEntity.count)) {
                        tvOrderFifthRedPoint.setVisibility(View.GONE);
                    } else {
                        tvOrderFifthRedPoint.setVisibility(View.VISIBLE);
                        tvOrderFifthRedPoint.setText(orderInfoEntity.count);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 工具和服务点击
     *
     * @param pointInfo
     */
    @Override
    public void onItemClick(UserInfoServiceEntity.PointInfo pointInfo) {
        // imDoctor is handled first and needs no login: a non-empty jumpUrl opens through an
        // ACTION_VIEW intent, and an empty one is ignored.
        if ("imDoctor".equals(pointInfo.pointTag)) {
            if (TextUtils.isEmpty(pointInfo.jumpUrl)) {
                return;
            } else {
                Uri uri = Uri.parse(pointInfo.jumpUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            return;
        }
        // Every other tag needs login; a logged-out tap only opens the login screen, and the
        // chosen tag is not kept for later.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(getActivity(), -1, null, null);
        } else {
            // The tag is first turned into an index, and the index then picks the action; an
            // unknown tag keeps -1 and matches no case. Example: useDrug gives 7, which starts the
            // medication lookup.
            int index = -1;
            switch (pointInfo.pointTag) {
                case "patientManagement":
                    index = 0;
                    break;
                case "recipe":
                    index = 1;
                    break;
                case "recover_missions":// 恢复任务
                    index = 2;
                    break;
                case "cata_register":// 记病历
                    index = 3;
                    break;
                case "myCollections":
                    index = 4;
                    break;
                case "mySubscribedDoctor":
                    index = 5;
                    break;
                case "myWarmHeart":
                    index = 6;
                    break;
                case "useDrug":// 用药助手
                    index = 7;
                    break;
                case "diseaseDiary":
                    index = 8;
                    break;
                case "bloodPressure":
                    index = 9;
                    break;
                case "DentalInstitutionsEnter":
                    index = 10;
                    break;
                case "community":
                    index = 11;
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // Most entries need a connection and show the no-internet toast without one;
                    // cases 5 and 6 open their screens without that check.
                    if (NetWorkUtils.isNetworkConnected()) {
                        UmengUtil.umengClick(getActivity(), "myPatientmanagement");
                        PatientsManagementListActivity.startActivity(getActivity());
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 1:
                    if (NetWorkUtils.isNetworkConnected()) {
                        UmengUtil.umengClick(getActivity(), "mine_onlineprescription_click");
                        MedicineOrderListActivity.startActivity(getActivity());
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 2:
                    if (NetWorkUtils.isNetworkConnected()) {
                        UmengUtil.umengClick(getActivity(), "Self_DoctorTask");
                        DoctorTasksListActivity.startDoctorTasksActivity(getActivity());
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;

                case 3:
                    if (NetWorkUtils.isNetworkConnected()) {
                        CatamnesticRegisterHomeActivity.startCataRegisterHomeActivityForResult(getActivity(), 1);
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 4:
                    if (NetWorkUtils.isNetworkConnected()) {
                        MobclickAgent.onEvent(getActivity(), "Mycollection");
                        CollectionActivity.startCollectionNewActivity(getActivity());
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 5:
                    MyAttentionActivity.startActivity(getActivity());
                    break;
                case 6:
                    UmengUtil.umengClick(getActivity(), "UMengWarmHeartHitsMyWarmHeart");
                    Intent i = new Intent(getActivity(), MyWarmHeartListActivity.class);
                    startActivity(i);
                    break;
                case 7:
                    if (NetWorkUtils.isNetworkConnected()) {
                        // A new dialog is made for each tap and kept in mProgressDialog, which the
                        // back-key listener and the request callbacks then use.
                        mProgressDialog = new UploadProgressDialog();
                        mProgressDialog.showDialog(getActivity(), "努力加载中...");
                        // Set again before sending, so the result is acted on unless the user
                        // presses back first.
                        shouldResponse = true;
                        setProgressDialogListener();
                        // The request holds this fragment and the current user id as a string; its
                        // result comes back through MyGetLastPatientByUserIdAPIRequest.
                        MyGetLastPatientByUserIdAPIRequest request = new MyGetLastPatientByUserIdAPIRequest(this, String.valueOf(User.newInstance().getUserId()));
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 8:
                    if (NetWorkUtils.isNetworkConnected()) {
                        // 如果用户已经添加了患者那么直接进入日记界面
                        SharedPreferences sp = getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
                        // A non-empty patientId or defPatientId sends the user straight to the
                        // diary; when neither is stored, the introduction screen opens instead.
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
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 9:
                    if (NetWorkUtils.isNetworkConnected()) {
                        // isOnlyOnePatient 判断是否有只有一个添加的亲属 1 表示有 0 表示没有
                        if ("1".equals(pointInfo.isOnlyOnePatient)) {
                            // isOnlyOnePatient "1" stores the flag and this item's patientId
                            // globally, then opens management directly; any other value clears
                            // both and opens the patient picker.
                            HelperFactory.getInstance().getGlobalHelper().putHypIsOnlyOnePatient(true);
                            HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId(pointInfo.patientId);
                            ManageHypertensionActivity.startActivity(getActivity());
                        } else {
                            HelperFactory.getInstance().getGlobalHelper().putHypIsOnlyOnePatient(false);
                            HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId("");
                            SelectPatientActivity.startActivity(getActivity());
                        }

                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 10:// 口腔医院的入口
                    if (NetWorkUtils.isNetworkConnected()) {
                        OralCavityApplyListActivity.startActivity(getActivity());
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                case 11:// 患者社区在这里
                    if (NetWorkUtils.isNetworkConnected()) {
                        // An empty jumpUrl makes this tap do nothing even with a connection.
                        if (!TextUtils.isEmpty(pointInfo.jumpUrl))
                            Router.go(getActivity(), null, pointInfo.jumpUrl, 0);
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 需要登录的点击
    @OnClick({R.id.tv_login, R.id.tv_message, R.id.ll_member_club, R.id.ll_youhuiquan, R.id.ll_money, R.id.rl_order_all, R.id.rl_order_cancel,
            R.id.rl_order_finish, R.id.rl_order_doing, R.id.rl_order_unpay, R.id.rl_advice, R.id.tv_setup, R.id.ll_haoDou})
    void onNeedLoginClick(View view) {
        // The network check comes before login, so an offline user gets the toast even on the
        // login entry.
        if (NetWorkUtils.isNetworkConnected()) {
            if (!User.newInstance().isLogined()) {
                LoginActivity.start(getActivity(), -1, null, null);
            } else {
                // Reached only when logged in; tv_login has no case, so tapping it while logged in
                // does nothing.
                switch (view.getId()) {
                    case R.id.tv_message:
                        UmengUtil.umengClick(getActivity(), "message");
                        NotificationListActivity.startActivity(getActivity());
                        break;
                    case R.id.ll_money:
                        AccountActivity.start(getActivity());
                        break;
                    case R.id.ll_haoDou:
                        // haoDouUrl comes from dealAccount; before a profile loads, the tap shows
                        // a toast and stops.
                        if (TextUtils.isEmpty(haoDouUrl)) {
                            ToastUtil.longShow("好豆明细参数初始化失败");
                            return;
                        } else {
                            WebViewActivity.startActivity(getActivity(), "好豆", haoDouUrl);
                        }
                        break;
                    case R.id.ll_youhuiquan:
                        CouponActivity.starActivity(getActivity(), "优惠券");
                        break;
                    case R.id.rl_order_all:
                        // Each order layout opens the order list with the same status string that
                        // dealOrderInfos matches for that slot.
                        MyOrderIntegrateV2Activity.startActivity(getActivity(), "all");
                        break;
                    case R.id.rl_order_cancel:
                        MyOrderIntegrateV2Activity.startActivity(getActivity(), "canceled");
                        break;
                    case R.id.rl_order_doing:
                        MyOrderIntegrateV2Activity.startActivity(getActivity(), "ongoing");
                        break;
                    case R.id.rl_order_finish:
                        MyOrderIntegrateV2Activity.startActivity(getActivity(), "completed");
                        break;
                    case R.id.rl_order_unpay:
                        MyOrderIntegrateV2Activity.startActivity(getActivity(), "unpaid");
                        break;
                    case R.id.rl_advice:
                        UmengUtil.umengClick(getActivity(), "Helpandfeedbackbutton");
                        FeedbackFlowActivity.startActivity(getActivity(), "");
                        break;
                    case R.id.tv_setup:
                        // Passes the masked number saved by dealUserInfo, which is still null if
                        // no profile has loaded.
                        SettingActivity.startActivity(getActivity(), hiddenMobile);
                        break;
                    case R.id.ll_member_club:
                        // The member club entry does not open a screen itself; it asks the server
                        // first and then routes to the returned URL.
                        goToMemberClub();
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    /**
     * Asks the server about the current user's member club and routes to familyDoctorUrl from the
     * reply.
     */
    private void goToMemberClub() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientmemberclub_isUserBuyedFd");
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.clazz(IsMemberClubBuyedEntity.class);
        builder.callback(new RequestCallbackV2<IsMemberClubBuyedEntity>() {
            @Override
            public void onSuccess(long l, BaseRequest baseRequest, IsMemberClubBuyedEntity isMemberClubBuyed) {
                // A successful response with no content does nothing.
                if (isMemberClubBuyed.content != null) {
                    Router.go(ForMeV2Fragment.this.getActivity(), null, isMemberClubBuyed.content.familyDoctorUrl, -1);
                }
            }

            @Override
            public void onFailed(long l, BaseRequest baseRequest, IsMemberClubBuyedEntity isMemberClubBuyed) {
                // On failure the reply's msg becomes the toast text.
                ToastUtil.longShow(isMemberClubBuyed.msg);
            }
        });
        builder.request();
    }

    /**
     * Asks the server whether the VIP service is open and routes by the answer; success and error
     * replies both arrive in onReceived.
     */
    private void gotoVip() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_isOpenVipService");
        builder.clazz(IsOpenVipServiceEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long l, BaseRequest baseRequest, ResponseEntity responseEntity) {
                // A null reply or one without content is ignored, so an error reply that has no
                // content shows nothing.
                if (responseEntity != null) {
                    IsOpenVipServiceEntity vipServiceEntity = (IsOpenVipServiceEntity) responseEntity;
                    if (vipServiceEntity.content != null) {
                        // errorCode 0 picks a route; any other code shows the server's message.
                        switch (responseEntity.errorCode) {
                            case 0:
                                String url = "";
                                // Route choice: isOpenVip "1", in any letter case, goes to the
                                // member info page; otherwise an empty getVipUrl falls back to the
                                // introduction page with its buy flag, and a non-empty one is used
                                // as given.
                                if ("1".equalsIgnoreCase(vipServiceEntity.content.isOpenVip)) {
                                    url = "hdf://homePage/vipmemberInfo";
                                } else if (TextUtils.isEmpty(vipServiceEntity.content.getVipUrl())) {
                                    url = "hdf://homePage/vipmemberIntro?isShowBuy=1";
                                } else {
                                    url = vipServiceEntity.content.getVipUrl();
                                }
                                Router.go(ForMeV2Fragment.this.getActivity(), null, url, -1);
                                break;
                            default:
                                ToastUtil.longShow(responseEntity.msg);
                        }
                    }


                }
            }
        });
        builder.request();
    }

    /**
     * Returns true when the diary result has no patient name. A missing content also counts as
     * no patient name.
     */
    public boolean isFirstUsed() {
        // Relies on mDiaryIntroEntity being set; within this class it is called only from
        // MyGetLastPatientByUserIdAPIRequest.onSuccess, right after that assignment.
        boolean isFirstUsed = true;
        if (mDiaryIntroEntity.content != null
                && mDiaryIntroEntity.content.patientName != null && mDiaryIntroEntity.content.patientName.length() > 0) {
            isFirstUsed = false;
        }
        return isFirstUsed;
    }

    /**
     * Lets the back key cancel the medication lookup: the dialog closes, and a result that comes
     * later is ignored.
     */
    private void setProgressDialogListener() {
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is handled; other keys pass through untouched.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    shouldResponse = false;
                    mProgressDialog.dismiss();
                }
                // Returning false leaves the key unconsumed, so the dialog's normal back handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Unread-message badge for logged-in users. Example: "5" shows the badge with 5; empty or "0"
     * hides it.
     */
    private void requestMessageData() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("patientfile_getRedPointRule");
        builder.request(new RequestCallbackV3<HomePageMessageRedPointEntityV2>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull HomePageMessageRedPointEntityV2 entity) {
                // A reply without content leaves the badge as it was.
                if (entity.content != null) {
                    String unReadCounts = entity.getUnReadCounts();
                    if (TextUtils.isEmpty(unReadCounts) || TextUtils.equals("0", unReadCounts)) {
                        tvMessageRedPoint.setVisibility(View.GONE);
                    } else {
                        tvMessageRedPoint.setVisibility(View.VISIBLE);
                        tvMessageRedPoint.setText(unReadCounts);
                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String failDescription) {
                // A failure hides the badge instead of keeping an old count.
                tvMessageRedPoint.setVisibility(View.GONE);
            }

            @NonNull
            @Override
            public Class getClazz() {
                return HomePageMessageRedPointEntityV2.class;
            }
        });
    }

    /**
     * Dialog of the current medication lookup, made per tap. shouldResponse below turns false on a
     * back press or once a result has been handled, and true again on the next tap, so each lookup
     * leads to one navigation at most.
     */
    private UploadProgressDialog mProgressDialog;

    // 按返回键关闭加载框后不再响应请求结果
    private boolean shouldResponse = true;

    /**
     * Ties the diary request's callbacks to this fragment's dialog, flags and activity; being a
     * non-static inner class, it reads those fields directly.
     */
    public class MyGetLastPatientByUserIdAPIRequest extends GetLastPatientByUserIdAPIRequest {

        public MyGetLastPatientByUserIdAPIRequest(Fragment reference, String userId) {
            super(reference, userId);
        }

        @Override
        public void onSuccess(Fragment fragment, DiaryIntroEntity introEntity) {
            // The superclass handles the result first, and the dialog is then closed whether or
            // not the result is still wanted.
            super.onSuccess(fragment, introEntity);
            mProgressDialog.dismiss();
            // Acts only while the activity is alive and the user has not backed out; clearing
            // shouldResponse first stops a second delivery from navigating again.
            if (getActivity() != null && !getActivity().isFinishing() && shouldResponse) {
                shouldResponse = false;
                mDiaryIntroEntity = introEntity;
                // No patient name leads to the introduction screen; otherwise the diary home opens
                // with request code 1 and the returned patient's name and id.
                if (isFirstUsed()) {
                    DiaryIntroduceActivity.startDiaryIntroActivity(getActivity());
                } else {
                    DiaryHomeActivity.startActivityForResult(getActivity(), 1, mDiaryIntroEntity.getPatientName(), mDiaryIntroEntity.getPatienId(), false);
                }
            }
        }


        @Override
        public void onError(Fragment fragment, int error, String description) {
            super.onError(fragment, error, description);
            // On error the dialog closes only while the activity is alive; shouldResponse keeps
            // its value, and no toast is shown, only a debug log.
            if (getActivity() != null && !getActivity().isFinishing()) {
                mProgressDialog.dismiss();
                UtilLog.d("::diary::MyGetLastPatientByUserIdAPIRequest", "onError");
            }
        }
    }
}
