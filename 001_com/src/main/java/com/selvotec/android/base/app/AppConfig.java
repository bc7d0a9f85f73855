/*
 * Serves app and device facts through static getters, backed by a BaseAppConfig source and a
 * SparseArray cache keyed by the KEY constants. Most getters ask the source once, store the
 * string, and return the stored copy afterwards. set must run before any getter, because the
 * getters read both mConfig and map. Calling set again swaps the source and starts an empty cache.
 * getNetworkTypeName always asks the source. getAppName, getDeviceVersion and getDeviceModel do
 * not use the source. updateNetType overwrites the stored network type.
 */
package com.selvotec.android.base.app;

import android.util.SparseArray;

//应用配置
public class AppConfig {
    /**
     * The value source, assigned only by set and read on each cache miss.
     */
    private static BaseAppConfig mConfig = null;
    /**
     * Cached strings keyed by KEY values; each set replaces it with an empty array.
     */
    private static SparseArray<String> map = null;

    //设置配置来源并清空缓存
    public static void set(BaseAppConfig config) {
        mConfig = config;
        map = new SparseArray<String>();
    }

    /**
     * Integer cache keys; each caching getter uses its own key so entries never collide.
     */
    private interface KEY {
        int APP_VERSION_CODE = 1;
        int APP_VERSION_NAME = 2;
        int CHANNLE_TAG = 3;
        int DEVICE_ID = 4;
        int DEVICE_IMEI = 5;
        int CELLULAR_TYPE = 6;
        int NETWORK_TYPE = 7;
        int APP_CODE = 8;
        int NETWORK_TYPE_2 = 9;
        int APP_OS = 10;
    }

    private static void put(int key, String value) {
        map.put(key, value);
    }

    private static boolean has(int key) {
        String value = map.get(key);
        // A stored null counts as missing, so a getter whose source returns null asks the source
        // again on every call.
        return value != null;
    }

    private static String value(int key) {
        String result = map.get(key);
        return result;
    }

    public static String getAppVersionCode() {//获取版本号（内部识别号）
        String value;
        // Cache pattern shared by the getters below: return the stored value if present, otherwise
        // fetch from mConfig and store it.
        if (has(KEY.APP_VERSION_CODE)) {
            value = value(KEY.APP_VERSION_CODE);
        } else {
            value = mConfig.getAppVersionCode();
            put(KEY.APP_VERSION_CODE, value);
        }
        return value;
    }

    public static String getAppVersionName() {//获取版本名
        String value;
        if (has(KEY.APP_VERSION_NAME)) {
            value = value(KEY.APP_VERSION_NAME);
        } else {
            value = mConfig.getAppVersionName();
            put(KEY.APP_VERSION_NAME, value);
        }
        return value;

    }

    public static String getDeviceId() {//获取设备号
        String value;
        if (has(KEY.DEVICE_ID)) {
            value = value(KEY.DEVICE_ID);
        } else {
            value = mConfig.getDeviceId();
            put(KEY.DEVICE_ID, value);
        }
        return value;
    }

    public static String getDeviceIMEI() {
        String value;
        if (has(KEY.DEVICE_IMEI)) {
            value = value(KEY.DEVICE_IMEI);
        } else {
            value = mConfig.getDeviceIMEI();
            put(KEY.DEVICE_IMEI, value);
        }
        return value;
    }

    public static String getCellularType() {//判断运营商
        String value;
        if (has(KEY.CELLULAR_TYPE)) {
            value = value(KEY.CELLULAR_TYPE);
        } else {
            value = mConfig.getCellularType();
            put(KEY.CELLULAR_TYPE, value);
        }
        return value;
    }

    public static String getNetworkType() {//获取网络类型
        String value;
        if (has(KEY.NETWORK_TYPE)) {
            value = value(KEY.NETWORK_TYPE);
        } else {
            value = mConfig.getNetworkType();
            // Once cached, the network type stays fixed until updateNetType or set runs, even if
            // the connection changes.
            put(KEY.NETWORK_TYPE, value);
        }
        return value;
    }


    public static String getChannelTag() {
        String value;
        if (has(KEY.CHANNLE_TAG)) {
            value = value(KEY.CHANNLE_TAG);
        } else {
            value = mConfig.getChannleTag();
            put(KEY.CHANNLE_TAG, value);
        }
        return value;
    }

    public static String getAppCode() {//判断身份
        String value;
        if (has(KEY.APP_CODE)) {
            value = value(KEY.APP_CODE);
        } else {
            value = mConfig.getAppCode();
            put(KEY.APP_CODE, value);
        }
        return value;
    }

    public static String getNetworkTypeName() {
        // Not cached, so each call reflects the connection at that moment.
        String value = mConfig.getNetworkType_2();
        return value;
    }

    public static String getAppName(){
        return "SelvoTec";
    }
    public static String getAppOS() {
        String value;
        if (has(KEY.APP_OS)) {
            value = value(KEY.APP_OS);
        } else {
            value = mConfig.getAppOs();
            put(KEY.APP_OS, value);
        }
        return value;
    }

    public static String getDeviceVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 更新NetType
     */
    static void updateNetType() {
        // Package-private; it refreshes only the NETWORK_TYPE entry and leaves every other cached
        // value in place.
        String value = mConfig.getNetworkType();
        put(KEY.NETWORK_TYPE, value);
    }

    private AppConfig() {
    }


}
