/*
 * Answers a page's request for the current location. onCall reads the latest fix from GPSUtil,
 * wraps it in a LocationResponseEntity and sends it back through doResponse. The response carries
 * code "200" with a LocationEntity when a location exists, and "1001" with no data when it does
 * not. The request needs no parameters, so parseJson reads nothing.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;
import android.text.TextUtils;

import com.android.comm.utils.GPSUtil;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前定位信息
 */
public class MethodGetLocationInfo extends AbsMethod
{
	@Override
	protected void parseJson(final JSONObject json) throws JSONException
	{

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		//do nothing
	}

	@Override
	protected void onCall()
	{
		LocationResponseEntity entity = getLocationEntity();
		doResponse(entity);
	}

	//region inner class
	public static class LocationResponseEntity extends JavaScriptResponseEntity
	{
		public LocationEntity data;

		public LocationResponseEntity(HospitalLocation hospitalLocation)
		{
			if (hospitalLocation == null)
			{
				// No fix: data stays null, so the page only gets the error code.
				errorCode = "1001";
			}
			else
			{
				errorCode = "200";
				data = new LocationEntity(hospitalLocation);
			}

		}
	}

	public static class LocationEntity
	{
		/**
		 * Fields start as empty strings, so a part missing from the source stays "" rather than
		 * null.
		 */
		public String province = "";
		public String city = "";
		public String district = "";
		public String adCode = "";
		public String latitude = "";
		public String longitude = "";

		public LocationEntity(HospitalLocation hospitalLocation)
		{
			if (hospitalLocation != null)
			{
				if (!TextUtils.isEmpty(hospitalLocation.province))
				{
					province = hospitalLocation.province;
				}
				if (!TextUtils.isEmpty(hospitalLocation.city))
				{
					city = hospitalLocation.city;
					// A city with no province fills both fields; e.g. province "" and city "X"
					// give province "X" and city "X".
					if (TextUtils.isEmpty(province))
					{
						province = city;
					}
				}
				if (!TextUtils.isEmpty(hospitalLocation.district))
				{
					district = hospitalLocation.district;
				}
				if (!TextUtils.isEmpty(hospitalLocation.adCode))
				{
					adCode = hospitalLocation.adCode;
				}
				// Coordinates are copied as text on every non-null location, with no emptiness
				// check.
				latitude = String.valueOf(hospitalLocation.mLatitude);
				longitude = String.valueOf(hospitalLocation.mLongitude);
			}

		}
	}
	//endregion

	private LocationResponseEntity getLocationEntity()
	{
		HospitalLocation hospitalLocation = GPSUtil.getCurLocation();

		LocationResponseEntity entity = new LocationResponseEntity(hospitalLocation);

		return entity;
	}
}
