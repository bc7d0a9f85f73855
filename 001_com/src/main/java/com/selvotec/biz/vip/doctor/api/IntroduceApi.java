/*
 * Wraps the vipdiagnosis_latestOrders call in the BaseAPI style, with the request and the response
 * passed in separately. The abstract request sends no parameters. The abstract response parses
 * into IntroduceOrderMainResp, and its callbacks do nothing, so a subclass overrides whichever one
 * it needs.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.doctor.entity.IntroduceOrderMainResp;

import java.util.Map;

/**
 * 获取VIP订单信息，用于底部展示查询成功订单x个.
 */

public class IntroduceApi extends BaseAPI {

    /**
     * The constructor takes the general AbsAPIRequest and AbsAPIResponse types, so any subclass of
     * them can be passed, not only the nested ones.
     */
    public IntroduceApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class IntroduceRequest extends AbsAPIRequest {

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_latestOrders";
        }
    }

    public static abstract class IntroduceResponse extends AbsAPIResponse<IntroduceOrderMainResp> {

        @Override
        public void onSuccess(IntroduceOrderMainResp introduceOrderMainResp) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class<IntroduceOrderMainResp> getClazz() {
            return IntroduceOrderMainResp.class;
        }
    }
}
