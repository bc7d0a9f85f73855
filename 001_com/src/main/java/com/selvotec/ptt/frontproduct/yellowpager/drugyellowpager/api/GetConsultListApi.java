package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetConsultListResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The consultations of one question title of a medicine, a page at a time.
 */
public class GetConsultListApi extends BaseAPI {

    public GetConsultListApi(GetConsultListApiRequest request, GetConsultListApiResponse response) {
        super(request, response);
    }

    public static abstract class GetConsultListApiRequest extends AbsAPIRequest {
        public abstract String getTitleId();

        public abstract String getPageId();

        public abstract String getPageSize();

        public abstract String getFrom();

        @Override
        public String getApi() {
            return "medicine_getConsultList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("titleId", getTitleId());
            params.put("pageId", getPageId());
            params.put("pageSize", getPageSize());
            params.put("from", getFrom());
            return params;
        }
    }

    public static abstract class GetConsultListApiResponse extends AbsAPIResponse<GetConsultListResponseEntity> {
        @Override
        public Class<GetConsultListResponseEntity> getClazz() {
            return GetConsultListResponseEntity.class;
        }
    }
}
