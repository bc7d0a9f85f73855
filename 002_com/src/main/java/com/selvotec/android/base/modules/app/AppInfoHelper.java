/*
 * Reads facts about the installed app and the device through the Context given at construction:
 * label, package name, APK path, manifest meta-data, version name and code, device id, connection
 * type, SIM operator class and a distribution channel. Each query asks PackageManager,
 * TelephonyManager or ConnectivityManager afresh, so nothing is cached and results reflect the
 * moment of the call. Most package lookups swallow failures and fall back to an empty string, zero
 * or a caller default. The channel comes from the name of a marker entry inside the installed
 * APK's META-INF folder, with "hd" as the fallback. asyncInit does nothing here.
 */
package com.selvotec.android.base.modules.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selvotec.base.app.IPolicy;
import com.selvotec.android.utils.UtilLog;

import java.io.IOException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfoHelper implements IPolicy {
	private static final String TAG = "AppInfoHelper";

	private static AppInfoHelper instance;
	/**
	 * Every lookup goes through this Context; only getChannelTag checks it for null.
	 */
	private Context mContext;

	public final static String UPDATE_FILE_FORMAT = ".apk";

	public static final String DEVICE_VERSION = Build.VERSION.RELEASE;

	public static final String DEVICE_MODEL = Build.MODEL;

	public final static String APP_PACKAGE_PATH = "com.selvotec.android.doctor";

	public static final String APP_NAME = "selvotec";
	public static final String APP_CODE = "p";
	public static final String APP_OS = "android";
    /**
     * 网络类型
     * */
    public final static String NET_TYPE_CELLULAR = "1";
    /**
     * getNetType returns one of these two codes, or null when neither network is connected.
     */
    public final static String NET_TYPE_WIFI = "2";

	/**
	 * getCellularType returns one of these codes, or null when the SIM operator is null.
	 */
	public final static String CELLULAR_TYPE_CM = "1"; // 移动
	public final static String CELLULAR_TYPE_CN = "2"; // 联通
	public final static String CELLULAR_TYPE_CT = "3"; // 电信
	public final static String CELLULAR_TYPE_OT = "4"; // 其它
	public final static String CELLULAR_TYPE_NO = "0"; // 未知
	
    public static final String META_DATA_IS_DEBUG = "SelvoTec_Is_Debug";
	public static final String META_DATA_CHANNEL = "SelvoTec_Channel";
	/**
	 * Fallback channel used by getChannelTag on a null context, a missing marker entry or an
	 * unparsable entry name.
	 */
	public static final String DEFAULT_CHANNEL = "hd"; // 保底渠道

	public AppInfoHelper(Context context) {
		this.mContext = context;
	}

	@Override
	public void asyncInit() {

	}

	/**
	 * 应用名称
	 * 
	 * @return 应用程序名称
	 */
	public String getApplicationName() {
		PackageManager pManager = mContext.getPackageManager();
		ApplicationInfo appInfo = null;
		String appName = "";
		try {

			// NameNotFoundException is swallowed, so an unresolved package yields an empty label
			// instead of an exception.
			appInfo = pManager.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (appInfo != null) {
			appName = pManager.getApplicationLabel(appInfo).toString();
		}
		return appName;
	}

	/**
	 * 包名
	 * 
	 * @return 包名
	 */
	public String getApplicationPackageName() {
		PackageManager pManager = mContext.getPackageManager();
		ApplicationInfo appInfo = null;
		try {
			appInfo = pManager.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Stays empty when the ApplicationInfo lookup fails.
		String apkName = "";
		if (appInfo != null) {
			apkName = appInfo.packageName;
		}
		return apkName;
	}

	/**
	 * 安装包所在路径
	 *
	 * @return 安装包路径
	 */
	public String getApplicationSourceDir() {
		PackageManager pManager = mContext.getPackageManager();
		ApplicationInfo appInfo = null;
		String sourceDir = "";
		try {
			appInfo = pManager.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			// Only this lookup logs its failure; the sibling lookups ignore it silently.
			UtilLog.e(getClass().getSimpleName(), e+"");
		}
		if (appInfo != null) {
			sourceDir = appInfo.sourceDir;
		}
		return sourceDir;
	}

    /**
     * 获取AndroidManifest.xml中的meta-data值
     * */
	public String getMetaInfo(String key, String defualt) {
		PackageManager pManager = mContext.getPackageManager();
		// The caller's default survives a failed lookup, a missing key, a null value or a value
		// whose text is empty.
		String msg = defualt;
		ApplicationInfo appInfo;
		try {
			appInfo = pManager.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return msg;
		}
		if (null != appInfo && appInfo.metaData != null && appInfo.metaData.get(key) != null && !TextUtils.isEmpty(appInfo.metaData.get(key).toString()))
			msg = appInfo.metaData.get(key).toString();
		return msg;
	}

    public boolean getMetaInfo(String key, boolean defualt) {
        PackageManager pManager = mContext.getPackageManager();
        boolean msg = defualt;
        ApplicationInfo appInfo;
        try {
            appInfo = pManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return msg;
        }
        if (null != appInfo && appInfo.metaData != null)
            msg = appInfo.metaData.getBoolean(key, defualt);
        return msg;
    }
	/**
	 * 应用版本号(如:3.3.0)
	 * 
	 * @return 版本号
	 */
	public String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pManager = mContext.getPackageManager();
			if (pManager != null) {
				PackageInfo pi = pManager.getPackageInfo(
						mContext.getPackageName(), 0);
				versionName = pi.versionName;
			}
			// A null versionName from the package is normalised to "".
			if (TextUtils.isEmpty(versionName)) {
				versionName = "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * 应用版本号(如:33)
	 * 
	 * @return 版本号
	 */
	public int getAppVersionCode() {
		int versionCode = 0;
		try {
			PackageManager pManager = mContext.getPackageManager();
			if (pManager != null) {
				PackageInfo pi = pManager.getPackageInfo(
						mContext.getPackageName(), 0);
				// Stays 0 when the package lookup fails.
				versionCode = pi.versionCode;
			}
		} catch (Exception e) {
		}
		return versionCode;
	}

	/**
	 * 设备IMEI号
	 */
	public String getDeviceIMEI() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// When no device id is available, a new random UUID is generated, so two calls then return
		// different values.
		String deviceId = tm.getDeviceId();
		if (deviceId != null && deviceId.length() != 0) {
			return tm.getDeviceId();
		} else {
			UUID uuid = UUID.randomUUID();
			return uuid.toString();
		}
	}

	/**
	 * 当前网络类型, null代表没有网络
	 * */
	public String getNetType() {
		// Mobile is tested first, so with both mobile and Wi-Fi connected the result is "1".
		if (isMobileConnected()) {
			return NET_TYPE_CELLULAR;
		} else if (isWifiConnected()) {
			return NET_TYPE_WIFI;
		} else {
			return null;
		}
	}

	/**
	 * 当前手机网络
	 *
	 * @return
	 */
	public boolean isMobileConnected() {
		// 获得网络连接服务
		ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null when the device has no network of this type, which is
		// reported as not connected.
		NetworkInfo mMobileNetworkInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mMobileNetworkInfo != null) {
			return mMobileNetworkInfo.isConnected();
		}
		return false;
	}

	/**
	 * 当前wifi网络
	 * 
	 * @return
	 */
	public boolean isWifiConnected() {
		// 获得网络连接服务
		ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWiFiNetworkInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWiFiNetworkInfo != null) {
			return mWiFiNetworkInfo.isConnected();
		}
		return false;
	}

	/**
	 * 移动网络运营商类型(1移动, 2联通, 3电信, 4其它, null未知)
	 * */
    
	public String getCellularType()
	{
		TelephonyManager telManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The operator string is compared by exact equality; any other non-null value, including
		// an empty string, falls through to "4".
		String operator = telManager.getSimOperator();// 获取sim卡运营商代码

		if (operator != null) {

			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007"))
				return CELLULAR_TYPE_CM;// 中国移动
			else if (operator.equals("46001"))
				return CELLULAR_TYPE_CN;// 中国联通

			else if (operator.equals("46003"))
				return CELLULAR_TYPE_CT;// 中国电信
			else {
				return CELLULAR_TYPE_OT;// 其它
			}
		} else
            return null;
	}

	/**
	 * 获取渠道名称--从安装包META-INF中的渠道文件名读取
	 * 
	 * @return
	 */
	public String getChannelTag() {
		// Without a context the APK cannot be opened, so the fallback is returned at once.
		if (mContext == null) {
			return DEFAULT_CHANNEL; // 默认渠道
		}
		String tag = DEFAULT_CHANNEL;
		final String prefixName = "META-INF/channel";
		// Seeding the name as "META-INF/channel_hd" lets the parsing below yield "hd" when no
		// marker entry is found.
		String channelName = prefixName + "_" + tag;// 默认渠道文件名
		ApplicationInfo appinfo = mContext.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		ZipFile zipfile = null;
		try {
			// Opens the installed APK as a zip to scan its entry names; an IOException keeps the
			// seeded default name.
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// The first matching entry in enumeration order wins; the prefix also matches
				// names such as "META-INF/channelX_y".
				if (entryName.startsWith(prefixName)) {
					channelName = entryName;
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the zip file whether or not scanning succeeded.
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Example: "META-INF/channel_abc_x" splits into three parts, so the result is everything
		// after the first underscore, "abc_x"; "META-INF/channel" alone has one part and falls
		// back to "hd".
		String[] split = channelName.split("_");
		if (split != null && split.length >= 2) {
			return channelName.substring(split[0].length() + 1);
		}

		return DEFAULT_CHANNEL;
	}
}
