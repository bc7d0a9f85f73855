/*
 * Wraps the MedicineSale_nearbyPharmacyBaseInfo call: the request adds no parameters and the
 * response is typed to GetBuyOfflineInfoEntity. Both nested classes are abstract, so callers
 * subclass them and hand the instances to the constructor, which forwards them to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetBuyOfflineInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取线下购买信息
 */
public class GetBuyOfflineInfoApi extends BaseAPI {

    public GetBuyOfflineInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetBuyOfflineInfoApiRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "MedicineSale_nearbyPharmacyBaseInfo";
        }

        @Override
        public Map<String, String> getParams() {
            // Returns a new, empty map on every call, so no parameters are added here.
            Map<String, String> params = new HashMap<String, String>();
            return params;
        }
    }

    public static abstract class GetBuyOfflineInfoApiResponse extends AbsAPIResponse<GetBuyOfflineInfoEntity> {

        @Override
        public Class<GetBuyOfflineInfoEntity> getClazz() {
            return GetBuyOfflineInfoEntity.class;
        }

        /**
         * Both callbacks do nothing by default, so a subclass overrides only the outcome it needs
         * to handle.
         */
        @Override
        public void onSuccess(GetBuyOfflineInfoEntity data) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }
    }
}
