package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取是否显示录音公告: whether the user must first agree to the recording notice, and its text.
 */
public class GetTelRecordAgreementApi extends BaseAPI {

    public GetTelRecordAgreementApi(AbsAPIResponse absAPIResponse) {
        super(new GetTelRecordAgreementRequest(), absAPIResponse);
    }

    public static class GetTelRecordAgreementRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "telorder_getTelRecordAgreement";
        }

        @Override
        public Map<String, String> getParams() {
            return new HashMap<>();
        }
    }
}
