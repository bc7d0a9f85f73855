/*
 * Loads the current user's list of shipping addresses from MedicineSale_getAddressList into a
 * GetAddressListEntity. The Request and Response subclasses go through the constructor to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetAddressListEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 获得收货地址列表
 */

public class GetAddressListApi extends BaseAPI{
    public GetAddressListApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "MedicineSale_getAddressList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap();

            // The paging values are fixed rather than taken from the subclass. Every call asks for
            // page "1" with a page size of "200", so a list beyond 200 entries cannot be reached
            // through this request.
            params.put("pageId","1");
            params.put("pageSize","200");

            return params;
        }

        public abstract String getCurtAddressId();
    }

    public static abstract class Response extends AbsAPIResponse<GetAddressListEntity>{
        @Override
        public Class<GetAddressListEntity> getClazz() {
            return GetAddressListEntity.class;
        }
    }
}
