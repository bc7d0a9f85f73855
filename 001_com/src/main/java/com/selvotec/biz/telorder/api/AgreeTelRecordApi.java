package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 同意电话录音通知: records that the user agreed to the recording notice.
 */
public class AgreeTelRecordApi extends BaseAPI {

    public AgreeTelRecordApi(AbsAPIResponse absAPIResponse) {
        super(new AgreeTelRecordRequest(), absAPIResponse);
    }

    public static class AgreeTelRecordRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "telorder_agreeTelRecord";
        }

        @Override
        public Map<String, String> getParams() {
            return new HashMap<>();
        }
    }
}
