package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetDrugtListResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The medicines of a medicine category.
 */
public class GetDrugListApi extends BaseAPI {

    public GetDrugListApi(GetDrugListApiApiRequest request, GetDrugListApiResponse response) {
        super(request, response);
    }

    public static abstract class GetDrugListApiApiRequest extends AbsAPIRequest {
        public abstract String getMedicineCategoryId();

        @Override
        public String getApi() {
            return "medicine_getDrugList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("medicineCategoryId", getMedicineCategoryId());
            return params;
        }
    }

    public static abstract class GetDrugListApiResponse extends AbsAPIResponse<GetDrugtListResponseEntity> {
        @Override
        public Class<GetDrugtListResponseEntity> getClazz() {
            return GetDrugtListResponseEntity.class;
        }
    }
}
