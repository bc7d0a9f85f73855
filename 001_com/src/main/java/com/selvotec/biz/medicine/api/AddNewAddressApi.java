/*
 * Sends a new or edited shipping address to the MedicineSale_addNewAddress endpoint and delivers
 * the reply as an AddNewAddressEntity. A caller subclasses Request to supply the six address
 * fields and Response to handle the result. It then passes both to the constructor, which hands
 * them to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.AddNewAddressEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 收货地址编辑
 */

public class AddNewAddressApi extends BaseAPI{
    public AddNewAddressApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "MedicineSale_addNewAddress";
        }

        @Override
        public Map<String, String> getParams() {
            // Each value is read from its abstract getter at the moment the map is built, so it
            // reflects the subclass's state then. A getter that returns null leaves its key mapped
            // to null, which HashMap allows.
            Map<String,String> params = new HashMap();

            params.put("addressId",getAddressId());
            params.put("customerName",getCustomerName());
            params.put("customerPhone",getCustomerPhone());
            params.put("city",getCity());
            params.put("detail",getDetail());
            params.put("isDefault",getIsDefault());

            return params;
        }

        public abstract String getAddressId();
        public abstract String getCustomerName();
        public abstract String getCustomerPhone();
        public abstract String getCity();
        public abstract String getDetail();
        public abstract String getIsDefault();
    }

    public static abstract class Response extends AbsAPIResponse<AddNewAddressEntity>{
        @Override
        public Class<AddNewAddressEntity> getClazz() {
            return AddNewAddressEntity.class;
        }
    }
}
