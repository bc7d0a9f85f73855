/*
 * Registers the device with the server: registeDevice puts the two ids as request parameters and
 * starts request 74, whose URL path httpExtendUrl adds. The response counts as success unless the
 * inherited errorObject reports an error.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;

import org.json.JSONObject;

/**
 * 向服务端注册设备
 * 
 */

public class Device extends Entrance {

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		EUtil.LogError("json", jsonObject.toString() + "");
		return !errorObject.isError();
	}

	@Override
	protected String httpExtendUrl(int requestCode) {

		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (requestCode) {
		case 74:
			_webclient.putHttpMethod(1);
			extendUrl.append("registerDevice?");
			break;
		}

		return super.httpExtendUrl(requestCode);
	}

	public void registeDevice(String appl, String apid) {
		// deviceId takes apid and deviceType takes appl, so the argument order matters.
		putRequestParams("deviceId", apid);
		putRequestParams("deviceType", appl);
		asyncRequest(74);
	}


}
