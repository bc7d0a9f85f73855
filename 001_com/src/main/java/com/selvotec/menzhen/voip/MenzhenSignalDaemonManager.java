/*
 * Keeps the user's signaling SDK session logged in so incoming calls can open the incoming-call
 * screen. startDaemon hooks up three triggers, all of which call pullUpSignalService: login events
 * through EventBus, resumes of three activities, and connectivity changes. That method fetches
 * signaling credentials from the server; on a usable answer it initializes the SDK, installs one
 * incoming-call callback and logs in, while logout events log the SDK out. The mIsLoginRequesting
 * flag and the SDK's logged-in check stop these many triggers from starting overlapping logins.
 * stopDaemon removes what startDaemon registered.
 */
package com.selvotec.menzhen.voip;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.menzhen.MenzhenOrderDetailActivity;
import com.selvotec.menzhen.MenzhenSuccessActivity;
import com.selvotec.menzhen.voip.sdk.HDFAgoraSignalSDK;
import com.selvotec.menzhen.voip.sdk.SignalService;
import com.tencent.mars.xlog.FileLog;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门诊voip信令守护管理类：负责保活信令服务
 */
public class MenzhenSignalDaemonManager {
    private static final String TAG = MenzhenSignalDaemonManager.class.getSimpleName();

    private MenzhenSignalDaemonManager() {
    }

    /**
     * Holder-class singleton: the instance is created the first time getInstance touches Inner,
     * and JVM class initialization makes that creation thread-safe.
     */
    public static MenzhenSignalDaemonManager getInstance() {
        return Inner.instance;
    }

    private static class Inner {
        private static final MenzhenSignalDaemonManager instance = new MenzhenSignalDaemonManager();
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private Application mApplication;
    /**
     * FileLog debug logging stays on unless setDebug(false) is called.
     */
    private boolean mIsDebug = true;
    /**
     * Kept so that a new login can remove the previous callback before adding its replacement,
     * leaving just one registered.
     */
    private SignalService.DefaultSignalCallback mSignalCallback;//信令回调
    private NetworkChangeReceiver mNetworkChangeReceiver;
    /**
     * True while the credential request is in flight; both onSuccess and onFailed clear it so
     * later triggers can try again.
     */
    private boolean mIsLoginRequesting;//信令账号请求中

    /**
     * 开启守护信令
     *
     * @param mApplication
     */
    public void startDaemon(SelvotecApplication mApplication) {

        this.mApplication = mApplication;

        // Subscribes this object's onEvent methods, so LoginEvent and LogoutEvent reach it.
        EventBus.getDefault().register(this);

        //android 4.0以上的界面回调采用ActivityLifecycleCallbacks
        registerLifecycleCallback(mApplication);

        //监听网络状态
        registerNetworkChangeReceiver(mApplication);
    }

    /**
     * 停止守护信令
     */
    public void stopDaemon() {
        // Only startDaemon sets mApplication, so teardown is skipped if the daemon was never
        // started.
        if (mApplication != null) {
            EventBus.getDefault().unregister(this);
            unregisterLifecycleCallback(mApplication);
            unRegisterNetworkChangeReceiver(mApplication);
        }
    }

    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * 拉起信令服务
     */
    public void pullUpSignalService(final Context context) {
        if (mIsDebug) {
            FileLog.e("[menzhen-voip]" + TAG, "try to pullUpSignalService");
        }
        // Three guards: the app user is logged in, no credential request is pending, and the SDK
        // is not already logged in. Otherwise the call does nothing, which keeps repeated triggers
        // cheap.
        if (User.newInstance().isLogined() && !mIsLoginRequesting &&
                !HDFAgoraSignalSDK.getInstance().isLoginIn()) {
            mIsLoginRequesting = true;
            //获取信令账号凭证相关参数：是否需要登陆、信令账号、信令token、信令appId
            RequestBuilder builder = new RequestBuilder();
            // Asks the server, for this user id, whether to log in to signaling and with what
            // account, token and app id.
            builder.api("videoconference_loginAgora");//接口
            builder.put("userId", "" + User.newInstance().getUserId());
            builder.request(new RequestCallbackV3<MenZhenAgoraParams>() {
                @Override
                public void onSuccess(@NonNull APIRequest apiRequest, @NonNull MenZhenAgoraParams entity) {
                    mIsLoginRequesting = false;
                    if (entity.content != null) {
                        if (mIsDebug) {
                            FileLog.e("[menzhen-voip]" + TAG, "onSuccess MenZhenAgoraParams = " + entity.content.toString());
                        }
                        String accountId = entity.content.accountId;
                        String signalToken = entity.content.signalToken;
                        String signalAppId = entity.content.signalAppId;
                        // Logs in only when the server answers "1" and both account and app id are
                        // present; otherwise nothing happens and the next trigger tries again.
                        if ("1".equals(entity.content.isNeedLoginAgora) && !TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(signalAppId)) {
                            HDFAgoraSignalSDK.getInstance().setDebug(true);
                            HDFAgoraSignalSDK.getInstance().init(SelvotecApplication.getInstance(),
                                    signalAppId);
                            // 信令回调监听
                            if (mSignalCallback != null) {
                                // Removing the earlier callback first keeps a repeated login from
                                // delivering each incoming call twice.
                                HDFAgoraSignalSDK.getInstance().removeSignalCallback(mSignalCallback);
                            }
                            mSignalCallback = new SignalService.DefaultSignalCallback() {

                                @Override
                                public void onIncomingCall(String account,
                                                           String signalChannelId, String extra) {
                                    if (mIsDebug) {
                                        FileLog.e("[menzhen-voip]" + TAG, "onIncomingCall " + "peerAccount = " + account + "  signalChannelId = " + signalChannelId + "  extra = " + extra + ", CallSessionStatus = " +
                                                HDFAgoraSignalSDK.getInstance().getCallSessionStatus());
                                    }
                                    try {
                                        // extra is parsed as a JSON object; any field that is
                                        // absent or JSON null becomes an empty string.
                                        JSONObject values = new JSONObject(extra);
                                        String doctorHeadImg = values.isNull("doctorHeadImg") ? "" : values.getString("doctorHeadImg");
                                        String doctorName = values.isNull("doctorName") ? "" : values.getString("doctorName");
                                        String doctorTitle = values.isNull("doctorTitle") ? "" : values.getString("doctorTitle");
                                        String hospital = values.isNull("hospital") ? "" : values.getString("hospital");
                                        String mediaAppId = values.isNull("mediaAppId") ? "" : values.getString("mediaAppId");
                                        String mediaChannelId = values.isNull("mediaChannelId") ? "" : values.getString("mediaChannelId");
                                        String mediaToken = values.isNull("mediaToken") ? "" : values.getString("mediaToken");
                                        // Only an idle session opens the incoming-call screen,
                                        // passing the local account, the caller account, the media
                                        // channel details and the doctor fields; a call that
                                        // arrives during another session is ignored here.
                                        if (HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.IDLE) {
                                            // 空闲时收到呼叫邀请，跳到来电页面
                                            CallInActivity.startActivity(SelvotecApplication.getInstance(),
                                                    accountId, account,
                                                    mediaAppId, mediaChannelId, mediaToken, doctorName, doctorHeadImg, doctorTitle, hospital);
                                        }
                                    } catch (JSONException e) {
                                        // If extra is not valid JSON, no screen opens and the
                                        // stack trace is logged.
                                        e.printStackTrace();
                                        if (mIsDebug) {
                                            FileLog.e("[menzhen-voip]" + TAG, "onIncomingCall JSONException = " + Arrays.toString(e.getStackTrace()));
                                        }
                                    }
                                }
                            };
                            // The callback is added before login starts, so it is in place when
                            // the session comes up; the receiver registration after login does
                            // nothing if a receiver already exists.
                            HDFAgoraSignalSDK.getInstance().addSignalCallback(mSignalCallback);
                            // 登录声网信令sdk
                            HDFAgoraSignalSDK.getInstance().login(accountId,
                                    signalToken);
                            //登陆信令之后，去监听网络
                            registerNetworkChangeReceiver(context);
                        }
                    }
                }

                @Override
                public void onFailed(@NonNull APIRequest apiRequest, int errorCode, @Nullable String message) {
                    // A failure only clears the flag and logs; the next login, resume or
                    // connectivity event tries again.
                    mIsLoginRequesting = false;
                    if (mIsDebug) {
                        FileLog.e("[menzhen-voip]" + TAG, "loginAgora onFailed errorCode = " + errorCode + " message = " + message);
                    }
                }

                @NonNull
                @Override
                public Class getClazz() {
                    return MenZhenAgoraParams.class;
                }
            });
        }
    }

    /**
     * 登陆成功事件
     *
     * @param loginEvent
     */
    public void onEvent(LoginEvent loginEvent) {
        if (mIsDebug) {
            FileLog.e("[menzhen-voip]" + TAG, "onEvent loginEvent ");
        }
        // Starts the credential fetch for the newly logged-in user, using the application context.
        getInstance().pullUpSignalService(SelvotecApplication.getInstance());
    }

    /**
     * 退出登陆事件
     *
     * @param logoutEvent
     */
    public void onEvent(LogoutEvent logoutEvent) {
        if (mIsDebug) {
            FileLog.e("[menzhen-voip]" + TAG, "onEvent logoutEvent ");
        }
        // Ends the signaling session when the app user logs out.
        HDFAgoraSignalSDK.getInstance().logout();
    }

    /**
     * 1 注册监听网络变化服务
     */
    private void registerNetworkChangeReceiver(Context context) {
        // The null check keeps a second registration from happening; unregistering clears the
        // field, so a later start can register again.
        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mNetworkChangeReceiver, filter);
        }
    }

    /**
     * 2 反注册监听网络变化服务
     */
    private void unRegisterNetworkChangeReceiver(Context context) {
        if (mNetworkChangeReceiver != null) {
            context.unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }
    }

    /**
     * 网络状态改变监听
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mIsDebug) {
                FileLog.e("[menzhen-voip]" + TAG, "NetworkChangeReceiver onReceive");
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
                    .getAction())) {
                // Reconnects only when a network is available; losing connectivity triggers
                // nothing here.
                if (NetWorkUtils.isNetworkConnected()) {
                    // 有网络拉起信令服务
                    getInstance().pullUpSignalService(context);
                }
            }
        }
    }

    /**
     * 3 注册监听Activity声明周期
     */
    private void registerLifecycleCallback(Application mApplication) {
        // Registered at most once per start; unregisterLifecycleCallback clears the field so the
        // callbacks can be registered again.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity,
                                              Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (mIsDebug) {
                        FileLog.e("[menzhen-voip]" + TAG, "onActivityResumed " + activity.getLocalClassName());
                    }
                    // 在前台页面拉起信令
                    if ((activity instanceof HomeActivity)
                            || (activity instanceof MenzhenOrderDetailActivity)
                            || (activity instanceof MenzhenSuccessActivity)) {
                        // Only these three screens try to reconnect when resumed; the guards in
                        // pullUpSignalService make repeated resumes harmless.
                        MenzhenSignalDaemonManager.getInstance().pullUpSignalService(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (mIsDebug) {
                        FileLog.e("[menzhen-voip]" + TAG, "onActivityPaused " + activity.getLocalClassName());
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity,
                                                        Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            mApplication.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 4 反注册监听Activity声明周期
     */
    private void unregisterLifecycleCallback(Application mApplication) {
        if (lifecycleCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }


    /**
     * Response for the credential request; when content is null, onSuccess ignores the response.
     */
    public final class MenZhenAgoraParams extends ResponseEntity {
        public Content content;

        public class Content {
            String isNeedLoginAgora;//是否需要登陆信令，1-是
            String accountId;//信令账号
            String signalToken; //信令token
            String signalAppId;//信令账号所属appid

            @Override
            public String toString() {
                // Masks the token as *** (or prints null) so that the debug logs never record it.
                return "Content{" +
                        "isNeedLoginAgora='" + isNeedLoginAgora + '\'' +
                        ", accountId='" + accountId + '\'' +
                        ", accessToken='" + (signalToken == null ? null : "***") + '\'' +
                        ", signalAppId='" + signalAppId + '\'' +
                        '}';
            }
        }
    }
}
