/*
 * Defines the "familydoctor_getfdOrderType" call. A Request subclass supplies an order id, and a
 * Response subclass receives a GetOrderTypeEntity. By default, failures are shown as a toast of
 * the server message.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.GetOrderTypeEntity;

import java.util.HashMap;
import java.util.Map;

public class GetOrderTypeApi extends BaseAPI {
    public GetOrderTypeApi(AbsAPIRequest absAPIRequest, AbsAPIResponse absAPIResponse) {
        super(absAPIRequest, absAPIResponse);
    }

    public static abstract class Request extends AbsAPIRequest {

        abstract public String getOrderId();

        @Override
        public String getApi() {
            return "familydoctor_getfdOrderType";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The value from getOrderId is sent under the key "fdOrderId", so renaming the getter
            // does not change the parameter name on the wire.
            map.put("fdOrderId", getOrderId());


            return map;
        }


    }

    public static abstract class Response extends AbsAPIResponse<GetOrderTypeEntity>{

        @Override
        public void onSuccess(GetOrderTypeEntity entity) {

        }

        @Override
        public void onError(int errorCode, String msg) {
            ToastUtil.customRectangleShow(msg);


        }

        @Override
        public Class<GetOrderTypeEntity> getClazz() {
            return GetOrderTypeEntity.class;
        }
    }
}
