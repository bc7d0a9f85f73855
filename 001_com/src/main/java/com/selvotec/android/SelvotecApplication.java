package com.selvotec.android;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.selvotec.android.a_patient.app.CustomCrashHandler;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.data.entity.UserEntity;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.UtilLog;

public class SelvotecApplication extends BaseApplication {

    public static BMapManager mBMapMan = null;
    /** Baidu map key handed to mBMapMan.init; none is set here. */
    public static String mStrKey;
    /** The shared user of the old screens, filled by their login and DbHelper.getLocalUser. */
    public static UserEntity user = UserEntity.newInstance();
    public static boolean debug;
    public static String version;
    /** Key of the old requests' AzDGCrypt encryption; DbHelper decrypts with AzDGCrypt.key. */
    public static final String UUID = AzDGCrypt.key;
    /** The "useCache" setting: WebClient caches GET answers while it is true. */
    public static boolean userCache;
    /** AppVersion: a newer version was found / its apk was downloaded. */
    public static boolean isUpdate;
    public static boolean isDown;
    /** Takes the download states that AppVersion and OptionActivity post. */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /** SelvotecTabBar: the tab's activity and the tab bar's scroll offset. */
    public static Class<?> currentClass;
    public static int scrollX;

    @Override
    public void onCreate() {
        Config.setRELEASE(true);
        debug = !Config.RELEASE;
        super.onCreate();
        version = getAppVersion();
        UtilLog.e(getClass().getName(), "oncreate--------------------------------->");
        CustomCrashHandler crashHandler = CustomCrashHandler.getInstance();
        crashHandler.setCustomCrashHanler(getApplicationContext());
        initConfig();
        initUser();
        initMapManager();
    }

    private void initMapManager() {
        mBMapMan = new BMapManager(this);
        mBMapMan.init(mStrKey, null);
    }

    public void initConfig() {
        SharedPreferences config;
        config = getSharedPreferences("config",
                MODE_PRIVATE);
        userCache = config.getBoolean("useCache", true);
    }

    private void initUser() {
        SharedPreferences config;
        config = getSharedPreferences("config",
                MODE_PRIVATE);
        String user = config.getString("_s", "");
        User.newInstance();
        User.newInstance().setUser(new Gson().fromJson(AzDGCrypt.decrypt(user), User.class));
    }

    @Override
    protected String getAppName() {
        return "selvotec";
    }

    @Override
    protected String getApiVersion() {
        return "1.0";
    }

    public static UserEntity getUser_2() {
        return user;
    }

    public static BMapManager getmBMapMan() {
        return mBMapMan;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
