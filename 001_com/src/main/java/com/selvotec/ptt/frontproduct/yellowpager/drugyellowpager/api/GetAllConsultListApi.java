package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetAllConsultListResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The question titles asked about a medicine category, each with its consultations.
 */
public class GetAllConsultListApi extends BaseAPI {

    public GetAllConsultListApi(GetAllConsultListApiRequest request, GetAllConsultListApiResponse response) {
        super(request, response);
    }

    public static abstract class GetAllConsultListApiRequest extends AbsAPIRequest {
        public abstract String getMedicineCategoryId();

        @Override
        public String getApi() {
            return "medicine_getAllConsultList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("medicineCategoryId", getMedicineCategoryId());
            return params;
        }
    }

    public static abstract class GetAllConsultListApiResponse extends AbsAPIResponse<GetAllConsultListResponseEntity> {
        @Override
        public Class<GetAllConsultListResponseEntity> getClazz() {
            return GetAllConsultListResponseEntity.class;
        }
    }
}
