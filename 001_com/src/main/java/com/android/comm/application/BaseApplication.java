/*
 * On startup, registers the application in a static field and fills static fields for version,
 * vendor, name, database version, API version, device id and two base URLs by calling abstract
 * hooks that a subclass implements. It then calls the pool hook. Static getters let code without a
 * Context read these values. The two URL setters can replace the base URLs later, and
 * getAppExtendUrl joins the values into a request query string. The lifecycle overrides only add
 * log lines.
 */
package com.android.comm.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.comm.utils.HelperLog;

public abstract class BaseApplication extends Application {
    /**
     * Set in the constructor from the runtime class, so log lines name the concrete subclass
     * rather than this base class.
     */
    private String TAG = null;
    /**
     * Null until onCreate runs; getAppContext and isConnection both read it.
     */
    private static BaseApplication context;
    private static String appVersion;
    private static String apiVersion;
    private static String appName;
    private static String appVendor;
    private static int dbVersion;
    private static String uuid;
    private static String baseUrl;
    private static String oldBaseUrl;


    public BaseApplication() {
        TAG = this.getClass().getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initApp, so hooks run during initApp can already reach getAppContext.
        BaseApplication.setApplication(this);
        initApp();
    }

    /**
     * 初始化App
     */
    private void initApp() {
        // Each hook is called exactly once per process, and its result is cached in a static
        // field; onHttpPool comes last, after every value is stored.
        appVersion = onAppVersion();
        appVendor = onVendor();
        appName = onAppName();
        dbVersion = onDBVersion();
        apiVersion = onApiVersion();
        uuid = onDeviceId();
        baseUrl = onBaseUrl();
        oldBaseUrl = onOldBaseUrl();
        onHttpPool();
    }

    protected abstract String onAppName();

    protected abstract String onAppVersion();

    protected abstract String onVendor();

    protected abstract int onDBVersion();

    protected abstract String onApiVersion();

    protected abstract String onDeviceId();

    protected abstract String onBaseUrl();

    protected abstract String onOldBaseUrl();

    protected abstract void onHttpPool();

    public static BaseApplication getAppContext() {
        return context;
    }

    private static void setApplication(BaseApplication application) {
        BaseApplication.context = application;
    }

    public static String getAppliactionName() {
        return appName;
    }

    /**
     * Instance method, although it only reads a static field, so a caller needs the application
     * object.
     */
    public String getApiVer() {
        return apiVersion;
    }

    public static String getAppVendor() {
        return appVendor;
    }

    public String getUuid() {
        return uuid;
    }

    public static String getApplicationVersion() {
        return appVersion;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getOldBaseUrl() {
        return oldBaseUrl;
    }

    /**
     * A null or empty url is ignored, so the value from onBaseUrl or the last accepted url stays
     * in place.
     */
    public static void setBaseUrl(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        baseUrl = url;
    }

    public static void setOldUrl(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        oldBaseUrl = url;
    }

    public static int getDbVersion() {
        return dbVersion;
    }

    /**
     * A null appName becomes "unkown" and a null apiVersion becomes "1.0"; the other values are
     * concatenated as they are, so a null one appears as "null". Example: name "selvotec", version
     * "x", api "1.2", vendor "hd", uuid "d" gives
     * "os=android&app=selvotec&v=x&api=1.2&vd=hd&deviceToken=d".
     */
    public static String getAppExtendUrl() {
        return "os=android" + "&app="
                + (appName == null ? "unkown" : appName) + "&v="
                + appVersion + "&api="
                + (apiVersion == null ? "1.0" : apiVersion) + "&vd="
                + appVendor + "&deviceToken=" + uuid;
    }

    /**
     * Returns false when the platform reports no active network, which getActiveNetworkInfo
     * signals with null, or when the reported network is not available.
     */
    public static boolean isConnection() {
        ConnectivityManager conManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HelperLog.e(TAG, "onConfigurationChanged---------------------->");
    }


    @Override
    public void onLowMemory() {
        HelperLog.e(TAG, "onLowMemory---------------------->");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        HelperLog.e(TAG, "onTerminate---------------------->");
        super.onTerminate();
    }

    /**
     * 切换到后台，可供子类继承调用
     */
    public void onBackground() {
    }
}
