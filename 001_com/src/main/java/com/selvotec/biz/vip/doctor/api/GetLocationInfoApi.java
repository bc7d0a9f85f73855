/*
 * Wraps the registration_getValidServiceArea call in the BaseAPI style, where the request and the
 * response are separate objects given to the constructor. Both nested classes are abstract, so
 * callers subclass them. The request adds no parameters of its own, and the response parses into
 * GetLocationInfoEntity, with empty success and error callbacks that a subclass overrides as
 * needed.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.vip.doctor.entity.GetLocationInfoEntity;

import java.util.Map;

/**
 * 验证支持VIP会诊的地区
 */

public class GetLocationInfoApi extends BaseAPI {

    public GetLocationInfoApi(GetLocationInfoApiRequest request, GetLocationInfoApiResponse response) {
        super(request, response);
    }

    public static abstract class GetLocationInfoApiRequest extends AbsAPIRequest {

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getApi() {
            return "registration_getValidServiceArea";
        }
    }

    public static abstract class GetLocationInfoApiResponse extends AbsAPIResponse<GetLocationInfoEntity> {

        @Override
        public void onSuccess(GetLocationInfoEntity getLocationInfoEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class<GetLocationInfoEntity> getClazz() {
            return GetLocationInfoEntity.class;
        }
    }
}
