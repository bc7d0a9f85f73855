/*
 * Requests the patient list like GetPatientListApi, but from the endpoint ending in New and keyed
 * by spaceId alone. Its nested class names match that API's, so the import decides which one a
 * caller gets.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;

import java.util.HashMap;
import java.util.Map;

public class GetPatientListNewApi extends BaseAPI {

    public GetPatientListNewApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetPatientListApiResponse extends AbsAPIResponse<GetPatientListEntity> {
        @Override
        public void onSuccess(GetPatientListEntity getPatientListEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            // The reply parses into the same GetPatientListEntity type that GetPatientListApi
            // uses, so both endpoints share one model.
            return GetPatientListEntity.class;
        }
    }


    public static abstract class GetPatientListApiRequest extends AbsAPIRequest {

        private String spaceId;

        public GetPatientListApiRequest(String spaceId) {
            this.spaceId = spaceId;
        }

        @Override
        public String getApi() {
            return "familydoctor_getPatientInfoListNew";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("spaceId", spaceId);
            return params;
        }
    }
}
