package com.ixnodor.agent.app.mobile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.mobile.events.DeviceUuidFactory;
import com.ixnodor.agent.app.mobile.events.MBasic;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

/**
 * What the agent knows of the application and the device it runs on: the context, the device's id,
 * the application's version, the network and the free memory and storage (sizes in bytes).
 */
public class EventsHolder {

	public static Context act;

	private static String deviceId;
	private static String versionName;

	/**
	 * A new upload carrying this application's and device's details; its event lists start empty.
	 */
	public static MBasic collectInfo() {
		MBasic b = new MBasic();
		b.ak = ConfManager.mappInfo.getAppKey();
		b.a_v = versionName();
		b.dv = Build.BRAND + " " + Build.MODEL;
		b.sv = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
		b.fm = getAccess();
		b.uid = deviceId2();
		b.ses_id = MobileDispatcher.getSessionId();
		return b;
	}

	public static String deviceId2() {
		if (deviceId == null && act != null) {
			try {
				deviceId = new DeviceUuidFactory(act).getDeviceUuid();
			} catch (Exception e) {
				deviceId = null;
			}
		}
		return deviceId;
	}

	public static String versionName() {
		if (versionName == null && act != null) {
			try {
				PackageInfo info = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
				versionName = info.versionName;
			} catch (Exception e) {
				versionName = null;
			}
		}
		return versionName == null ? "" : versionName;
	}

	/** "wifi", the mobile network's name, or "" without a connection */
	public static String getAccess() {
		NetworkInfo info = activeNetwork();
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		String subtype = info.getSubtypeName();
		return subtype == null || subtype.length() == 0 ? info.getTypeName() : subtype;
	}

	public static boolean isNetworkConnected() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork() {
		if (act == null) {
			return null;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	/** the device's free memory */
	public static long getAvailableMemSize() {
		if (act == null) {
			return Runtime.getRuntime().freeMemory();
		}
		ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}

	public static long freeMem() {
		return getAvailableMemSize();
	}

	/** free space of the internal storage */
	public static long getAvailableInternalMemorySize() {
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			return stat.getAvailableBytes();
		} catch (Exception e) {
			return 0;
		}
	}

	/** what the application's heap may still grow by */
	public static long getCurrAppMemAvail() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
	}

	/** what the application uses now, Java heap and native heap */
	public static long getCurrAppMemUsed() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.totalMemory() - runtime.freeMemory() + Debug.getNativeHeapAllocatedSize();
	}

	/**
	 * Forgets the device details read so far, so that the next upload reads them again.
	 */
	public static void dropData() {
		versionName = null;
	}

	public static void destory() {
		dropData();
		deviceId = null;
		act = null;
	}
}
