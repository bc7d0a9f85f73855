/*
 * Application subclass that stores itself statically and installs the app configuration when a
 * process starts. It then sets up logging, DNS, speech, maps, crash handling, sharing and push
 * SDKs in a fixed order, and starts the VoIP signalling daemon only in the main process. Static
 * helpers resolve cache directories and temporary download paths and report external storage
 * state. Instance methods use ActivityManager to tell whether the app is in the foreground and
 * whether the current process is the main one.
 */
package com.selvotec.android.a_patient.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.android.comm.platform.HttpClientPool;
import com.baidu.mapapi.SDKInitializer;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.app.AppConfig;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.appinfo.PatientAppConfig;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.IFlyTekSDK;
import com.selvotec.android.utils.sdk.QQSDK;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.common.paramutils.DecryPtionJosnUtils;
import com.selvotec.libs.http.HttpDns;
import com.selvotec.libs.push.PushLogs;
import com.selvotec.libs.push.UmengNotificationService;
import com.selvotec.libs.sharedpreferences.SharedEditor;
import com.selvotec.menzhen.voip.MenzhenSignalDaemonManager;
import com.tencent.mars.xlog.FileLog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 全局Application，负责初始化各SDK并提供全局变量
 */
public class SelvotecApplication extends BaseApplication {

    /**
     * Joined with TEMP to form the relative path .selvotec/temp/ under the cache root.
     */
    public static final String SDCARD_PATH = ".selvotec";// SDCARD路径
    public static final String TEMP = "/temp/";// 缓存
    public static String SEARCH_HISTORY = "search_history";// 搜索痕迹的key值
    /**
     * Null until onCreate runs, so getInstance and getAppContext return null before then.
     */
    private static SelvotecApplication instance = null;
    public static String VIP_APPOINT_ENTRY = "";// VIP入口位置


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup step, so the static accessors already return this object
        // while those steps run.
        instance = this;
        com.selvotec.android.SelvotecApplication.context = this;
        AppConfig.set(new PatientAppConfig(this));
        // 初始化HttpDns配置
        HttpDns.init(this);

        FileLog.init(this);

        // 创建讯飞语音识别SDK的工具类
        IFlyTekSDK.createUtility(this);

        UtilLog.i("SelvotecApplication", "onCreate==");
        // Loads the stored credentials before any SDK setup.
        initUser();// 初始化_s
        initBaiduMap();//百度地图
        CustomCrashHandler mCustomCrashHandler = CustomCrashHandler.getInstance();
        mCustomCrashHandler.setCustomCrashHanler(this);
        UmengUtil.openActivityDurationTrack(false);

        //分享第一步
        UMShareAPI.get(this);
        String wechatAppId = WeChatSDK.getAppId(this);
        String wechatSecret = WeChatSDK.getSecret(this);
        // initUmengShare below sets the WeChat and QQ keys again, this time from string resources.
        PlatformConfig.setWeixin(wechatAppId, wechatSecret);
        String qqAppId = QQSDK.getAppId(this);
        String qqAppKey = QQSDK.getAppKey(this);
        PlatformConfig.setQQZone(qqAppId, qqAppKey);

        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "hd", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Registration reports back asynchronously: on success the device token is saved under
        // um_token, and on failure it is only logged.
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SharedEditor.Companion.getUmeng().put("um_token", deviceToken);
                PushLogs.Companion.print("umeng token = " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                PushLogs.Companion.print("umeng token failure s = "
                        + s
                        + "" +
                        ",s1 = "
                        + s1);
            }
        });
        // Incoming push messages are handed to UmengNotificationService.
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        //集成华为
        HuaWeiRegister.register(this);
        HttpClientPool.getInstance(3);

        initUmengShare();

        // Application.onCreate runs in every process of the app, so this check keeps the daemon to
        // the main process.
        if (isMainProcess()) {
            MenzhenSignalDaemonManager.getInstance().setDebug(true);
            MenzhenSignalDaemonManager.getInstance().startDaemon(this);
            FileLog.e("[menzhen-voip]SelvotecApplication", "startDaemon");
        }

        //小米
        MiPushRegistar.register(this,
                getResources().getString(R.string.xiaomi_push_app_id),
                getResources().getString(R.string.xiaomi_push_app_key));
    }

    /**
     * Turns off Umeng logging and sets the QQ, WeChat and Sina Weibo share keys from string
     * resources.
     */
    private void initUmengShare() {

        UMConfigure.setLogEnabled(false);

        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_key));
        PlatformConfig.setWeixin(getString(R.string.wechat_app_id), getString(R.string.wechat_secret));
        PlatformConfig.setSinaWeibo(getString(R.string.sina_app_id), getString(R.string.sina_secret), "http://sns.whalecloud.com");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化百度地图
     */
    public void initBaiduMap() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * 初始化用户信息
     */
    private void initUser() {
        DecryPtionJosnUtils.getInstance();
        // Missing _s or certificateToken entries in the private config file come through as empty
        // strings.
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String crypt = sp.getString("_s", "");
        String token = sp.getString("certificateToken", "");

        User.newInstance().initUser(crypt, token);
    }


    /**
     * The lock guards only this read; the field is written once, in onCreate.
     */
    public static synchronized SelvotecApplication getInstance() {
        return instance;
    }

    /**
     * 返回应用的缓存目录。<br>
     * 当SD卡正常挂载时，返回的是SD卡上的工作目录；<br>
     * 当SD卡未装载或不可用时则返回系统分配的内存缓存目录。
     *
     * @param context 应用程序上下文。
     * @param path    应用创建的子目录，如“/Debug/sharedcache/image/”
     * @return 缓存目录
     */
    public static File getCacheDir(Context context, String path) {
        // Example: with path .selvotec/temp/ and storage mounted, this gives that folder on
        // external storage; otherwise it is under the app's internal cache. The result of mkdirs
        // is ignored, so the directory may still be missing.
        File dir;
        if (isSdcardExisting()) {
            dir = new File(Environment.getExternalStorageDirectory(),
                    path);
        } else {
            dir = new File(context.getCacheDir(), path);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 下载用的临时文件：应用缓存目录 SDCARD_PATH + TEMP 下的一个新文件，每次调用不同，下载完成后由调用方删除
     */
    public static String getDiskURL(Context context) {
        File dir = getCacheDir(context, SDCARD_PATH + TEMP);
        // Only a path is returned and no file is created. The name joins two clocks so that
        // back-to-back calls give different names.
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + ".tmp").getAbsolutePath();
    }

    /**
     * 判断SD卡是否正常挂载
     *
     * @return true 可用， false 不可用
     */
    public static boolean isSdcardExisting() {
        final String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; for example, storage mounted read-only returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 改变收藏数据库版本时，修改此值
     */
    public static int getDbVersion() {
        // A fixed value that the comment ties to the favourites database version.
        return 20;
    }


    /**
     * @return Context 返回类型
     * @Title: getAppContext
     * @Description: 获取上下文
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * @return boolean 返回类型
     * @Title: isHomeActivityBase
     * @Description: 是否首页
     */
    public boolean isHomeActivityBase() {
        return isHomeActivityExist();
    }

    /**
     * 方法描述：判断当前应用是否在前台运行
     *
     * @return true 表示在前台，false 表示不在前台
     */
    public boolean isRunningForeground() {
        // The app counts as foreground only when a process named exactly after the package has
        // foreground importance, so a secondary process such as package:push never counts. A null
        // process list yields false.
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The state is read from the running process entries; a foreground process of this
        // package counts as foreground.
        String currentPackageName = null;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && getPackageName().equals(process.processName)) {
                    currentPackageName = process.processName;
                }
            }
        }
        if (!TextUtils.isEmpty(currentPackageName)
                && currentPackageName.equals(getPackageName())) {
            return true;
        }

        return false;
    }

    /**
     * 获取当前进程名称
     */
    private String getCurrentProcessName() {
        // Finds this process by pid in the running list and returns an empty string when there is
        // no match.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * 检测是否为 主进程
     */
    public boolean isMainProcess() {
        // The main process is the one named exactly after the package; any other process of the
        // app returns false.
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }

}
