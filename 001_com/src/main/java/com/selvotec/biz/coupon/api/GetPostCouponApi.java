/*
 * Defines one request to the "flow_getYouHuiQuan" API carrying a single activityId parameter, plus
 * a response base whose getClazz tells the base API layer to parse the reply as
 * GetPostCouponEntity. Callers subclass GetPostCouponApiResponse to supply onSuccess and onError,
 * then pass it with the activity id to the constructor, which pairs it with a new request.
 */
package com.selvotec.biz.coupon.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.coupon.entity.GetPostCouponEntity;

import java.util.HashMap;
import java.util.Map;

public class GetPostCouponApi extends BaseAPI {

    public GetPostCouponApi(String activityId, GetPostCouponApiResponse apiResponse) {
        super(new CheckVertifyRequest(activityId), apiResponse);
    }


    public static abstract class GetPostCouponApiResponse extends AbsAPIResponse<GetPostCouponEntity> {

        @Override
        public abstract void onSuccess(GetPostCouponEntity mainResp);

        @Override
        public abstract void onError(int errno, String errmsg);

        @Override
        public Class<GetPostCouponEntity> getClazz() {
            return GetPostCouponEntity.class;
        }

    }


    public static class CheckVertifyRequest extends AbsAPIRequest {
        private String activityId;


        public CheckVertifyRequest(String activityId) {
            this.activityId = activityId;
        }

        @Override
        public String getApi() {
            return "flow_getYouHuiQuan";
        }


        @Override
        public Map<String, String> getParams() {
            // A fresh map is built on each call, holding only activityId exactly as given,
            // including null.
            Map<String, String> map = new HashMap<>();
            map.put("activityId", activityId);

            return map;
        }
    }
}
