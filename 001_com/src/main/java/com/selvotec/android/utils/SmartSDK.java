/*
 * Reports the current user to a monitoring dispatcher. The user name goes into an extras map under
 * "cwsa_user_name", and the MD5 of the user id's decimal string is passed as the user id.
 */
package com.selvotec.android.utils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.libs.utils.MD5;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 向 Ixnodor 监控上报当前用户信息
 */
public final class SmartSDK {
	public static void startTrace() {
		Map<String, String> ext_user_info = new HashMap<String, String>();
		ext_user_info.put("cwsa_user_name", User.newInstance().getUserName());
		String cwid = MD5.md5(String.valueOf(User.newInstance().getUserId()));
		MobileDispatcher.setCustomUserInfo(cwid, ext_user_info);
	}
}
