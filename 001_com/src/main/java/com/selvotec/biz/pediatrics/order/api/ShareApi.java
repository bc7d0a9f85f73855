/*
 * Reports a share of a reservation order to "reservation_submitShare" using the BaseAPI style,
 * where a request object and a response object are built separately and passed to the constructor.
 * Subclasses of the nested Request must supply the order id. The nested Response fixes the parse
 * type to ShareEntity.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pediatrics.order.entity.ShareEntity;

import java.util.HashMap;
import java.util.Map;

public class ShareApi extends BaseAPI {

    public ShareApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {

        public abstract String getReservOrderId();

        @Override
        public String getApi() {
            return "reservation_submitShare";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on every call, so the current user's id is read each time the
            // parameters are requested rather than once.
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + User.newInstance().getUserId());
            map.put("reservOrderId", getReservOrderId());
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<ShareEntity> {
        @Override
        public Class<ShareEntity> getClazz() {
            return ShareEntity.class;
        }
    }


}
