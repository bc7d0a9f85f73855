/*
 * Deletes one shipping address through MedicineSale_deleteOneAddress, identified only by the id
 * the Request subclass supplies. The reply is parsed into a DeleteAddressEntity for the Response
 * subclass. Both objects pass through the constructor to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.DeleteAddressEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 删除收货地址
 */

public class DeleteAddressApi extends BaseAPI{
    public DeleteAddressApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "MedicineSale_deleteOneAddress";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap();

            // The only parameter is the id returned by getAddressId when the map is built. If that
            // getter returns null, the key is sent mapped to null.
            params.put("addressId",getAddressId());

            return params;
        }

        public abstract String getAddressId();
    }

    public static abstract class Response extends AbsAPIResponse<DeleteAddressEntity>{
        @Override
        public Class<DeleteAddressEntity> getClazz() {
            return DeleteAddressEntity.class;
        }
    }
}
