/*
 * Fetches the charge information for a phone service order through the older request/response API
 * pair. Parameters accumulate in one map that starts with the current user id, and callers add
 * more with put. request() wraps an inner PayInfoRequest, which reads that map, and an inner
 * PayInfoResponse, which relays to the RequestCallBack, in an AdapterOldApi and queues it with the
 * API helper. Set the callback before the response arrives; with no callback the result is
 * dropped.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.biz.haodou.adapter.AdapterOldApi;
import com.selvotec.ptt.flow.entity.FlowPayInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 电话预交费用接口
 */
public class GetCaseServiceOrderChargeInfoApi {
    private RequestCallBack requestCallBack;

    /**
     * getParams returns this same map instance, not a copy.
     */
    private final Map<String, String> map = new HashMap<>();

    public GetCaseServiceOrderChargeInfoApi() {

        this.map.put("userId", "" + User.newInstance().getUserId());
    }

    /**
     * Putting an existing key, including userId, replaces its value.
     */
    public void put(String key, String value) {
        this.map.put(key, value);
    }

    public void request() {
        BaseAPI api = new AdapterOldApi(new PayInfoRequest(), new PayInfoResponse());
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    /**
     * Inner, non-static classes, so they can read the outer map and callback.
     */
    public class PayInfoRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "getCaseServiceOrderChargeInfo";
        }

        @Override
        public Map<String, String> getParams() {
            return map;
        }
    }

    public class PayInfoResponse extends AbsAPIResponse<FlowPayInfoEntity> {
        @Override
        public void onSuccess(FlowPayInfoEntity flowPayInfoEntity) {
            // Without a callback, success and failure are both ignored.
            if (requestCallBack != null) {
                requestCallBack.onSuccess(flowPayInfoEntity);
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (requestCallBack != null) {
                requestCallBack.onFailed(code, msg);
            }
        }

        @Override
        public Class<FlowPayInfoEntity> getClazz() {
            return FlowPayInfoEntity.class;
        }
    }

    public interface RequestCallBack {
        void onSuccess(FlowPayInfoEntity response);
        void onFailed(int code, String message);
    }

}
