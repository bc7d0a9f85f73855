/*
 * Defines the "familydoctor_createorder" call. A Request subclass supplies spaceId and productId,
 * and a Response subclass receives a CreateOrderEntity. Both are passed to BaseAPI through the
 * constructor.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.CreateOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class CreateOrderApi extends BaseAPI {

    public CreateOrderApi(AbsAPIRequest absAPIRequest, AbsAPIResponse absAPIResponse) {
        super(absAPIRequest, absAPIResponse);
    }

    public static abstract class Request extends AbsAPIRequest{

        abstract public String getSpaceId();
        abstract public String getProductId();

        @Override
        public String getApi() {
            return "familydoctor_createorder";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("spaceId", getSpaceId());
            map.put("productId", getProductId());


            return map;
        }


    }

    public static abstract class Response extends AbsAPIResponse<CreateOrderEntity>{

        @Override
        public void onSuccess(com.selvotec.biz.familydoctor.entity.CreateOrderEntity createOrderEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {
            // Unless a subclass overrides onError, each failure is shown as a toast of the server
            // message, and the error code is not used.
            ToastUtil.customRectangleShow(msg);


        }

        @Override
        public Class<CreateOrderEntity> getClazz() {
            return CreateOrderEntity.class;
        }
    }
}
