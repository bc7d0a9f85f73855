/*
 * Reports the current user to the MobileDispatcher agent: the user name goes into an extra-info
 * map, and the user id hashed with MD5 serves as the identifier.
 */
package com.selvotec.android.utils.sdk;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.libs.utils.MD5;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public final class SmartSDK {

    public static void startTrace() {
        Map<String, String> ext_user_info = new HashMap<String, String>();
        ext_user_info.put("cwsa_user_name", User.newInstance().getUserName());

        String temp = User.newInstance().getUserId() + "";
        String myid = MD5.md5(temp);
        MobileDispatcher.setCustomUserInfo(myid, ext_user_info);
    }
}
