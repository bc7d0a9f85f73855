/*
 * Wraps a Baidu LocationClient to produce a HospitalLocation, caching the last good result and its
 * time in static fields shared by all instances. getLocation answers from the cache when it has a
 * province or city and was taken today. Otherwise it asks for fine location permission; onGranted
 * starts the client, and onReceiveLocation stores and reports the result, clears the busy flag and
 * stops the client. While another request is busy, calls retry every 200 ms on the main looper for
 * up to 60 s, then answer with the cache or error code 167. Results are dropped unless
 * setmOnLocationCallback was called.
 */
package com.android.comm.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.base.app.AbsApplication;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.libs.permissions.PermissionRequestCallback;
import com.selvotec.libs.permissions.PermissionUtils;

import java.util.Calendar;

/**
 * GPSUtil get current location.<BR>
 */
public class GPSUtil extends BDAbstractLocationListener implements PermissionRequestCallback {
	private static final String TAG = GPSUtil.class.getSimpleName();

	/**
	 * 上次定位的时间
	 */
	private static long mLastLocationMillis = 0;
	/**
	 * 一天的毫秒值
	 */
	private static final int OneDayMillis = 24 * 3600 * 1000;
	/**
	 * Upper bound in milliseconds for waiting on another request before giving up.
	 */
	private static final int RETRY_TIME_OUT = 60 * 1000;

	/**
	 * Static, so one instance's running request makes calls on every instance wait; true from the
	 * permission request until a result or a denial.
	 */
	private static boolean isGettingLbs = false;
	private static HospitalLocation mLocation;
	private OnLocationCallback mOnLocationCallback;
	/**
	 * -1 means no wait is running; set on the first retry and reset whenever a call finds no
	 * request busy.
	 */
	private long waitStartMillis = -1;

	public interface OnLocationCallback {
		public void onLocationUpdate(HospitalLocation bdLocation);
		public void onLocationFail(int locationFailReason);
		public void onPermissionDenied();
	}

	private LocationClient mLocationClient = null;

	/**
	 * Coordinates in bd09ll with addresses, scanning every 1000 ms, although onReceiveLocation
	 * stops the client after the first result.
	 */
	public GPSUtil() {
		mLocationClient = new LocationClient(AbsApplication.getApplication().getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(this);
	}

	public static HospitalLocation getCurLocation(){
		return mLocation ;
	}

	public void getLocation(Activity activity) {
		getLocation(activity, false);
	}

	/**
	 * 
	 * function: get the location, if have 24 hours not update, update <BR>
	 * parameter: activity parameter:isUpdate
	 */
	public void getLocation(@NonNull Activity activity, boolean isUpdate) {
		// A finishing activity gets no callback at all, which also ends any pending retry chain.
		if(activity.isFinishing()){
			return;
		}
		if (isGettingLbs) {
			waitLocation(activity, isUpdate);
		} else {
			resetWaitStartMillis();
			// A new fix is fetched when forced, when the cache lacks province and city, or when it
			// is not from today.
			if (isUpdate || !isHaveLocation(mLocation) || !isSameDay()) {
				// 定位权限
				isGettingLbs = true;
				PermissionUtils.request(activity, "android.permission.ACCESS_FINE_LOCATION", this);
			}else if(null != mOnLocationCallback) {
				mOnLocationCallback.onLocationUpdate(mLocation);
			}
		}
	}
	private void waitLocation(Activity activity, boolean isUpdate){
		if(waitStartMillis == -1){
			waitStartMillis = System.currentTimeMillis();
		}

		// At 200 ms per retry, about 300 retries pass before this timeout branch is taken.
		if(System.currentTimeMillis() - waitStartMillis > RETRY_TIME_OUT){
			// 人为导致的超时, 走成功回调.
			if(mLocation != null && null != mOnLocationCallback){
				mOnLocationCallback.onLocationUpdate(mLocation);
			}else if(null != mOnLocationCallback){
				mOnLocationCallback.onLocationFail(errorIn2);
			}
		}else{
			// Each retry re-enters getLocation, so it rechecks isFinishing and picks up the cache
			// once the other request finishes.
			Looper mainLooper = activity.getMainLooper();
			Runnable waitRunnable = new Runnable() {
				@Override
				public void run() {
					getLocation(activity, isUpdate);
				}
			};
			Handler mcHandler = new Handler(mainLooper);
			mcHandler.postDelayed(waitRunnable, 200);
		}
	}

	private void resetWaitStartMillis(){
		waitStartMillis = -1;
	}

	/**
	 * 
	 * function判断是不是在同一天: <BR>
	 * @return
	 */
	private boolean isSameDay() {
		// True only if the last fix is at most 24 h old and on the same day of the year; a fix at
		// 23:00 checked at 01:00 next day gives false, and the initial 0 always gives false.
		boolean ret = false;
		long curMillis = System.currentTimeMillis();
		if (curMillis - mLastLocationMillis <= OneDayMillis) {
			Calendar calender = Calendar.getInstance();
			int curDayOfYear = calender.get(Calendar.DAY_OF_YEAR);
			Calendar lastLoc = Calendar.getInstance();
			lastLoc.setTimeInMillis(mLastLocationMillis);
			int lastDayOfyear = lastLoc.get(Calendar.DAY_OF_YEAR);
			if (curDayOfYear == lastDayOfyear) {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * function 获取默认的Location对象
	 * @return HospitalLocation
	 */
	public static HospitalLocation getDefaultLocation(){
		return BdLocationHelpter.getDefaultLocation();
	}

	private boolean isHaveLocation(HospitalLocation mLocation) {
		// Usable when the location exists and at least one of province and city is non-empty.
		return mLocation != null && !(TextUtils.isEmpty(mLocation.province) && TextUtils.isEmpty(mLocation.city));
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// GPS, network and offline fixes with an address count as success; without an address they
		// fall through to the failure branch with the same type code.
		int locationCode = bdLocation.getLocType();
		switch (locationCode) {
			case BDLocation.TypeGpsLocation:// to use, has address information
			case BDLocation.TypeNetWorkLocation:// to use, has address
			case BDLocation.TypeOffLineLocation:// to use, has address
				HospitalLocation pLocation = BdLocationHelpter.getFormateLocWithDistrict(bdLocation);
				if (isHaveLocation(pLocation)) {
					mLastLocationMillis = System.currentTimeMillis();
					mLocation = pLocation;
					if (null != mOnLocationCallback) {
						mOnLocationCallback.onLocationUpdate(pLocation);
					}
					break;
				}
				// 没有地址信息时按失败处理
			default:// have not address, net exceptions
				if (null != mOnLocationCallback) {
					mOnLocationCallback.onLocationFail(locationCode);
				}
				break;
		}
		// Runs for success and failure alike, so waiting callers are released and the client stops
		// scanning.
		isGettingLbs = false;
		mLocationClient.stop();
	}

	public void setmOnLocationCallback(OnLocationCallback locationcallback) {
		mOnLocationCallback = locationcallback;
	}


	// 地图SDK错误码
	private static final int errorIn2 = 167; // 服务端定位失败

	@Override
	public void onDenied(String s) {
		// 拒绝定位权限
		isGettingLbs = false;
		// Clearing the busy flag on denial makes retrying callers issue a fresh permission request
		// instead of waiting out the timeout.
		if (mOnLocationCallback != null) {
			mOnLocationCallback.onPermissionDenied();
		}
	}

	@Override
	public void onGranted() {
		// Starting the client leads to onReceiveLocation, which stops it again after one result.
		mLocationClient.start();
	}
}
