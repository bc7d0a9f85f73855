/*
 * Entry screen for signing in, offering WeChat, phone or username login, and returning RESULT_OK
 * to its caller when any path succeeds. The phone, username and bind paths each run in a child
 * activity whose OK result comes back through onActivityResult. The WeChat path has no result to
 * wait on: after the request is sent, an authorization code arrives as a local broadcast. That
 * code is exchanged with the server, which answers with one of three types: bind the account
 * first, log in directly, or pick from several accounts in a popup. Every successful path stores
 * the credentials, uploads the device token and posts a LoginEvent carrying the original action
 * before finishing.
 */
package com.selvotec.android.user.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.android.webapis.WebapisMobileapi;
import com.selvotec.android.webapis.WebapisUser;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.login.ExistingAccountLoginActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;
import com.selvotec.ptt.register.SelvotecServiceItemActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LoginActivity extends BaseActivity {
    /**
     * WXLoginReceiver only receives local broadcasts with this action, and it reads the
     * authorization code from their "code" extra.
     */
    public static final String STRING_ACTION_WX_LOGIN = "ACTION_WX_LOGIN";

    /**
     * onActivityResult handles all three request codes the same way, so they only identify which
     * child screen returned.
     */
    private static final int INT_REQUEST_CODE_BIND_USER = 101;
    private static final int INT_REQUEST_CODE_PHONE_LOGIN = 102;
    private static final int INT_REQUEST_CODE_USERNAME_LOGIN = 103;
    private LoadingDialog mLoadingDialog = null;
    private WXLoginReceiver mWxLoginReceiver = null;
    /**
     * The caller's reason for logging in. It is forwarded to the child login screens and copied
     * into the LoginEvent, so subscribers can resume the interrupted action.
     */
    private String mAction = null;
    private String mMobile = null;

    /**
     * Does nothing when the fragment is detached or its activity is finishing. The result is
     * delivered to the fragment's own onActivityResult, not the activity's.
     */
    public static void startFromFragment(@NonNull Fragment fragment, int requestCode, String action, String mobile) {
        if (null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            if (!TextUtils.isEmpty(action)) {
                intent.putExtra("action", action);
            }
            if (!TextUtils.isEmpty(mobile)) {
                intent.putExtra("mobile", mobile);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 开始activity
     *
     * @param activity    activity
     * @param requestCode requestCode
     * @param action      点击登录时所点击的按钮。比如点击收藏后，login要跳转到收藏。点击右上角的menu，login要进入设置页等
     */
    public static void start(Activity activity, int requestCode, String action, String mobile) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Empty action or mobile values are not put in the intent, so onViewCreated reads them
        // back as null rather than "".
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
        }
        if (!TextUtils.isEmpty(mobile)) {
            intent.putExtra("mobile", mobile);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected void onSystemBarTintManagerInited(SystemBarTintManager manager) {
        // Tints both the general system bar and the status bar white to match the screen.
        manager.setStatusBarTintEnabled(true);
        manager.setTintColor(Color.WHITE);
        manager.setStatusBarTintColor(Color.WHITE);
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before any click can arrive, since it attaches all six button listeners.
        ButterKnife.inject(this);

        mWxLoginReceiver = new WXLoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STRING_ACTION_WX_LOGIN);
        // Registered here and unregistered in onDestroy. Each broadcast between those calls
        // reaches onReceiverCode through the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWxLoginReceiver, intentFilter);

        Intent intent = getIntent();
        // Either value may be null when the caller omitted it. Both are passed on unchanged to the
        // child screens.
        mAction = intent.getStringExtra("action");
        mMobile = intent.getStringExtra("mobile");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWxLoginReceiver);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    @OnClick(R.id.ll_wx_login)
    void onClickButtonWxLogin(View view) {
        // Rapid repeat taps are dropped. A false return from the SDK is treated as WeChat not
        // being installed. On success nothing more happens here, because the code arrives later by
        // broadcast.
        if (!Utils.isFastClick()) {
            boolean send = WeChatSDK.sendWechatLoginRequest(this);
            if (!send) {
                ToastUtil.longShow("您未安装微信，请选择其他登录方式");
            }
        }
    }

    @OnClick(R.id.iv_login_close)
    void onClickClose(View view) {
        // Closing reports RESULT_CANCELED so the caller knows no login happened.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tv_phone_login)
    void onClickButtonPhoneLogin(View view) {
        // When the phone login screen finishes with RESULT_OK, onActivityResult completes the
        // login under request code 102.
        LoginWithMobileActivity.start(this, INT_REQUEST_CODE_PHONE_LOGIN, mMobile, mAction);
    }

    @OnClick(R.id.tv_username_login)
    void onClickButtonUsernameClick(View view) {
        ExistingAccountLoginActivity.start(this, INT_REQUEST_CODE_USERNAME_LOGIN, mMobile, mAction);
    }

    @OnClick(R.id.tv_service_items)
    void onClickServiceItem(View view) {
        SelvotecServiceItemActivity.startSelvotecServiceItemActivity(this);
    }

    @OnClick(R.id.tv_goto_download_doctor)
    void onClickDownload(View view) {
        String url = "https://m.app-portal.example/d";
        Uri uri = Uri.parse(url);
        // ACTION_VIEW hands the URL to whatever app handles web links, such as a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Trades the WeChat authorization code for login data from the server and branches on
     * content.type. For example, type "3" with two accounts opens the account picker rather than
     * finishing.
     */
    private void onReceiverCode(String code) {

        // The dialog is created once and reused. This includes the account-selection request,
        // which shows it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
        }
        mLoadingDialog.setMessage("加载中...");
        if (null != this && !isFinishing()) {
            mLoadingDialog.show();
            WebapisUser.user_wxlogin(code, new RequestCallbackV2<UserLoginWithMobileEntity>() {
                @Override
                public void onSuccess(long loadUUID, BaseRequest baseRequest, UserLoginWithMobileEntity userLoginWithMobileEntity) {
                    mLoadingDialog.dismiss();
                    // Type "1" means the WeChat identity has no linked account. The openId goes to
                    // the bind screen, and its OK result returns under request code 101.
                    if ("1".equals(userLoginWithMobileEntity.content.type)) {
                        //微信未绑定帐号，需要先绑定帐号
                        String openId = userLoginWithMobileEntity.content.openId;
                        WxLoginBindWithPhoneActivity.start(LoginActivity.this, INT_REQUEST_CODE_BIND_USER, openId);
                    } else if ("2".equals(userLoginWithMobileEntity.content.type)) {
                        String _s = "";
                        // A null _s is turned into "" so the contains and decrypt steps below
                        // always get a string.
                        if (userLoginWithMobileEntity.content._s == null) {
                            _s = "";
                        } else {
                            _s = userLoginWithMobileEntity.content._s.toString();
                        }
                        // A blacklisted user is sent to the appeal screen with their user id. The
                        // activity finishes without calling setResult, so the caller receives
                        // RESULT_CANCELED.
                        if ("1".equals(userLoginWithMobileEntity.content.isBlackUser)) {
                            User user = null;
                            // _s is parsed directly when it already looks like JSON with a userId
                            // field. Otherwise it is first decrypted with AzDGCrypt.
                            if (_s.contains("userId")) {
                                user = new Gson().fromJson(_s, User.class);
                            } else {
                                String decrypt = AzDGCrypt.decrypt(_s);
                                user = new Gson().fromJson(decrypt, User.class);
                            }
                            AppealActivity.Companion.startActivity(LoginActivity.this, user.getUserId() + "");
                            LoginActivity.this.finish();
                        } else {
                            String token = userLoginWithMobileEntity.content.certificateToken;
                            // Credentials are stored before the LoginEvent is posted, so
                            // subscribers see the logged-in state.
                            UserInfoStorage.onLoginSuccessful(_s, token);
                            onActivityResultOkFromPhoneLogin();
                            setResult(RESULT_OK);
                            LoginActivity.this.finish();
                        }
                    } else if ("3".equals(userLoginWithMobileEntity.content.type)) {
                        // Type "3" means several accounts share the number, and the user picks one
                        // in a popup. Any type other than "1", "2" or "3" only dismisses the
                        // dialog and leaves the screen open.
                        UserSelectPopWindow.popup(userLoginWithMobileEntity.content.userList
                                , getContentView()
                                , new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(parent);
                                        list.add(view);
                                        list.add(Integer.valueOf(position));
                                        list.add(Long.valueOf(id));
                                        // Hands the click arguments and this method's descriptor
                                        // to MobileDispatcher before the selection is handled.
                                        MobileDispatcher.monitorListener(list, "com/selvotec/android/user/login/LoginActivity$1$1",
                                                "onItemClick",
                                                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                                        // The popup has already subtracted its header row, so
                                        // position indexes userList directly. For example, the
                                        // first account row arrives as 0.
                                        String userid = userLoginWithMobileEntity.content.userList.get(position).userId;
                                        if (mLoadingDialog == null) {
                                            mLoadingDialog = LoadingDialog.Creator.create(LoginActivity.this);
                                        }
                                        mLoadingDialog.setMessage("加载中...");
                                        mLoadingDialog.show();
                                        // Links the chosen account to the WeChat openId. The
                                        // response is handled exactly like the direct-login type
                                        // "2" branch.
                                        WebapisUser.user_bindselectuser(
                                                userLoginWithMobileEntity.content.openId,
                                                userid,
                                                new RequestCallbackV2<UserLoginWithMobileEntity>() {
                                                    @Override
                                                    public void onSuccess(long loadUUID, BaseRequest baseRequest,
                                                                          UserLoginWithMobileEntity userLoginWithMobileEntity) {
                                                        String _s = "";
                                                        if (userLoginWithMobileEntity.content._s == null) {
                                                            _s = "";
                                                        } else {
                                                            _s = userLoginWithMobileEntity.content._s.toString();
                                                        }
                                                        if ("1".equals(userLoginWithMobileEntity.content.isBlackUser)) {
                                                            User user = null;
                                                            if (_s.contains("userId")) {
                                                                user = new Gson().fromJson(_s, User.class);
                                                            } else {
                                                                String decrypt = AzDGCrypt.decrypt(_s);
                                                                user = new Gson().fromJson(decrypt, User.class);
                                                            }
                                                            // On the blacklist path the dialog is dismissed
                                                            // before finish.
                                                            mLoadingDialog.dismiss();
                                                            AppealActivity.Companion.startActivity(LoginActivity.this, user.getUserId() + "");
                                                            LoginActivity.this.finish();
                                                        } else {
                                                            String token = userLoginWithMobileEntity.content.certificateToken;
                                                            UserInfoStorage.onLoginSuccessful(_s, token);
                                                            onActivityResultOkFromPhoneLogin();
                                                            mLoadingDialog.dismiss();
                                                            setResult(RESULT_OK);
                                                            LoginActivity.this.finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailed(long loadUUID, BaseRequest baseRequest,
                                                                         UserLoginWithMobileEntity baseEntity) {
                                                        // A failed bind only hides the dialog, so the user
                                                        // can pick again or choose another method.
                                                        mLoadingDialog.dismiss();
                                                    }
                                                });
                                    }
                                });

                    }
                }

                @Override
                public void onFailed(long loadUUID, BaseRequest baseRequest, UserLoginWithMobileEntity baseEntity) {
                    mLoadingDialog.dismiss();
                    // Shows the server's message from the failed response to the user.
                    ToastUtil.longShow(baseEntity.msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three child screens converge here. Only RESULT_OK finishes this screen, while a
        // cancel leaves the user on the login choices.
        switch (requestCode) {
            case INT_REQUEST_CODE_BIND_USER:
            case INT_REQUEST_CODE_PHONE_LOGIN:
            case INT_REQUEST_CODE_USERNAME_LOGIN:
                //从绑定或登录页返回，成功后完成登录
                if (resultCode == RESULT_OK) {
                    onActivityResultOkFromPhoneLogin();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared success step for every login path: it uploads the push device token and posts a
     * LoginEvent tagged with mAction on the default EventBus.
     */
    private void onActivityResultOkFromPhoneLogin() {
        //上传设备token
        WebapisMobileapi.setDeviceToken();

        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.action = mAction;
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * Holds the activity so the code can be routed into its private onReceiverCode. It is only
     * registered between onViewCreated and onDestroy.
     */
    private static class WXLoginReceiver extends BroadcastReceiver {
        private LoginActivity mActivity = null;


        private WXLoginReceiver(LoginActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UtilLog.d("WXLoginReceiver onReceive");
            if (null != intent) {
                String code = intent.getStringExtra("code");
                // A missing or empty code is ignored, so no request is made.
                if (!TextUtils.isEmpty(code)) {
                    mActivity.onReceiverCode(code);
                }
            }
        }
    }
}
