/*
 * Shows the user's settings screen inside a SettingActivity and reacts to each row: phone setting,
 * privacy password, logout, update check, network diagnosis, push toggle, about page, cache
 * clearing, log upload, privacy terms and account cancellation. init binds the views, registers
 * with EventBus, loads the push icons and fills the rows from local preferences and the activity.
 * onResume then refreshes the phone row and the cancellation entry from the user_getMyInfoList
 * request. Logout runs through checkNewUser, which asks the server whether the user is new and
 * either sends them to set a password or clears stored login data and posts LogoutEvent.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.platform.CacheHelper;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.AppUpateNew;
import com.selvotec.android.activity.option.AboutActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.ptt.doctorbrand.comment.entity.SettingInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.NetDiagnoseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PhoneSettingConfirmActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.SettingActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.event.PrivacyPasswordEvent;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.helper.DataCleanManager;
import com.selvotec.ptt.register.SetPasswordWhenCheckoutActivity;
import com.tencent.mars.xlog.FileLogUploader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SettingFragment extends AbsBaseFragment
{

    /**
     * Filled by ButterKnife.inject in init; each view field is null until then, so no method that
     * touches views may run earlier.
     */
    @InjectView(R.id.tvPatientPhoneNum)
    TextView tvPatientPhoneNum;
    @InjectView(R.id.layoutPhoneSetting)
    View layoutPhoneSetting;
    @InjectView(R.id.lineBelowPhoneSetting)
    View lineBelowPhoneSetting;
    @InjectView(R.id.logout_button)
    Button logoutButton;
    @InjectView(R.id.version_message)
    TextView versionMessage;
    @InjectView(R.id.version_update_layout)
    RelativeLayout versionUpdate;
    @InjectView(R.id.rl_network_diagnose)
    RelativeLayout rlNetworkDiagnose;
    @InjectView(R.id.push_setting_img)
    ImageView pushSettingImg;
    @InjectView(R.id.about_selvotec_layout)
    RelativeLayout aboutSelvotec;

    @InjectView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @InjectView(R.id.clear_cache_tv)
    TextView clearCacheTextview;
    @InjectView(R.id.open_colse_password)
    RelativeLayout privacyPasswordLayout;
    @InjectView(R.id.privacy_password_tv)
    TextView privacyPasswordTextview;
    /**
     * Host activity cast in onCreate; used as the Context for preferences, dialogs and launches,
     * and as the source of the patient phone number.
     */
    private SettingActivity activity;
    /**
     * Push icons loaded once in init; the push toggle swaps between these two instances instead of
     * reloading them.
     */
    private Drawable openPush, closePush;
    /**
     * Privacy password mode passed to PrivacyPasswordActivity: 2 when a password is stored for the
     * current user, 0 when not, set by initPasswordTitle.
     */
    private int state;

    @InjectView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @InjectView(R.id.rl_zhuxiao)
    RelativeLayout rl_zhuxiao;

    @InjectView(R.id.privacy_layout)
    View privacy_layout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity type; init
        // relies on this field having been set here.
        activity = (SettingActivity) getActivity();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, since every later step touches the view fields.
        ButterKnife.inject(this,contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Registration is undone in onDestroy; onEvent below only receives PrivacyPasswordEvent
        // while registered.
        EventBus.getDefault().register(this);
        // The drawables are loaded before initData because initData immediately sets one of them
        // on pushSettingImg.
        openPush = activity.getResources().getDrawable(R.drawable.push_setting_open_icon);
        closePush = activity.getResources().getDrawable(R.drawable.push_setting_close_icon);
        initData();
        setOnclick();

    }

    /**
     * Each listener first hands the clicked view and a listener descriptor string to
     * MobileDispatcher.monitorListener and then does its own work.
     */
    private void setOnclick() {
        layoutPhoneSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                PhoneSettingConfirmActivity.startActivity(activity);
            }
        });

        privacyPasswordLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // state is read at click time, so it reflects the latest initPasswordTitle run,
                // for example 2 once a password has been saved and the event has arrived.
                PrivacyPasswordActivity.startActivity(activity, state);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                showLogoutDialog();
            }
        });

        versionUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Without a connection only a toast is shown and no update check starts.
                if (false == NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.ptt_no_net);
                } else {
                    AppUpateNew.getInstance().checkUpdate(activity, "1");
                }
            }
        });

        rlNetworkDiagnose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                NetDiagnoseActivity.startActivity(activity);
            }
        });

        pushSettingImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Example: with no stored flag isPush returns true, so the click writes false and
                // shows closePush; the next click writes true and shows openPush. commit writes
                // synchronously, so the next isPush call sees the new value.
                SharedPreferences pre = activity.getSharedPreferences("config", Context.MODE_APPEND);
                if (isPush()) {
                    pre.edit().putBoolean("isPush", false).commit();
                    pushSettingImg.setImageDrawable(closePush);
                } else {
                    pre.edit().putBoolean("isPush", true).commit();
                    pushSettingImg.setImageDrawable(openPush);
                }
            }
        });

        aboutSelvotec.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$7", "onClick",
                        "onClick(Landroid/view/View;)V");

                if (false == NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.ptt_no_net);
                    return;
                }
                // Reached only with a network connection, since the check above returns early
                // otherwise.
                Intent intent = new Intent();
                intent.setClass(activity, AboutActivity.class);
                activity.startActivity(intent);
            }
        });

        clearCacheLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$8", "onClick",
                        "onClick(Landroid/view/View;)V");
                showCacheDialog();
            }
        });

        rlUpload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                FileLogUploader.getInstance().setActivity(getActivity()).upload(2, false);
            }
        });
        privacy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$10", "onClick",
                        "onClick(Landroid/view/View;)V");
                // An empty RouterFilter is used here, unlike the account cancellation link in
                // getInfoRequest, which adds a wildcard action to its filter.
                RouterFilter filter = new RouterFilter();
                Router.go(getActivity(),filter, "https://m.example/napi/terms/privacy",-1);
            }
        });

    }


    /**
     * A missing key counts as enabled, so push shows as on until the user turns it off.
     */
    private boolean isPush() {
        SharedPreferences pre = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        return pre.getBoolean("isPush", true);
    }

    /**
     * Fills the rows from local state only; the phone row set here is overwritten by
     * getInfoRequest once the server responds.
     */
    private void initData() {
        initPasswordTitle();
        versionMessage.setText("v6.6.2");
        if (isPush()) {
            pushSettingImg.setImageDrawable(openPush);
        } else {
            pushSettingImg.setImageDrawable(closePush);
        }

        try {
            // The size is whatever DataCleanManager returns, turned into text by string
            // concatenation; if it throws, the label keeps its previous text.
            clearCacheTextview.setText("" + DataCleanManager.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        


        String phoneNum = activity.getPatientPhoneNum();
        // A null or empty number hides the row and its divider together so no stray divider line
        // remains.
        if (TextUtils.isEmpty(phoneNum)) {
            layoutPhoneSetting.setVisibility(View.GONE);
            lineBelowPhoneSetting.setVisibility(View.GONE);
        } else {
            layoutPhoneSetting.setVisibility(View.VISIBLE);
            lineBelowPhoneSetting.setVisibility(View.VISIBLE);
            tvPatientPhoneNum.setText(phoneNum);
        }
    }

    /**
     * The preference key is the current user id as text, so each user on the device has a separate
     * password entry.
     */
    private void initPasswordTitle() {
        SharedPreferences sp = activity.getSharedPreferences("privacyPassword", Context.MODE_APPEND);
        String password = sp.getString(String.valueOf(User.newInstance().getUserId()), "");
        // Any non-empty stored value counts as a set password; a missing key yields the default
        // empty string and therefore state 0.
        if (!"".equals(password)) {
            state = 2;
            privacyPasswordTextview.setText("关闭隐私密码");
        } else {
            state = 0;
            privacyPasswordTextview.setText("设置隐私密码");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_setting_fragment;
    }

    /**
     * 显示退出登录的dialog
     */
    private void showLogoutDialog() {
        // The dialog cannot be cancelled by touching outside it; the positive button starts
        // logoutClick, while the negative button only reports the click.
        GeneralDialog exitDialog = new GeneralDialog(activity).builder().setMsg("确定退出登录吗？").setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$12", "onClick",
                                "onClick(Landroid/view/View;)V");
                        logoutClick();
                    }
                }).setNegativeButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$11", "onClick",
                        "onClick(Landroid/view/View;)V");
            }
        });

        exitDialog.show();
    }

    /**
     * 显示清空缓存的dialog
     */
    private void showCacheDialog() {
        GeneralDialog exitDialog = new GeneralDialog(activity).builder().setMsg("确定要清空缓存吗？").setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$14", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Both CacheHelper's cache and DataCleanManager's cache are cleared, then
                        // the size is read again so the label shows what remains.
                        CacheHelper.getInstance().clearAllCache();
                        DataCleanManager.clearAllCache(activity);
                        try {
                            clearCacheTextview.setText("" + DataCleanManager.getTotalCacheSize(activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.customSquareShow(R.drawable.ptt_notation, "清空缓存成功", 2000);
                        // The row stays unclickable for 2000 ms, the same time the toast is shown;
                        // the Handler is created on the main thread that runs click listeners, so
                        // the re-enable runs there too.
                        clearCacheLayout.setClickable(false);
                        //避免重复点击
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                clearCacheLayout.setClickable(true);
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        }, 2000); // 延时2秒
                    }
                }).setNegativeButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$13", "onClick",
                        "onClick(Landroid/view/View;)V");
            }
        });
        exitDialog.show();
    }

    /**
     * 点击退出登录按钮
     */
    private void logoutClick() {
        // Logout always passes through the new-user check rather than clearing data directly.
        checkNewUser();
    }

    /**
     * Online, the check runs through the shared API helper: an isNewUser of "1" opens
     * SetPasswordWhenCheckoutActivity and finishes the host without clearing login data. Any other
     * value, a null content or an error logs the user out; for example content with isNewUser "0"
     * goes to checkIsNewUserAndCheckout.
     */
    public void checkNewUser(){
        if(!NetWorkUtils.isNetworkConnected()){   //未联网时直接退出,联网时先检测是否新用户
            checkIsNewUserAndCheckout();
            return;
        }
        // The request subclass is anonymous only because CheckNewUserAPIRequest is abstract; it
        // adds nothing to the api name and params.
        CheckNewUserAPI checkNewUserAPI = new CheckNewUserAPI(new CheckNewUserAPI.CheckNewUserAPIRequest(){

        },new CheckNewUserAPI.CheckNewUserAPIResponse(){
            @Override
            public void onSuccess(CheckNewUserEntity entity) {
                if(entity.getContent() != null && "1".equals(entity.getContent().getIsNewUser())){
                    Intent intent = new Intent(activity, SetPasswordWhenCheckoutActivity.class);
                    startActivity(intent);
                    activity.finish();
                }else{
                    checkIsNewUserAndCheckout();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Errors are only logged, after which the user is logged out just as for a non-new
                // user.
                Log.i("SettingFragment",  "===================================error" + errorCode + ":" + msg);
                checkIsNewUserAndCheckout();
            }

        });
        // Nothing is sent until putAPI queues the request; the callbacks above then decide the
        // outcome.
        HelperFactory.getInstance().getAPIHelper().putAPI(checkNewUserAPI);
    }

    /**
     * Response body for user_checkNewUser; content may be null, which onSuccess checks before
     * reading it.
     */
    public static class CheckNewUserEntity extends ResponseData{
        private CheckNewUserEntity.ContentEntity content;

        public void setContent(CheckNewUserEntity.ContentEntity content) {
            this.content = content;
        }

        public CheckNewUserEntity.ContentEntity getContent() {
            return content;
        }

        public static class ContentEntity {
            /**
             * Kept as a string; only the exact value "1" marks a new user.
             */
            private String isNewUser;
            public void setIsNewUser(String isNewUser) {
                this.isNewUser = isNewUser;
            }
            public String getIsNewUser() {
                return isNewUser;
            }
        }
    }

    public static class CheckNewUserAPI extends BaseAPI {

        public CheckNewUserAPI(CheckNewUserAPIRequest request, CheckNewUserAPIResponse response) {
            super(request, response);
        }

        /**
         * getParams reads the user id when it is called, so the request carries whoever is logged
         * in at that moment.
         */
        public static abstract class CheckNewUserAPIRequest extends AbsAPIRequest {
            @Override
            public String getApi() {
                return "user_checkNewUser";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(User.newInstance().getUserId()));
                return params;
            }
        }

        public static abstract class CheckNewUserAPIResponse extends AbsAPIResponse<CheckNewUserEntity> {
            @Override
            public Class getClazz() {
                // Tells the base response which class to parse the body into.
                return CheckNewUserEntity.class;
            }
        }

    }

    /**
     * Uses the context from HelperFactory rather than the activity, so clearing does not depend on
     * the host still being alive. It removes login-related keys from config and the default
     * patient from curUser_cfg, posts LogoutEvent for subscribers, and then finishes the host
     * unless it is already finishing.
     */
    public  void checkIsNewUserAndCheckout(){
        Context context = HelperFactory.getInstance().getContext();
        User.newInstance().logoutUser();
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();

        editor.remove("_s");
        editor.remove("lock");
        editor.commit();
        User.newInstance().logoutUser();
        SharedPreferences preferences2 = context.getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        editor2.remove("defPatientName");
        editor2.remove("defPatientId");
        editor2.commit();

        EventBus.getDefault().post(new LogoutEvent());

        if(this.activity != null && !activity.isFinishing()){
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so this fragment stops receiving
        // PrivacyPasswordEvent after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the phone or password screens refreshes the rows
        // from the server.
        getInfoRequest();
    }
    private void getInfoRequest() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("user_getMyInfoList");
        builder.request(new RequestCallbackV3()
        {
            @Override
            public Class getClazz() {
                return SettingInfoEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull ResponseEntity responseEntity) {
                // The cast matches the class returned by getClazz above.
                final SettingInfoEntity settingInfoEntity = (SettingInfoEntity) responseEntity;

                // The server's masked number decides visibility here, overriding the local
                // decision made in initData.
                if (settingInfoEntity.content != null
                        && !TextUtils.isEmpty(settingInfoEntity.content.hiddenMobile)) {
                    layoutPhoneSetting.setVisibility(View.VISIBLE);
                    lineBelowPhoneSetting.setVisibility(View.VISIBLE);
                    tvPatientPhoneNum.setText(settingInfoEntity.content.hiddenMobile);
                } else {
                    layoutPhoneSetting.setVisibility(View.GONE);
                    lineBelowPhoneSetting.setVisibility(View.GONE);
                }

               //注销账号入口
                if (settingInfoEntity.content != null
                        && StringUtils.isNotBlank(settingInfoEntity.content.cancelUserUrl)) {
                    // The listener is attached only when the URL is non-blank and captures this
                    // response; a later response without a URL hides the row, so no old link stays
                    // reachable.
                    rl_zhuxiao.setVisibility(View.VISIBLE);
                    rl_zhuxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/my/setting/fragment/SettingFragment$17$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            // The click may come after the fragment is detached, when
                            // getActivity() returns null, so routing is skipped then.
                            if(getActivity() != null){
                                RouterFilter filter = new RouterFilter();
                                filter.addAction("*","*","*");
                                Router.go(getActivity(),filter,settingInfoEntity.content.cancelUserUrl,-1);
                            }
                        }
                    });
                } else {
                    rl_zhuxiao.setVisibility(View.GONE);
                }


            }


            @Override
            public void onFailed(APIRequest request, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * EventBus calls this method by its name onEvent for each posted PrivacyPasswordEvent while
     * registered; the title and state are then re-read from preferences.
     */
    public void onEvent(PrivacyPasswordEvent callBack) {
        initPasswordTitle();
    }
}
