/*
 * Loads one page of a patient's condition history under "patientfile_getPatientConditionList". The
 * caller subclasses the abstract request, which holds the patient id and paging values, and the
 * abstract response, which parses into HistoryDiseaseEntity and has no-op callbacks by default.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史病历
 */
public class GetHistoryDiseaseInfoApi extends BaseAPI {

    private final static String PATIENTID = "patientId";

    public GetHistoryDiseaseInfoApi(GetHistoryDiseaseInfoAPIRequest request,
                                    GetHistoryDiseaseInfoAPIRespone respone) {
        super(request, respone);
    }

    /**
     * Both callbacks are empty by default; a subclass overrides the ones it needs.
     */
    public abstract static class GetHistoryDiseaseInfoAPIRespone extends AbsAPIResponse<HistoryDiseaseEntity> {

        @Override
        public void onSuccess(HistoryDiseaseEntity responesBean) {

        }

        @Override
        public void onError(int errno, String errmsg) {

        }

        @Override
        public Class getClazz() {
            return HistoryDiseaseEntity.class;
        }

    }

    public abstract static class GetHistoryDiseaseInfoAPIRequest extends AbsAPIRequest {
        String mPatientId;
        int mPageId;
        int mPageSize;

        /**
         * The first argument is stored as the patient id and sent under "patientId", despite its
         * parameter name.
         */
        public GetHistoryDiseaseInfoAPIRequest(String spaceId, int pageId, int pageSize) {

            this.mPatientId = spaceId;
            this.mPageId = pageId;
            this.mPageSize = pageSize;
        }

        @Override
        public String getApi() {
            return "patientfile_getPatientConditionList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put(PATIENTID, mPatientId);
            // The page numbers are sent as decimal strings. For example, pageId 1 and pageSize 20
            // become "1" and "20". The page values are not checked for range here.
            map.put("pageId", mPageId + "");
            map.put("pageSize", mPageSize + "");
            return map;
        }
    }

}
