/*
 * Describes the latest-orders call in the split request and response form. BaseAPI takes an
 * AbsAPIRequest that names the endpoint and its parameters, and an AbsAPIResponse that parses an
 * IntroduceOrderMainResp. Both nested classes are abstract, so a caller subclasses them and
 * overrides onSuccess and onError to act on the result.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.doctor.entity.IntroduceOrderMainResp;

import java.util.Map;

public class IntroduceApi extends BaseAPI {
    public IntroduceApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class IntroduceRequest extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "vipdiagnosis_latestOrders";
        }

        @Override
        public Map<String, String> getParams() {
            // Returns null rather than an empty map; this endpoint is given no parameters.
            return null;
        }
    }

    public static abstract class IntroduceResponse extends AbsAPIResponse<IntroduceOrderMainResp>{
        @Override
        public Class<IntroduceOrderMainResp> getClazz() {
            return IntroduceOrderMainResp.class;
        }

        @Override
        public void onSuccess(IntroduceOrderMainResp mainResp) {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }
    }
}
