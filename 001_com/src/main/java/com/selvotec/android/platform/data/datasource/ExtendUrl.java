/*
 * Loads a fixed set of external URLs with request 76 and stores them by key in extendUrls, which
 * getExtendUrls returns. Each parse first empties the map, so it only holds values from the latest
 * response.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendUrl extends Entrance {

	/**
	 * Every one of these keys must be in the content object, and they are also the keys of
	 * extendUrls.
	 */
	private final static String keys[] = {"doctorBookingHomeUrl",
			"doctorPhoneHomeUrl", "bookingHomeUrl", "phoneHomeUrl" };

	private Map<String, String> extendUrls = new HashMap<String, String>();

	public Map<String, String> getExtendUrls() {
		return extendUrls;
	}

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {

		try {
			jsonEntry = jsonObject.getJSONObject("content");
			if (extendUrls == null) {
				extendUrls = new HashMap<String, String>();
			}
			extendUrls.clear();

			for (String key : keys) {
				// A missing key throws and stops the loop, leaving only earlier keys, and the
				// method returns false.
				extendUrls.put(key, jsonEntry.getString(key));
				EUtil.LogError("extendUrl",key+": "+ jsonEntry.getString(key));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	protected String httpExtendUrl(int requestCode) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (requestCode) {
		// There is no putHttpMethod call here, so the web client keeps whatever method it already
		// has.
		case 76:
			// 获取外部链接地址
			extendUrl.append("getExternalUrl?");
			break;
		}
		return super.httpExtendUrl(requestCode);
	}

}
