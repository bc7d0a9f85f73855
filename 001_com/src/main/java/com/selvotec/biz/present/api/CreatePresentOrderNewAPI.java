/*
 * Sends a request to the present_createpresentorder endpoint to create a present order and parses
 * a successful reply into PresentOrderCreatedEntity. The outer class only passes a request and
 * response pair to BaseAPI. Callers subclass the two abstract nested classes. The request subclass
 * carries an OrderDto whose fields become the parameters, and the response subclass decides what
 * to do with the created order.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.present.entity.OrderDto;
import com.selvotec.biz.present.entity.PresentOrderCreatedEntity;

import java.util.HashMap;
import java.util.Map;

public class CreatePresentOrderNewAPI extends BaseAPI {
    /**
     * Server error code that onError compares the incoming errorCode against.
     */
    private static final int CODE_SEND_WARM_HEART_LIMIT = 2607;
    public CreatePresentOrderNewAPI(AbsAPIRequest req, AbsAPIResponse res) {
        super(req, res);
    }

    public static abstract class CreatePresentOrderNewAPIRequest extends AbsAPIRequest {

        public OrderDto mOrderDto;

        /**
         * 下单转赠的接口
         * @param orderDto 为对应的Dto
         */
        public CreatePresentOrderNewAPIRequest(OrderDto orderDto){
            // The DTO is stored by reference and its fields are only read when getParams runs, so
            // changes made to it before sending appear in the request.
            mOrderDto = orderDto;
        }
        @Override
        public String getApi() {
            return "present_createpresentorder";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call, and all four values come straight from the DTO's
            // fields, so a null field goes in as a null value.
            Map<String,String> map = new HashMap<>();
            map.put("userId", mOrderDto.userId);
            map.put("spaceId",mOrderDto.spaceId);
            map.put("patientId",mOrderDto.patientId);
            map.put("presentId",mOrderDto.presentId);
            return map;
        }
    }
    public static abstract class CreatePresentOrderNewAPIResponse extends AbsAPIResponse<PresentOrderCreatedEntity> {

        /**
         * Does nothing here, so a subclass must override it to use the created order.
         */
        @Override
        public void onSuccess(PresentOrderCreatedEntity presentOrderCreatedEntity) {
        }

        @Override
        public void onError(int errorCode, String msg) {
            // Whether or not errorCode equals CODE_SEND_WARM_HEART_LIMIT, one of the two checks
            // matches and msg is shown as a long toast.
            if (errorCode != CODE_SEND_WARM_HEART_LIMIT) {
                ToastUtil.longShow(msg);
            }
            if (errorCode == CODE_SEND_WARM_HEART_LIMIT){
                ToastUtil.longShow(msg);
            }
        }

        @Override
        public Class<PresentOrderCreatedEntity> getClazz() {
            return PresentOrderCreatedEntity.class;
        }
    }

}
