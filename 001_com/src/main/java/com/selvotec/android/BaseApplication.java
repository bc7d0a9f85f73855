/*
 * Adds a second set of app details on top of the parent chain. onCreate first lets the parent run
 * its hook-based setup, then stores itself in a public static Context and fills its own static
 * fields: version from the package manager, vendor from manifest meta-data, and name and API
 * version from two abstract hooks. These fields are separate from the parent's fields of the same
 * names, so values can differ between the layers. For example, a subclass returning "1.0" here
 * still gets "1.2" from the parent's hook. getExtendUrl builds the request query string from this
 * layer's values.
 */
package com.selvotec.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

public abstract class BaseApplication extends ExtendApplication {
    /**
     * Set in onCreate rather than the constructor, so it is null until then; it is a separate
     * field from the parent's private TAG.
     */
    private String TAG = null;
    /**
     * Assigned only after super.onCreate returns, so it is still null while the parent's initApp
     * runs.
     */
    public static Context context;
    private static String appVersion;
    private static String apiVersion;
    private static String appName;
    private static String appVendor;

    @Override
    public void onCreate() {
        // Runs the parent's initApp first, which calls the ExtendApplication hooks and stores the
        // parent's static values.
        super.onCreate();
        TAG = this.getClass().getName();
        context = this;
        // Must follow the context assignment, because getAppVersion reads context.
        initApp();
    }

    /**
     * 初始化App
     */
    private void initApp() {
        appVersion = getAppVersion();
        appVendor = getVendorFromMeta();
        appName = getAppName();
        apiVersion = getApiVersion();
    }

    public static BaseApplication getAppContext() {
        return (BaseApplication) context;
    }

    protected abstract String getAppName();

    protected abstract String getApiVersion();

    /**
     * Lazy: the first call asks the package manager and caches the result in the static field, and
     * later calls return the cache. If the package is not found, it stores "0".
     */
    public String getAppVersion() {
        if (appVersion == null) {
            PackageManager packageManager;
            PackageInfo packageInfo;
            try {
                packageManager = context.getPackageManager();
                packageInfo =
                        packageManager.getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "0";
            }
        }
        return appVersion;
    }

    /**
     * Cached like getAppVersion. The vendor falls back to "hd" when the package lookup fails, when
     * the meta-data bundle is null or empty, or when the channel key is missing.
     */
    private String getVendorFromMeta() {
        if (appVendor == null) {
            ApplicationInfo appInfo;
            try {
                // 获取application中指定的meta-data
                appInfo = this.getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
                appVendor = "hd";
                if (appInfo.metaData != null
                        && !appInfo.metaData.isEmpty()) {
                    // The getString default of "hd" covers a bundle that exists but lacks the
                    // channel key.
                    appVendor = appInfo.metaData
                            .getString("UMENG_CHANNEL", "hd");
                }
                UtilLog.i("meta channel:", appVendor);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVendor = "hd";
            }
        }
        return appVendor;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UtilLog.e(TAG, "onConfigurationChanged---------------------->");
    }

    /**
     * http请求传递的额外参数
     */
    public String getExtendUrl() {
        // Version and vendor go through the lazy getters, so they are filled even before initApp
        // has run; the device id is fetched again on every call.
        return "os=android" + "&app="
                + (appName == null ? "unkown" : appName) + "&v="
                + getAppVersion() + "&api="
                + (apiVersion == null ? "1.0" : apiVersion) + "&vd="
                + getVendorFromMeta() + "&deviceToken=" + Eutils.getDeviceId();
    }

    @Override
    public void onLowMemory() {
        UtilLog.e(TAG, "onLowMemory---------------------->");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        UtilLog.e(TAG, "onTerminate---------------------->");
        super.onTerminate();
    }
}
