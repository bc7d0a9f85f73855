/*
 * Starts or stops a location client when a broadcast's INTENT_TAG extra asks for it, and turns
 * each location fix into a BROADCAST_LOCATE broadcast with a status code, plus province and city
 * on success. onReceive picks startLocate or stopLocate from the tag. startLocate creates the
 * client lazily, restarts it if it is running, registers the one inner listener and asks for
 * address details. The client and listener belong to this receiver instance, so stopLocate only
 * acts on a client that this same instance started.
 */
package com.selvotec.android.plugin_controller.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.UtilLog;

import org.apache.commons.lang.StringUtils;

public class StartLocationBroadReceiver extends BroadcastReceiver {
	public static final String BROADCAST_LOCATE = "com.selvotec.android.baidulocation";

	/**
	 * Values of the "status" extra: NO_PERMISSION covers any fix that is null, sits at 0,0 or
	 * lacks province or city, not only a permission refusal.
	 */
	public static final int STATUS_NO_PERMISSION = 0;
	public static final int STATUS_FAILED = 1;
	public static final int STATUS_SUCCESS = 2;

	public static final String INTENT_TAG = "intentTag";
	public static final String INTENT_TAG_START = "startLocation";
	public static final String INTENT_TAG_STOP = "stopLocation";

	static final String TAG = "StartLocationBroadReceiver";

	private LocationClient mLocationClient;
	private LocationListenner mLocationListenner;

	private LocationClientOption mOption = new LocationClientOption();

	@Override
	public void onReceive(Context context, Intent intent) {
		UtilLog.i(TAG, "receive");
		String intentTag = intent.getStringExtra(INTENT_TAG);
		// Any tag other than the two constants is ignored.
		if (intentTag.equals(INTENT_TAG_START)){
			startLocate();
		}else if (intentTag.equals(INTENT_TAG_STOP)){
			stopLocate();
		}

	}

	public void startLocate(){
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(SelvotecApplication.getAppContext().getApplicationContext());
		}

		if (mLocationClient != null) {
			// A running client is stopped and its listener unregistered first, so the listener is
			// not registered twice and the new options apply on restart.
			if (mLocationClient.isStarted()) {
				if (mLocationListenner != null)
					mLocationClient.unRegisterLocationListener(mLocationListenner);
				mLocationClient.stop();
			}

			if (mLocationListenner == null)
				mLocationListenner = new LocationListenner();
			mLocationClient.registerLocationListener(mLocationListenner);
			if (mOption == null)
				mOption = new LocationClientOption();
			// The listener needs province and city for a success result, so address data is
			// requested here.
			mOption.setAddrType("all");
			mOption.setIsNeedAddress(true);
			mLocationClient.setLocOption(mOption);
			mLocationClient.start();
			UtilLog.i(TAG, "mLocationClient.start");

		}
	}

	public void stopLocate(){
		if (mLocationClient!=null&&mLocationClient.isStarted()){
			if (mLocationListenner != null){
				UtilLog.i(TAG, "unRegisterLocationListener");
				mLocationClient.unRegisterLocationListener(mLocationListenner);
			}

			mLocationClient.stop();
		}
	}



	public class LocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null province or city lands here, so only non-null but empty strings reach the
			// STATUS_FAILED branch below.
			if (location == null||(location.getLatitude()==0&&location.getLongitude()==0)||location.getCity()==null||location.getProvince()==null) {
				Intent bLocationIntent = new Intent(
						BROADCAST_LOCATE);
				bLocationIntent.putExtra("status", STATUS_NO_PERMISSION);
				SelvotecApplication.getAppContext().sendBroadcast(bLocationIntent);
				UtilLog.d(TAG, "STATUS_NO_PERMISSION");
			} else {
				String pro = location.getProvince();
				String city = location.getCity();
				if (StringUtils.isEmpty(pro) || StringUtils.isEmpty(city)) {
					Intent bIntent = new Intent(BROADCAST_LOCATE);
					bIntent.putExtra("status", STATUS_FAILED);
					UtilLog.d(TAG, "STATUS_FAILED");
					SelvotecApplication.getAppContext().sendBroadcast(bIntent);
				} else {
					Intent broadCastIntent = new Intent(
							BROADCAST_LOCATE);
					// Only the success broadcast is limited to this app's package; the two failure
					// broadcasts are not.
					broadCastIntent.setPackage(SelvotecApplication.getAppContext().getPackageName());
					broadCastIntent.putExtra("status", STATUS_SUCCESS);
					broadCastIntent.putExtra("province", pro);
					broadCastIntent.putExtra("city", city);
					SelvotecApplication.getAppContext().sendBroadcast(broadCastIntent);
					UtilLog.d(TAG, "STATUS_SUCCESS");
				}
			}
		}
	}
}
