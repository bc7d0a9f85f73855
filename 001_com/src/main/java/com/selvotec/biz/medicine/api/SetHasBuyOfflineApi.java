/*
 * Wraps the MedicineSale_HadBuyMedicineOffLine call, with a request that puts no parameters and a
 * response typed to OfflineSuccessEntity. Callers pass subclasses of the two abstract nested
 * classes to the constructor, which forwards them to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity;

import java.util.HashMap;
import java.util.Map;

/***
 * 设置已经线下下单
 */

public class SetHasBuyOfflineApi extends BaseAPI {
    public SetHasBuyOfflineApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class SetHasBuyOfflineApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "MedicineSale_HadBuyMedicineOffLine";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            return params;
        }
    }

    public static abstract class SetHasBuyOfflineApiResponse extends AbsAPIResponse<OfflineSuccessEntity> {

        @Override
        public Class<OfflineSuccessEntity> getClazz() {
            return OfflineSuccessEntity.class;
        }

        /**
         * onSuccess and onError are empty defaults; an anonymous subclass may override either, and
         * an outcome it does not override is silently ignored.
         */
        @Override
        public void onSuccess(OfflineSuccessEntity data) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }
    }
}
