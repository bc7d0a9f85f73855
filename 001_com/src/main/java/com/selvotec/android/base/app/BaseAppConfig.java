/*
 * Abstract source of device and app facts, each returned as a string and read through the Context
 * given to the constructor. Subclasses supply the version code and name. The other methods read
 * telephony and connectivity state, entries of the installed package file, and the package name.
 * Cellular and network types are encoded as the digit constants below. Every call computes a fresh
 * value; AppConfig calls these methods and caches most results.
 */
package com.selvotec.android.base.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.selvotec.android.base.utils.logs.Logs;

import java.io.IOException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class BaseAppConfig {
  private static final String DEFAULT_CHANNEL = "hd";
  private static final String TAG = BaseAppConfig.class.getSimpleName();

  private Context mContext = null;
  /**
   * A device id equal to this value is treated like an empty one and triggers the fallback.
   */
  private static final String DEFAULT_DEVICE_ID = "000000000000000";

  public final static String CELLULAR_TYPE_NO = "0";
  public final static String CELLULAR_TYPE_CM = "1";
  public final static String CELLULAR_TYPE_CN = "2";
  public final static String CELLULAR_TYPE_CT = "3";
  public final static String CELLULAR_TYPE_OT = "4";

  public final static String NET_TYPE_NO = "0";
  public final static String NET_TYPE_CELLULAR = "1";
  public final static String NET_TYPE_WIFI = "2";
  public final static String NET_TYPE_OTHER = "3";

  public BaseAppConfig(Context context) {
    mContext = context;
  }

  protected String getDeviceId() {
    TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    String deviceId = null;
    try {
      // getDeviceId can throw SecurityException without phone-state permission; it is swallowed so
      // the fallback below still runs.
      deviceId = mgr.getDeviceId();
    } catch (SecurityException e) {
      // do nothing
    }
    if (TextUtils.isEmpty(deviceId) || DEFAULT_DEVICE_ID.equals(deviceId)) {
      // 如果读取不到设备号，则使用android_id
      deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    return deviceId;
  }

  protected String getDeviceIMEI() {
    TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    String deviceId = null;
    try {
      deviceId = mgr.getDeviceId();
    } catch (SecurityException e) {
      Log.e(TAG, "getDeviceIMEI() SecurityException");
    }
    if (TextUtils.isEmpty(deviceId) || DEFAULT_DEVICE_ID.equals(deviceId)) {
      // 如果读取不到设备号，则使用uuid
      deviceId = UUID.randomUUID().toString();
    }
    return deviceId;
  }

  protected String getCellularType() {
    TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    // 返回值MCC + MNC
    String operator = tm.getSimOperator();
    // A null operator gives "0"; an empty or unlisted operator code falls through to "4".
    if (null == operator)
      return CELLULAR_TYPE_NO;
    /*
     * 中国移动:46000 46002 46007 中国电信:46003 中国联通:46001
     */
    if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
      return CELLULAR_TYPE_CM;
    } else if (operator.equals("46001")) {
      return CELLULAR_TYPE_CN;
    } else if (operator.equals("46003")) {
      return CELLULAR_TYPE_CT;
    } else {
      return CELLULAR_TYPE_OT;
    }
  }

  protected String getNetworkType() {
    ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo active = cm.getActiveNetworkInfo();
    // No active network gives "0", mobile "1", Wi-Fi "2", and any other connection type "3".
    if (active == null) {
      return NET_TYPE_NO;
    } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
      return NET_TYPE_CELLULAR;
    } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
      return NET_TYPE_WIFI;
    } else {
      return NET_TYPE_OTHER;
    }
  }

  protected String getAppOs() {
    return "android";
  }

  protected String getNetworkType_2() {
    // The result is "NotReachable", "wifi", or for mobile an operator prefix plus a generation:
    // operator "46001" on LTE gives "cu4G". An unlisted operator leaves cp empty, giving just
    // "3G". Other connection types keep "Unknown".
    String netType = "Unknown";
    String cp = "";
    ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo active = cm.getActiveNetworkInfo();
    if (active == null) {
      netType = "NotReachable";
    } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
      netType = "wifi";
    } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
      Log.i(TAG, "network type sub type = " + active.getSubtype() + "," + active.getSubtypeName());
      // 运营商 + 网络制式
      TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
      String operator = tm.getSimOperator();
      if (null == operator)
        cp = "Unknown";
      else if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
        cp = "cm";
      } else if (operator.equals("46001")) {
        cp = "cu";
      } else if (operator.equals("46003")) {
        cp = "ct";
      }
      String clazz = getNetworkClass(active.getSubtype());
      netType = cp + clazz;
    }
    return netType;
  }

  /**
   * Maps a TelephonyManager subtype to "2G", "3G", "4G" or "Unknown". The bare values 7 and 11 are
   * also grouped with 2G.
   */
  public static String getNetworkClass(int networkType) {

    switch (networkType) {
    case TelephonyManager.NETWORK_TYPE_GPRS:
    case TelephonyManager.NETWORK_TYPE_EDGE:
    case TelephonyManager.NETWORK_TYPE_CDMA:
    case 7:
    case 11:
      return "2G";
    case TelephonyManager.NETWORK_TYPE_UMTS:
    case TelephonyManager.NETWORK_TYPE_EVDO_A:
    case TelephonyManager.NETWORK_TYPE_HSDPA:
    case TelephonyManager.NETWORK_TYPE_HSPA:
    case TelephonyManager.NETWORK_TYPE_HSUPA:
    case TelephonyManager.NETWORK_TYPE_EVDO_0:
    case TelephonyManager.NETWORK_TYPE_EVDO_B:
    case TelephonyManager.NETWORK_TYPE_EHRPD:
    case TelephonyManager.NETWORK_TYPE_HSPAP:
      return "3G";
    case TelephonyManager.NETWORK_TYPE_LTE: // LTE
      return "4G";
    default:
      return "Unknown";
    }
  }

  protected String getChannleTag() {
    ApplicationInfo app = mContext.getApplicationInfo();
    String sourceDir = app.sourceDir;
    Logs.i(TAG, "sourceDir = " + sourceDir);
    // This default applies when no channel entry is found or the file can't be read, and it splits
    // to channel "hd".
    String channelFileName = "META-INF/channel_hd";
    ZipFile zipfile = null;
    try {
      zipfile = new ZipFile(sourceDir);
      Enumeration<?> entries = zipfile.entries();
      // The first entry whose name starts with "META-INF/channel" wins; the order is that of the
      // zip's entries.
      while (entries.hasMoreElements()) {
        ZipEntry element = (ZipEntry) entries.nextElement();
        if (element.getName().startsWith("META-INF/channel")) {
          channelFileName = element.getName();
          break;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (zipfile != null) {
          // The file is closed in finally, so it is released whether the scan succeeds or throws.
          zipfile.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    String channel = DEFAULT_CHANNEL;
    String temp[] = channelFileName.split("_");
    if (temp != null && temp.length >= 2) {
      // The channel is everything after the first underscore: "META-INF/channel_abc_1" gives
      // "abc_1", while a name with no underscore keeps the default "hd".
      channel = channelFileName.substring(temp[0].length() + 1);
    }
    return channel;
  }

  protected String getAppCode() {
    String pkgName = mContext.getPackageName();
    // Exact package-name match; any other package, including one with a suffix, gets "o".
    String appCode = "o";
    if ("com.selvotec.android".equals(pkgName)) {
      appCode = "p";
    } else if ("com.selvotec.android.doctor".equals(pkgName)) {
      appCode = "d";
    }
    return appCode;
  }

  protected abstract String getAppVersionCode();

  protected abstract String getAppVersionName();
}
