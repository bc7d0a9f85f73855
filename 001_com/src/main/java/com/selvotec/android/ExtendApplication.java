/*
 * Supplies the hook values that the comm BaseApplication reads once during onCreate. It returns
 * fixed name, database and API version values. It picks the two base URLs by Config.RELEASE, reads
 * the vendor from manifest meta-data and the version from the package manager, and takes the
 * device id from Eutils. Unlike the lazy getters in the subclass above, these hooks cache nothing;
 * the parent stores what they return.
 */
package com.selvotec.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.consts.Config;

public class ExtendApplication extends
        com.android.comm.application.BaseApplication {

    @Override
    protected int onDBVersion() {
        // Stored by the parent and read back through getDbVersion.
        return 20;
    }

    @Override
    protected String onAppName() {
        return "selvotec";
    }

    @Override
    protected String onApiVersion() {
        return "1.2";
    }

    @Override
    protected String onBaseUrl() {
        // Release builds get a fixed address; otherwise the "baseUrl" entry saved in the "Url"
        // preferences is used. Example: a non-release build with nothing saved gets "", whose
        // length is 0, so it falls back to the fixed test address.
        String url = Config.RELEASE ? "http://mobile-api.app.example/patientapi/"
                : getPreviousUrl("baseUrl");
        if (url.length() == 0) {
            url = "http://203.0.113.10:12253/patientapi/";
        }
        return url;
    }

    @Override
    protected String onOldBaseUrl() {
        // Same selection as onBaseUrl, using the "oldUrl" preference key and the mobileapi paths.
        String url = Config.RELEASE ? "http://mobile-api.app.example/mobileapi/"
                : getPreviousUrl("oldUrl");
        if (url.length() == 0) {
            url = "http://203.0.113.10:12253/mobileapi/";
        }
        return url;
    }

    /**
     * Returns "" for a null or empty key and, through the getString default, for a key that was
     * never saved, so callers only need to check the length.
     */
    private String getPreviousUrl(String type) {
        if (type == null || type.length() == 0) {
            return "";
        }
        return getSharedPreferences("Url", Context.MODE_PRIVATE).getString(type, "");
    }

    @Override
    protected String onVendor() {
        // Starts at "hd" and is replaced only when the meta-data bundle is present and non-empty.
        String res = "hd";
        ApplicationInfo appInfo;
        try {
            // 获取application中指定的meta-data
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null
                    && !appInfo.metaData.isEmpty()) {
                res = appInfo.metaData
                        .getString("UMENG_CHANNEL", "hd");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            res = "hd";
        }
        return res;
    }

    @Override
    protected String onDeviceId() {
        return Eutils.getDeviceId();
    }

    @Override
    protected String onAppVersion() {
        String res;
        PackageManager packageManager;
        PackageInfo packageInfo;
        try {
            packageManager = getPackageManager();
            packageInfo =
                    packageManager.getPackageInfo(getPackageName(), 0);
            res = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup yields "-1" here, while the subclass's getAppVersion uses
            // "0".
            res = "-1";
        }
        return res;
    }

    @Override
    protected void onHttpPool() {
        // Called last in the parent's initApp, after the URLs are stored; 3 is passed to
        // getInstance as is.
        HttpClientPool.getInstance(3);
    }
}
