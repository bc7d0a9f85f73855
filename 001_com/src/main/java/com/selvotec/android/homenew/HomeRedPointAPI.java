/*
 * Defines the call behind HomeRedPointEntity's unread count and flags. The request names the API
 * and sends an empty parameter map. The response binds the reply to HomeRedPointEntity, and its
 * callbacks only log.
 */
package com.selvotec.android.homenew;

import android.util.Log;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取最新推送消息数量
 */
public class HomeRedPointAPI extends BaseAPI {
    public HomeRedPointAPI(HomeRedPointAPIRequest apiRequest, HomeRedPointAPIResponse apiResponse) {
        super(apiRequest, apiResponse);
    }

    /**
     * This request is concrete, unlike the other requests here, because it has no per-call
     * parameters for a subclass to supply.
     */
    public static class HomeRedPointAPIRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "proposal_getRedPointRule";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            // The user id is only logged; it is never added to the map.
            Log.i("65532", "getparams=" + User.newInstance().getUserId());
            return params;
        }
    }

    public static abstract class HomeRedPointAPIResponse extends AbsAPIResponse<HomeRedPointEntity> {
        @Override
        public Class<HomeRedPointEntity> getClazz() {
            return HomeRedPointEntity.class;
        }

        /**
         * The default callbacks only write to the log and stdout; subclasses override them to act
         * on the result.
         */
        @Override
        public void onSuccess(HomeRedPointEntity obj) {
            Log.i("65532", "onsuccess");
            System.out.println("65532success");
        }

        @Override
        public void onError(int errorCode, String msg) {
            Log.i("65532", "error");
            System.out.println("65532error");
        }
    }
}
