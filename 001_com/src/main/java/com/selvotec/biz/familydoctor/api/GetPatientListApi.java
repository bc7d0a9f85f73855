/*
 * Fetches the patient info list for one space and order. The request stores spaceId and orderId at
 * construction and sends both from getParams. The response parses into GetPatientListEntity and
 * leaves onSuccess and onError empty for subclasses to override.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;

import java.util.HashMap;
import java.util.Map;

public class GetPatientListApi extends BaseAPI {

    public GetPatientListApi(AbsAPIRequest request, AbsAPIResponse response) {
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
            return GetPatientListEntity.class;
        }
    }


    public static abstract class GetPatientListApiRequest extends AbsAPIRequest {

        private String spaceId;
        private String orderId;

        /**
         * Both ids are kept as given and read only when getParams builds the map, so null values
         * pass straight into it.
         */
        public GetPatientListApiRequest(String spaceId, String orderId){
            this.spaceId = spaceId;
            this.orderId = orderId;
        }

        @Override
        public String getApi() {
            return "familydoctor_getPatientInfoList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap<>();
            params.put("spaceId", spaceId);
            params.put("orderId", orderId);
            return params;
        }
    }
}
