/*
 * Fetches urgency call information. The request names the endpoint and gives an empty parameter
 * map, and the response parses into GetUrgencyCallInfoEntity with empty success and error
 * handlers. The constructor takes any AbsAPIRequest and AbsAPIResponse, so nothing ties the call
 * to these nested types.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetUrgencyCallInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GetUrgencyCallInfoApi extends BaseAPI{

    public GetUrgencyCallInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetUrgencyCallInfoApiRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "familyDoctor_getUrgencyCallInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }

    public static abstract class GetUrgencyCallInfoApiResponse extends AbsAPIResponse<GetUrgencyCallInfoEntity>{

        @Override
        public void onSuccess(GetUrgencyCallInfoEntity getUrgencyCallInfoEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        /**
         * The raw Class must match the entity type so the parsed object fits onSuccess.
         */
        @Override
        public Class getClazz() {
            return GetUrgencyCallInfoEntity.class;
        }
    }

}
