/*
 * Couples an abstract request and an abstract response for the space-info endpoint, whose reply is
 * parsed into PushResponseEntity. Callers subclass both nested classes. By default the request
 * sends an empty parameter map, and the response shows errors as a long toast and ignores success.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.simpleclinic.entity.PushResponseEntity;

import java.util.HashMap;
import java.util.Map;

public class GetPushApi extends BaseAPI {
    public String spaceId;

    public GetPushApi(PutCreateInfoApiRequest request, PutCreateInfoApiRespone respone) {
        super(request, respone);
    }

    public abstract static class PutCreateInfoApiRespone extends
            AbsAPIResponse<PushResponseEntity> {

        @Override
        public void onSuccess(PushResponseEntity result) {
        }

        @Override
        public void onError(int errno, String errMsg) {
            ToastUtil.longShow(errMsg);
        }

        @Override
        public Class getClazz() {
            return PushResponseEntity.class;
        }
    }

    public abstract static class PutCreateInfoApiRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "patientrecipe_getSpaceInfo";
        }

        @Override
        public Map<String, String> getParams() {
            // A fresh empty map is returned on each call; any parameter has to be added by a
            // subclass override.
            Map<String, String> maps = new HashMap<>();
            return maps;
        }

    }

}
