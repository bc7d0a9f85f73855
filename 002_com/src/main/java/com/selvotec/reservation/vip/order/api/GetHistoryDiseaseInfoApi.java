/*
 * Requests one page of a patient's past condition records from
 * "patientfile_getPatientConditionList". A request subclass is built with the patient id, page
 * number and page size, and getParams turns these into string parameters. The response subclass
 * names HistoryDiseaseEntity as the reply type and has empty onSuccess and onError methods that a
 * subclass can override. The constructor passes both objects to BaseAPI.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：分页获取患者历史病情
 */
public class GetHistoryDiseaseInfoApi extends BaseAPI {
    private static final String PATIENTID = "patientId";

    public GetHistoryDiseaseInfoApi(GetHistoryDiseaseInfoAPIRequest request, GetHistoryDiseaseInfoAPIRespone response) {
        super(request, response);
    }

    public static abstract class GetHistoryDiseaseInfoAPIRequest extends AbsAPIRequest {
        String mPatientId;
        int mPageId;
        int mPageSize;

        /**
         * The first argument is named spaceId, but it is stored as the patient id and sent under
         * "patientId".
         */
        public GetHistoryDiseaseInfoAPIRequest(String spaceId, int pageId, int pageSize) {
            mPatientId = spaceId;
            mPageId = pageId;
            mPageSize = pageSize;
        }

        @Override
        public String getApi() {
            return "patientfile_getPatientConditionList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put(PATIENTID, mPatientId);
            // The ints become strings by concatenation; e.g. pageId 2 and pageSize 20 send "2" and
            // "20".
            map.put("pageId", mPageId + "");
            map.put("pageSize", mPageSize + "");
            return map;
        }
    }

    @SuppressWarnings("rawtypes")
    public static abstract class GetHistoryDiseaseInfoAPIRespone extends AbsAPIResponse<HistoryDiseaseEntity> {
        @Override
        public Class getClazz() {
            return HistoryDiseaseEntity.class;
        }

        @Override
        public void onSuccess(HistoryDiseaseEntity historyDiseaseEntity) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }
    }
}
