/*
 * Fetches information about the current call. The request names the endpoint and gives an empty
 * parameter map, and the response maps the reply to GetCallInfoEntity. Both nested classes are
 * abstract, so callers must subclass them and may override the empty onSuccess and onError.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetCallInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GetCallInfoApi extends BaseAPI{

    public GetCallInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetCallInfoApiRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "familyDoctor_getInfoOfThisCall";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }

    public static abstract class GetCallInfoApiResponse extends AbsAPIResponse<GetCallInfoEntity>{

        /**
         * Does nothing unless overridden, so a bare subclass discards the result.
         */
        @Override
        public void onSuccess(GetCallInfoEntity getCallInfoEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return GetCallInfoEntity.class;
        }
    }
}
