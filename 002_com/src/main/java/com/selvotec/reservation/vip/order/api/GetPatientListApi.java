/*
 * Defines the request and response for "user_getPatientsByUserId", and the constructor passes them
 * together to BaseAPI. Response names PatientInfoEntity as the reply type and has empty success
 * and error handlers for subclasses to override. Request's getParams returns null rather than a
 * map.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.Map;

public class GetPatientListApi extends BaseAPI {
    /**
     * The parameters use the base types, so any AbsAPIRequest and AbsAPIResponse pair is accepted,
     * not only the nested classes.
     */
    public GetPatientListApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public abstract static class Response extends AbsAPIResponse<PatientInfoEntity> {

        @Override
        public void onSuccess(PatientInfoEntity mainResp) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class<PatientInfoEntity> getClazz() {
            return PatientInfoEntity.class;
        }
    }

    public abstract static class Request extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "user_getPatientsByUserId";
        }

        @Override
        public Map<String, String> getParams() {

            return null;
        }
    }
}
