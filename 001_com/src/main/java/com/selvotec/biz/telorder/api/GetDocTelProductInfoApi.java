/*
 * Fetches a doctor space's telephone-product details under
 * "freediagnosis_showSpaceTelProductInfo". The caller subclasses the abstract request, which holds
 * the space id and patient id, and the abstract response, which parses into
 * DocAndTelProductEntity. The two are passed together to BaseAPI.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;

import java.util.HashMap;
import java.util.Map;

public class GetDocTelProductInfoApi extends BaseAPI {

    /**
     * These three constants are the parameter keys that getParams writes into the request map.
     */
    private final static String SPACEID = "spaceId";
    private final static String COMMENTCOUNT = "commentCount";
    private final static String PATIENT_ID = "patientId";

    public GetDocTelProductInfoApi(GetDocTelProductInfoAPIRequest request,
                                   GetDocTelProductInfoAPIRespone respone) {
        super(request, respone);
    }

    /**
     * Its callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    public abstract static class GetDocTelProductInfoAPIRespone extends AbsAPIResponse<DocAndTelProductEntity> {

        @Override
        public void onSuccess(DocAndTelProductEntity responesBean) {

        }

        @Override
        public void onError(int errno, String errmsg) {

        }

        @Override
        public Class getClazz() {
            return DocAndTelProductEntity.class;
        }

    }

    public abstract static class GetDocTelProductInfoAPIRequest extends AbsAPIRequest {
        String mSpaceId;
        String mCommentCount;
        String mPatientId;

        public GetDocTelProductInfoAPIRequest(String spaceId, String patientId) {
            super();
            this.mSpaceId = spaceId;
            // The comment count is always "5"; callers cannot change it.
            this.mCommentCount = "5";
            this.mPatientId = patientId;
            // A null patient id is sent as "", so that parameter always has a non-null value.
            mPatientId = mPatientId == null ? "" : mPatientId;
        }

        @Override
        public String getApi() {
            return "freediagnosis_showSpaceTelProductInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put(SPACEID, mSpaceId);
            map.put(COMMENTCOUNT, mCommentCount);
            map.put(PATIENT_ID, mPatientId);
            return map;
        }
    }

}
