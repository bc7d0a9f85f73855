/*
 * Sets up a call named registerDevice with the device id and device type as post parameters, and
 * adds the user id as a secure parameter only for a logged-in user. Both callbacks take no action
 * on a response or an error.
 */
package com.selvotec.android.platform;

import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;

import java.util.Map;

public class RegisterDevice extends HttpEntityClient implements
		HTTPEntityResponseCallBack {

	public RegisterDevice() {
		putServiceName("registerDevice");
		putPostParams("deviceId", Eutils.getDeviceId());
		putPostParams("deviceType", Eutils.getDeviceType());
		if(User.newInstance().isLogined()){
			// The numeric user id becomes a String by concatenation with an empty literal.
			putSecureParams("userId",""+User.newInstance().getUserId());
		}
	}	

	@Override
	public void onErrorCallBack(String method, int code, String message) {

	}

	@Override
	public void onHttpEntityCallback(String method, int code, String message,
			Map<String, Object> map) {

	}

}
