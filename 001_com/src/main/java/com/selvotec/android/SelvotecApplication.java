package com.selvotec.android;

import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.selvotec.android.consts.Config;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.UtilLog;

public class SelvotecApplication extends BaseApplication {

    public static BMapManager mBMapMan = null;

    @Override
    public void onCreate() {
        Config.setRELEASE(true);
        super.onCreate();
        UtilLog.e(getClass().getName(), "oncreate--------------------------------->");
        ExceptionHandler crashHandler = ExceptionHandler.getInstance();
        crashHandler.init(getApplicationContext());
        initConfig();
        initUser();
        initMapManager();
    }

    private void initMapManager() {
        mBMapMan = new BMapManager(this);
        mBMapMan.init(Consts.mStrKey, null);
    }

    public void initConfig() {
        SharedPreferences config;
        config = getSharedPreferences("config",
                MODE_PRIVATE);
        Consts.useCache = config.getBoolean("useCache", true);
    }

    private void initUser() {
        SharedPreferences config;
        config = getSharedPreferences("config",
                MODE_PRIVATE);
        String user = config.getString("_s", "");
        User.newInstance();
        User.setUser(new Gson().fromJson(AzDGCrypt.decrypt(user), User.class));
    }

    @Override
    protected String getAppName() {
        return "selvotec";
    }

    @Override
    protected String getApiVersion() {
        return "1.0";
    }

    public static BMapManager getmBMapMan() {
        return mBMapMan;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
