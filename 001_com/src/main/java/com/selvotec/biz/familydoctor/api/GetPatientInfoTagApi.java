/*
 * Fetches patient tag information. The request names its endpoint and gives an empty parameter
 * map, and the response parses into GetPatientInfoTagEntity. The response type is declared before
 * the request type, but the constructor still takes the request first.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetPatientInfoTagEntity;

import java.util.HashMap;
import java.util.Map;

public class GetPatientInfoTagApi extends BaseAPI{

    public GetPatientInfoTagApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetPatientInfoTagApiResponse extends AbsAPIResponse<GetPatientInfoTagEntity> {

        @Override
        public void onSuccess(GetPatientInfoTagEntity getPatientInfoTagEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        /**
         * The raw Class return must stay GetPatientInfoTagEntity so the parsed object matches the
         * onSuccess parameter.
         */
        @Override
        public Class getClazz() {
            return GetPatientInfoTagEntity.class;
        }
    }
    public static abstract class GetPatientInfoTagApiRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "familydoctor_getPatientDosTagInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }
}
