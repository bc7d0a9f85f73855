/*
 * Defines the "familydoctor_createFdOrder" call, which returns a SendPatientInfoEntity. Callers
 * subclass the request and response types, then pass them to the BaseAPI constructor.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.SendPatientInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class SendPatientToCreateOrderInfoApi extends BaseAPI {

    public SendPatientToCreateOrderInfoApi(AbsAPIRequest absAPIRequest, AbsAPIResponse absAPIResponse) {
        super(absAPIRequest, absAPIResponse);
    }

    public static abstract class SendPatientInfoApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "familydoctor_createFdOrder";
        }

        @Override
        public Map<String, String> getParams() {
            // Returns an empty map, so any patient fields have to come from a subclass that
            // overrides getParams.
            Map<String, String> map = new HashMap<>();
            return map;
        }

    }

    public static abstract class SendPatientInfoApiResponse extends AbsAPIResponse<SendPatientInfoEntity> {

        @Override
        public void onSuccess(SendPatientInfoEntity sendPatientInfoEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return SendPatientInfoEntity.class;
        }
    }
}
