/*
 * Requests one page of a patient's condition history. The request object keeps the patient id,
 * page id and page size given at construction and turns them into string parameters on each
 * getParams call. The response subclass receives HistoryDiseaseEntity.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:患者详情的病史列表
 */

public class GetHistoryDiseaseInfoApi extends BaseAPI {


    /**
     * Key for the patient id parameter, used by getParams below.
     */
    private static final String PATIENTID = "patientId";

    public GetHistoryDiseaseInfoApi(GetHistoryDiseaseInfoAPIRequest request, GetHistoryDiseaseInfoAPIRespone respone) {
        super(request, respone);
    }


    public static abstract class GetHistoryDiseaseInfoAPIRespone extends AbsAPIResponse<HistoryDiseaseEntity> {

        /**
         * Empty defaults let subclasses override only the callbacks they need.
         */
        @Override
        public void onSuccess(HistoryDiseaseEntity response) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        /**
         * Raw Class return type; the class object is HistoryDiseaseEntity, matching the generic
         * parameter.
         */
        @Override
        public Class getClazz() {
            return HistoryDiseaseEntity.class;
        }
    }

    public static abstract class GetHistoryDiseaseInfoAPIRequest extends AbsAPIRequest {
        int mPageId, mPageSize;
        String mPatientId;

        public GetHistoryDiseaseInfoAPIRequest(String patientId, int pageId, int pageSize) {
            mPatientId = patientId;
            mPageId = pageId;
            mPageSize = pageSize;
        }

        @Override
        public String getApi() {
            return "patientfile_getPatientConditionList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put(PATIENTID, mPatientId);
            // Numbers become strings by concatenation, e.g. pageId 2 and pageSize 20 give "2" and
            // "20"; no range check is done.
            params.put("pageId", mPageId + "");
            params.put("pageSize", mPageSize + "");

            return params;
        }

    }

}
