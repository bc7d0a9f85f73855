/*
 * Describes the user_getServiceItems call: callers subclass the abstract Request and Response and
 * pass both to the constructor, which hands them to BaseAPI. The reply is parsed into
 * VipConsultStatusInfo.
 */
package com.selvotec.biz.vip.member.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;

import java.util.HashMap;
import java.util.Map;

public class VipConsultStatusApi extends BaseAPI {

    public VipConsultStatusApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "user_getServiceItems";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The user id is read from User.newInstance() each time parameters are built, and
            // concatenating it onto an empty string turns it into text.
            map.put("userId", "" + User.newInstance().getUserId());
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<VipConsultStatusInfo> {
        @Override
        public Class<VipConsultStatusInfo> getClazz() {
            return VipConsultStatusInfo.class;
        }
    }
}
