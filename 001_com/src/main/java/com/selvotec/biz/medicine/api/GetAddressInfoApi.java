/*
 * Fetches the details of a single shipping address from MedicineSale_getAddressDetailInfo and
 * parses them into a GetAddressInfoEntity. The Request subclass names the address, and the
 * Response subclass receives the entity. Both are given to BaseAPI by the constructor.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetAddressInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 获取一条收货地址
 */

public class GetAddressInfoApi extends BaseAPI{
    public GetAddressInfoApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "MedicineSale_getAddressDetailInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap();

            // getAddressId is called each time the parameters are built, so the id sent is
            // whatever the subclass holds at that moment.
            params.put("addressId",getAddressId());

            return params;
        }

        public abstract String getAddressId();
    }

    public static abstract class Response extends AbsAPIResponse<GetAddressInfoEntity>{
        @Override
        public Class<GetAddressInfoEntity> getClazz() {
            return GetAddressInfoEntity.class;
        }
    }
}
