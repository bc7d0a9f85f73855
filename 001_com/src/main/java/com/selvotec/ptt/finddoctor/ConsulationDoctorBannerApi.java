/*
 * Describes a lookup of business doctors by area and names the type that the reply maps to. A
 * concrete Request subclass supplies the province, and getParams sends it under the key "area" to
 * the endpoint named by getApi. The Response side only reports ConsulationDoctorBannerEntity as
 * its result class.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class ConsulationDoctorBannerApi extends BaseAPI {
    public ConsulationDoctorBannerApi(AbsAPIRequest request, AbsAPIResponse
            response) {
        super(request, response);
    }

    public abstract static class Request extends AbsAPIRequest {

        /**
         * Subclasses supply this value, and it is passed on unchanged, so a null here becomes a
         * null "area" entry in the map.
         */
        public abstract String getProvince();
        @Override
        public String getApi() {
            return "consultationext_getBusinessDoctorListByArea";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("area", getProvince());
            return params;
        }
    }

    public abstract static class Response extends AbsAPIResponse<ConsulationDoctorBannerEntity> {
        @Override
        public Class<ConsulationDoctorBannerEntity> getClazz() {
            return ConsulationDoctorBannerEntity.class;
        }

    }
}
