/*
 * Pairs a Request that names the family-doctor info endpoint with a Response that parses into
 * FamilyDoctorHomeEntity. Request adds no parameters of its own, so whatever getParams the base
 * request provides is used unchanged.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.FamilyDoctorHomeEntity;

public class FamilyDoctorHomeApi extends BaseAPI {

    public FamilyDoctorHomeApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "familydoctor_getFramilyDoctorInfo";
        }
    }

    public static abstract class Response extends AbsAPIResponse<FamilyDoctorHomeEntity> {
        @Override
        public Class<FamilyDoctorHomeEntity> getClazz() {
            return FamilyDoctorHomeEntity.class;
        }
    }
}
