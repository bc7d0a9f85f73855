/*
 * Runs the incoming video call screen: it rings, lets the user pick up or refuse, then joins the
 * media channel and shows remote and local video with a running call timer. Call state is shared
 * through the session status held by HDFAgoraSignalSDK. onCreate sets it to RINGING, pickup sets
 * OFFHOOK, the first decoded remote frame sets CONNECTED, and finishCallUI and onDestroy reset it
 * to IDLE. Signal and media callbacks, a system phone-state listener and a countdown timer all
 * lead into finishCallUI, which reports the end to the server, releases ringtone, notification,
 * timers, float window and media SDK, and uploads logs once. When the app is sent to the
 * background during a connected call, video moves into picture-in-picture on Android 8.0 and
 * later, or into a float window on older versions.
 */
package com.selvotec.menzhen.voip;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Rational;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.app.AbsApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.permissions.PermissionDialog;
import com.selvotec.libs.permissions.PermissionDialogListener;
import com.selvotec.libs.permissions.PermissionRequestCallback;
import com.selvotec.libs.permissions.PermissionUtils;
import com.selvotec.libs.thread.MainLooper;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.menzhen.voip.floatwindow.FloatWindow;
import com.selvotec.menzhen.voip.floatwindow.FloatWindowPermissionActivity;
import com.selvotec.menzhen.voip.sdk.HDFAgoraMediaSDK;
import com.selvotec.menzhen.voip.sdk.HDFAgoraSignalSDK;
import com.selvotec.menzhen.voip.sdk.MediaService;
import com.selvotec.menzhen.voip.sdk.SignalService;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.tencent.mars.xlog.FileLog;
import com.tencent.mars.xlog.FileLogUploader;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The five call buttons wired in initView all share the single onClick handler, which switches on
 * the view id.
 */
public class CallInActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = CallInActivity.class.getSimpleName();
    /**
     * The local user's account. It is passed as the local identity to joinChannel and to both
     * setupLocalVideo calls.
     */
    private String account;
    private String mPeerAccount;
    private String mDoctorName;
    private String mDoctorHeadImg;
    private String mDoctorTitle;
    private String mHospital;
    private String mMediaAppId;
    private String mMediaChannelId;
    private String mMediaToken;
    /**
     * Toggled by the mute button. It starts false, so the first tap mutes the microphone.
     */
    private boolean isMute;

    //Phone Call
    private SystemPhoneStateListener mSystemPhoneStateListener;

    //Song
    private MediaPlayer mPlayer;
    /**
     * Countdown that closes the call if nothing happens in time. startAutomaticHangupTimer cancels
     * any previous instance first, so at most one is live.
     */
    private CountDownTimer mAutomaticHangupTimer;

    //UI
    private FrameLayout mContainerBig;
    private FrameLayout mContainerSmall;
    private RelativeLayout mLayoutRinging;
    private RoundImageView mRingingPeerAvatar;
    private TextView mRingingPeerName;
    private ImageView mRingingHangup;
    private ImageView mRingingPickup;
    private LinearLayout mllCallingDcotorDetail;
    private RoundImageView mCallingDoctorAvatar;
    private TextView mCallingDoctorName;
    private TextView mCallingDoctorGrade;
    private TextView mCallingDoctorHospital;
    private TextView mCallingTimer;
    private RelativeLayout mLayoutCalling;
    private ImageView mCallingHangup;
    private ImageView mCallingMute;
    private ImageView mCallingSwitchCamera;

    //Video render view
    private int mRemoteUid = 0;
    /**
     * Assigned only in setupRemoteVideo, once remote video is shown. The picture-in-picture
     * handler toggles its visibility.
     */
    private SurfaceView localSurfaceView;
    /**
     * Normally a child of mContainerBig. setupWindowVideo moves it into the float window, and
     * onResume rebuilds it in the activity.
     */
    private SurfaceView remoteSurfaceView;

    //Video Timer
    private Timer mTimer;
    /**
     * Elapsed call seconds shown by the timer. It is incremented on each tick and never reset, so
     * a second showVideoTimer call continues counting from the previous value.
     */
    private int currentTime = 0;

    //log
    private boolean mIsLogUploadStarted = false;

    /**
     * Packs the call parameters into extras under the same keys that initData and
     * onSaveInstanceState use. NEW_TASK allows starting from a non-activity context; CLEAR_TOP
     * removes activities stacked above an existing instance of this screen.
     */
    public static void startActivity(Context context, String account, String peerAccount,
                                     String mediaAppId, String mediaChannelId, String mediaToken,
                                     String doctorName, String doctorHeadImg, String doctorTitle, String hospital) {
        Intent intent = new Intent(context, CallInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("account", account);
        intent.putExtra("peerAccount", peerAccount);
        intent.putExtra("mediaAppId", mediaAppId);
        intent.putExtra("mediaChannelId", mediaChannelId);
        intent.putExtra("mediaToken", mediaToken);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorHeadImg", doctorHeadImg);
        intent.putExtra("doctorTitle", doctorTitle);
        intent.putExtra("hospital", hospital);
        context.startActivity(intent);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        FileLog.e("[menzhen-voip]" + TAG, "onPictureInPictureModeChanged " + isInPictureInPictureMode);
        // Entering picture-in-picture while CONNECTED hides the local preview and the call
        // controls, so only the remote video fills the small window. Every other case, including
        // leaving picture-in-picture, restores them, and the calling layout reappears 100 ms
        // later.
        if (isInPictureInPictureMode &&
                HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.CONNECTED) {
            mContainerSmall.setVisibility(View.GONE);
            localSurfaceView.setVisibility(View.GONE);
            mLayoutCalling.setVisibility(View.GONE);
        } else {
            mContainerSmall.setVisibility(View.VISIBLE);
            localSurfaceView.setVisibility(View.VISIBLE);
            mLayoutCalling.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayoutCalling.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }

    //region Lifecycle
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with insertActivityLifeCycleMethod at the end of the method, bracketing the whole
        // onCreate body.
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        FileLog.e("[menzhen-voip]" + TAG, "onCreate");

        super.onCreate(savedInstanceState);
        // Registers this screen in the application's activity list. onDestroy removes it again.
        AbsApplication.getApplication().addActivity(this);
        // Wake the screen and show the call above the lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Call status
        HDFAgoraSignalSDK.getInstance().setCallSessionStatus(SignalService.CallSessionStatus.RINGING);

        //Init ui
        setContentView(R.layout.activity_call_in);

        //Register Phone State Listener
        registerPhoneStateListener();

        //Init View and Data
        initView();
        // initView must run first because initData writes to its views. Because the status was
        // just set to RINGING, a fresh launch always shows the ringing layout and starts the
        // ringtone here.
        initData();

        //Register Signal and Media Callback
        HDFAgoraSignalSDK.getInstance().addSignalCallback(signalCallback);
        // These callbacks are removed only in finishCallUI, not in onDestroy. After they are
        // registered, permissions are requested and a 20 second timer is armed that sends a refuse
        // and closes the screen if nobody answers.
        HDFAgoraMediaSDK.getInstance().addMediaCallback(mediaCallback);

        //Request permissions
        requestPermissions();

        //Start AutomaticHangup Timer
        startAutomaticHangupTimer(20, true);
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    /**
     * Requests camera and microphone; if denied, the call is refused and closed.
     */
    private void requestPermissions() {
        // Camera and microphone are both required for the video call.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        PermissionUtils.request(this, permissions, new PermissionRequestCallback() {
            @Override
            public void onGranted() {
                // 这里可以相关视频初始化
                FileLog.e("[menzhen-voip]" + TAG, "CallInActivity requestPermissions onGranted");
                // The media SDK is initialised only after the grant, using mMediaAppId that
                // initData read from the intent. Pickup later calls joinChannel on this instance.
                HDFAgoraMediaSDK.getInstance().setDebug(true);
                HDFAgoraMediaSDK.getInstance().init(SelvotecApplication.getInstance(), mMediaAppId);
            }

            @Override
            public void onDenied(String permission) {
                FileLog.e("[menzhen-voip]" + TAG, "CallInActivity requestPermissions onDenied");
                // On denial both dialog choices behave the same way: a refuse with reason "0" is
                // sent and the call closes as an abnormal hangup. Choosing settings therefore does
                // not keep the call waiting.
                PermissionDialog.showDialog(CallInActivity.this, permission, new PermissionDialogListener() {
                    @Override
                    public void onCancel() {
                        FileLog.e("[menzhen-voip]" + TAG, "CallInActivity OnDialogClickListener onCancel");
                        HDFAgoraSignalSDK.getInstance().refuse(mPeerAccount, mMediaChannelId, "0");
                        //挂电话
                        finishCallUI(false);
                    }

                    @Override
                    public void onGoSettings() {
                        FileLog.e("[menzhen-voip]" + TAG, "CallInActivity OnDialogClickListener onGoSettings");
                        HDFAgoraSignalSDK.getInstance().refuse(mPeerAccount, mMediaChannelId, "0");
                        //挂电话,不再接通
                        finishCallUI(false);
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        FileLog.e("[menzhen-voip]" + TAG, "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    @Override
    protected void onResume() {
        FileLog.e("[menzhen-voip]" + TAG, "onResume");
        super.onResume();
        //onResume的时候,如果通话状态已经接通了,并且正在使用窗口通话,此时切换到全屏
        if (HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.CONNECTED
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && mContainerBig.getChildCount() == 0) {
            FileLog.e("[menzhen-voip]" + TAG, "onResume-> try to destroy float window and go back to full screen");
            // Below API 26 an empty mContainerBig means setupWindowVideo moved the remote view
            // into the float window. Destroying the window and calling setupRemoteVideo with the
            // stored uid rebuilds both surfaces inside the activity.
            FloatWindow.destroy();
            mLayoutCalling.setVisibility(View.VISIBLE);
            setupRemoteVideo(mRemoteUid);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        FileLog.e("[menzhen-voip]" + TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Re-applies the lock-screen and wake flags so a relaunch from the notification or the
        // float window shows over the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // getIntent is not replaced in onNewIntent, so the fields are re-read from the launching
        // intent. If the status is no longer RINGING, only the calling layout is shown; if it is
        // still RINGING, playRingtone first stops any existing player.
        initData();
    }

    @Override
    protected void onPause() {
        FileLog.e("[menzhen-voip]" + TAG, "onPause");

        super.onPause();
        // Acts only when the top running task belongs to another package, so moving between this
        // app's own screens does not shrink the video.
        if (isApplicationSentToBackground(this)) {
            FileLog.e("[menzhen-voip]" + TAG, "isApplicationSentToBackground");

            // Only connected calls are moved. While ringing or waiting for video, the screen
            // simply goes to the background.
            if (HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.CONNECTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Android 8.0, 使用画中画, 直接进入画中画
                    enterPipMode();
                } else if (!FloatWindow.isShowing()) {
                    // Below API 26 the float window is built only once, and only with overlay
                    // permission. Without permission, nothing is shown outside the app.
                    if (FloatWindowPermissionActivity.checkFloatWindowPermission(this)) {
                        setupWindowVideo();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        FileLog.e("[menzhen-voip]" + TAG, "onStop");
        super.onStop();

        //Android 8.0, 画中画的停止, 关闭音视频资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            finishCallUI(false);
        }
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }

    @Override
    protected void onDestroy() {
        FileLog.e("[menzhen-voip]" + TAG, "onDestroy");

        // Releases the ringtone and the phone listener and resets the status even if finishCallUI
        // never ran. The media SDK and the callbacks are released only by finishCallUI.
        stopRingtone();
        unRegisterPhoneStateListener();
        HDFAgoraSignalSDK.getInstance().setCallSessionStatus(SignalService.CallSessionStatus.IDLE);
        AbsApplication.getApplication().removeActivity(this);
        super.onDestroy();
    }
    //endregion

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void enterPipMode() {
        FileLog.e("[menzhen-voip]" + TAG, "enterPipMode");

        PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        // The picture-in-picture shape copies the big container's current pixel size. For example,
        // 1080 by 1920 gives a portrait ratio of 0.5625.
        Rational aspectRatio = new Rational(mContainerBig.getWidth(), mContainerBig.getHeight());
        mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);

        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
    }

    //region SDK Signal: Callback
    private SignalService.SignalCallback signalCallback = new SignalService.DefaultSignalCallback() {
        @Override
        public void onEndByPeer(final String channelName, final String peerAccount) {
            FileLog.e("[menzhen-voip]" + TAG, "onEndByPeer");
            runOnUiThread(new Runnable() {
                public void run() {
                    // Ignores end signals from any peer other than the one this call is with. A
                    // connected call is recorded as a normal hangup; an unanswered or
                    // not-yet-connected call is recorded as abnormal.
                    if (!TextUtils.isEmpty(mPeerAccount) && mPeerAccount.equals(peerAccount)) {
                        if (HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.CONNECTED) {
                            finishCallUI(true);
                        } else {
                            finishCallUI(false);
                        }
                    }
                }
            });
        }
    };
    //endregion

    //region SDK Media: Callback
    private MediaService.MediaCallback mediaCallback = new MediaService.DefaultMediaCallback() {
        @Override
        public void onVideoDecoded(final int uid) {
            //解码回来视频帧，说明对方进来房间已经进行视频编码了，因此在这里代表已经通话了
            HDFAgoraSignalSDK.getInstance().setCallSessionStatus(SignalService.CallSessionStatus.CONNECTED);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRemoteUid != 0) {
                        return;
                    }

                    // The stored uid is used later by onPeerOffline to match the peer and by
                    // onResume to rebuild the remote view.
                    mRemoteUid = uid;
                    setupRemoteVideo(uid);

                    //向服务器标记接通时间
                    requestMarkTimeJoinMediaChannel();

                    // This cancels the 20 second timer armed at pickup. Without it, a call that
                    // did connect would be closed when that timer fired.
                    cancelAutomaticHangupTimer();

                    // The timer starts at this moment, so the displayed duration counts from the
                    // first remote frame, not from pickup.
                    showVideoTimer();

                    // Replaces the status bar entry with an ongoing call notification that reopens
                    // this screen when tapped.
                    createOrRefreshNotification("正在与" + mDoctorName + "通话中");

                    //success
                    Toast.makeText(CallInActivity.this, "已接通", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onPeerMuteAudio(int uid, boolean muted) {
            // Only forwards to the default implementation. The peer muting causes no UI change
            // here.
            super.onPeerMuteAudio(uid, muted);
        }

        @Override
        public void onPeerOffline(final int uid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the peer whose video is displayed ends the call when it goes offline.
                    // Other uids leaving the channel are ignored.
                    if (uid == mRemoteUid) {
                        finishCallUI(false);
                    }
                }
            });
        }

        @Override
        public void onSelfOffline() {
            // Losing the local connection always ends the call as an abnormal hangup.
            finishCallUI(false);
        }

        @Override
        public void onConnectionInterrupted() {
            // Only warns the user with a toast; the call keeps running.
            super.onConnectionInterrupted();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CallInActivity.this, "您的网络状况不佳，请更换网络", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(int errorCode) {
            super.onError(errorCode);

            // Error code 1030 gets an extra long toast before closing. Every error code, this one
            // included, ends the call as an abnormal hangup.
            if (errorCode == 1030) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CallInActivity.this, "蓝牙耳机故障，通话即将退出", Toast.LENGTH_LONG).show();
                    }
                });
            }
            finishCallUI(false);
        }
    };
    //endregion

    //region
    /**
     * CallInActivity::isApplicationSentToBackground 用来判断当前应用是否切到后台
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the top one. The result is true only when that task's top
        // activity is from another package; an empty list gives false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region UI
    public void setupWindowVideo() {
        FileLog.e("[menzhen-voip]" + TAG, "setupWindowVideo");

        // A view can have only one parent, so the remote surface is detached from the big
        // container before the float window takes it. This also leaves mContainerBig empty, which
        // onResume uses as its sign to rebuild.
        mContainerBig.removeView(remoteSurfaceView);

        //float window
        FloatWindow.with(getApplicationContext())
                .setView(remoteSurfaceView)
                .setWidth(0, 0.28f)
                .setHeight(1, 0.28f)
                .setX(0, 0.72f)
                .setY(1, 0.0f)
                .build();

        remoteSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeated fast taps are dropped, so one tap yields one relaunch.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                FileLog.e("[menzhen-voip]" + TAG, "remoteSurfaceView onClick");

                //Return to full screen
                Toast.makeText(CallInActivity.this, "返回全屏模式...", Toast.LENGTH_SHORT).show();
                // The relaunch carries only peerAccount and mediaChannelId. Because onNewIntent
                // keeps the original intent, initData still reads the full launch extras.
                Intent notificationIntent = new Intent(CallInActivity.this, CallInActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.putExtra("peerAccount", mPeerAccount);
                notificationIntent.putExtra("mediaChannelId", mMediaChannelId);

                PendingIntent intent = PendingIntent.getActivity(CallInActivity.this, 0, notificationIntent, 0);

                try {
                    intent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                    FileLog.e("[menzhen-voip]" + TAG, Arrays.toString(e.getStackTrace()));
                }
            }
        });
    }
    //endregion


    //region UI
    private void initView() {
        // Binds every view before any listener or data code touches them. Both initData and
        // onClick depend on these fields being set.
        mContainerBig = (FrameLayout) findViewById(R.id.fl_container_big);
        mContainerSmall = (FrameLayout) findViewById(R.id.fl_container_small);
        mLayoutRinging = (RelativeLayout) findViewById(R.id.rl_ringing);
        mRingingPeerAvatar = (RoundImageView) findViewById(R.id.iv_ringing_peer_avatar);
        mRingingPeerName = (TextView) findViewById(R.id.tv_ringing_peer_name);
        mRingingHangup = (ImageView) findViewById(R.id.iv_ringing_hangup);
        mRingingPickup = (ImageView) findViewById(R.id.iv_ringing_pickup);
        mllCallingDcotorDetail = (LinearLayout) findViewById(R.id.ll_calling_doctor_detail);
        mCallingDoctorAvatar = (RoundImageView) findViewById(R.id.iv_calling_doctor_avatar);
        mCallingDoctorName = (TextView) findViewById(R.id.tv_calling_doctor_name);
        mCallingDoctorGrade = (TextView) findViewById(R.id.tv_calling_doctor_grade);
        mCallingDoctorHospital = (TextView) findViewById(R.id.tv_calling_doctor_hospital);
        mCallingTimer = (TextView) findViewById(R.id.tv_calling_timer);
        mLayoutCalling = (RelativeLayout) findViewById(R.id.rl_calling);
        mCallingHangup = (ImageView) findViewById(R.id.iv_calling_hangup);
        mCallingMute = (ImageView) findViewById(R.id.iv_calling_mute);
        mCallingSwitchCamera = (ImageView) findViewById(R.id.iv_calling_switch_camera);

        // All five buttons go to this activity's onClick, which switches on the view id.
        mCallingMute.setOnClickListener(this);
        mCallingSwitchCamera.setOnClickListener(this);
        mRingingHangup.setOnClickListener(this);
        mRingingPickup.setOnClickListener(this);
        mCallingHangup.setOnClickListener(this);
    }

    private void initData() {
        // Fills every call field from the extras. A missing extra leaves the field null, and the
        // display code below treats null and empty the same.
        Intent data = getIntent();
        account = data.getStringExtra("account");
        mPeerAccount = data.getStringExtra("peerAccount");
        mMediaChannelId = data.getStringExtra("mediaChannelId");
        mMediaToken = data.getStringExtra("mediaToken");
        mMediaAppId = data.getStringExtra("mediaAppId");
        mDoctorName = data.getStringExtra("doctorName");
        mDoctorHeadImg = data.getStringExtra("doctorHeadImg");
        mDoctorTitle = data.getStringExtra("doctorTitle");
        mHospital = data.getStringExtra("hospital");

        // RINGING shows the ringing layout with the doctor's name plus a fixed suffix, or an empty
        // name, and starts the looping ringtone. Any other status shows the calling layout
        // instead.
        if (HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.RINGING) {
            mLayoutRinging.setVisibility(View.VISIBLE);
            mLayoutCalling.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDoctorName)) {
                mRingingPeerName.setText(mDoctorName + "医生");
            } else {
                mRingingPeerName.setText("");
            }
            FileLog.e("[menzhen-voip]" + TAG, "initData mDoctorHeadImg = " + mDoctorHeadImg + ",mRingingPeerAvatar = " + mRingingPeerAvatar);
            // Loads the doctor's avatar into the ringing view, with a default drawable used as the
            // placeholder.
            HelperFactory.getInstance().getImaghelper().load(mDoctorHeadImg, mRingingPeerAvatar, R.drawable.icon_default_doctor_head);

            playRingtone();
        } else {
            mLayoutRinging.setVisibility(View.GONE);
            mLayoutCalling.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calling_hangup:
                // While CONNECTED the user must confirm in a dialog first. Before connection the
                // screen closes at once as an abnormal hangup, and no signal call is made from
                // this branch.
                if (!Utils.isFastClick()) {
                    FileLog.e("[menzhen-voip]" + TAG, "click iv_calling_hangup");
                    if (HDFAgoraSignalSDK.getInstance().getCallSessionStatus() == SignalService.CallSessionStatus.CONNECTED) {
                        showCallingHangupDialog();
                    } else {
                        finishCallUI(false);
                    }
                }
                break;
            case R.id.iv_calling_mute:
                FileLog.e("[menzhen-voip]" + TAG, "click iv_calling_mute");
                // Flips the local mute state and pushes it to the media SDK. The button background
                // switches between the on and off drawables, and a toast appears only when muting.
                isMute = !isMute;
                HDFAgoraMediaSDK.getInstance().muteAudio(isMute);
                if (isMute) {
                    Toast.makeText(this, "您的麦已关闭，对方听不到你的声音", Toast.LENGTH_SHORT).show();
                    mCallingMute.setBackgroundResource(R.drawable.icon_mute_on);
                } else {
                    mCallingMute.setBackgroundResource(R.drawable.icon_mute_off);
                }
                break;
            case R.id.iv_calling_switch_camera:
                FileLog.e("[menzhen-voip]" + TAG, "click iv_calling_switch_camera");

                // Delegates to the media SDK to switch cameras; the UI keeps no record of which
                // camera is active.
                HDFAgoraMediaSDK.getInstance().switchCamera();
                break;
            case R.id.iv_ringing_hangup:
                if (!Utils.isFastClick()) {
                    FileLog.e("[menzhen-voip]" + TAG, "click iv_ringing_hangup");
                    // Declining while ringing sends a refuse with reason "0", then closes as an
                    // abnormal hangup.
                    HDFAgoraSignalSDK.getInstance().refuse(mPeerAccount, mMediaChannelId, "0");
                    finishCallUI(false);
                }
                break;
            case R.id.iv_ringing_pickup:
                if (!Utils.isFastClick()) {
                    FileLog.e("[menzhen-voip]" + TAG, "click iv_ringing_pickup");

                    // OFFHOOK marks the call as answered but not yet connected. It becomes
                    // CONNECTED only when the first remote frame is decoded.
                    HDFAgoraSignalSDK.getInstance().setCallSessionStatus(SignalService.CallSessionStatus.OFFHOOK);

                    cancelAutomaticHangupTimer();
                    // Replaces the ringing timer with a fresh 20 second one that sends no refuse
                    // signal. If no remote video arrives within 20 seconds, the call closes as
                    // abnormal.
                    startAutomaticHangupTimer(20, false);

                    stopRingtone();
                    // Starts a local preview in the small container before the channel is joined,
                    // so the user sees their own camera right away.
                    setupLocalVideo();

                    mLayoutRinging.setVisibility(View.GONE);
                    mLayoutCalling.setVisibility(View.VISIBLE);

                    // 如果医生名字有自定义的头像，则显示医生头像，否则显示系统默认头像
                    mllCallingDcotorDetail.setVisibility(View.VISIBLE);
                    // Names longer than five characters are cut to five plus "...". For example, a
                    // seven-character name shows its first five characters followed by "..."; a
                    // name of exactly five characters is shown whole.
                    if (TextUtils.isEmpty(mDoctorName))
                        mCallingDoctorName.setText("");
                    else if (mDoctorName.length() <= 5)
                        mCallingDoctorName.setText(mDoctorName);
                    else
                        mCallingDoctorName.setText(mDoctorName.substring(0, 5) + "...");
                    mCallingDoctorGrade.setText(!TextUtils.isEmpty(mDoctorTitle) ? mDoctorTitle : "");
                    mCallingDoctorHospital.setText(!TextUtils.isEmpty(mHospital) ? mHospital : "");
                    HelperFactory.getInstance().getImaghelper().load(mDoctorHeadImg, mCallingDoctorAvatar, R.drawable.icon_default_doctor_head);


                    //加入频道并发送accept
                    boolean isJoinOk = HDFAgoraMediaSDK.getInstance().joinChannel(mMediaChannelId, account, mMediaToken);
                    FileLog.e("[menzhen-voip]" + TAG, "isJoinOk = " + isJoinOk);
                    // Accept is sent only after the channel join succeeds. If the join fails, a
                    // refuse is sent instead and the screen closes as abnormal.
                    if (isJoinOk) {
                        HDFAgoraSignalSDK.getInstance().accept(mPeerAccount, mMediaChannelId);
                    } else {
                        HDFAgoraSignalSDK.getInstance().refuse(mPeerAccount, mMediaChannelId, "0");
                        finishCallUI(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showCallingHangupDialog() {
        // The dialog cannot be dismissed by touching outside it, so the user must choose one of
        // its buttons.
        final GeneralDialog generalDialog = new GeneralDialog(this).builder()
                .setMsg("您确定要挂断视频吗？")
                .setCancelableOnTouchOutside(false);
        generalDialog.setNegativeButton("挂断",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hang-up button dismisses the dialog, sends hangup to the peer, then
                        // closes as a normal hangup. The other button has an empty handler.
                        generalDialog.dissmiss();
                        HDFAgoraSignalSDK.getInstance().hangup(mPeerAccount);
                        finishCallUI(true);
                    }
                })
                .setPositiveButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
        generalDialog.show();
    }

    /**
     * Left empty so the back key cannot leave the call. The screen closes only through the
     * buttons, the timers or the callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    // 挂电话
    public void finishCallUI(boolean isNormalHangup) {
        FileLog.e("[menzhen-voip]" + TAG, "finishCallUI ,isNormalHangup= " + isNormalHangup);

        // A normal hangup is reported right away. An abnormal one is posted to the main looper and
        // reported 1000 ms later.
        if (isNormalHangup) {
            requestMarkTimeNormalHangup();
        } else {
            MainLooper.post(new Runnable() {
                @Override
                public void run() {
                    requestMarkTimeAbnormalHangup();
                }
            }, 1000);
        }
        // The status resets to IDLE on every call, even when the teardown below was already done.
        HDFAgoraSignalSDK.getInstance().setCallSessionStatus(SignalService.CallSessionStatus.IDLE);

        // The isFinishing guard makes the teardown run once, even when several sources call
        // finishCallUI, such as a timer firing while a callback also ends the call.
        if (!isFinishing()) {
            finish();

            stopRingtone();
            cancelNotification();
            cancelAutomaticHangupTimer();
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (FloatWindow.isShowing()) {
                FloatWindow.destroy();
            }

            // Destroys the media SDK and removes both callbacks, so no more media or signal events
            // reach this screen.
            HDFAgoraMediaSDK.getInstance().destroy();
            HDFAgoraSignalSDK.getInstance().removeSignalCallback(signalCallback);
            HDFAgoraMediaSDK.getInstance().removeMediaCallback(mediaCallback);
        }

        // The flag limits the log upload to one per activity instance, whichever hangup path comes
        // first.
        if (!mIsLogUploadStarted) {
            mIsLogUploadStarted = true;
            //掛電話上傳xlog
            FileLogUploader.getInstance().upload(1, true);
        }
    }
    //endregion


    //region Song
    public class SystemPhoneStateListener extends PhoneStateListener {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            // Only logs the new service state; no call action depends on it.
            super.onServiceStateChanged(serviceState);

            FileLog.e("[menzhen-voip]" + TAG, "SystemPhoneStateListener  onServiceStateChanged serviceState = " + serviceState);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            //state :
            //TelephonyManager.CALL_STATE_IDLE(待机状态)
            //TelephonyManager.CALL_STATE_RINGING（来电状态）
            //TelephonyManager.CALL_STATE_OFFHOOK(摘机状态)

            FileLog.e("[menzhen-voip]" + TAG, "SystemPhoneStateListener  onCallStateChanged state = " + state + " , incomingNumber = " + incomingNumber);

            // Only OFFHOOK reacts: when a regular phone call is answered or dialed, the video call
            // ends as abnormal. Idle and ringing states are ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //Nothing
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //Nothing
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    finishCallUI(false);
                    break;
            }
        }
    }

    private void registerPhoneStateListener() {
        // Called from onCreate; onDestroy stops the listening through
        // unRegisterPhoneStateListener.
        mSystemPhoneStateListener = new SystemPhoneStateListener();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(mSystemPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unRegisterPhoneStateListener() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener check covers the case where registration never ran. Passing LISTEN_NONE
        // stops all callbacks to this listener.
        if (tm != null && mSystemPhoneStateListener != null) {
            tm.listen(mSystemPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void playRingtone() {
        try {
            // Requests audio focus with an empty change listener, so focus loss does not pause the
            // ringtone.
            AudioFocusUtil audioFocusUtil = new AudioFocusUtil(this);
            audioFocusUtil.requestFocus(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            });
            // Stopping first means a second play, for example from onNewIntent, replaces the old
            // player instead of leaving it running.
            stopRingtone();
            mPlayer = MediaPlayer.create(this, R.raw.basic_ring);
            mPlayer.setLooping(true);
            // Loops until stopRingtone is called. Any failure, including MediaPlayer.create
            // returning null, is caught and printed, so the call screen still works without sound.
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRingtone() {
        // Stops a playing player, then releases it.
        if (mPlayer != null && mPlayer.isPlaying()) {
            // Stops only a playing player and releases any player, then clears the field. Calling
            // it again with no player does nothing.
            mPlayer.stop();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
    //endregion

    //region Video.
    private void setupLocalVideo() {
        FileLog.e("[menzhen-voip]" + TAG, "setupLocalVideo");

        // Used at pickup, before any remote video exists. setupRemoteVideo later clears this
        // container and adds a new local surface.
        SurfaceView surface = HDFAgoraMediaSDK.getInstance().setupLocalVideo(this, account);
        mContainerSmall.addView(surface);
        mContainerSmall.setVisibility(View.VISIBLE);
        HDFAgoraMediaSDK.getInstance().startPreview();
    }

    private void setupRemoteVideo(int uid) {
        FileLog.e("[menzhen-voip]" + TAG, "setupRemoteVideo uid: " + uid);

        // Both containers are cleared first, so repeated calls from the first decoded frame and
        // from onResume do not stack duplicate surfaces.
        mContainerBig.removeAllViews();
        mContainerSmall.removeAllViews();

        //上摄像头
        localSurfaceView = HDFAgoraMediaSDK.getInstance().setupLocalVideo(this, account);
        // Media-overlay Z-order makes the small local surface draw above the full-screen remote
        // surface.
        localSurfaceView.setZOrderMediaOverlay(true);
        mContainerSmall.addView(localSurfaceView);
        mContainerSmall.setVisibility(View.VISIBLE);
        HDFAgoraMediaSDK.getInstance().startPreview();

        //加载远端渲染view到FrameLayout
        remoteSurfaceView = HDFAgoraMediaSDK.getInstance().setupRemoteVideo(this, uid);
        // The remote surface fills the big container. Its presence there is what onResume checks
        // to decide whether to rebuild after the float window.
        mContainerBig.addView(remoteSurfaceView);
        mContainerBig.setVisibility(View.VISIBLE);
    }
    //endregion

    //region Service
    private void requestMarkTimeJoinMediaChannel() {
        // Tells the server the call connected, using the user id as a string and the channel id.
        // The success and failure results are ignored.
        new RequestBuilder()
                .api("videoconference_addMediaChannel")
                .put("userId", "" + User.newInstance().getUserId())
                .put("mediaChannelId", mMediaChannelId)
                .request(new RequestCallbackV3<ResponseEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull ResponseEntity entity) {

                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int error, @Nullable String errorMsg) {

                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return ResponseEntity.class;
                    }
                });
    }

    private void requestMarkTimeNormalHangup() {
        // Reports a normal end for this channel. Called immediately from finishCallUI, and the
        // result is ignored.
        new RequestBuilder()
                .api("videoconference_hangUpMediaChannel")
                .put("userId", "" + User.newInstance().getUserId())
                .put("mediaChannelId", mMediaChannelId)
                .request(new RequestCallbackV3<ResponseEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull ResponseEntity entity) {

                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int error, @Nullable String errorMsg) {

                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return ResponseEntity.class;
                    }
                });
    }

    private void requestMarkTimeAbnormalHangup() {
        // Reports an abnormal end for this channel. finishCallUI posts it one second after the
        // call ends, and the result is ignored.
        new RequestBuilder()
                .api("videoconference_AbnormalHangUpChannel")
                .put("userId", "" + User.newInstance().getUserId())
                .put("mediaChannelId", mMediaChannelId)
                .request(new RequestCallbackV3<ResponseEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull ResponseEntity entity) {

                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int error, @Nullable String errorMsg) {

                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return ResponseEntity.class;
                    }
                });
    }
    //endregion

    //region Timer
    private void showVideoTimer() {
        // Cancels any earlier Timer, so only one thread drives the call clock.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();
        // Fires immediately and then every 1000 ms on a background thread. The text update and the
        // currentTime increment run on the main thread, so the first shown value is "00:00".
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mCallingTimer.setText(formatTime(currentTime++));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Formats seconds as "00:ss" under a minute, "mm:ss" under an hour, and "hh:mm:ss" after that.
     * For example, 59 gives "00:59", 61 gives "01:01", and 3661 gives "01:01:01". Hours are not
     * capped, so 36000 gives "10:00:00".
     */
    private String formatTime(int time) {
        String hh, mm, ss;
        int h, m, s;
        h = time / 3600;
        m = time / 60 % 60;
        s = time % 60;
        hh = h >= 10 ? h + "" : "0" + h;
        mm = m >= 10 ? m + "" : "0" + m;
        ss = s >= 10 ? s + "" : "0" + s;
        if (h >= 1) {
            return hh + ":" + mm + ":" + ss;
        } else if (m >= 1) {
            return mm + ":" + ss;
        } else {
            return "00:" + ss;
        }
    }
    //endregion

    //region Notification
    /**
     * createOrRefreshNotification::创建或刷新状态栏通知
     *
     * @param title 通知标题
     */
    private void createOrRefreshNotification(String title) {
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder;
        // On API 26 and later, a "default" channel with high importance is created on every call.
        // Creating a channel id that already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan1 = new NotificationChannel("default", "Primary Channel", NotificationManager.IMPORTANCE_HIGH);
            chan1.setLightColor(Color.GREEN);
            chan1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            chan1.setShowBadge(false);
            mNotificationManager.createNotificationChannel(chan1);
            mBuilder = new Notification.Builder(this, "default");
        } else {
            mBuilder = new Notification.Builder(this);
        }

        Intent notificationIntent = new Intent(this, CallInActivity.class);
        // The notification reopens this screen with CLEAR_TOP, carrying the peer and channel ids.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("peerAccount", mPeerAccount);
        notificationIntent.putExtra("mediaChannelId", mMediaChannelId);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        mBuilder.setContentTitle(title)
                .setContentText("")
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.icon_video_pickup)
                .setOngoing(true)
                .setAutoCancel(false)
        ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Public visibility and the call category are set only on Lollipop and later, where
            // these builder methods exist.
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            mBuilder.setCategory(Notification.CATEGORY_CALL);
        }
        Notification notification = mBuilder.build();
        // FLAG_NO_CLEAR plus ongoing keep the entry in place until cancelNotification removes it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Notification id 1 is reused, so later calls replace the same entry. cancelNotification
        // cancels that same id.
        mNotificationManager.notify(1, notification);
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id 1 as createOrRefreshNotification. finishCallUI calls it during
        // teardown.
        notificationManager.cancel(1);
    }

    private void startAutomaticHangupTimer(int second, final boolean isSendRefuseSignal) {
        if (mAutomaticHangupTimer != null) {
            mAutomaticHangupTimer.cancel();
            mAutomaticHangupTimer = null;
        }

        // The duration is second times 1000 ms; for example, 20 gives 20000 ms. The one-second
        // ticks do nothing.
        mAutomaticHangupTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The ringing timer sends a refuse before closing. The post-pickup timer passes
                // false and only closes as abnormal.
                if (isSendRefuseSignal) {
                    HDFAgoraSignalSDK.getInstance().refuse(mPeerAccount, mMediaChannelId, "0");
                }
                finishCallUI(false);
            }
        };
        mAutomaticHangupTimer.start();
    }

    private void cancelAutomaticHangupTimer() {
        // Clearing the field lets a later start and finishCallUI see that no countdown is pending.
        if (mAutomaticHangupTimer != null) {
            mAutomaticHangupTimer.cancel();
            mAutomaticHangupTimer = null;
        }
    }
    //endregion
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the call fields under the same keys as the launch extras, so a recreated screen
        // keeps its identity.
        super.onSaveInstanceState(outState);
        FileLog.e("[menzhen-voip]" + TAG, "onSaveInstanceState");

        if (outState != null) {
            outState.putString("account", account);
            outState.putString("peerAccount", mPeerAccount);
            outState.putString("mediaChannelId", mMediaChannelId);
            outState.putString("mediaToken", mMediaToken);
            outState.putString("mediaAppId", mMediaAppId);
            outState.putString("doctorName", mDoctorName);
            outState.putString("doctorHeadImg", mDoctorHeadImg);
            outState.putString("doctorTitle", mDoctorTitle);
            outState.putString("hospital", mHospital);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, where initData has already read the intent. The saved values then
        // overwrite those fields.
        super.onRestoreInstanceState(savedInstanceState);
        FileLog.e("[menzhen-voip]" + TAG, "onRestoreInstanceState");


        if (savedInstanceState != null) {
            account = savedInstanceState.getString("account");
            mPeerAccount = savedInstanceState.getString("peerAccount");
            mMediaChannelId = savedInstanceState.getString("mediaChannelId");
            mMediaToken = savedInstanceState.getString("mediaToken");
            mMediaAppId = savedInstanceState.getString("mediaAppId");
            mDoctorName = savedInstanceState.getString("doctorName");
            mDoctorHeadImg = savedInstanceState.getString("doctorHeadImg");
            mDoctorTitle = savedInstanceState.getString("doctorTitle");
            mHospital = savedInstanceState.getString("hospital");
        }
    }
}
